package com.dalribex.template.helper;

import android.widget.ScrollView;

import com.dalribex.template.bean.GetCanCarListBean;
import com.dalribex.template.fragment.BaseHomeRentalFragment;
import com.dalribex.template.iconstant.ICallBackScrollView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Lets the home's rental tabs drive its sliding panel and ask for the walking distance to a car.
 */
public class MainTabManager implements ICallBackScrollView {
    private final BaseHomeRentalFragment baseHomeRentalFragment;

    public MainTabManager(BaseHomeRentalFragment baseHomeRentalFragment) {
        this.baseHomeRentalFragment = baseHomeRentalFragment;
    }

    public BaseHomeRentalFragment getBaseHomeRentalFragment() {
        return baseHomeRentalFragment;
    }

    public void setVisibleFullScreen(boolean isFullScreen) {
        baseHomeRentalFragment.slidingLayout.setPanelState(isFullScreen ? PanelState.EXPANDED : PanelState.COLLAPSED);
    }

    public void hideInfoWindow() {
        baseHomeRentalFragment.slidingLayout.setPanelState(PanelState.HIDDEN);
    }

    /**
     * The shown tab gets the walking time and distance from the user to the car.
     */
    public void getDrivePlan(GetCanCarListBean.DataBean.ListBean car) {
        baseHomeRentalFragment.walkTo(car.getLatitude(), car.getLongitude());
    }

    @Override
    public void onCallBackScrollView(ScrollView scrollView) {
        baseHomeRentalFragment.slidingLayout.setScrollableView(scrollView);
    }
}
