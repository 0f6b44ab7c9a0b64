/*
 * Shows the details of one hourly-rental car picked from a gallery and submits an order for it. An
 * outside caller passes the car list in through onTransData and the walking distance through
 * onWalkInfoListener. Choosing a car in the gallery runs onItemSelected, which calls
 * bindDialogData to fill the price, location, insurance and service views and to rebuild the id
 * collections that an order sends. The host's rental button calls setRegisterRentalCarModel, whose
 * reply comes back in loadNetData. setScrollViewInstance must be called before onCreateView, which
 * also creates the GeoCoder that onDestroyView destroys.
 */
package com.dalribex.template.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dalribex.template.R;
import com.dalribex.template.adapter.ImageGalleryAdapter;
import com.dalribex.template.adapter.TimeGalleryAdapter;
import com.dalribex.template.bean.CreateNewOrderOneBean;
import com.dalribex.template.bean.CreateNewOrderTwoBean;
import com.dalribex.template.bean.GetCanCarListBean;
import com.dalribex.template.helper.HomeRentalVisbileTitleHelper;
import com.dalribex.template.helper.MainTabManager;
import com.dalribex.template.iconstant.ICWalkInfoListener;
import com.dalribex.template.iconstant.ICallBackScrollView;
import com.dalribex.template.iconstant.IRefreshTimeData;
import com.dalribex.template.model.CreateNewOrderTwoModel;
import com.dalribex.template.ui.activity.EvAccountActivity;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.ui.activity.PreFeeActivity;
import com.dalribex.template.ui.activity.UserInfoTokenActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.GetPayValueUtil;
import com.dalribex.template.utils.ListViewUtil;
import com.dalribex.template.utils.MD5;
import com.dalribex.template.utils.UtilTools;
import com.dalribex.template.widget.CommonOrderDialog;
import com.dalribex.template.widget.EVListView;
import com.bumptech.glide.Glide;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.helper.ViewHolderHelper;
import com.zalleria.library.view.gallery.GalleryFlow;
import com.zalleria.library.view.wheel.JudgeDate;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeHomeRentalDialogFragment extends BaseFragment implements InterfaceLoadData, IRefreshTimeData,
        ICWalkInfoListener,AdapterView.OnItemSelectedListener, OnGetGeoCoderResultListener {
    /**
     * Action id given to CreateNewOrderTwoModel when an order is submitted; loadNetData's switch
     * only handles replies under this id.
     */
    private static final int SHOW_RENTAL_CAT = 3;
    /**
     * Id of an extra row that bindDialogData puts into the insurance list to show the starting
     * price or minimum charge. Rows with this id get no price suffix in the insurance adapter and
     * are left out of the ids sent with an order.
     */
    private static final String SHOW_MIN_CONSUMPTION = "-102";

    RelativeLayout layoutPriceDiscount;

    /**时租特惠价*/
    TextView tvPriceDiscount;

    /**时租原价*/
    TextView tvPriceOrigin;

    TextView tvZhekou;

    TextView tvYuanjia;

    /**限时特惠*/
    TextView tvXianShi;

    GalleryFlow galleryTime;

    TextView tvCarModel;

    TextView tvCarLocation;

    TextView tvBatteryLife;

    TextView tvDistanceHow;

    TextView tvDistanceWalk;

    TextView tvCarColorRental;

    View viewAct;

    TextView tvAct;

    TextView tvPrice;

    TextView tvGongliPrice;

    RelativeLayout rlActView;

    TextView tvSendCarService;

    SwitchCompat switchService;

    RelativeLayout rlSendCar;

    View rlSendCarLine;

    TextView tvEnterpriseAccount;

    SwitchCompat switchEnterpriseAccount;

    RelativeLayout rlQy;

    View qyLine;

    ScrollView listScrollView;

    ImageView ivSlideImage;

    ImageView ivSlideClose;

    EVListView insuranceView;

    View insureLine;

    EVListView serviceView;

    View serviceLine;

    TextView residueTitleView;

    ImageView carView;

    TextView minPriceTv;
    TextView dayNightPrice;

    private String strDistance;
    private String strDriverInsurance;
    /**
     * Copied from UserData on each bind; "1" shows the enterprise-account row.
     */
    private String isEnterprice;
    /**
     * Id of the car last chosen in the gallery, set in onItemSelected and sent as vehicleId.
     */
    private String cariId;
    private View view;
    private boolean isSendCar;
    private HomeRentalVisbileTitleHelper homeRetalVisibleTitleHelper;
    /**
     * Set by onTransData and onItemSelected; the pre-fee button does nothing while it is null.
     */
    private GetCanCarListBean.DataBean.ListBean selectedItem;
    /**
     * Must be set through setScrollViewInstance before onCreateView, because the button wiring and
     * scroll-view handover happen only there.
     */
    private ICallBackScrollView iCallBackScrollView;
    /**
     * Non-null only when the scroll callback is a MainTabManager; callers check it for null,
     * except submitBtn and preFee, which are only called once it is assigned.
     */
    private MainTabManager mainTabManager;
    private String activity;
    private CommonAdapter<GetCanCarListBean.ServiceEnty> insuranceAdapter;
    private CommonAdapter<GetCanCarListBean.ServiceEnty> serviceAdapter;
    /**
     * Insurance ids for the current car, each followed by a comma, for example "12,15,". It is
     * emptied and refilled on every bind.
     */
    private StringBuffer userInsureBuffer = new StringBuffer();
    /**
     * Ids of the services whose switch is on. Each id is held once, and the list is cleared on
     * every bind.
     */
    private List<String> userServiceList = new ArrayList<>();
    private TimeGalleryAdapter adapter;
    private List<GetCanCarListBean.DataBean.ListBean> listGoodsCar;
    /**
     * -1 means no car has been passed in yet, so the first onTransData call is never skipped as a
     * repeat.
     */
    private int selectedPosition = -1;
    private int duration;
    /**
     * Walking distance in meters; setDitanceBetween prints it as meters below 1000 and as
     * kilometers above.
     */
    private int distance;
    private WalkingRouteResult walkingRouteResult;
    /**
     * Created in onCreateView and destroyed in onDestroyView. reverseGeoCode answers arrive in
     * onGetReverseGeoCodeResult.
     */
    private GeoCoder mSearch;

    /**
     * 时租独立出来一个Fragment
     */
    public static TimeHomeRentalDialogFragment getTimeRentalDialogInstance(CreateNewOrderOneBean item, String carid) {
        // The arguments are stored under "cardid" and "itemcar", but cariId in this class comes
        // from the gallery selection, not from them.
        TimeHomeRentalDialogFragment timeHomeRentalDialogFragment = new TimeHomeRentalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardid",carid);
        bundle.putSerializable("itemcar",item);
        timeHomeRentalDialogFragment.setArguments(bundle);
        return timeHomeRentalDialogFragment;
    }

    public void submitBtn(){
        // Takes over the click handler of the host's rental button. It relies on mainTabManager,
        // which onCreateView assigns just before calling this.
        mainTabManager.getBaseHomeRentalFragment().btnRentalCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The double-click guard is keyed by the button id, so a second fast tap is
                // dropped rather than sending a second order.
                if (!UtilTools.isFastDoubleClick(mainTabManager.getBaseHomeRentalFragment().btnRentalCar.getId())){
                    /**下订单*/
                    String userID = UserData.getUserID();
                    // A user id of "-1" is handled as logged out: the login screen opens instead
                    // of an order being submitted.
                    if (TextUtils.equals("-1",userID)){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        setRegisterRentalCarModel();
                    }
                }
            }
        });
    }

    public void preFee(){
        // The button is hidden, but its listener is still attached. The listener only acts once a
        // car has been chosen.
        mainTabManager.getBaseHomeRentalFragment().btnPreMoney.setVisibility(View.GONE);
        mainTabManager.getBaseHomeRentalFragment().btnPreMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItem != null){
                    PreFeeActivity.skipToPreFeeActivity(getActivity(),selectedItem);
                }
            }
        });
    }

    private void initGallery() {
        // Skipped when the fragment is not attached. createAdapter can return null before
        // onTransData has given a list; onTransData then sets the adapter itself.
        if (isAdded()) {
            galleryTime.setSpacing(20);
            galleryTime.setCallbackDuringFling(false);
            galleryTime.setOnItemSelectedListener(this);
            galleryTime.setAdapter(createAdapter());
            galleryTime.setSelection(selectedPosition);
        }
    }

    private ImageGalleryAdapter createAdapter() {
        // Builds the adapter once and reuses it afterwards. It stays null until listGoodsCar
        // exists, and later lists go in through setAdatperData.
        if (adapter == null) {
            if (listGoodsCar != null) {
                adapter = new TimeGalleryAdapter(getActivity(), listGoodsCar);
            }
        }
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_car_info, null);
        bindView(view);
        // With no callback set beforehand, neither button is wired and the host never gets the
        // scroll view.
        if (iCallBackScrollView != null) {
            if (iCallBackScrollView instanceof MainTabManager) {
                mainTabManager = (MainTabManager) iCallBackScrollView;
                submitBtn();
                preFee();
            }
            iCallBackScrollView.onCallBackScrollView(listScrollView);
        }
        switchService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isSendCar is not set to true anywhere in this class. Turning the switch on is
                // always undone, and the out-of-range dialog is shown once.
                if (isChecked && !isSendCar) {
                    switchService.setChecked(false);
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
        initGallery();
        /* 编码检索类 */
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a fresh HomeRentalVisbileTitleHelper(true) on the EventBus each time the fragment
        // resumes.
        homeRetalVisibleTitleHelper = new HomeRentalVisbileTitleHelper(true);
        EventBus.getDefault().post(homeRetalVisibleTitleHelper);
    }

    /**
     * 绑定保险的适配器
     */
    private void initInsuranceAdapter(List<GetCanCarListBean.ServiceEnty> list) {
        // The minimum-charge row shows only its name. Each other row gets name, space, money and a
        // per-order (24 hours) suffix.
        insuranceAdapter = new CommonAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), list,
                R.layout.item_insurance) {
            @Override
            public void convert(ViewHolderHelper helper, GetCanCarListBean.ServiceEnty item) {
                TextView insureView = helper.getView(R.id.tv_car_insurance);
                if (item != null) {
                    if (item.getId().equals(SHOW_MIN_CONSUMPTION)){
                        insureView.setText(item.getInsuranceName());
                    } else {
                        insureView.setText(item.getInsuranceName() + " " + item.getInsuranceMoney() + "元/单（24小时）");
                    }
                }
            }
        };
        insuranceView.setAdapter(insuranceAdapter);
        // Runs after setAdapter so that the rows exist when the list height is worked out from
        // them.
        new ListViewUtil().setListViewHeightBasedOnChildren(insuranceView);
    }

    /**
     * 绑定服务的适配器
     */
    private void initServiceAdapter(List<GetCanCarListBean.ServiceEnty> list) {
        // Each row's switch adds its service id to userServiceList or removes it.
        // setRegisterRentalCarModel later joins that list into serviceInsuranceIds.
        serviceAdapter = new CommonAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), list,
                R.layout.item_service) {
            @Override
            public void convert(ViewHolderHelper helper, final GetCanCarListBean.ServiceEnty item) {
                TextView serviceView = helper.getView(R.id.tv_driverInsurance);
                final SwitchCompat rentalSwitch = helper.getView(R.id.switch_driverInsurance);
                if (item != null) {
                    serviceView.setText(item.getInsuranceName() + item.getInsuranceMoney() + "元/单（24小时）");
                    rentalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            String serviceID = item.getId();
                            if (isChecked) {
                                // The contains check keeps one copy of the id even if the switch
                                // reports "checked" more than once.
                                if (!userServiceList.contains(serviceID)) {
                                    userServiceList.add(serviceID);
                                }
                            } else {
                                if (userServiceList.contains(serviceID)) {
                                    // serviceID is a String, so this is remove(Object) and drops
                                    // the first match rather than an index.
                                    userServiceList.remove(serviceID);
                                }
                            }
                        }
                    });
                }
            }
        };
        serviceView.setAdapter(serviceAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindView() {

    }

    private boolean hasDiscount(GetCanCarListBean.DataBean.ListBean dialogData) {
        String dayRentPrice = dialogData.getDayRentPrice();
        String nightRentPrice = dialogData.getNightRentPrice();
        String discountKMSPrice = dialogData.getDiscountKmsPrice();
        String discountMinutePrice = dialogData.getDiscountMinutePrice();

        boolean day = !valueIsEmpty(dayRentPrice);
        boolean night = !valueIsEmpty(nightRentPrice);
        boolean discountKms = !valueIsEmpty(discountKMSPrice);
        boolean discountMinute = !valueIsEmpty(discountMinutePrice);

        return day || night || discountKms || discountMinute;
    }

    /**
     * Builds the discounted price text in two parts: per-minute and per-km rates, then whole-day
     * and night prices. Example: minute "0.5", km "1.2", day "88", night "0" gives "0.5元/分钟 +
     * 1.2元/公里", a newline, then "时长优惠（整日租：88元）". With minute "0.5" and all others "0", the result
     * is "0.5元/分钟" plus a trailing space.
     */
    private String getDiscountPrice(GetCanCarListBean.DataBean.ListBean dialogData) {
        String discountKMSPrice = dialogData.getDiscountKmsPrice();
        String discountMinutePrice = dialogData.getDiscountMinutePrice();

        String res = "";
        boolean row_one = false;
        // The " + " joiner is added only when both rates are present, so a single rate has no
        // dangling plus.
        if (!valueIsEmpty(discountMinutePrice)) {
            res = String.format(Locale.getDefault(), "%s元/分钟", discountMinutePrice);
            if (!valueIsEmpty(discountKMSPrice)) {
                res += " + ";
            }
        }
        if (!valueIsEmpty(discountKMSPrice)) {
            res += String.format(Locale.getDefault(), "%s元/公里", discountKMSPrice);
        }
        if (!valueIsEmpty(discountKMSPrice) && !valueIsEmpty(discountMinutePrice)) {
            row_one = true;
        }

        String dayRentPrice = dialogData.getDayRentPrice();
        String nightRentPrice = dialogData.getNightRentPrice();
        // Uses a space when the rate line holds at most one rate and at most one of day/night is
        // present. Otherwise it uses a newline, so that two long parts go on separate lines.
        if (!row_one && (valueIsEmpty(dayRentPrice) || valueIsEmpty(nightRentPrice))) {
            res += " ";
        } else {
            res += "\n";
        }

        if (!valueIsEmpty(dayRentPrice) || !valueIsEmpty(nightRentPrice)) {
            if (!valueIsEmpty(dayRentPrice) && !valueIsEmpty(nightRentPrice)) {
                res += String.format(Locale.getDefault(), "时长优惠（整日租：%s元 夜间价格：%s元）", dayRentPrice, nightRentPrice);
            } else if (!valueIsEmpty(dayRentPrice) && valueIsEmpty(nightRentPrice)) {
                res += String.format(Locale.getDefault(), "时长优惠（整日租：%s元）", dayRentPrice);
            } else if (valueIsEmpty(dayRentPrice) && !valueIsEmpty(nightRentPrice)) {
                res += String.format(Locale.getDefault(), "时长优惠（夜间价格：%s元）", nightRentPrice);
            }
        }
        return res;
    }

    /**
     * Same layout as getDiscountPrice, but it reads the undiscounted fields (kmsPrice,
     * minutePrice, fullDayMoney, nightMoney), so keep the two methods in step when changing
     * either.
     */
    private String getOriginPrice(GetCanCarListBean.DataBean.ListBean dialogData) {
        String kmsPrice = dialogData.getKmsPrice();
        String minutePrice = dialogData.getMinutePrice();

        String res = "";
        boolean row_one = false;
        if (!valueIsEmpty(minutePrice)) {
            res = String.format(Locale.getDefault(), "%s元/分钟", minutePrice);
            if (!valueIsEmpty(kmsPrice)) {
                res += " + ";
            }
        }
        if (!valueIsEmpty(kmsPrice)) {
            res += String.format(Locale.getDefault(), "%s元/公里", kmsPrice);
        }
        if (!valueIsEmpty(kmsPrice) && !valueIsEmpty(minutePrice)) {
            row_one = true;
        }

        String dayRentPrice = dialogData.getFullDayMoney();
        String nightRentPrice = dialogData.getNightMoney();
        if (!row_one && (valueIsEmpty(dayRentPrice) || valueIsEmpty(nightRentPrice))) {
            res += " ";
        } else {
            res += "\n";
        }

        if (!valueIsEmpty(dayRentPrice) || !valueIsEmpty(nightRentPrice)) {
            if (!valueIsEmpty(dayRentPrice) && !valueIsEmpty(nightRentPrice)) {
                res += String.format(Locale.getDefault(), "时长优惠（整日租：%s元 夜间价格：%s元）", dayRentPrice, nightRentPrice);
            } else if (!valueIsEmpty(dayRentPrice) && valueIsEmpty(nightRentPrice)) {
                res += String.format(Locale.getDefault(), "时长优惠（整日租：%s元）", dayRentPrice);
            } else if (valueIsEmpty(dayRentPrice) && !valueIsEmpty(nightRentPrice)) {
                res += String.format(Locale.getDefault(), "时长优惠（夜间价格：%s元）", nightRentPrice);
            }
        }
        return res;
    }

    /**
     * Only the literal strings "0" and "0.0" count as absent. null, "" and "0.00" all count as
     * present values and are printed as they are.
     */
    private boolean valueIsEmpty(String value) {
        return "0".equals(value) || "0.0".equals(value);
    }

    /**
     * 给view绑定数据
     */
    private void bindDialogData(final GetCanCarListBean.DataBean.ListBean dialogData) {
        if (dialogData != null) {
            // The id collections are reset before anything else, so an order never carries
            // insurance or service ids from the car shown before.
            userServiceList.clear();
            userInsureBuffer.delete(0, userInsureBuffer.length());
            String categoryName = dialogData.getCategoryName();
            String carNum = dialogData.getCarNum();
            String xuhang = dialogData.getCarLife();
            String carColor = dialogData.getCarColor();
            String xiaoshiPrice = dialogData.getMinutePrice();
            String gongliPrice = dialogData.getKmsPrice();
            // The minute price is written only when present; otherwise tvPrice keeps the previous
            // car's text.
            if (isNotEmpty(xiaoshiPrice) && tvPrice != null) {
                tvPrice.setText("¥" + xiaoshiPrice);
            }
            if (isNotEmpty(gongliPrice)) {
                tvGongliPrice.setText(gongliPrice);
            }
            // "1" shows the limited-offer label, but only in the no-discount branch below. If the
            // flag is empty, the label keeps the visibility it had from the previous car.
            activity = dialogData.getIsOpenEvent();
            layoutPriceDiscount.setVisibility(View.VISIBLE);
            rlActView.setVisibility(View.GONE);

            /**dayRentPrice 日间价格 nightRentPrice 夜间价格 discountKmsPrice 折扣价格 kmsPrice 原价*/
            if (dialogData.getDayRentPrice().equals(dialogData.getFullDayMoney()) &&
                    dialogData.getNightRentPrice().equals(dialogData.getNightMoney()) &&
                    dialogData.getDiscountKmsPrice().equals(dialogData.getKmsPrice()) &&
                    dialogData.getDiscountMinutePrice().equals(dialogData.getMinutePrice())) {
                // This branch runs when all four discounted fields equal the original ones. Only
                // the original price is then shown, centered in black, without a strike-through.
                tvPriceDiscount.setVisibility(View.GONE);
                tvYuanjia.setVisibility(View.GONE);
                tvZhekou.setVisibility(View.GONE);
                tvPriceOrigin.setGravity(Gravity.CENTER);
                tvPriceOrigin.setTextColor(getResources().getColor(R.color.black));
                // The same views are reused for every car, so the strike-through added in the
                // discount branch must be cleared here. Setting 0 also clears any other paint
                // flags.
                tvPriceOrigin.setPaintFlags(0);
                tvPriceDiscount.setPaintFlags(0);
                if (isNotEmpty(activity)) {
                    if (activity.equals("1")) {
                        tvXianShi.setText("限时特惠");
                        tvXianShi.setVisibility(View.VISIBLE);
                    } else {
                        tvXianShi.setVisibility(View.GONE);
                    }
                }
            } else {
                tvXianShi.setVisibility(View.GONE);
                tvPriceDiscount.setVisibility(View.VISIBLE);
                tvYuanjia.setVisibility(View.VISIBLE);
                tvZhekou.setVisibility(View.VISIBLE);
                tvPriceOrigin.setGravity(Gravity.LEFT);
                // ORs the strike flag into the existing flags, so the original price is struck
                // through next to the discounted one.
                tvPriceOrigin.setPaintFlags(tvPriceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            String discountPrice = getDiscountPrice(dialogData);
            tvPriceDiscount.setText(discountPrice);
            String oroginPrice = getOriginPrice(dialogData);
            tvPriceOrigin.setText(oroginPrice);

            isEnterprice = UserData.getIsEnterPrise();
            String enterprisename = UserData.getEnterprisename();
            strDriverInsurance = dialogData.getDriverInsurancePrice();
            String latitude = dialogData.getLatitude();
            String longitude = dialogData.getLongitude();
            // The address is filled in later, in onGetReverseGeoCodeResult. Missing or unparsable
            // coordinates clear the location text at once.
            if (tvCarLocation != null) {
                if (!isNotEmpty(latitude) || !isNotEmpty(longitude)) {
                    tvCarLocation.setText("");
                } else {
                    try {
                        float lat = Float.valueOf(latitude);
                        float lon = Float.valueOf(longitude);
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lon)));
                    } catch (Exception e) {
                        tvCarLocation.setText("");
                        e.printStackTrace();
                    }
                }
            }
            if (isNotEmpty(categoryName)) {
                if (isNotEmpty(carNum)) {
                    // For example, "Model" and "A123" give "Model/A123"; with no category the text
                    // is "无".
                    tvCarModel.setText(categoryName + "/" + carNum);
                } else {
                    tvCarModel.setText(categoryName);
                }
            } else {
                tvCarModel.setText("无");
            }
            // The car-life value is printed with the km suffix whatever its value, including null.
            tvBatteryLife.setText(xuhang + "公里");

            // Each known type hides minPriceTv, yet types 1 and 2 still set its text. That text
            // becomes the first insurance row below, for example "起步价 10元" for type 1 with a
            // minimum of 10.
            String minType = dialogData.getMinConsumptionType();
            if (minType != null){
                /**最低消费设置 0不显示 1起步价 2最低消费*/
                if (minType.equals("0")){
                    minPriceTv.setVisibility(View.GONE);
                    minPriceTv.setText("");
                } else if (minType.equals("1")){
                    minPriceTv.setVisibility(View.GONE);
                    minPriceTv.setText("起步价 " + dialogData.getMinConsumption() + "元");
                } else if (minType.equals("2")){
                    minPriceTv.setVisibility(View.GONE);
                    minPriceTv.setText("最低消费 " + dialogData.getMinConsumption() + "元");
                }
            } else {
                minPriceTv.setText("");
                minPriceTv.setVisibility(View.GONE);
            }

            /**fullDayMoney 整日租 nightMoney 夜间价格*/
            String dayPrice = dialogData.getFullDayMoney();
            String nightPrice = dialogData.getNightMoney();
            // This check uses TextUtils.isEmpty, not valueIsEmpty, so "0" is still printed.
            if (!TextUtils.isEmpty(dayPrice) && !TextUtils.isEmpty(nightPrice)){
                String strDayNightPrice = "整日租:"+ dayPrice + "元  夜间价格:" + nightPrice + "元";
                dayNightPrice.setText(strDayNightPrice);
                dayNightPrice.setVisibility(View.VISIBLE);
            } else {
                dayNightPrice.setVisibility(View.GONE);
            }
            if (isNotEmpty(carColor)) {
                try {
                    tvCarColorRental.setText(carColor);
                } catch (Exception e) {
                }
            } else {
                tvCarColorRental.setText("无");
            }
            if (isNotEmpty(isEnterprice)) {
                if (isEnterprice.equals("1")) {
                    tvEnterpriseAccount.setText(isNotEmpty(enterprisename) ? enterprisename : "");
                    setVisibleqy(true);
                } else {
                    setVisibleqy(false);
                }
            } else {
                setVisibleqy(false);
            }

            /**车辆保险*/
            List<GetCanCarListBean.ServiceEnty> insuranceList = dialogData.getInsuranceList();
            if (insuranceList != null && insuranceList.size() > 0) {
                insureLine.setVisibility(View.VISIBLE);
                if (minPriceTv.getText().length() > 0){
                    /**最低消费 / 起步价*/
                    GetCanCarListBean.ServiceEnty enty = new GetCanCarListBean.ServiceEnty();
                    enty.setId(SHOW_MIN_CONSUMPTION);
                    enty.setInsuranceName(minPriceTv.getText().toString());
                    // This changes the bean's own list. The check at index 0 keeps a rebind of the
                    // same car from adding a second minimum-charge row.
                    if (insuranceList.get(0)==null || !insuranceList.get(0).getId().equals(SHOW_MIN_CONSUMPTION)){
                        insuranceList.add(0, enty);
                    }
                }
                initInsuranceAdapter(insuranceList);
                // Every insurance id in the list goes into the insurance buffer, each followed by a
                // comma; the minimum-charge row is only shown. Insurance is not switchable, so the
                // whole list is sent with the order.
                for (GetCanCarListBean.ServiceEnty enty : insuranceList) {
                    if (!SHOW_MIN_CONSUMPTION.equals(enty.getId())) {
                        userInsureBuffer.append(enty.getId()).append(",");
                    }
                }
            } else {
                if (minPriceTv.getText().length() > 0){
                    // With no insurance from the server, a one-row list is built to show only the
                    // minimum charge; no ids are added to the buffer.
                    insuranceList = new ArrayList<>(1);
                    /**最低消费 / 起步价*/
                    GetCanCarListBean.ServiceEnty enty = new GetCanCarListBean.ServiceEnty();
                    enty.setId(SHOW_MIN_CONSUMPTION);
                    enty.setInsuranceName(minPriceTv.getText().toString());
                    insuranceList.add(enty);
                    initInsuranceAdapter(insuranceList);
                } else {
                    // An empty or null list is still given to the adapter, so rows from the
                    // previous car are replaced.
                    initInsuranceAdapter(insuranceList);
                    insureLine.setVisibility(View.GONE);
                }
            }
            /**车辆服务*/
            List<GetCanCarListBean.ServiceEnty> serviceList = dialogData.getServiceList();
            // Only the divider line depends on the list; the adapter is rebuilt in both cases,
            // with the list possibly null.
            if (serviceList != null && serviceList.size() > 0) {
                serviceLine.setVisibility(View.VISIBLE);
            } else {
                serviceLine.setVisibility(View.GONE);
            }
            initServiceAdapter(serviceList);
            // The image path is appended to AbstractApi.IMAGE_URL. The launcher icon is shown
            // while loading and on failure.
            Glide.with(this).load(AbstractApi.IMAGE_URL + dialogData.getVehiclePositionImgUrl()).error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher).into(carView);
        }
    }

    /**
     * 设置步行的时间距离
     */
    private void setDitanceBetween() {
        // Does nothing until the view has been created; the stored distance is still kept for
        // later calls.
        if (tvDistanceWalk != null && tvDistanceHow != null) {
            Log.i("TAG", "距离1" + distance);
            int duration = distance / 60;
            tvDistanceWalk.setText("步行" + JudgeDate.getDuration(duration));
            try {
                Log.i("TAG", "距离2" + distance);
                // Example: 850 prints "距离850米", and 1250 becomes 1.25 km, rounded half-up to
                // "距离1.3公里".
                if (distance < 1000) {
                    tvDistanceHow.setText("距离" + distance + "米");
                } else {
                    double meters = Double.valueOf(distance);
                    double kilometers = meters / 1000;
                    BigDecimal bd = new BigDecimal(kilometers);
                    BigDecimal bd2 = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                    tvDistanceHow.setText("距离" + bd2 + "公里");
                }
            } catch (Exception e) {
                tvDistanceHow.setText("距离无");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with GeoCoder.newInstance in onCreateView; the next created view makes a new one.
        mSearch.destroy();
    }

    /**
     * The enterprise row and its divider line are always shown or hidden together.
     */
    protected void setVisibleqy(boolean isvisible) {
        if (isvisible) {
            rlQy.setVisibility(View.VISIBLE);
            qyLine.setVisibility(View.VISIBLE);
        } else {
            rlQy.setVisibility(View.GONE);
            qyLine.setVisibility(View.GONE);
        }
    }

    private void setRegisterRentalCarModel() {
        // Example: service ids "3" and "7" give "3,7," here, and the trailing comma is cut below,
        // as it is for the insurance buffer.
        StringBuffer serviceBuffer = new StringBuffer();
        for (String enty : userServiceList) {
            serviceBuffer.append(enty).append(",");
        }
        String insure;
        String service;
        try {
            if (userInsureBuffer.length() > 0){
                insure = userInsureBuffer.substring(0, userInsureBuffer.length() - 1);
            } else {
                insure = "";
            }

            if (serviceBuffer.length()>0){
                service = serviceBuffer.substring(0, serviceBuffer.length() - 1);
            } else {
                service = "";
            }
        } catch (Exception e) {
            insure = "";
            service = "";
        }

        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("customerId", UserData.getUserID());
        map.put("vehicleId", cariId);
        // The token is computed when the map holds only customerId and vehicleId. Fields put after
        // this line are not part of it, so moving a put above this call changes the token.
        String token = MD5.getToken("/order/submitNewOrder", map);
        map.put("token", token);
        /**企业＝1 个人＝0*/
        if (switchEnterpriseAccount.isChecked()) {
            map.put("isEnterprise", "1");
        } else {
            map.put("isEnterprise", "0");
        }
        map.put("compulsoryInsuranceIds", insure);
        map.put("serviceInsuranceIds", service);
        // The model gets this fragment as InterfaceLoadData and SHOW_RENTAL_CAT; the reply is
        // handled in loadNetData.
        new CreateNewOrderTwoModel(this, map, SHOW_RENTAL_CAT);
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        switch (actionId) {
            case SHOW_RENTAL_CAT:
                CreateNewOrderTwoBean statusBean = (CreateNewOrderTwoBean) o;
                if ("10000".equals(statusBean.getCode())){
                    CreateNewOrderTwoBean.DataEntity data = statusBean.getData();
                    if (data != null){
                        String orderId = data.getOrderId();
                        if(isNotEmpty(orderId)){
                            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(),orderId);
                        }
                    }
                } else if (TextUtils.equals("10005",statusBean.getCode())){
                    String message = statusBean.getMessage();
                    showBalanceDialog(message);
                } else if (TextUtils.equals("10007",statusBean.getCode())){
                    String message = statusBean.getMessage();
                    showApproveDialog(message);
                } else if (TextUtils.equals("10008",statusBean.getCode())){
                    GetPayValueUtil.getInstance().getPayValueFrag(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 余额不足--->弹出框
     */
    private void showBalanceDialog(String info){
        // The left button opens EvAccountActivity; no handler is set here for the right "知道了"
        // button.
        final CommonOrderDialog commonDialog = new CommonOrderDialog(getActivity());
        commonDialog.setCommonOrderIconVisible(false,true, R.drawable.ic_return_area_tip);
        commonDialog.setRightTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitle("去充值");
        commonDialog.setRihtTitle("知道了");
        commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {
            @Override
            public void leftClick() {
                gotoActivity(EvAccountActivity.class);
            }
        });
        commonDialog.setContent(info);
        commonDialog.show();
    }

    private void showApproveDialog(String msg){
        // Same dialog layout as the balance dialog, but the left button opens
        // UserInfoTokenActivity.
        CommonOrderDialog commonDialog = new CommonOrderDialog(getActivity());
        commonDialog.setCommonOrderIconVisible(false, true, R.drawable.ic_return_area_tip);
        commonDialog.setRightTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitle("去认证");
        commonDialog.setRihtTitle("知道了");
        commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {
            @Override
            public void leftClick() {
                gotoActivity(UserInfoTokenActivity.class);
            }
        });
        commonDialog.setContent(msg);
        commonDialog.show();
    }

    /**
     * 这里监听到GalleryFlow的Item点击事件，就可以改变定点标记物的数据
     */
    @Override
    public void onTransData(List<GetCanCarListBean.DataBean.ListBean> list, String carid,int location) {
        // The list is stored before the repeat check, so even a skipped call replaces
        // listGoodsCar. For example, a first call with location 2 runs, and a second call with
        // location 2 returns here without refreshing the adapter.
        this.listGoodsCar = list;
        if (selectedPosition == -1) {
        } else {
            if (selectedPosition == location) {
                return;
            }
        }
        if (listGoodsCar != null) {
            selectedItem = listGoodsCar.get(location);
        }
        selectedPosition = location;
        // Before the view exists, only the list and position are stored; initGallery picks them up
        // in onCreateView.
        if (galleryTime != null) {
            if (adapter == null) {
                galleryTime.setAdapter(createAdapter());
                galleryTime.setSelection(location);
            } else {
                adapter.setAdatperData(listGoodsCar);
                galleryTime.setSelection(location);
            }
        }
    }

    @Override
    public void onWalkInfoListener(int duration, int talDistance) {
        Log.i("TAG", "距离" + talDistance);
        this.duration = duration;
        this.distance = talDistance;
        setDitanceBetween();
    }

    /**
     * Must be called before onCreateView; see iCallBackScrollView.
     */
    final public void setScrollViewInstance(ICallBackScrollView iCallBackScrollView) {
        this.iCallBackScrollView = iCallBackScrollView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (galleryTime != null) {
            galleryTime.setSelection(position);
        }
        // An empty or missing list returns early, leaving the previous car's data on screen.
        if (listGoodsCar==null || listGoodsCar.size() <= 0){
            return;
        }
        GetCanCarListBean.DataBean.ListBean itemSelected = listGoodsCar.get(position);
        cariId = itemSelected.getId();
        if (itemSelected != null) {
            selectedItem = itemSelected;
            if (mainTabManager != null) {
                mainTabManager.getDrivePlan(itemSelected);
            }
            bindDialogData(itemSelected);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 当滑动到规定的位置时候，显示箭头图标，否则显示向下的图片
     */
    public void setSlideVisible(boolean isVisible) {
        // When visible, the slide icon shows and the close icon hides. Otherwise the slide icon
        // goes INVISIBLE, keeping its space, and the close icon shows.
        if (ivSlideImage != null || ivSlideClose != null) {
            if (isVisible) {
                ivSlideImage.setVisibility(View.VISIBLE);
                ivSlideClose.setVisibility(View.GONE);
            } else {
                ivSlideImage.setVisibility(View.INVISIBLE);
                ivSlideClose.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onClickSlideClose() {
        // Asks the host to leave full screen; it does nothing when the host is not a
        // MainTabManager.
        if (mainTabManager != null){
            mainTabManager.setVisibleFullScreen(false);
        }
    }

    public void onClickFee() {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result or any error code clears the address instead of leaving the previous car's
        // address.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (tvCarLocation != null) {
                tvCarLocation.setText("");
            }
        } else {
            if (tvCarLocation != null) {
                tvCarLocation.setText(reverseGeoCodeResult.getAddress());
            }
        }

    }

    @Override
    public void bindView(View v) {
        layoutPriceDiscount = (RelativeLayout) v.findViewById(R.id.layoutPriceDiscount);
        tvPriceDiscount = (TextView) v.findViewById(R.id.tv_price_discount);
        tvPriceOrigin = (TextView) v.findViewById(R.id.tv_price_origin);
        tvZhekou = (TextView) v.findViewById(R.id.tv_zhekoujia);
        tvYuanjia = (TextView) v.findViewById(R.id.tv_yuanjia);
        tvXianShi = (TextView) v.findViewById(R.id.tv_xianshi);
        galleryTime = (GalleryFlow) v.findViewById(R.id.gallery_time);
        tvCarModel = (TextView) v.findViewById(R.id.tv_car_model);
        tvCarLocation = (TextView) v.findViewById(R.id.tv_car_location);
        tvBatteryLife = (TextView) v.findViewById(R.id.tv_battery_life);
        tvDistanceHow = (TextView) v.findViewById(R.id.tv_distance_how);
        tvDistanceWalk = (TextView) v.findViewById(R.id.tv_distance_walk);
        tvCarColorRental = (TextView) v.findViewById(R.id.tv_car_color_rental);
        viewAct = v.findViewById(R.id.view_act);
        tvAct = (TextView) v.findViewById(R.id.tv_act);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tvGongliPrice = (TextView) v.findViewById(R.id.tv_gongli_price);
        rlActView = (RelativeLayout) v.findViewById(R.id.rl_act_view);
        tvSendCarService = (TextView) v.findViewById(R.id.tv_send_car_service);
        switchService = (SwitchCompat) v.findViewById(R.id.switch_service);
        rlSendCar = (RelativeLayout) v.findViewById(R.id.rl_send_car);
        rlSendCarLine = v.findViewById(R.id.rl_send_car_line);
        tvEnterpriseAccount = (TextView) v.findViewById(R.id.tv_enterprise_account);
        switchEnterpriseAccount = (SwitchCompat) v.findViewById(R.id.switch_enterprise_account);
        rlQy = (RelativeLayout) v.findViewById(R.id.rl_qy);
        qyLine = v.findViewById(R.id.qy_line);
        listScrollView = (ScrollView) v.findViewById(R.id.list_scrollView);
        ivSlideImage = (ImageView) v.findViewById(R.id.iv_slide_image);
        ivSlideClose = (ImageView) v.findViewById(R.id.iv_slide_close);
        insuranceView = (EVListView) v.findViewById(R.id.lv_insurance);
        insureLine = v.findViewById(R.id.line_insurance);
        serviceView = (EVListView) v.findViewById(R.id.lv_service);
        serviceLine = v.findViewById(R.id.line_service);
        residueTitleView = (TextView) v.findViewById(R.id.tv_residue_title);
        carView = (ImageView) v.findViewById(R.id.iv_car_position);
        minPriceTv = (TextView) v.findViewById(R.id.minPrice);
        dayNightPrice = (TextView) v.findViewById(R.id.day_night_price);
        ivSlideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSlideClose();
            }
        });
        rlActView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickFee();
            }
        });
    }
}
