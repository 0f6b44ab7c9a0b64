/*
 * Runs the home screen's rental area. A Baidu location client feeds fixes into onLocation; on the
 * first fix it resolves the city when none is stored, and the hourly car list follows. Tab clicks
 * and EventBus events then choose what the sliding panel shows. Every server call here goes out as
 * a model tagged with an action id and comes back through loadNetData, which switches on that id.
 * currentTab, lastLocation and the remembered walk point are shared state, so walkTo can answer
 * whichever tab is shown once both a fix and a point exist. EventBus registration spans onCreate
 * to onDestroy, and the location client spans onViewCreated to onDestroyView.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.bean.AdveriseBean;
import com.dalribex.template.bean.CreateNewOrderOneBean;
import com.dalribex.template.bean.GetCanCarListBean;
import com.dalribex.template.bean.GpsCityBean;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.helper.EvrentalUrlHelper.Advertisement;
import com.dalribex.template.helper.EvrentalUrlHelper.GetCarListCityInfoPar;
import com.dalribex.template.helper.EvrentalUrlHelper.GetGpsCityInfoPar;
import com.dalribex.template.helper.HomeRentalVisbileTitleHelper;
import com.dalribex.template.helper.MainTabManager;
import com.dalribex.template.iconstant.ICWalkInfoListener;
import com.dalribex.template.model.AdvertisementModel;
import com.dalribex.template.model.GetCarListModel;
import com.dalribex.template.model.GpsModel;
import com.dalribex.template.ui.activity.CityCarParkActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.fragment.BaseFragment;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * The home: city title, the 时租 / 超值周租 / 商务周租 tabs and a sliding panel holding the current rental tab.
 */
public class BaseHomeRentalFragment extends BaseFragment implements InterfaceLoadData {
    /**
     * Action ids handed to each model and matched in loadNetData; each id decides which bean class
     * the response object is cast to.
     */
    private static final int LOAD_CARS = 1;
    private static final int LOAD_GPS_CITY = 2;
    private static final int LOAD_ADVERT = 3;

    /**
     * Public because MainTabManager sets its panel state and scrollable view directly.
     */
    public SlidingUpPanelLayout slidingLayout;
    public Button btnRentalCar;
    public Button btnPreMoney;
    /**
     * Built with the fragment so the tabs it is handed to can reach slidingLayout and walkTo; its
     * panel calls dereference slidingLayout, so they work only after bindView.
     */
    public MainTabManager mainTabManager = new MainTabManager(this);
    TextView tvCity;

    private LocationClient locationClient;
    /**
     * Latest fix; null until the first arrives, which onLocation uses as the signal for its
     * one-time work.
     */
    private BDLocation lastLocation;
    /**
     * Built only when a car list with at least one car arrives; clicking tab 0 does nothing until
     * then.
     */
    private TimeHomeRentalDialogFragment timeFragment;
    /**
     * The fragment now in fl_rental_tab; walkTo reports only to it, and only when it implements
     * ICWalkInfoListener.
     */
    private Fragment currentTab;
    /**
     * Rental type for the next park event, set by a week tab click before CityCarParkActivity
     * opens.
     */
    private int weekPosition = BaseWeekTabSuperBuinessFragment.SUPER_RENTAL;
    /**
     * Last point asked of walkTo, kept so the first location fix can compute a walk that was
     * requested before any fix existed.
     */
    private String walkLat;
    private String walkLng;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events can arrive while there is no view;
        // the title handler guards for that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_home_rental, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until showTab expands it for a tab.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The hourly tab's slide control shows in every state except fully expanded.
                if (timeFragment != null) {
                    timeFragment.setSlideVisible(newState != SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        });
        // Starts with the stored city name; a GPS city lookup may replace it later.
        tvCity.setText(UserData.getCityName());
        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        // Scan span of 5000 ms, so fixes keep coming; only the first does city and walk work, and
        // the rest just refresh lastLocation.
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                onLocation(location);
            }
        });
        locationClient.start();
        // With a stored city the cars load at once; otherwise loading waits for the GPS city
        // answer started in onLocation.
        if (isNotEmpty(UserData.getCityId())) {
            loadCars(null);
        }
        // Advert request with image type "1"; the token is computed from the API name and the map
        // as filled so far, so it is put after the other parameters.
        RequestMap map = new RequestMap();
        map.put(Advertisement.IMAGE_TYPE, "1");
        map.put("token", MD5.getToken(Advertisement.ADVERTISEMENT_API, map));
        new AdvertisementModel(this, map, LOAD_ADVERT);
    }

    private void onLocation(BDLocation location) {
        // Read before lastLocation is replaced, and lastLocation is never reset, so the code below
        // runs once per fragment instance.
        boolean first = lastLocation == null;
        lastLocation = location;
        if (!first) {
            return;
        }
        MyApplication.currentCity = location.getCity();
        // No stored city: ask the server which city this position lies in; the answer comes back
        // as LOAD_GPS_CITY.
        if (!isNotEmpty(UserData.getCityId())) {
            RequestMap map = new RequestMap();
            map.put(GetGpsCityInfoPar.LAT, String.valueOf(location.getLatitude()));
            map.put(GetGpsCityInfoPar.LNG, String.valueOf(location.getLongitude()));
            map.put("token", MD5.getToken(GetGpsCityInfoPar.GET_GPS_API, map));
            new GpsModel(this, map, LOAD_GPS_CITY);
        }
        // Replays a walk requested before the first fix.
        walkTo(walkLat, walkLng);
    }

    /**
     * Loads the stored city's rentable cars, nearest to the place first when one is given.
     */
    private void loadCars(PoiInfo place) {
        // Without a place (startup or after the GPS city) only the city id is sent; a picked
        // PoiInfo with a location adds its coordinates.
        RequestMap map = new RequestMap();
        map.put(GetCarListCityInfoPar.CITY_ID, UserData.getCityId());
        if (place != null && place.location != null) {
            map.put(GetCarListCityInfoPar.LATITUDE, String.valueOf(place.location.latitude));
            map.put(GetCarListCityInfoPar.LONGITUDE, String.valueOf(place.location.longitude));
        }
        map.put("token", MD5.getToken(GetCarListCityInfoPar.GET_CAR_LIST_API, map));
        new GetCarListModel(this, map, LOAD_CARS);
    }

    private void showTab(Fragment tab) {
        currentTab = tab;
        // commitNowAllowingStateLoss runs the replace at once and does not throw after state is
        // saved, so callers can use the tab's view straight after.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_rental_tab, tab).commitNowAllowingStateLoss();
        // Expands the panel through MainTabManager; the slide listener above then tells the hourly
        // tab the panel is expanded.
        mainTabManager.setVisibleFullScreen(true);
    }

    /**
     * Gives the shown tab the walking time (minutes at 80 m a minute) and distance from the last fix to a point.
     */
    public void walkTo(String lat, String lng) {
        // Stored before the checks so the first fix can replay it.
        walkLat = lat;
        walkLng = lng;
        if (lastLocation == null || !isNotEmpty(lat) || !isNotEmpty(lng) || !(currentTab instanceof ICWalkInfoListener)) {
            return;
        }
        // Straight-line metres from DistanceUtil, truncated to int. Minutes come from integer
        // division: 1000 m gives 1000 / 80 = 12 (12.5 truncated), and 79 m gives 0.
        int distance = (int) DistanceUtil.getDistance(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        ((ICWalkInfoListener) currentTab).onWalkInfoListener(distance / 80, distance);
    }

    private void onTabClick(int position) {
        // Tab 0 shows the existing hourly tab. Tabs 1 and 2 store their index as weekPosition,
        // which the park event handler below reads, and open CityCarParkActivity.
        if (position == 0) {
            if (timeFragment != null) {
                showTab(timeFragment);
            }
        } else {
            weekPosition = position;
            CityCarParkActivity.skipCityCarActivity((SPIBaseActivity) getActivity(), position);
        }
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        // Responses that land after the fragment is detached are dropped, because every branch
        // touches views, the activity or the child fragment manager.
        if (!isAdded()) {
            return;
        }
        switch (actionId) {
            case LOAD_CARS:
                GetCanCarListBean carBean = (GetCanCarListBean) o;
                // Only a code of "10000" with data is used; otherwise the current tab stays as it
                // is.
                if ("10000".equals(carBean.getCode()) && carBean.getData() != null) {
                    List<GetCanCarListBean.DataBean.ListBean> list = carBean.getData().getList();
                    if (list != null && list.size() > 0) {
                        // The first car is preselected: its id builds the tab, and position 0 goes
                        // along with the list.
                        String carId = list.get(0).getId();
                        timeFragment = TimeHomeRentalDialogFragment.getTimeRentalDialogInstance(new CreateNewOrderOneBean(), carId);
                        // Lets the tab drive the panel and ask for walk distances.
                        timeFragment.setScrollViewInstance(mainTabManager);
                        showTab(timeFragment);
                        // Called after showTab has committed synchronously, so the tab is attached
                        // when it receives the list.
                        timeFragment.onTransData(list, carId, 0);
                    }
                }
                break;
            case LOAD_GPS_CITY:
                GpsCityBean gpsBean = (GpsCityBean) o;
                if ("10000".equals(gpsBean.getCode()) && gpsBean.getData() != null) {
                    ShareCityBean city = new ShareCityBean();
                    city.setCityId(gpsBean.getData().getId());
                    city.setCityName(gpsBean.getData().getCityName());
                    // Saved through UserData, which loadCars reads the city id from, so the car
                    // request below uses this city.
                    UserData.saveCity(city);
                    tvCity.setText(gpsBean.getData().getCityName());
                    loadCars(null);
                }
                break;
            case LOAD_ADVERT:
                AdveriseBean advertBean = (AdveriseBean) o;
                // The advert dialog appears only when the list has at least one entry.
                if (advertBean.getData() != null && advertBean.getData().getList() != null
                        && advertBean.getData().getList().size() > 0) {
                    AdversimentDialog dialog = AdversimentDialog.instanceAdversimentFragment(getActivity(), advertBean.getData().getList());
                    dialog.showFragmentDialog(getActivity(), dialog);
                }
                break;
        }
    }

    /**
     * A park picked in CityCarParkActivity: shown in the week tab of the chosen position.
     */
    public void onEventMainThread(OpenParkBean.DataBean park) {
        // The type comes from the last week tab clicked, or SUPER_RENTAL if none was.
        WeekRentalTabFragment tab = WeekRentalTabFragment.newInstance(weekPosition);
        // The park is handed over before showTab attaches the fragment.
        tab.onTransWeekData(park, mainTabManager);
        showTab(tab);
        // tab.getView() exists here because showTab committed at once; the panel then scrolls that
        // view.
        slidingLayout.setScrollableView(tab.getView());
        // currentTab is now this week tab, so the park's walk is reported to it.
        walkTo(park.getLatitude(), park.getLongitude());
    }

    /**
     * A place picked in CityCarParkActivity: the hourly cars nearest to it.
     */
    public void onEventMainThread(PoiInfo place) {
        // Builds a fresh hourly tab from the list, with the cars nearest the place first.
        loadCars(place);
    }

    public void onEventMainThread(HomeRentalVisbileTitleHelper helper) {
        // tvCity is null if the event comes before onCreateView, which registering in onCreate
        // allows.
        if (tvCity != null) {
            tvCity.setVisibility(helper.isVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindView(View v) {
        slidingLayout = (SlidingUpPanelLayout) v.findViewById(R.id.sliding_layout);
        tvCity = (TextView) v.findViewById(R.id.tv_home_city);
        btnRentalCar = (Button) v.findViewById(R.id.btn_rental_car);
        btnPreMoney = (Button) v.findViewById(R.id.btn_pre_money);
        // The array index is the tab position given to onTabClick: 0 is hourly, and 1 and 2 are
        // the week types.
        int[] tabs = {R.id.tv_tab_time, R.id.tv_tab_super, R.id.tv_tab_buiness};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            v.findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClick(position);
                }
            });
        }
    }

    @Override
    public void bindView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with start() in onViewCreated; a recreated view builds and starts a new client.
        locationClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
