/*
 * Provides the abstract base for a rental tab fragment built on a shared layout of car details,
 * service switches, a price row and an image gallery. onTransWeekData must supply the park data
 * and a callback before the view is created, because onCreateView reads both only then. When that
 * callback is a MainTabManager, the host rental fragment's prepay button is hidden and its rent
 * button is routed to setOnRentalClick. Subclasses supply argument reading, date picking, the
 * gallery adapter, the send-car eligibility check and the rent action. setBaseData fills battery
 * range, colour and event price styling from one list entry.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.adapter.ImageGalleryAdapter;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.helper.MainTabManager;
import com.dalribex.template.iconstant.ICWalkInfoListener;
import com.dalribex.template.iconstant.ICallBackScrollView;
import com.dalribex.template.iconstant.IRefreshWeekData;
import com.dalribex.template.ui.activity.FeeInfoActivity;
import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.gallery.GalleryFlow;

/**
 * 超级租车，商务租车基类
 */
public abstract class BaseWeekTabSuperBuinessFragment extends BaseFragment implements ICWalkInfoListener, IRefreshWeekData, AdapterView.OnItemSelectedListener {
   public static final int SUPER_RENTAL = 1;
   public static final int BUINESS_RENTAL = 2;
   TextView tvCarInfo;
    TextView tvDate;
    RelativeLayout rlSelectDate;//重新选择时间段
    SwitchCompat switchSendCarService;//送车服务
    SwitchCompat switchCarInsurance;//车辆保险
    TextView tvInsurance;  //保险价格
    TextView tvSendCarServiceWeek;//取车服务
    TextView tvAdressPark;//地址
    TextView tvCarInsurance;//车辆保险
    TextView tvMianpeiPrice;//免赔金额
    TextView tvBatteryLife;//续航
    TextView tvDistanceHow;//单程距离
    TextView tvDistanceWalk;//距离您
    TextView tvCarColorRental;//车辆颜色
    TextView tvCarName;//车名称
    TextView tvEnterpriseName;//企业名称
    GalleryFlow gallerySupervalues;
    View viewAct;
    TextView tvAct; //费用说明
    TextView tvPrice; //需付金额  需付突出。
    RelativeLayout rlActView;
    SwitchCompat switchCompany; //企业开关
    RelativeLayout rlCompany; //企业行
    View viewLineCompany;
    private View view;
    private ICallBackScrollView callBack;
    private String strDistance;
    private MainTabManager mainTabManager;
    /**
     * Park data handed in through onTransWeekData. When it is null, getArgumentBundle is not
     * called and the first send-car listener is not installed.
     */
    public OpenParkBean.DataBean localItem;
    /**
     * Read only by the switch listener set inside onCreateView. It is separate from the abstract
     * isSendCar() method, which setServiceListener consults.
     */
    public boolean isSendCar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_base_super_buiness_tab, null);
        bindView(this.view);
        getArguments();
        // The instanceof test is false for null. The rent button and prepay hiding are set up only
        // when the callback passed to onTransWeekData is a MainTabManager.
        if (callBack != null && callBack instanceof MainTabManager) {
            mainTabManager = (MainTabManager) callBack;
            BaseHomeRentalFragment baseHome = mainTabManager.getBaseHomeRentalFragment();
            // preFee dereferences mainTabManager, so it must run after the assignment above.
            preFee();
            // setOnClickListener replaces any earlier listener on the shared host button, so the
            // tab whose view was created most recently handles rent taps.
            baseHome.btnRentalCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRentalClick();
                }
            });
        }
        if (localItem != null) {
            getArgumentBundle();
            //送车服务
            switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isSendCar == false) {
                        switchSendCarService.setChecked(false);
                        CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.setContent("您所在的位置已经超出送车服务范围");
                        dialog.setLeftTitle("好");
                        dialog.setRightButton(null, 0, new CommonDialog.CallBackListener() {
                            @Override
                            public void callBack() {
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
        // initGallery runs on every view creation, so the gallery gets a fresh adapter from
        // createAdapter each time.
        initGallery();
        setServiceListener();
        return view;
    }

    //由子类去实现
    public abstract boolean isSendCar();

    public void onClickFee() {
        FeeInfoActivity.skipToFeeInFoActivity(getActivity());
    }

    @Override
    public void bindView(View v) {
        tvCarInfo = (TextView) v.findViewById(R.id.tv_car_info);
        tvDate = (TextView) v.findViewById(R.id.tv_date);
        rlSelectDate = (RelativeLayout) v.findViewById(R.id.rl_select_date);
        switchSendCarService = (SwitchCompat) v.findViewById(R.id.switch_send_car_service);
        switchCarInsurance = (SwitchCompat) v.findViewById(R.id.switch_car_insurance);
        switchCompany = (SwitchCompat) v.findViewById(R.id.switch_company);
        rlCompany = (RelativeLayout) v.findViewById(R.id.rl_company);
        viewLineCompany = v.findViewById(R.id.view_line_company);
        tvInsurance = (TextView) v.findViewById(R.id.tv_insurance);
        tvSendCarServiceWeek = (TextView) v.findViewById(R.id.tv_send_car_service_week);
        tvAdressPark = (TextView) v.findViewById(R.id.tv_adress_park);
        tvCarInsurance = (TextView) v.findViewById(R.id.tv_car_insurance);
        tvMianpeiPrice = (TextView) v.findViewById(R.id.tv_mianpei_price);
        tvBatteryLife = (TextView) v.findViewById(R.id.tv_battery_life);
        tvDistanceHow = (TextView) v.findViewById(R.id.tv_distance_how);
        tvDistanceWalk = (TextView) v.findViewById(R.id.tv_distance_walk);
        tvCarColorRental = (TextView) v.findViewById(R.id.tv_car_color_rental);
        tvCarName = (TextView) v.findViewById(R.id.tv_car_name);
        tvEnterpriseName = (TextView) v.findViewById(R.id.tv_enterprise_name);
        gallerySupervalues = (GalleryFlow) v.findViewById(R.id.gallery_supervalues);
        viewAct = v.findViewById(R.id.view_act);
        tvAct = (TextView) v.findViewById(R.id.tv_act);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        rlActView = (RelativeLayout) v.findViewById(R.id.rl_act_view);
        // Taps on the price/event row go through onClickFee. Because onClickFee is public and not
        // final, subclasses can change what opens.
        rlActView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFee();
            }
        });
        rlSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSeclectedDate();
            }
        });
    }

    /**
     * Throws NullPointerException if mainTabManager has not been assigned, so it is called only
     * from the MainTabManager branch of onCreateView.
     */
    public void preFee() {
        mainTabManager.getBaseHomeRentalFragment().btnPreMoney.setVisibility(View.GONE);
    }


    public abstract void setOnRentalClick();

    /**
     * data must not be null. Example: a battery life of "120" shows "120公里", while one that fails
     * isNotEmpty shows "无". An empty colour leaves the previous text. An event flag of "1" colours
     * the price with main_color and shows the event label; any other non-empty flag colours it
     * black and hides the label; an empty flag changes neither.
     */
    public void setBaseData(OpenParkBean.DataBean.ListBean data) {
        //续航里程
        String xuhang = data.getBatteryLife();
        if (isNotEmpty(xuhang)) {
            tvBatteryLife.setText(xuhang + "公里");
        } else {
            tvBatteryLife.setText("无");
        }
        //车辆颜色
        String cateGoryColor = data.getCategoryColor();
        if (isNotEmpty(cateGoryColor)) {
            tvCarColorRental.setText(cateGoryColor);
        }
        //活动设置
        String activity = data.getIsOpenEvent();
        String eventName = data.getEventName();
        if (isNotEmpty(activity)) {
            if (activity.equals("1")) {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                if (isNotEmpty(eventName)) {
                    tvAct.setText(eventName);
                }
                tvAct.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvAct.setVisibility(View.GONE);
            }
        }
        if (isNotEmpty(activity)) {
            if (activity.equals("1")) {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                if (isNotEmpty(eventName)) {
                    tvAct.setText(eventName);
                }
                tvAct.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvAct.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Whenever the switch is turned on while isSendCar() is false, it is forced back off and the
     * out-of-range notice is shown once.
     */
    private void setServiceListener() {
        switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isChecked test stops a second notice. setChecked(false) calls this listener
                // again with isChecked false, and that inner call does nothing.
                if (isChecked && isSendCar() == false) {
                    switchSendCarService.setChecked(false);
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setContent("您所在的位置已经超出送车服务范围");
                    dialog.setLeftTitle("好");
                    dialog.setRightButton(null, 0, new CommonDialog.CallBackListener() {
                        @Override
                        public void callBack() {
                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    public abstract void selectedDate();

    public abstract void getArgumentBundle();

    /**
     * Called from the rl_select_date row set up in bindView; it only hands over to the subclass's
     * selectedDate.
     */
    public void clickSeclectedDate() {
        selectedDate();
    }

    private void initGallery() {
        //init gallery
        if (this.isAdded()) {
            gallerySupervalues.setSpacing(20);
            // With fling callbacks off, the selected item is reported after the gallery stops, not
            // for each item it passes.
            gallerySupervalues.setCallbackDuringFling(false);
            // The AdapterView.OnItemSelectedListener methods are not defined in this abstract
            // class, so each subclass handles gallery selection.
            gallerySupervalues.setOnItemSelectedListener(this);
            gallerySupervalues.setAdapter(createAdapter());
        }
    }

    protected abstract ImageGalleryAdapter createAdapter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onTransWeekData(OpenParkBean.DataBean localItem, ICallBackScrollView callBackScrollView) {
        this.localItem = localItem;
        this.callBack = callBackScrollView;
    }
}
