package com.dalribex.template.ui.activity;

/**
 * 会员管理: a plain screen that only opens and shows its title.
 */
public class MemberManagementActivity extends SimpleActivity {
}
