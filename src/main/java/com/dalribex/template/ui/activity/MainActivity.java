/*
 * Hosts the home screen as one primary fragment in the main content frame, and handles the back
 * key, the toolbar home button and an options menu whose orders item can be shown or hidden. The
 * group base class asks this activity for the fragment class, arguments and stub id, then returns
 * the created fragment through onFragment, which keeps it for back-key handling. A back press
 * first asks the fragment's tab manager to leave full screen when its sliding panel is not hidden.
 * Otherwise it arms a two-press exit, using a flag that a Handler message clears after two
 * seconds.
 */
package com.dalribex.template.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseFragmentGroupActivity;
import com.dalribex.template.bean.MemberActionBean;
import com.dalribex.template.fragment.BaseHomeRentalFragment;
import com.dalribex.template.model.MemberActionModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.GetPayValueUtil;
import com.dalribex.template.utils.MD5;
import com.dalribex.template.utils.ToastUtil;
import com.zalleria.library.utils.AppManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

public class MainActivity extends BaseFragmentGroupActivity implements InterfaceLoadData, InterfaceRequestError {

    public MenuItem itemMenu;
    /**
     * Null until onFragment runs, which is why onKeyDown checks it before touching the sliding
     * panel.
     */
    private BaseHomeRentalFragment baseHomeRentalFragment;
    /**
     * True only between the first back press and the MSG_EXIT message that arrives about two
     * seconds later.
     */
    private boolean canExit;
    private static final int MSG_EXIT = 111;


    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(R.id.fl_content_main);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        // The fragment id is ignored, so every id maps to the same home fragment class.
        return BaseHomeRentalFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        // Returning null gives the fragment no arguments.
        return null;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolBarVisible(View.GONE);
    }

    private void setToolBarBtn() {
        setLeftToolBarImage(R.drawable.btn_user);

    }


    @Override
    public void onFragment(Fragment fragment, int fragmentId) {
        // The cast holds because getPrimaryFragmentClass returns BaseHomeRentalFragment for every
        // id.
        baseHomeRentalFragment = (BaseHomeRentalFragment) fragment;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ok = false;
        // Only the first down event of the back key is handled here. Repeats from a held key, and
        // all other keys, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (baseHomeRentalFragment != null) {
                // While the panel is showing, a back press collapses the tab manager's full-screen
                // view and info window instead of counting toward exit.
                if (baseHomeRentalFragment.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    baseHomeRentalFragment.mainTabManager.setVisibleFullScreen(false);
                    baseHomeRentalFragment.mainTabManager.hideInfoWindow();
                } else {
                    justExit();
                }
            } else {
                justExit();
            }
        } else {
            ok = super.onKeyDown(keyCode, event);
        }
        return ok;
    }

    private void justExit() {

        // A second press inside the two-second window exits the whole app through AppManager.
        if (canExit) {

            AppManager.getAppManager().appExit(this);

        } else {

            // The first press only shows the prompt to press back again and arms the flag.
            ToastUtil.showToast(getApplication(), "再按一次返回键退出");
            canExit = true;
            // After 2000 ms the runnable posts MSG_EXIT to the same handler, which clears canExit.
            // For example, presses 1.5 s apart exit, while presses 3 s apart show the prompt
            // twice.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MSG_EXIT);
                }
            }, 2000);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_EXIT:
                    canExit = false;
                    break;
            }
        }
    };

    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored without inflating any items here. Until this runs, hiddenEditMenu and
        // showEditMenu do nothing because mMenu is null.
        mMenu = menu;
        return true;
    }

    private Menu mMenu;

    public void hiddenEditMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                // Scans every item, so any item carrying the orders id is hidden.
                if (mMenu.getItem(i).getItemId() == R.id.action_orders) {
                    mMenu.getItem(i).setVisible(false);
                }
            }
        }
    }

    public void showEditMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                if (mMenu.getItem(i).getItemId() == R.id.action_orders) {
                    itemMenu = mMenu.getItem(i);
                    // Before the orders item is made visible, its title is replaced and its icon
                    // is cleared with resource id 0.
                    itemMenu.setTitle("城市");
                    itemMenu.setIcon(0);
                    mMenu.getItem(i).setVisible(true);
                }
            }
        }
    }

    /**
     * 监听Toolbr按键
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            String userId = UserData.getUserID();
            // A stored user id of "-1" counts as no signed-in user and sends the user to login;
            // any other id opens member management.
            if (!"-1".equals(userId)) {
                startActivity(new Intent(this, MemberManagementActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // Returning true consumes the home button so the superclass does not handle it too.
            return true;
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Shows a blocking dialog and asks the server for the member type. The reply arrives in
     * loadNetData under android.R.id.home.
     */
    private void getMemberType(String userId) {
        RequestMap requestMap = new RequestMap();
        showDialog(this, false);
        requestMap.put("userid", userId);
        // The token is computed from the map as it stands, so userid has to be put in before this
        // line for it to be covered.
        requestMap.put("token", MD5.getToken("/vehicleUnLockInterface/memberUserAction", requestMap));
        new MemberActionModel(this, requestMap, android.R.id.home);
    }

    /**
     * 返回数据
     *
     * @param o
     * @param actionId
     */
    @Override
    public void loadNetData(Object o, int actionId) {
        switch (actionId) {
            case android.R.id.home:
                MemberActionBean actionBean = (MemberActionBean) o;
                // "10000" is the success code. The dialog is dismissed on this branch.
                if (TextUtils.equals(actionBean.getCode(), "10000")) {
                    final int type = actionBean.getData();
                    dismissDialog();
                    // Type 0 starts the pay-value flow; any other type opens member management.
                    if (type == 0) {
                        //跳转到充值
                        GetPayValueUtil.getInstance().getPayValueMain(this);
                    } else {
                        gotoActivity(MemberManagementActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * 错误返回
     *
     * @param errorMsg
     * @param url
     * @param actionId
     */
    @Override
    public void onErrorCallBack(String errorMsg, String url, int actionId) {
        // Every request error only dismisses the progress dialog.
        dismissDialog();
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public void bindView() {

    }
}
