/*
 * Shows inspection equipment locations on a Baidu map and hands a chosen point to an outside
 * navigation app. initView reads the intent: a serialized InspectEquipsBean leads to numbered
 * markers for each entry whose coordinates and address are present, and without it a single pin is
 * placed from the lat, lon and address extras. The single-pin mode, or a tap on a numbered marker,
 * fills endLatLng and address, which showMapDialog reads when the user picks Gaode or Baidu
 * navigation. The MapView follows the activity lifecycle through the callbacks at the end.
 */
package cn.net.alrilin.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.InspectEquipsBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.MapNaviUtils;
import cn.net.alrilin.utils.MapUtil;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.widget.MyToast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 巡检设备定位页
 */
public class EquipPostionActivity extends BaseNewActivity {

    private static final String TAG = "EquipPostionActivity";
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.mapview_position)
    MapView mapview_position;
    @BindView(R.id.tv_inspect_equip_name)
    TextView tv_inspect_equip_name;
    @BindView(R.id.tv_inspect_equip_address_show)
    TextView tv_inspect_equip_address_show;
    @BindView(R.id.rl_get_way)
    RelativeLayout rl_get_way;
    @BindView(R.id.tv_inspect_equip_name_lable)
    TextView tv_inspect_equip_name_lable;

    /**
     * Shown in the address text and passed to Gaode navigation; it comes from the intent in
     * single-pin mode, or from the tapped marker's entry in multi-marker mode.
     */
    private String address;
    private double lat;
    private double lon;
    private String title;
    /**
     * Navigation destination read by showMapDialog; in multi-marker mode it is only set once a
     * marker is tapped.
     */
    private LatLng endLatLng;
    /**
     * Defaults to "equip" and is replaced by the "type" extra when one is given; only "equip",
     * "repair" and "inspect" change the label, and any other value leaves the label as the layout
     * has it.
     */
    String type="equip";

    private BaiduMap mBaiduMap;

    @Override
    protected int getlayout() {
        return R.layout.inspect_equip_position;
    }

    @Override
    protected void initData() {
        tv_inspect_equip_address_show.setText(address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu location SDK expects privacy consent to be recorded before a LocationClient is
        // used.
        LocationClient.setAgreePrivacy(true);
    }
    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);

        // Whether this extra is present decides between the multi-marker map and the single pin
        // below.
        InspectEquipsBean inspectEquipsBean = (InspectEquipsBean) getIntent().getSerializableExtra("inspectEquipsBean");
        String extraType = getIntent().getStringExtra("type");
        if (extraType != null) {
            type = extraType;
        }
        if(type.equals("equip")){
            tv_inspect_equip_name_lable.setText(R.string.ez_device_name_hint);
            title = getIntent().getStringExtra("title");
            tv_inspect_equip_name.setText(title);
        }else if(type.equals("repair")){
            tv_inspect_equip_name_lable.setText(R.string.repair_positioning);
        }else if(type.equals("inspect")){
            tv_inspect_equip_name_lable.setText(R.string.patrol_positioning);
        }

         // Both map builders add overlays to mBaiduMap, so it must be fetched before either of
         // them runs.
         mBaiduMap = mapview_position.getMap();
        if (inspectEquipsBean != null) {
            // The route panel stays hidden until a marker is tapped, because no destination is
            // chosen yet.
            rl_get_way.setVisibility(View.GONE);
            initMultMarksMap(inspectEquipsBean.getData());
        } else {
            rl_get_way.setVisibility(View.VISIBLE);
            // These fixed defaults are used when the caller leaves out the coordinate extras.
            lat = getIntent().getDoubleExtra("lat", 38.047646);
            lon = getIntent().getDoubleExtra("lon", 114.518114);
            endLatLng = new LatLng(lat, lon);
            address = getIntent().getStringExtra("address");
            initSingleMarkMap();
        }
        // Records SDK privacy consent, initializes the map SDK and selects BD09LL coordinates; an
        // SDK exception is only logged.
        initBaidu();
    }

    public void initBaidu() {
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        try {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            Log.e("EquipPostionActivity", e.getLocalizedMessage());
        }
    }


    /**
     * Builds one numbered marker per usable entry, frames the camera around all of them and
     * registers the tap handler that picks a navigation target.
     */
    private void initMultMarksMap(List<InspectEquipsBean.DataBean> equipDatas) {

        // 在for循环中创建marker并显示  当需要根据Marker的ID来知道点击的是哪一个Maeker时必须用addOverlays它可以返回MarkerList
        List<OverlayOptions> optionsList = null;

        MapStatus mMapStatus = null;
        // A null or empty list returns here, so no markers, camera change or tap handler are set
        // up.
        if (equipDatas == null || equipDatas.size() <= 0) {
            return;

        }
        optionsList = new ArrayList<OverlayOptions>();
        List<Double> lats = new ArrayList<>();
        List<Double> lons = new ArrayList<>();
        for (int i = 0; i < equipDatas.size(); i++) {
            InspectEquipsBean.DataBean onDisplay = equipDatas.get(i);
            MarkerOptions options;
            // Entries with the station flag use the gateway station coordinates and the rest use
            // the equipment coordinates; a skipped entry still uses up its index, so if the second
            // entry is skipped, the third marker shows 3.
            if(onDisplay.isOpenStationLocation()){
                // A latitude or longitude of exactly 0 counts as missing here, as does an empty
                // address.
                if(onDisplay.getGatewayStationLatitude()!=0 && onDisplay.getGatewayStationLongitude()!=0 && !TextUtils.isEmpty(onDisplay.getGatewayStationAddress()) ){
                    lats.add(onDisplay.getGatewayStationLatitude());
                    lons.add(onDisplay.getGatewayStationLongitude());


                    options = new MarkerOptions().position(new LatLng(onDisplay.getGatewayStationLatitude(), onDisplay.getGatewayStationLongitude()));
                    //引入百度图片布局
                    View view = LayoutInflater.from(this).inflate(R.layout.baidu_position_bg, null);
                    String status = onDisplay.getStatus();

                    RelativeLayout rlPostion = view.findViewById(R.id.rl_postion);
                    TextView tvNumberIndex = view.findViewById(R.id.tv_number_index);
                    // The label is the 1-based position in the list, not a count of placed
                    // markers.
                    tvNumberIndex.setText(i + 1 + "");


                    // "finished" and "nostart" each get their own background; any other status
                    // gets the third one.
                    if (status.equals("finished")) {
                        rlPostion.setBackgroundResource(R.drawable.baidu_finish_position);
                    } else if (status.equals("nostart")) {
                        rlPostion.setBackgroundResource(R.drawable.baidu_nostart_position);
                    } else {
                        rlPostion.setBackgroundResource(R.drawable.baidu_abore_position);
                    }
                    // The icon is a bitmap snapshot of the inflated view, so the view is not kept
                    // after this.
                    options.icon(BitmapDescriptorFactory.fromView(view));

                    Bundle bundle = new Bundle();
                    // The entry is stored under "equ" so the tap handler can get back the whole
                    // entry from the marker.
                    bundle.putSerializable("equ", onDisplay);
                    options.extraInfo(bundle);
                    optionsList.add(options);
                }
            }else{
                if (onDisplay.getEquipLatitude() != null && onDisplay.getEquipLongitude() != null && !TextUtils.isEmpty(onDisplay.getEquipAddress())) {
                    // The equipment coordinates are objects turned into text and then parsed, so
                    // any value whose text is a number works here.
                    double doubleLat = Double.parseDouble(onDisplay.getEquipLatitude().toString());
                    double doubleLon = Double.parseDouble(onDisplay.getEquipLongitude().toString());
                    lats.add(new Double(doubleLat));
                    lons.add(new Double(doubleLon));


                    options = new MarkerOptions().position(new LatLng(doubleLat, doubleLon));

                    //引入百度图片布局
                    View view = LayoutInflater.from(this).inflate(R.layout.baidu_position_bg, null);
                    String status = onDisplay.getStatus();

                    RelativeLayout rlPostion = view.findViewById(R.id.rl_postion);
                    TextView tvNumberIndex = view.findViewById(R.id.tv_number_index);
                    tvNumberIndex.setText(i + 1 + "");

                    if (status.equals("finished")) {
                        rlPostion.setBackgroundResource(R.drawable.baidu_finish_position);
                    } else if (status.equals("nostart")) {
                        rlPostion.setBackgroundResource(R.drawable.baidu_nostart_position);
                    } else {
                        rlPostion.setBackgroundResource(R.drawable.baidu_abore_position);
                    }


                    options.icon(BitmapDescriptorFactory.fromView(view));
                    Bundle bundle = new Bundle();//必须序列化，自定义类继承Serializeble
                    bundle.putSerializable("equ", onDisplay);//Serializable
                    options.extraInfo(bundle);
                    optionsList.add(options);
                }
            }

        }
        //在地图上批量添加
        mBaiduMap.addOverlays(optionsList);


        //处理地图显示范围以及缩放比例
        //求出经纬度中最大最小值

        if (lats.size() > 1 && lons.size() > 1) {
            //获取lat中的最小值
            Double[] lat = new Double[lats.size()];
            // Latitudes and longitudes are copied and sorted separately, so index 0 and the last
            // index are the minimum and maximum of each axis, the corners of a bounding box rather
            // than real marker points.
            for (int i = 0; i < lats.size(); i++) {
                lat[i] = lats.get(i);
            }
            //获取lon中的最小值
            double[] lon = new double[lons.size()];
            for (int i = 0; i < lons.size(); i++) {
                lon[i] = lons.get(i);
            }

            Arrays.sort(lat);
            Arrays.sort(lon);
            //得到最小值组成最小的点  最大的点
            LatLng latMin = new LatLng(lat[0], lon[0]);
            LatLng latMax = new LatLng(lat[lat.length - 1], lon[lon.length - 1]);

            //获取最大和最小值之间的距离
            double distance = DistanceUtil.getDistance(latMax, latMin);
            // The zoom is 22 minus the level that MapUtil.getLevel gives for the corner distance,
            // cut to an int.
            int level = MapUtil.getLevel((int) distance);

            //把最小点和最大点车程的长方形的中心做为显示的中心点
            LatLng center = new LatLng((lat[0] + lat[lat.length - 1]) / 2, (lon[0] + lon[lon.length - 1]) / 2);

            mMapStatus = new MapStatus.Builder()
                    .target(center)
                    .zoom(22 - level)
                    .build();

        } else if (lats.size() == 1 && lons.size() == 1) {
            // A lone marker is centered at a fixed zoom of 8, since no spread can be measured.
            LatLng center = new LatLng(lats.get(0), lons.get(0));
            mMapStatus = new MapStatus.Builder()
                    .target(center)
                    .zoom(8)
                    .build();
        }
        //设定中心点坐标
        if (mMapStatus != null) {
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            // Registered only when at least one marker was placed; the tap uses the same
            // coordinate source as when the marker was built, updates endLatLng, address and
            // title, and shows the route panel, and returning true marks the tap as handled.
            mBaiduMap.setOnMarkerClickListener(marker -> {
                InspectEquipsBean.DataBean inspectEquipsBean = (InspectEquipsBean.DataBean) marker.getExtraInfo().getSerializable("equ");
                if(inspectEquipsBean.isOpenStationLocation()){
                    endLatLng = new LatLng(inspectEquipsBean.getGatewayStationLatitude(),inspectEquipsBean.getGatewayStationLongitude());
                    address = inspectEquipsBean.getGatewayStationAddress();
                }else{

                    endLatLng = new LatLng(Double.parseDouble(inspectEquipsBean.getEquipLatitude().toString()), Double.parseDouble(inspectEquipsBean.getEquipLongitude().toString()));
                    address = inspectEquipsBean.getEquipAddress();
                }
                title = inspectEquipsBean.getEquipTitle();
                tv_inspect_equip_address_show.setText(address);
                rl_get_way.setVisibility(View.VISIBLE);

                return true;
            });
        }
    }

    /**
     * Centers the map at zoom 16 on lat and lon and adds one fixed, flat, non-draggable pin; no
     * tap handler is needed, because endLatLng is already set from the same extras.
     */
    private void initSingleMarkMap() {
        // 定义Maker坐标点
        LatLng point = new LatLng(lat, lon);

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(16).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.baidu_point_loactin);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)//表示上面定位到的坐标
                .icon(bitmap)
                .draggable(false)//不可拖动
                .flat(true);//平贴地图，设置marker平贴地图效果
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * The back button closes the page, and ll_guid opens the navigation app chooser.
     */
    @OnClick({R.id.head_left, R.id.ll_guid})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.ll_guid:
                showMapDialog();
                break;
        }
    }

    /**
     * Opens a full-width dialog at the screen bottom that closes on an outside touch; endLatLng
     * and address are read when an option is tapped, not when the dialog opens.
     */
    private void showMapDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_map_web, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = contentView.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
        TextView dialog_gaoDe = (TextView) contentView.findViewById(R.id.dialog_gaode);
        TextView dialog_baidu = (TextView) contentView.findViewById(R.id.dialog_baidu);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.dialog_language_cancel);
        dialog_gaoDe.setOnClickListener(v -> {
            if (MapNaviUtils.isGdMapInstalled(this)) {
                // The map uses BD09 coordinates, so Gaode receives them converted by bdToGaoDe,
                // while the Baidu option below passes them unchanged; if the app is not installed
                // a toast is shown, and the dialog closes either way.
                double[] doubles = MapNaviUtils.bdToGaoDe(endLatLng.latitude, endLatLng.longitude);
                //标注转换为高德经纬度
                MapNaviUtils.gaodeGuide(this, doubles[0] + "", doubles[1] + "", address);
            } else {
                MyToast.show(getResources().getString(R.string.gaud_not_install));
            }
            dialog.dismiss();
        });
        dialog_baidu.setOnClickListener(v -> {
            if (MapNaviUtils.isBaiduMapInstalled(this)) {
                MapNaviUtils.baiduGuide(this, endLatLng.latitude + "", endLatLng.longitude + "");
            } else {
                MyToast.show(getResources().getString(R.string.baidu_not_install));
            }
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    @Override
    protected void onResume() {
        // The Baidu MapView needs these lifecycle calls forwarded to pause, resume and free its
        // rendering.
        mapview_position.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapview_position.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapview_position.onDestroy();
        // The field is cleared after onDestroy so the destroyed map view is not used again.
        mapview_position = null;
        super.onDestroy();
    }
}
