/*
 * Lets the user pick an address on a Baidu map and hands it back to the caller. The starting point
 * comes from the "address", "lat" and "lng" extras. When no address is passed, it comes from a
 * one-shot device location fix, and location permission is asked for first if it is missing. Each
 * way of choosing a point leads to addMark: a map click (after reverse geocoding), a map POI tap,
 * a location fix or a keyword suggestion. addMark redraws the single marker and runs a nearby POI
 * search around it. One PoiSearch listener serves keyword suggestions and nearby results, and the
 * isInputWorkds flag decides which list a result fills. Confirming returns the selected nearby POI
 * with result code 1004.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.KeyPoiSearchQuickAdapter;
import cn.net.alrilin.adapter.PoiSearchQuickAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.MyToast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class AddressActivity extends BaseNewActivity {
    private static final String TAG = "AddressActivity";
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.et_keyWord)
    EditText et_keyWord;
    @BindView(R.id.recycler_key_result)
    RecyclerView recycler_key_result;
    @BindView(R.id.recycler_poi_result)
    RecyclerView recycler_poi_result;
    private KeyPoiSearchQuickAdapter keyPoiSearchQuickAdapter;
    private PoiSearchQuickAdapter poiSearchQuickAdapter;
    @BindView(R.id.map)
    MapView map;
    private BaiduMap myMap;
    /**
     * Default city for keyword searches, overwritten by the city of every accepted location fix; a
     * null or empty value stops keyword searches because onTextChanged checks it with
     * TextUtils.isEmpty.
     */
    private String city = "北京";

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        //地图设置隐私政策
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        LocationClient.setAgreePrivacy(true);
        Intent intent=getIntent();
        RxPermissions rxPermissions = new RxPermissions(this);
        // The coordinates default to 0.0 when absent, but they are only used when address is
        // non-empty.
        address=intent.getStringExtra("address");
        lat=intent.getDoubleExtra("lat",0.0);
        lng=intent.getDoubleExtra("lng",0.0);
        // myMap must be set before the steps below, since the click listener and addMark both use
        // it.
        myMap = map.getMap();
        myMap.setMyLocationEnabled(true);//开启定位图层
        // These set-up calls must all run before the permission branch below. addMark calls
        // search, which needs poiSearch and both adapters from initRecycler.
        addMapClickListener();
        poiSearch();
        getInputkey();
        initCoder();
        initRecycler();
        //地图设置隐私政策
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        LocationClient.setAgreePrivacy(true);
        // With permission already granted the point is shown at once: a locate request when no
        // address was passed, otherwise a marker at the passed coordinates. Without it, an
        // explanation dialog comes first, and the system request is only made if the user agrees.
        if (Tools.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            if (TextUtils.isEmpty(address)){
                initLocationOption();
            }else {
                addMark(new LatLng(lat,lng),address);
            }
        }else {
            PermissionAlert alert = new PermissionAlert(this, false);
            alert.showAlert(getResources().getString(R.string.location_permission),
                    getResources().getString(R.string.location_permission_content),"",
                    getResources().getString(R.string.agree),new PermissionAlert.OnAlertClickListener(){
                        // Created lazily on the first onSure, so repeated agree taps reuse one
                        // instance.
                        private RxPermissions rxPermissions;

                        @Override
                        public void onCanCel() {
                            alert.dismiss();
                        }

                        @Override
                        public void onSure(String data) {
                            alert.dismiss();
                            if (rxPermissions==null) {
                                rxPermissions = new RxPermissions(AddressActivity.this);
                            }
                            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            if (TextUtils.isEmpty(address)){
                                                initLocationOption();
                                            }else {
                                                addMark(new LatLng(lat,lng),address);
                                            }
                                        }else {
                                            //拒绝的权限
                                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.POSITIDENY, AddressActivity.this);
                                        }
                                    });
                        }
                    });
        }

    }

    /**
     * Only reverse geocoding is used, driven by map clicks. A null or failed result is ignored, so
     * the previous marker and lists stay as they were. A success places the marker with the
     * resolved address, which also starts a nearby search.
     */
    private void initCoder() {
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng location = reverseGeoCodeResult.getLocation();
                    String address = reverseGeoCodeResult.getAddress();
                    addMark(location, address);
                }
            }
        });
    }

    /**
     * Sets up two lists sharing the poi_test row layout. The upper one holds keyword suggestions
     * as raw PoiInfo. The lower one holds nearby results wrapped in DetailPoiBean so a row can be
     * marked selected.
     */
    private void initRecycler() {
        recycler_key_result.setLayoutManager(new LinearLayoutManager(this));
        keyPoiSearchQuickAdapter = new KeyPoiSearchQuickAdapter(R.layout.poi_test, null);
        recycler_key_result.setAdapter(keyPoiSearchQuickAdapter);
        keyPoiSearchQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clearing the flag makes the nearby results started by addMark land in the lower list
            // rather than back in the suggestions.
            isInputWorkds = false;
            PoiInfo poiInfo = keyPoiSearchQuickAdapter.getData().get(position);
            String address = poiInfo.address;
            addMark(poiInfo.location, address);
            recycler_key_result.setVisibility(View.GONE);
        });
        recycler_poi_result.setLayoutManager(new LinearLayoutManager(this));
        poiSearchQuickAdapter = new PoiSearchQuickAdapter(R.layout.poi_test, null);
        recycler_poi_result.setAdapter(poiSearchQuickAdapter);
        // Single selection: every flag is cleared before the tapped one is set. For example,
        // tapping row 2 after row 0 leaves only row 2 selected, which is the one tv_sure returns.
        poiSearchQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DetailPoiBean> data = poiSearchQuickAdapter.getData();
            for (DetailPoiBean bean : data) {
                bean.setSelected(false);
            }
            DetailPoiBean bean = poiSearchQuickAdapter.getData().get(position);
            bean.setSelected(true);
            poiSearchQuickAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Routing flag for onGetPoiResult: set on every text change, cleared by a suggestion tap and
     * by every nearby search.
     */
    boolean isInputWorkds = false;//是否是输入关键字

    /**
     * Every keystroke sends a first-page city search; cityLimit(false) lets matches from outside
     * the city through. Clearing the field hides the suggestions and sends nothing.
     */
    private void getInputkey() {
        et_keyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = s.toString();
                isInputWorkds = true;
                if (keyWord.length() == 0) {
                    recycler_key_result.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(city)) {
                    poiSearch.searchInCity(new PoiCitySearchOption()
                            .city(city)
                            .keyword(keyWord)
                            .pageNum(0)
                            .cityLimit(false)
                    );
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The one searcher shared by keyword and nearby searches, so both result kinds arrive in the
     * same listener; it is destroyed in onDestroy.
     */
    private PoiSearch poiSearch;

    private void poiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or one with no POI list changes nothing. Since search already
                // emptied the nearby list, a nearby search that finds nothing leaves it empty.
                if (poiResult != null && poiResult.getAllPoi() != null) {
                    // Suggestions are shown only while typing drives the search and the field
                    // still holds non-blank text. The nearby list is emptied at the same time, so
                    // no stale selection can be confirmed.
                    if (isInputWorkds && et_keyWord.getText().toString().trim().length() > 0) {
                        List<PoiInfo> allPoi = poiResult.getAllPoi();
                        recycler_key_result.setVisibility(View.VISIBLE);
                        keyPoiSearchQuickAdapter.setNewData(allPoi);
                        poiSearchQuickAdapter.setNewData(null);
                    } else {
                        // Otherwise each POI is wrapped unselected and replaces the nearby list,
                        // dropping any earlier selection.
                        List<DetailPoiBean> poiBeans = new ArrayList<>();
                        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                            poiBeans.add(new DetailPoiBean(false, poiInfo));
                        }
                        poiSearchQuickAdapter.setNewData(poiBeans);
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                // Detail results are only logged; they never change the lists or the marker.
                if (poiDetailSearchResult != null && poiDetailSearchResult.getPoiDetailInfoList().size() > 0) {
                    for (PoiDetailInfo poiDetailInfo : poiDetailSearchResult.getPoiDetailInfoList()) {
                        Log.e(TAG, "address = " + poiDetailInfo.getAddress());
                    }
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });

    }

    /**
     * A plain map click is reverse-geocoded within radius 500 before a marker is placed. A tap on
     * a map POI places the marker directly, using the POI's name as the nearby-search keyword.
     */
    private void addMapClickListener() {
        myMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng)
                        .newVersion(1)
                        .radius(500));
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                LatLng position = mapPoi.getPosition();
                String name = mapPoi.getName();
                addMark(position, name);
            }
        });
    }

    /**
     * Stays null unless initLocationOption runs; onDestroy stops it only when it was created.
     */
    private LocationClient mLocationClient = null;

    String address;
    double lat;
    double lng;
    /**
     * Requests a single high-accuracy fix with address info in bd09ll coordinates. The address is
     * needed because addMark uses it as the nearby-search keyword. Any exception during set-up is
     * printed and swallowed, leaving no fix and no marker.
     */
    public void initLocationOption() {
        try {
            mLocationClient = new LocationClient(getApplicationContext());
            //声明LocationClient类实例并配置定位参数
            LocationClientOption locationOption = new LocationClientOption();
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // map is set to null in onDestroy, so a fix arriving after the activity is
                    // destroyed is dropped here.
                    if (bdLocation == null || map == null) {
                        return;
                    }
                    // A failed fix carries no usable city or coordinates, so it is dropped.
                    int locType = bdLocation.getLocType();
                    if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                            && locType != BDLocation.TypeOffLineLocation) {
                        return;
                    }
                    city=bdLocation.getCity();
                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();
                    float radius = bdLocation.getRadius();
                    // The location layer shows the accuracy radius and the camera animates to zoom
                    // 15; addMark then recentres on the same point at zoom 22.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(radius)
                            .latitude(latitude)
                            .longitude(longitude).build();

                    myMap.setMyLocationData(locData);
                    LatLng ll = new LatLng(latitude, longitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll);
                    builder.zoom(15.0f);//设置地图放大的比例
                    myMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // The address string becomes the keyword; if it is empty, addMark places the
                    // marker but starts no nearby search.
                    addMark(ll, bdLocation.getAddress().address);
                }
            });
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //可选，设置是否需要地址信息，默认不需要
            locationOption.setIsNeedAddress(true);
            locationOption.setCoorType("bd09ll");
            //只定位一次
            locationOption.setScanSpan(0);
            mLocationClient.setLocOption(locationOption);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear removes every overlay, so at most one marker is on the map at a time. The camera jumps
     * to the point at zoom 22. A nearby search runs only for a non-empty address, because that
     * text is the search keyword.
     */
    private void addMark(LatLng latLng, String address) {
        myMap.clear();
        // 添加定位图标
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.baidu_point_loactin);

        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(descriptor)
                .animateType(MarkerOptions.MarkerAnimateType.jump)//动画
                .flat(true);
        myMap.addOverlay(option);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(22.0f)
                .build();
        myMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        if (!TextUtils.isEmpty(address)) {
            search(latLng, address);
        }
    }

    /**
     * Searches within radius 100 of the marker, first page only, using the address or POI name as
     * keyword. Results arrive in the onGetPoiResult branch that fills the nearby list.
     */
    private void search(LatLng latLng, String keyWords) {
        Log.e(TAG, "keyWords=" + keyWords + "000000 length=" + keyWords.length());
        // A nearby search always fills the candidate list, whatever the field holds.
        isInputWorkds = false;
        // Suggestions are hidden and cleared only when the field is blank; text the user typed
        // keeps its list.
        if (TextUtil.isEmpty(et_keyWord.getText().toString().trim())) {
            recycler_key_result.setVisibility(View.GONE);
            keyPoiSearchQuickAdapter.setNewData(null);
        }
        // Emptying the list now means tv_sure shows the prompt until fresh results arrive.
        poiSearchQuickAdapter.setNewData(null);
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(latLng)//检索点
                .radius(100)//检索范围
                .keyword(keyWords)//检索关键字
                .pageNum(0);//检索页码
        poiSearch.searchNearby(poiNearbySearchOption);

    }

    @Override
    protected int getlayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
    }

    /**
     * head_left closes without setting a result. tv_sure returns the selected nearby POI, or shows
     * a prompt and stays open when nothing is selected.
     */
    @OnClick({R.id.head_left, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_sure:
                List<DetailPoiBean> data = poiSearchQuickAdapter.getData();
                DetailPoiBean bean = null;
                if (data != null && data.size() > 0) {
                    // The loop keeps the last selected bean; the single-selection click handler
                    // means there is at most one.
                    for (DetailPoiBean b : data) {
                        if (b.isSelected) {
                            bean = b;
                        }
                    }
                }
                if (bean == null) {
                    MyToast.show("请选择要设置的地址");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address", bean.getPoiInfo().address);
                    LatLng latLng = bean.getPoiInfo().location;
                    intent.putExtra("lat", latLng.latitude);
                    intent.putExtra("lng", latLng.longitude);
                    // The caller receives address, lat and lng with result code 1004.
                    setResult(1004, intent);
                    finish();
                }
                break;
        }
    }

    private GeoCoder mCoder;

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is forwarded the activity's resume and pause.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and both searchers, turns off the location layer, then
        // destroys the map. Setting map to null makes late location callbacks return early.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (mCoder != null) {
            mCoder.destroy();
        }
        // 关闭定位图层
        myMap.setMyLocationEnabled(false);
        map.onDestroy();
        map = null;
        super.onDestroy();
    }

    /**
     * Pairs a nearby PoiInfo with the selection flag read by the list click handler and by
     * tv_sure.
     */
    public class DetailPoiBean {
        public DetailPoiBean(boolean isSelected, PoiInfo poiInfo) {
            this.isSelected = isSelected;
            this.poiInfo = poiInfo;
        }

        private boolean isSelected;
        private PoiInfo poiInfo;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public PoiInfo getPoiInfo() {
            return poiInfo;
        }

        public void setPoiInfo(PoiInfo poiInfo) {
            this.poiInfo = poiInfo;
        }
    }
}
