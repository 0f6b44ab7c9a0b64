package com.dalribex.template.ui.activity;

/**
 * 绑定手机: a plain screen that only opens and shows its title.
 */
public class BindMobilePhoneActivity extends SimpleActivity {
}
