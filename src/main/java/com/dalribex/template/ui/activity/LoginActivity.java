package com.dalribex.template.ui.activity;

/**
 * 登录: a plain screen that only opens and shows its title.
 */
public class LoginActivity extends SimpleActivity {
}
