/*
 * Keeps one primary fragment at a time in the container that getPrimaryFragmentStubId names.
 * switchPrimaryFragment builds a fragment from the subclass's class and arguments only when its
 * tag is not found, then passes the fragment to the onFragment hook. initPrimaryFragment runs at
 * the end of onCreate so subclasses can choose the first fragment.
 */
package com.dalribex.template.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 在一个容器里切换主 Fragment 的 Activity 基类；每个 Fragment 以其 id 为 tag
 */
public abstract class BaseFragmentGroupActivity extends BaseActivity {

    protected abstract void initPrimaryFragment();

    protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId);

    protected abstract Bundle getPrimaryFragmentArguments(int fragmentId);

    protected abstract int getPrimaryFragmentStubId();

    public abstract void bindView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity.onCreate. The container view must be in the content view by the
        // time the asynchronous commit executes.
        initPrimaryFragment();
    }

    /** 已有该 tag 的 Fragment 就复用，否则新建并放进容器（异步提交） */
    public void switchPrimaryFragment(int fragmentId) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = String.valueOf(fragmentId);
        Fragment fragment = manager.findFragmentByTag(tag);
        // replace is used with no back stack, so usually only the fragment now in the container is
        // found. Switching from id 1 to id 2 and back to 1 builds a new fragment for id 1.
        if (fragment == null) {
            fragment = Fragment.instantiate(this, getPrimaryFragmentClass(fragmentId).getName(),
                    getPrimaryFragmentArguments(fragmentId));
            // commit is carried out later on the main thread, so the fragment passed to onFragment
            // below may not be attached yet.
            manager.beginTransaction().replace(getPrimaryFragmentStubId(), fragment, tag).commit();
        }
        onFragment(fragment, fragmentId);
    }

    /**
     * Empty by default. Subclasses override it to react each time a fragment is shown, whether new
     * or reused.
     */
    protected void onFragment(Fragment fragment, int fragmentId) {
    }

    public void setLeftToolBarImage(int resId) {
        // Uses the toolbar created by BaseActivity.setContentView, so call this only after the
        // content view is set.
        toolbar.setNavigationIcon(resId);
    }
}
