/*
 * Settings screen whose rows open account pages, an about-us web page and the agreement page. It
 * also shows the app version name and offers two ways to sign out. Views are looked up in bindView
 * after setContentView, then the activity itself is attached as the click listener of the
 * clickable rows and dispatches by view id in onClick. The exit row clears user data and finishes
 * at once, while the cancel text asks for confirmation first and also resets the stored sex and
 * picture before opening MainActivity.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.helper.EvrentalUrlHelper;
import com.dalribex.template.userdata.UserData;
import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.utils.DeviceUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    RelativeLayout rlBindPhone;
    RelativeLayout rlEdiPass;
    RelativeLayout rlSetTwo;
    RelativeLayout rlBindCard;
    RelativeLayout rlExit;
    RelativeLayout rlUserXieyi;
    TextView tvCancel;
    TextView version;
    RelativeLayout rlAboutUs;
    @Override
    public void bindView(View v) {
        rlBindPhone = (RelativeLayout) findViewById(R.id.rl_bind_phone);
        rlEdiPass = (RelativeLayout) findViewById(R.id.rl_edi_pass);
        rlSetTwo = (RelativeLayout) findViewById(R.id.rl_set_two);
        rlBindCard = (RelativeLayout) findViewById(R.id.rl_bind_card);
        rlExit = (RelativeLayout) findViewById(R.id.rl_exit);
        rlUserXieyi = (RelativeLayout) findViewById(R.id.rl_user_xieyi);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        version = (TextView) findViewById(R.id.version);
        rlAboutUs= (RelativeLayout) findViewById(R.id.rl_about_us);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        // Views have to be bound before listeners are attached and the version text is set.
        bindView(null);
        setClickListener();
        setVersionNum();
    }

    private void setVersionNum() {
        // A debug suffix is stripped for display, for example "1.2.0-debug" becomes "1.2.0".
        String code = String.valueOf(DeviceUtils.getCurrentAppVersionName(this));
        if (code.contains("-debug")) {
            code = code.replace("-debug", "");
        }
        version.setText(code);
    }

    private void setClickListener() {
        rlBindPhone.setOnClickListener(this);
        rlBindCard.setOnClickListener(this);
        rlEdiPass.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        rlUserXieyi.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rl_about_us) {
            // Opens the about-us page in WebActivity by appending the helper's path to a fixed
            // host.
            WebActivity.openWebView(this, "http://h5.example" + EvrentalUrlHelper.ABOUT_US_URL);
        }else  if (v.getId() == R.id.rl_bind_phone) {
            gotoActivity(BindMobilePhoneActivity.class);

        } else if (v.getId() == R.id.rl_edi_pass) {
            gotoActivity(UpdatePassWordActivity.class);

        } else if (v.getId() == R.id.rl_bind_card) {
            gotoActivity(BindCardStepOneActivity.class);

        } else if (v.getId() == R.id.rl_exit) {
            // This row clears user data and closes the screen with no confirmation step.
            UserData.clearUserData();
            finish();

        } else if (v.getId() == R.id.rl_user_xieyi) {

            gotoActivity(AgreeMentActivity.class);

        } else if (v.getId() == R.id.tv_cancel) {
            isExit();

        }
    }

    private void isExit() {

        // Only the right button has a callback; the left button gets null.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定退出吗？");
        dialog.setLeftButton("取消", null);
        dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
            @Override
            public void callBack() {
                // After clearing user data, sex is reset to "0" and the picture to an empty string
                // before MainActivity opens. This screen is not finished here.
                UserData.clearUserData();
                UserData.saveUserSex("0");
                UserData.saveUserPic("");
                gotoActivity(MainActivity.class);

            }
        });
        dialog.show();
    }
}
