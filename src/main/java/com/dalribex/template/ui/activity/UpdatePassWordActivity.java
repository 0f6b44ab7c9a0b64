package com.dalribex.template.ui.activity;

/**
 * 修改密码: a plain screen that only opens and shows its title.
 */
public class UpdatePassWordActivity extends SimpleActivity {
}
