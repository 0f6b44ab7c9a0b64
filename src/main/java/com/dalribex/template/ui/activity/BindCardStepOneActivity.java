package com.dalribex.template.ui.activity;

/**
 * 绑定银行卡: a plain screen that only opens and shows its title.
 */
public class BindCardStepOneActivity extends SimpleActivity {
}
