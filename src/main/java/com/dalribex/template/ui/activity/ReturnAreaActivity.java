/*
 * Shows a Baidu map of the areas where a car can be returned, drawing each parking zone as a
 * circle or a polygon. Start-up takes one of two paths. If the intent carries car coordinates, a
 * car marker is placed there and the city is looked up from those coordinates. Otherwise the
 * stored city id is used directly, or, when it is empty, the first location fix supplies the
 * coordinates for that lookup. Both network results come back through loadNetData and are told
 * apart by action id: the GPS-city result triggers the parking-lot request, whose result
 * refreshMapViewCar draws. The location client is built in onCreate, started only on the
 * no-coordinates path and stopped in onDestroy.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.CityBean;
import com.dalribex.template.bean.GetCityCarInfoParBean;
import com.dalribex.template.bean.GpsCityBean;
import com.dalribex.template.model.GetCityCarInfoModel;
import com.dalribex.template.model.GpsModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 还车 选择地图界面
 */
public class ReturnAreaActivity extends BaseActivity implements InterfaceLoadData, BDLocationListener {

    private BaiduMap baiduMap;
    private LocationClient mLocationClient = null;
    /**
     * Only the first fix sets the zoom and location display configuration, and starts the optional
     * city lookup; later fixes, every 5 s, only update the location dot.
     */
    private boolean isFirstLocate = true;
    private Circle accuracy;
    private Sensor oritationSensor;
    private SensorManager sensorManager;
    private MyApplication mApplication;
    private List<CityBean.DataEntity.ListEntity> cityList;
    /**
     * True when no city id was stored, so the first location fix must supply coordinates for the
     * GPS-city request.
     */
    private boolean isgetCityID = false;
    /**
     * Holds the most recent fix, which is also posted on the EventBus.
     */
    private LatLng latLng;
    private Marker marker = null;
    private MyLocationConfiguration config;
    /**
     * Kept so initCarLocation can remove the previous car marker before adding a new one.
     */
    private Marker carMarker;
    /**
     * Car latitude and longitude arrive as strings from the intent and are parsed with
     * Double.parseDouble in onCreate.
     */
    private String carLat;
    private String carLon;
    /**
     * False when car coordinates were passed in, which selects NORMAL rather than FOLLOWING
     * location mode on the first fix.
     */
    private boolean isLocalCity;

    MapView mapView;
    ImageView ivCloseMap;

    /**
     * Action id for the GPS-city request. The parking-lot request uses
     * R.layout.activity_return_area as its action id instead.
     */
    private static final int GET_GPS_CITY_INFO_MODEL = 1;//通过Gps获取城市信息


    /**
     * Packs both coordinates into a nested bundle under "bundle", with the keys onCreate reads
     * back. Passing empty values makes the screen fall back to the device location.
     */
    public static void skipToReturnAreaActivity(Activity activity, String carLat, String carLon) {
        Intent intent = new Intent(activity, ReturnAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carLat_bundle", carLat);
        bundle.putString("carLon_bundle", carLon);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void bindView(View v) {

        // The parameter is ignored and views are found in the activity's content, so this must run
        // after setContentView.
        mapView = (MapView) findViewById(R.id.map);
        ivCloseMap = (ImageView) findViewById(R.id.iv_close_map);
        ivCloseMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCloseMap();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_return_area);
        // bindView has to run before initMapView, because initMapView reads mapView.
        bindView(null);

        // initMapView also creates the location client through initLocation, so startLocation and
        // stopLocation always find a client.
        initMapView();

        mApplication = (MyApplication) getApplication();
        cityList = MyApplication.cityList;
        setToolBarVisible(View.GONE);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            carLat = bundle.getString("carLat_bundle");
            carLon = bundle.getString("carLon_bundle");
        }

        // Both strings must be non-empty to take the car path. Parsing then expects numeric text,
        // for example "30.5" becomes 30.5.
        if (isNotEmpty(carLat) && isNotEmpty(carLon)) {
            isLocalCity = false;
            double cLat = Double.parseDouble(carLat);
            double cLon = Double.parseDouble(carLon);
            LatLng latLng = new LatLng(cLat, cLon);
            initCarLocation(latLng);
            setGpsLocalModel(carLat, carLon);
        } else {
            isLocalCity = true;
            String cityId = UserData.getCityId();
            if (isNotEmpty(cityId)) {
                // With a stored city id the parking lots are requested at once. Location still
                // starts to show the user, but with isgetCityID false no city lookup follows.
                cityReturnListModel(cityId);
                isgetCityID = false;
                startLocation();
            } else {
                // With no stored city id, the parking-lot request waits for the first fix to go
                // through setGpsLocalModel.
                isgetCityID = true;
                startLocation();
            }
        }

    }

    /**
     * 在指定位置显示车辆
     *
     * @param point
     */
    private void initCarLocation(final LatLng point) {
        // Removing the old marker keeps only one car marker on the map.
        if (carMarker != null) {
            carMarker.remove();
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_location);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        carMarker = (Marker) (baiduMap.addOverlay(option));
        // The descriptor is recycled once the overlay has been added.
        bitmap.recycle();
        //设置Map状态
        baiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(point)
                        .zoom(15.0F)
                        .build()));
    }

    private void initMapView() {

        // Zoom buttons, rotation and overlook gestures are all turned off, so only pan and pinch
        // zoom remain.
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        final UiSettings uiSettings = baiduMap.getUiSettings();
        //关闭旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //关闭地图倾斜效果(横纵向转动地图)
        uiSettings.setOverlookingGesturesEnabled(false);
        initLocation();

    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(this); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // bd09ll coordinates match the Baidu map, so fixes can be drawn without conversion.
        option.setCoorType("bd09ll");
        // A 5000 ms span makes the client deliver a fix roughly every five seconds until it is
        // stopped.
        option.setScanSpan(5000);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true); // 可选，默认false,设置是否使用gps
        option.setIsNeedAddress(true); // 可选，设置是否需要地址信息，默认不需要
        option.setLocationNotify(false); // 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        mLocationClient.setLocOption(option);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();

        }
    }


    /**
     * Every polygon shares the 2 px main-color outline and park fill used for circles, so both
     * zone kinds look alike.
     */
    private void drawPolygon(List<LatLng> latLngs) {
        OverlayOptions polygonOption = new PolygonOptions().
                points(latLngs)
                .stroke(new Stroke(2, getResources().getColor(R.color.main_color)))
                .fillColor(getResources().getColor(R.color.map_park_air));

        baiduMap.addOverlay(polygonOption);
    }

    /**
     * 画圆圈
     *
     * @param lat
     * @param lon
     * @param raduis
     */
    private void drawCircle(double lat, double lon, int raduis) {
        LatLng center = new LatLng(lat, lon);//设置必要参数
        // The radius is passed straight through as the circle radius, truncated to an int by the
        // caller.
        OverlayOptions ooCircle = new CircleOptions().fillColor(getResources().getColor(R.color.map_park_air)).center(center).stroke(new Stroke(2, getResources().getColor(R.color.main_color))).radius(raduis);
        baiduMap.addOverlay(ooCircle);
    }

    /* 获取城市  gps */
    private void setGpsLocalModel(String lat, String lng) {
        RequestMap requestMap = new RequestMap();
        requestMap.put("lat", lat);
        requestMap.put("lng", lng);
        // The token covers lat and lng, so both must be put in first.
        requestMap.put("token", MD5.getToken("/city/gpsCity", requestMap));
        new GpsModel(this, requestMap, GET_GPS_CITY_INFO_MODEL);
    }

    private void startLocation() {
        // The my-location layer is enabled before the client starts, so the first fix can be
        // drawn.
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
    }

    private void stopLocation() {
        // This undoes startLocation: the client stops, the layer is disabled and the listener is
        // removed.
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mLocationClient.unRegisterLocationListener(this);
    }


    /**
     * 城市所有停车点
     *
     * @param cityId
     */

    private void cityReturnListModel(String cityId) {

        // An empty id sends no request, so a GPS-city reply without an id draws nothing.
        if (!TextUtils.isEmpty(cityId)) {
            RequestMap requestMap = new RequestMap();
            // The request shows a network dialog, which loadNetData dismisses when the result
            // arrives.
            requestMap.setShowNetDialog(this);
            requestMap.put("cityId", cityId);
            requestMap.put("token", MD5.getToken("/carRental/findParkinglot2", requestMap));
            new GetCityCarInfoModel(this, requestMap, R.layout.activity_return_area);

        }

    }


    /**
     * 绘制停车点范围：类型 1 画圆，类型 2、3 画多边形
     */
    private void refreshMapViewCar(List<GetCityCarInfoParBean.ParkLocationsEntity> parkinglotList) {
        // Zones with a parktype other than 1, 2 or 3 are skipped.
        for (int i = 0; i < parkinglotList.size(); i++) {
            GetCityCarInfoParBean.ParkLocationsEntity item = parkinglotList.get(i);
            List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> canRangeList = item.getCarRangelist();
            // An empty radius becomes "0". For example, "500" gives 500.0, which drawCircle
            // receives as 500, and "12.7" becomes 12.
            double radius = Double.valueOf(isNotEmpty(item.getRadius()) ? item.getRadius() : "0");
            int type = item.getParktype();
            switch (type) {
                case 1:
                    // Type 1 uses only the first range point as the centre. If either coordinate
                    // fails to parse, no circle is drawn.
                    if (canRangeList != null && canRangeList.size() > 0) {
                        double latitude = 0, longitude = 0;
                        GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity entity = canRangeList.get(0);
                        try {
                            latitude = Double.valueOf(entity.getLatitude());
                            longitude = Double.valueOf(entity.getLongitude());
                        } catch (Exception e) {
                            latitude = 0;
                            longitude = 0;
                            e.printStackTrace();
                            break;
                        }
                        drawCircle(latitude, longitude, (int) radius);
                    }
                    break;
                case 2:
                case 3:

                    // Points with an empty latitude or longitude are left out. For example, four
                    // points where one has no latitude give a three-point polygon.
                    if (canRangeList != null) {
                        int ranSize = canRangeList.size();
                        if (ranSize > 0) {
                            List<LatLng> latLngs = new ArrayList<>();
                            for (int j = 0; j < canRangeList.size(); j++) {
                                GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity rangeItem = canRangeList.get(j);
                                String lat = rangeItem.getLatitude();
                                String lon = rangeItem.getLongitude();
                                if (isNotEmpty(lat) && isNotEmpty(lon)) {
                                    double dLat = Double.parseDouble(lat);
                                    double dLon = Double.parseDouble(lon);
                                    LatLng latLng = new LatLng(dLat, dLon);
                                    latLngs.add(latLng);
                                }
                            }
                            drawPolygon(latLngs);
                        }

                    }
                    break;
            }
        }


        Drawable drawable = getResources().getDrawable(R.drawable.map_transparent);
        //得到图片的固有高度
        drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping location here ends the 5 s fixes, so the listener is not called after the
        // screen is gone.
        stopLocation();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onClickCloseMap() {
        finish();
    }


    /**
     * @param o
     * @param actionId
     */
    @Override
    public void loadNetData(Object o, int actionId) {
        // The dialog is dismissed for either result before the action id is examined.
        dismissDialog();
        if (actionId == GET_GPS_CITY_INFO_MODEL) {
            GpsCityBean gpsCityBean = (GpsCityBean) o;
            // "10000" is the success code. The returned city id feeds the parking-lot request.
            if (gpsCityBean.getCode().equals("10000")) {
                String cityId = gpsCityBean.getData().getId();
                cityReturnListModel(cityId);
            }
        } else if (actionId == R.layout.activity_return_area) {
            GetCityCarInfoParBean cityCarInfo = (GetCityCarInfoParBean) o;
            if (cityCarInfo.getCode().equals("10000")) {
                List<GetCityCarInfoParBean.ParkLocationsEntity> parkinglotList =
                        cityCarInfo.getParkLocations();

                // A null or empty list draws nothing.
                if (parkinglotList != null && parkinglotList.size() > 0) {
                    refreshMapViewCar(parkinglotList);
                }
            }
        }

    }


    /**
     * 定位结果回调
     *
     * @param bdLocation
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // A null fix is ignored. Otherwise each fix updates the location dot with its accuracy
        // radius and direction.
        if (bdLocation != null) {
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Each fix's position is posted to the default EventBus for any subscriber.
            EventBus.getDefault().post(latLng);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection()).
                            latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (isFirstLocate) {
                isFirstLocate = false;
                // The status sets only the zoom, leaving the map's target as it is.
                baiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder()
                                .zoom(15)
                                .build()));

                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                        .fromResource(R.drawable.mark_location);

                // FOLLOWING is used when no car was passed; NORMAL is used when car coordinates
                // were given.
                if (isLocalCity) {
                    config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, mCurrentMarker);
                } else {
                    config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
                }
                baiduMap.setMyLocationConfigeration(config);
                // The marker bitmap is recycled after the configuration has been applied.
                mCurrentMarker.recycle();
                // Because this check sits inside the first-fix block, at most one GPS-city request
                // comes from location fixes.
                if (isgetCityID) {
                    setGpsLocalModel(String.valueOf(bdLocation.getLatitude()),
                            String.valueOf(bdLocation.getLongitude()));
                }

            }


        }

    }
}
