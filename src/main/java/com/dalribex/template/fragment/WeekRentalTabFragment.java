/*
 * Fills a week rental tab for one park. The base class supplies localItem and the views;
 * getArgumentBundle shows the park address and preselects the first car, and the gallery selection
 * switches selectedCar. The date picker writes the reserve date into tvDate. The rental button
 * turns selectedCar, that date and three switches into a week order request, whose response
 * reaches loadNetData to open the order detail or show the server's message.
 */
package com.dalribex.template.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.dalribex.template.adapter.ImageGalleryAdapter;
import com.dalribex.template.bean.CreateNewOrderTwoBean;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.helper.EvrentalUrlHelper.SubmitWeekOrderPar;
import com.dalribex.template.model.SubmitWeekOrderModel;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.dalribex.template.utils.ToastUtil;
import com.zalleria.library.IConfig;
import com.zalleria.library.view.wheel.JudgeDate;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The week rental tab (超值周租 or 商务周租) of one park: its cars, the reserve date and the week order.
 */
public class WeekRentalTabFragment extends BaseWeekTabSuperBuinessFragment implements InterfaceLoadData {
    /**
     * The only request this fragment issues, so loadNetData does not check the id.
     */
    private static final int SUBMIT_WEEK_ORDER = 1;
    /**
     * Null until a car is shown; while it is null the order button does nothing.
     */
    private OpenParkBean.DataBean.ListBean selectedCar;

    public static WeekRentalTabFragment newInstance(int rentalType) {
        WeekRentalTabFragment fragment = new WeekRentalTabFragment();
        Bundle bundle = new Bundle();
        // Read back in setOnRentalClick to choose the business or super week type.
        bundle.putInt("rentaltype", rentalType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArgumentBundle() {
        tvAdressPark.setText(localItem.getAddress());
        List<OpenParkBean.DataBean.ListBean> cars = localItem.getList();
        // A park with no cars leaves selectedCar null.
        if (cars != null && cars.size() > 0) {
            showCar(cars.get(0));
        }
    }

    private void showCar(OpenParkBean.DataBean.ListBean car) {
        selectedCar = car;
        tvCarName.setText(car.getCategoryName());
        tvPrice.setText(car.getPrice());
        setBaseData(car);
    }

    @Override
    protected ImageGalleryAdapter createAdapter() {
        // No park yet means no adapter.
        if (localItem == null) {
            return null;
        }
        // Items follow the order of localItem.getList(), which onItemSelected relies on to map a
        // position back to a car.
        return new ImageGalleryAdapter<OpenParkBean.DataBean.ListBean>(getActivity(), localItem.getList()) {
            @Override
            protected String imageUrlOf(OpenParkBean.DataBean.ListBean item) {
                return item.getVehiclePositionImgUrl();
            }
        };
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showCar(localItem.getList().get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void selectedDate() {
        // The picker opens on today's date.
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1, and Locale.US keeps ASCII
                // digits; month 0 and day 5 print as -01-05.
                tvDate.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public boolean isSendCar() {
        return isSendCar;
    }

    @Override
    public void onWalkInfoListener(int duration, int distance) {
        // Skips when the view has not been made yet or is gone.
        if (tvDistanceWalk == null) {
            return;
        }
        tvDistanceWalk.setText("步行" + JudgeDate.getDuration(duration));
        // Below 1000 m the distance shows in metres; otherwise in kilometres to one decimal, so
        // 1530 gives 距离1.5公里.
        if (distance < 1000) {
            tvDistanceHow.setText("距离" + distance + "米");
        } else {
            tvDistanceHow.setText(String.format(Locale.US, "距离%.1f公里", distance / 1000.0));
        }
    }

    @Override
    public void setOnRentalClick() {
        String userId = UserData.getUserID();
        // A user id of "-1" goes to login instead of ordering.
        if ("-1".equals(userId)) {
            gotoActivity(LoginActivity.class);
            return;
        }
        if (selectedCar == null) {
            return;
        }
        // The rental type saved by newInstance picks the week type sent below.
        boolean business = getArguments().getInt("rentaltype") == BUINESS_RENTAL;
        RequestMap map = new RequestMap();
        map.put(SubmitWeekOrderPar.USER_ID, userId);
        map.put(SubmitWeekOrderPar.GOODID, selectedCar.getId());
        map.put(SubmitWeekOrderPar.PARK_ID, localItem.getId());
        map.put(SubmitWeekOrderPar.CITY_ID, UserData.getCityId());
        // The date is sent exactly as tvDate shows it, in the picker's format.
        map.put(SubmitWeekOrderPar.RESERVEDATE, tvDate.getText().toString());
        map.put(SubmitWeekOrderPar.WEEK_TYPE, business ? IConfig.REATAL_BUINESS_WEEK_TYPE : IConfig.REATAL_SUPTER_WEEK_TYPE);
        // Each switch maps to "1" when on and "0" when off.
        map.put(SubmitWeekOrderPar.SENDCAR_SERVICE, switchSendCarService.isChecked() ? "1" : "0");
        map.put(SubmitWeekOrderPar.DRIVERINSURANCE, switchCarInsurance.isChecked() ? "1" : "0");
        map.put(SubmitWeekOrderPar.IS_ENTERPRICE, switchCompany.isChecked() ? "1" : "0");
        map.put(SubmitWeekOrderPar.RENTCAR_LOCATION, localItem.getAddress());
        // Put last, since the token is computed from the API name and the map as filled so far.
        map.put("token", MD5.getToken(SubmitWeekOrderPar.SUBMIT_WEEK_ORDER_API, map));
        map.setShowNetDialog(getActivity());
        new SubmitWeekOrderModel(this, map, SUBMIT_WEEK_ORDER);
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        CreateNewOrderTwoBean bean = (CreateNewOrderTwoBean) o;
        // Only code "10000" with data opens the new order's detail; any other response shows its
        // message as a toast.
        if ("10000".equals(bean.getCode()) && bean.getData() != null) {
            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), bean.getData().getOrderId());
        } else {
            ToastUtil.showToast(getActivity(), bean.getMessage());
        }
    }

    @Override
    public void bindView() {
    }
}
