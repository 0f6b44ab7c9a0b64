/*
 * Hosts the letter list fragment in R.id.fl_letter and inflates a toolbar menu whose delete-all
 * item is handed to that fragment. The menu click forwards through the fragment field that
 * onCreate sets, so that field must be filled before the item is handled.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.fragment.WebsiteSwipLetterFragment;

/**
 * 站内信: hosts the letter list and its 全部删除 toolbar item.
 */
public class WebsiteLetterActivity extends BaseActivity {

    WebsiteSwipLetterFragment fragment;

    @Override
    public void bindView(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_letter);
        // After recreation the fragment manager has already restored the fragment, so looking it
        // up first avoids adding a second copy on top of it.
        fragment = (WebsiteSwipLetterFragment) getSupportFragmentManager().findFragmentById(R.id.fl_letter);
        if (fragment == null) {
            fragment = new WebsiteSwipLetterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_letter, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_website_letter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_all) {
            fragment.setOnClickRight(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
