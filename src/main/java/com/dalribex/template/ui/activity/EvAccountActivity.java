package com.dalribex.template.ui.activity;

/**
 * 我的账户: a plain screen that only opens and shows its title.
 */
public class EvAccountActivity extends SimpleActivity {
}
