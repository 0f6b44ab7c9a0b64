package com.dalribex.template.ui.activity;

/**
 * 缴纳保证金: a plain screen that only opens and shows its title.
 */
public class MemberPayActivity extends SimpleActivity {
}
