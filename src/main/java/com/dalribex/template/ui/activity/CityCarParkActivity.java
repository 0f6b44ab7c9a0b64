/*
 * Lets the user pick a car park in the current city, or a searched map point, then posts that
 * choice on the event bus and closes. On create it loads the city's open parks through
 * OpenParkModel, and the replies return to loadNetData keyed by action id, which fills the park
 * list or shows the no-data text. Typing in the search box runs a Baidu POI city search and swaps
 * the park list for the results, and clearing the box swaps back. The menu item shows the city
 * name: tapping it loads all cities for a dialog, and a city entry arriving on the event bus is
 * stored and its parks are reloaded.
 */
package com.dalribex.template.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.adapter.CarParkAdapter;
import com.dalribex.template.adapter.SearchAdressAdapter;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.CityBean;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.fragment.CityDialogFragment;
import com.dalribex.template.model.CityModel;
import com.dalribex.template.model.OpenParkModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.view.widget.SearcheViewEditText;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class CityCarParkActivity extends BaseActivity implements InterfaceLoadData {

    /**
     * Action ids are handed to the models and switched on in loadNetData to tell the two replies
     * apart.
     */
    private static final int LOAD_OPEN_PARK = 1;
    private static final int LOAD_CITY = 2;
    SearcheViewEditText searchLocation;
    ListView lvCitySearch;
    ListView lvCityCarPark;
    TextView tvNodata;
    private MenuItem mItem;
    private ShareCityBean shareCityBean;
    private String cityId;
    private String cityName;
    /**
     * Comes from the starting intent and is sent as the orderType parameter of the open-park
     * request.
     */
    private int currentPosition;
    /**
     * Holds the parks shown in lvCityCarPark, and clicks index into it, so initAdapter replaces it
     * together with the adapter.
     */
    private List<OpenParkBean.DataBean> localList = new ArrayList<>();
    private PoiSearch poiSearch;
    private SearchAdressAdapter searchAdressAdapter;
    /**
     * Holds the POI results shown in lvCitySearch, which clicks there index into; it stays null
     * until the first non-empty search.
     */
    private List<PoiInfo> searchList;

    @Override
    public void bindView(View v) {
        tvNodata = (TextView) findViewById(R.id.tv_nodata);
        searchLocation = (SearcheViewEditText) findViewById(R.id.search_location);
        lvCitySearch = (ListView) findViewById(R.id.lv_city_search);
        lvCityCarPark = (ListView) findViewById(R.id.lv_city_car_park);
    }

    /**
     * The position is wrapped in a nested bundle under the key "bundle", which onCreate reads
     * back, so this screen must be started through this method.
     */
    public static void skipCityCarActivity(SPIBaseActivity activity, int currentPosition) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, CityCarParkActivity.class);
        bundle.putInt("currentposition", currentPosition);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_car_park);
        bindView(null);
        // Reads the nested bundle put by skipCityCarActivity; it has to run before
        // setOpenParkModel, which sends this value.
        currentPosition = this.getIntent().getBundleExtra("bundle").getInt("currentposition");
        cityId = UserData.getCityId();
        cityName = UserData.getCityName();
        setOpenParkModel(cityId);

        lvCityCarPark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores the click when no park list has been loaded yet.
                if (localList.size() > 0) {
                    OpenParkBean.DataBean item = localList.get(position);
                    EventBus.getDefault().post(item);
                    finish();
                }
            }
        });

        lvCitySearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores the click when no search has produced results yet.
                if (searchList != null && searchList.size() > 0) {
                    PoiInfo item = searchList.get(position);
                    EventBus.getDefault().post(item);
                    finish();
                }
            }
        });
        onContentListener();
    }




    /**
     * Shows exactly one of the two lists: true shows the search results, false the park list.
     */
    private void justSearchOrListVisible(boolean isSearchVisble) {
        if (isSearchVisble) {
            lvCityCarPark.setVisibility(View.GONE);
            lvCitySearch.setVisibility(View.VISIBLE);
        } else {
            lvCityCarPark.setVisibility(View.VISIBLE);
            lvCitySearch.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索框输入回调
     */
    private void onContentListener() {
        searchLocation.setOnContentLisnter(new SearcheViewEditText.OnContentListener() {
            @Override
            public void clearContent() {
                justSearchOrListVisible(false);
            }

            @Override
            public void showContent(String content) {
                // Each text change starts a new search and reveals the result list; the results
                // fill it asynchronously when the search callback fires.
                suggestion(content);
                justSearchOrListVisible(true);
            }
        });
    }

    private void setOpenParkModel(String cityId) {

        // No request is sent for an empty city id, so the list keeps whatever it showed before.
        if (isNotEmpty(cityId)) {

            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(this);
            requestMap.put("cityId", cityId);
            requestMap.put("orderType", String.valueOf(currentPosition));
            // The token is computed from the path and the map after cityId and orderType are in
            // it, so it must stay the last entry put.
            requestMap.put("token", MD5.getToken("/carRental/openPark", requestMap));
            new OpenParkModel(this, requestMap, LOAD_OPEN_PARK);
        }
    }

    /**
     * Handles a city entry posted on the event bus, and only when both the name and the id are
     * non-empty; then the menu title, the stored city and the park list are all updated. For
     * example, an entry with a name but an empty id is ignored entirely.
     */
    public void onEventMainThread(CityBean.DataEntity.ListEntity item) {

        String cityName = item.getCityName();
        String strCityId = item.getId();

        if (isNotEmpty(cityName) && isNotEmpty(strCityId)) {
            mItem.setTitle(cityName);
            // The bean is created on the first pick and reused for later ones.
            if (shareCityBean == null) {
                shareCityBean = new ShareCityBean();
            }
            shareCityBean.setCityId(strCityId);
            shareCityBean.setCityName(cityName);
            //本地存储城市信息
            UserData.saveCity(shareCityBean);
            setOpenParkModel(strCityId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu title starts as the stored city name read in onCreate.
        mItem = menu.add(cityName);
        mItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == mItem) {
            setCityModle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCityDialog(CityBean.DataEntity data) {
        //显示数据
        CityDialogFragment dialog = CityDialogFragment.getInstanceCityDialogFragment(data);
        dialog.showFragmentDialog(this, dialog);
    }

    private void setCityModle() {
        RequestMap requestMap = new RequestMap();
        // Only the token is sent, and it is built from the path and the still-empty map.
        requestMap.put("token", MD5.getToken("/city/getAllCity", requestMap));
        new CityModel(this, requestMap, LOAD_CITY);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadNetData(Object object, int actionId) {
        switch (actionId) {
            case LOAD_OPEN_PARK:
                OpenParkBean openParkBean = (OpenParkBean) object;
                // The code is compared as a string against 10000; any other code shows the server
                // message instead of the list.
                if (String.valueOf(openParkBean.getCode()).equals("10000")) {
                    List<OpenParkBean.DataBean> data = openParkBean.getData();
                    initAdapter(data);
                } else {
                    toast(openParkBean.getMessage());
                }
                break;
            case LOAD_CITY:
                CityBean cityBean = (CityBean) object;
                // The dialog is shown only for code 10000 and a non-empty city list; any other
                // reply is ignored without a message.
                if (cityBean.getCode().equals("10000")) {
                    CityBean.DataEntity data = cityBean.getData();
                    if (data.getList() != null && data.getList().size() > 0) {
                        showCityDialog(data);
                    }
                }
                break;
        }
    }

    private void initAdapter(List<OpenParkBean.DataBean> data) {
        // Null or empty data keeps the previous localList, but it hides the list and shows the
        // no-data text.
        if (data != null && data.size() > 0) {
            localList = data;

            tvNodata.setVisibility(View.GONE);
            lvCityCarPark.setVisibility(View.VISIBLE);
            CarParkAdapter carParkAdapter = new CarParkAdapter(this, data, R.layout.item_car_park_list);
            lvCityCarPark.setAdapter(carParkAdapter);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            lvCityCarPark.setVisibility(View.GONE);
        }
    }

    // 根据检索结果更新提示列表信息
    protected void suggestion(String keyword) {
        // A new PoiSearch is created on each content change and replaces the stored one, which is
        // released first; onDestroy releases the one stored last.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // With no results, the existing adapter's data is cleared; if no adapter exists
                // yet, nothing changes.
                if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0) {
                    if (searchAdressAdapter != null) {
                        searchAdressAdapter.setAdapterData(null);
                        searchAdressAdapter.notifyDataSetChanged();
                    }

                } else {
                    // initSearchAdapter touches the ListView, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initSearchAdapter(poiResult);
                        }
                    });
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        };

        poiSearch.setOnGetPoiSearchResultListener(listener);
        // Searches the city held in MyApplication.currentCity, or a fixed default city name when
        // that is empty, and requests only page 0.
        poiSearch.searchInCity(new
                PoiCitySearchOption()
                .city(isNotEmpty(MyApplication.currentCity) ? MyApplication.currentCity : "北京")
                .keyword(keyword).pageNum(0));
    }


    private void initSearchAdapter(PoiResult poiResult) {
        searchList = poiResult.getAllPoi();
        // The adapter is created on the first results and refilled afterwards; either way it is
        // set on the list again.
        if (searchAdressAdapter == null) {
            searchAdressAdapter = new SearchAdressAdapter(this, R.layout.item_car_park_list, searchList);
        } else {
            searchAdressAdapter.setAdapterData(searchList);
        }
        lvCitySearch.setAdapter(searchAdressAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last PoiSearch that suggestion created, if any search ran.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }
}
