/*
 * Shows equipment positions on a Baidu map, reloads them on a three-minute timer, and opens detail
 * or alarm screens for a tapped marker. initView binds the views, hides the map when the user
 * lacks the "map" right, and prepares the handler and refresh runnable. initData clears the map
 * and calls getMonitorData, which fetches the equipment, has PublicTool.getMapData build markers,
 * fits the camera to them, and on completion arms the next refresh. A marker tap fills an info
 * panel through refreshInfoWindow and showInfoWindow, which store the item in tempEqup. The go and
 * alarm buttons read that shared field to choose GM or EG screens. isLoading keeps loads from
 * overlapping, and onPause cancels the pending refresh.
 */
package cn.net.alrilin.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.GMEquipmentDetail;
import cn.net.alrilin.bean.MapEquipment;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.MapUtil;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapFragmentNew extends BaseFragment {
    private static final String TAG = "MapPager";
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.progressBar_map)
    LinearLayout progressBar_map;
    @BindView(R.id.info_alarm_btn)
    ImageView info_alarm_btn;
    @BindView(R.id.info_name)
    TextView info_name;
    @BindView(R.id.info_alarm)
    TextView info_alarm;
    @BindView(R.id.info_address)
    TextView info_address;
    @BindView(R.id.info_detail)
    TextView info_detail;
    @BindView(R.id.info_go)
    Button info_go;
    @BindView(R.id.info_status)
    TextView info_status;
    @BindView(R.id.info_close)
    ImageView info_close;
    @BindView(R.id.ll_infowindow)
    LinearLayout ll_infowindow;
    @BindView(R.id.rl_infowindow)
    RelativeLayout rl_infowindow;
    @BindView(R.id.rel_map)
    RelativeLayout rel_map;
    @BindView(R.id.rel_no_permission)
    RelativeLayout rel_no_permission;
    @BindView(R.id.map_refrash)
    ImageView map_refrash;
    /**
     * Taken from mMapView in initView, and every map call below goes through it, so initView must
     * run before initData.
     */
    BaiduMap mBaiduMap;
    /**
     * The item whose panel was last shown, set in showInfoWindow. The go and alarm listeners read
     * it when clicked, so they act on the latest shown item.
     */
    private MapEquipment.DataBean.ListBean tempEqup;
    public interface onGetBaiduPostionListener {
        void getBaiduPostion(String position);
    }
    private String mResult;
    private Handler handler;
    /**
     * Delay in milliseconds between the end of one load and the next: 180000 ms is 3 minutes.
     */
    private long interval = 180000;
    /**
     * Built in initView. When it fires during a load it only reschedules itself; otherwise it
     * starts a new load.
     */
    private Runnable runnable;

    /**
     * Overwritten in initView and again in initData with the map's status at the start of each
     * reload.
     */
    private LatLng curCenter = new LatLng(38.047646, 114.518114);//记录地图的中心点
    private float curZoom = 17;//记录地图的缩放级别
    /**
     * Set true at the start of initData and set false only in the request's onComplete. While it
     * is true, initData returns at once.
     */
    boolean isLoading;      //是否数据正在加载
    volatile List<LatLng> latLngs = new ArrayList<>();
    /**
     * Drives the blinking alarm badge. setAlarmCount cancels a running animator before starting a
     * new one, so at most one blinks at a time.
     */
    private ValueAnimator valueAnimator;
    /**
     * Expects each marker's extra info to hold its equipment item as a Serializable under the key
     * "equ". Returning true marks the tap as handled.
     */
    class MyOnMarkerClickListener implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
        MapEquipment.DataBean.ListBean equ = (MapEquipment.DataBean.ListBean) marker.getExtraInfo().getSerializable("equ");
        refreshInfoWindow(equ);
        return true;
    }
    }
    /**
     * Created in initView. Its "map" right decides whether the map is shown and whether initData
     * sends a request.
     */
    AuthsTools authsTools1;
    @Override
    public View initView() {
        // ButterKnife.bind must come before any annotated field is used below.
        View view = View.inflate(context, R.layout.activity_map, null);
        ButterKnife.bind(this,view);
        authsTools1 = new AuthsTools(context);
        mBaiduMap = mMapView.getMap();
          // Without the "map" right the map area is hidden and a no-permission panel is shown. The
          // map object is still configured below.
          if (!authsTools1.hasAuth("map")) {
            rel_map.setVisibility(View.GONE);
            rel_no_permission.setVisibility(View.VISIBLE);
        }
        // The compass starts off and is switched on one second later by the task posted below.
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        ll_infowindow.setVisibility(View.GONE);
        // These four views share one listener type that switches on the view id. rl_infowindow
        // matches no case there, so clicks on it do nothing.
        ll_infowindow.setOnClickListener(new MyOnClickListener());
        rl_infowindow.setOnClickListener(new MyOnClickListener());
        info_close.setOnClickListener(new MyOnClickListener());
        //刷新
        map_refrash.setOnClickListener(new MyOnClickListener());

        curZoom=17;
        curCenter=new LatLng(38.047646,114.518114);
        isLoading=false;
        // A Handler created with no arguments uses the looper of the calling thread, so both the
        // compass task and the refresh runnable run there.
        handler=new android.os.Handler();
        handler.postDelayed(() -> {
            mBaiduMap.getUiSettings().setCompassEnabled(true);
        }, 1000);
        runnable = () -> {
        // A refresh that comes due during a load is pushed back one more interval rather than
        // dropped.
        if (isLoading) {
            startHandler();
        } else {
            initData();
        }
        };
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            if (latLngs != null) {
                latLngs.clear();
            }
        }
        // Records the camera state before the reload. This line relies on initView having set
        // mBaiduMap.
        curCenter=mBaiduMap.getMapStatus().target;
        curZoom=mBaiduMap.getMapStatus().zoom;
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Only users with the "map" right send the request and see the progress bar. That
        // request's onComplete is what clears isLoading and arms the next refresh.
        if (authsTools1.hasAuth("map")) {
            progressBar_map.setVisibility(View.VISIBLE);
            getMonitorData();
        }
    }

    private void getMonitorData() {
        // On success the list goes to PublicTool.getMapData, whose callback returns marker options
        // together with their coordinates. The camera is fitted to those points before the markers
        // are added. onComplete, not onSuccess, hides the progress bar and restarts the timer.
        NetUtilsTools.getService(true, new NetUtilsTools.IService() {
            @Override
            public void loadNetData(NetWorkService mNetWorkService) {
                mNetWorkService.queryAllForMap()
                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<MapEquipment>() {
                            @Override
                            public void onSuccess(MapEquipment response) {
                                // A code other than "200" draws nothing, so the map stays cleared
                                // until the next load.
                                if (!response.getCode().equals("200")) {

                                } else {
                                    if (response.getData() != null) {
                                        if (response.getData().getList().size() > 0) {
                                            // Nothing is drawn unless both the marker list and the
                                            // coordinate list come back non-empty.
                                            PublicTool.getMapData(0, response.getData().getList(), new ArrayList<>(), new ArrayList<>(), authsTools1, (markerOptionsList, latLngList) -> {
                                                    if (markerOptionsList != null && markerOptionsList.size() > 0 && latLngList != null && latLngList.size() > 0) {
                                                        MapStatus mMapStatus;
                                                        // A single point is centred at zoom 22, the closest
                                                        // level used here. Its status is set here and again
                                                        // at the shared call below.
                                                        if (latLngList.size() == 1) {
                                                            LatLng center = latLngList.get(0);  //获取定位点LatLog对象
                                                            mMapStatus = new MapStatus.Builder()
                                                                    .target(center)
                                                                    //设置缩放中心点；缩放比例；
                                                                    .zoom(22)
                                                                    .build();   //地图状态对象
                                                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                                                        } else {
                                                            // With several points, latitudes and longitudes are
                                                            // sorted separately, so the extremes form the
                                                            // corners of a bounding box rather than two real
                                                            // markers.
                                                            Double[] postionsArrayX = new Double[latLngList.size()];
                                                            Double[] postionsArrayY = new Double[latLngList.size()];
                                                            for (int i = 0; i < latLngList.size(); i++) {
                                                                LatLng latLng = latLngList.get(i);
                                                                postionsArrayX[i] = latLng.latitude;
                                                                postionsArrayY[i] = latLng.longitude;
                                                            }
                                                            Arrays.sort(postionsArrayX);
                                                            Arrays.sort(postionsArrayY);
                                                            // Example: points (38.00,114.50) and (38.10,114.40)
                                                            // give minX 38.00, maxX 38.10, minY 114.40 and maxY
                                                            // 114.50. The centre is then (38.05,114.45), and the
                                                            // distance is measured from (38.10,114.50) to
                                                            // (38.00,114.40).
                                                            double minX = postionsArrayX[0];
                                                            double maxX = postionsArrayX[postionsArrayX.length - 1];
                                                            double minY = postionsArrayY[0];
                                                            double maxY = postionsArrayY[postionsArrayY.length - 1];

                                                            //计算出中心点
                                                            LatLng center = new LatLng((maxX + minX) / 2, (maxY + minY) / 2);  //获取定位点LatLog对象
                                                            //计算距离出最大点和最小点的距离
                                                            int distance = (int) DistanceUtil.getDistance(new LatLng(maxX, maxY), new LatLng(minX, minY));
                                                            //根据距离得出缩放级别
                                                            int zoom = MapUtil.getLevel(distance);
                                                            // MapUtil.getLevel turns the corner-to-corner
                                                            // distance in metres into a value subtracted from
                                                            // 22, so points spread wider give a smaller zoom and
                                                            // show more area. The cast to int drops the fraction
                                                            // of a metre.
                                                            zoom = 22 - zoom;
                                                            mMapStatus = new MapStatus.Builder()
                                                                    .target(center)
                                                                    //设置缩放中心点；缩放比例；
                                                                    .zoom(zoom)
                                                                    .build();
                                                        }
                                                        // The camera is moved before the overlays are added.
                                                        // A new marker click listener is registered on every
                                                        // successful load.
                                                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                                                        mBaiduMap.addOverlays(markerOptionsList);
                                                        mBaiduMap.setOnMarkerClickListener(new MyOnMarkerClickListener());
                                                    }
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Hides the progress bar, clears the loading flag, re-enables the
                                // refresh button and arms the next timed refresh.
                                super.onComplete();
                                progressBar_map.setVisibility(View.GONE);
                                isLoading = false;
                                map_refrash.setClickable(true);
                                startHandler();
                            }
                        }));
            }
        });
    }

    public void startHandler() {
        // Removing pending runs first keeps at most one refresh queued, however often this is
        // called.
        endMyHandler();  //首先清除handler
        handler.postDelayed(runnable, interval);
    }

    public void endMyHandler() {
        // Removes only queued runs. A load already in progress still finishes and calls
        // startHandler from its onComplete.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onPause() {
        // Nothing shown here restarts the timer on resume. A later load's onComplete arms it
        // again.
        super.onPause();
        endMyHandler();
    }
    //根据设备填充信息窗口内容
    private void refreshInfoWindow(MapEquipment.DataBean.ListBean equ) {
        // The panel opens only when the relevant coordinates are non-zero: the gateway's when
        // station location is on, otherwise the equipment's own. With station location on, isEG is
        // passed as true for any type. Otherwise EG passes true, GM passes false, and any other
        // type opens nothing.
        info_name.setText(equ.getTitle());
        if (equ.isOnline()) {
            // 在线
            info_status.setText(context.getResources().getString(R.string.map_online));
            info_status.setBackgroundResource(R.drawable.online_shape);
        } else {
            // 离线
            info_status.setText(context.getResources().getString(R.string.map_offline));
            info_status.setBackgroundResource(R.drawable.offline_shape);
        }
        // The note row appears only for a note that is not blank.
        if (PublicTool.isNotBlank(equ.getNote())) {
            info_detail.setVisibility(View.VISIBLE);
            info_detail.setText(equ.getNote());
        } else {
            info_detail.setVisibility(View.GONE);
        }

        if (equ.isOpenStationLocation()) {
            // A zero latitude or longitude counts as no position, so showInfoWindow is not called.
            if (equ.getGatewayStationLatitude() != 0 && equ.getGatewayStationLongitude() != 0) {
                //启用网关经纬度
                showInfoWindow(equ, true);
            }
        } else {
            if (equ.getEquipLatitude() != 0 && equ.getEquipLongitude() != 0) {
                // equals is called on getEquipType, so the type must not be null on this path.
                if (equ.getEquipType().equals("EG")) {
                    //equipType为EG
                    showInfoWindow(equ, true);
                } else if (equ.getEquipType().equals("GM")) {
                    //equipType为GM
                    showInfoWindow(equ, false);
                }
            }
        }
    }

    private void showInfoWindow(MapEquipment.DataBean.ListBean equ, boolean isEG) {
        // Stored first because setAlarmCount, hasAlarmPermission and the click listeners all read
        // tempEqup. The branches differ only in the address: the gateway address when station
        // location is on, the equipment address otherwise.
        tempEqup = equ;
        if (isEG) {
            //启用网关定位
            if (equ.isOpenStationLocation()) {
                if (tempEqup.getGatewayStationLatitude() != 0 && tempEqup.getGatewayStationLongitude() != 0) {
                    setAlarmCount();
                    info_address.setText(tempEqup.getGatewayStationAddress());
                    ll_infowindow.setVisibility(View.VISIBLE);
                    info_go.setOnClickListener(new GotoOnClickListener());
                    // Without alarm permission no new listener is set, so a listener from an
                    // earlier item can remain. Its onClick checks permission again against the
                    // current tempEqup.
                    if (hasAlarmPermission()) {
                        info_alarm_btn.setOnClickListener(new AlarmOnClickListener());
                    }
                }
            } else {
                //不启用网关定位
                setAlarmCount();
                info_address.setText(tempEqup.getEquipAddress());
                ll_infowindow.setVisibility(View.VISIBLE);
                info_go.setOnClickListener(new GotoOnClickListener());
                if (hasAlarmPermission()) {
                    info_alarm_btn.setOnClickListener(new AlarmOnClickListener());
                }
            }
        } else {
            //gm
            setAlarmCount();
            info_address.setText(tempEqup.getEquipAddress());
            ll_infowindow.setVisibility(View.VISIBLE);
            info_go.setOnClickListener(new GotoOnClickListener());
            if (hasAlarmPermission()) {
                info_alarm_btn.setOnClickListener(new AlarmOnClickListener());
            }
        }

    }

    private boolean hasAlarmPermission() {
        return PublicTool.hasAlarmPersmission(tempEqup);
    }

    private void setAlarmCount() {
        // Counts above 99 show as "99+": 150 shows "99+", while 7 shows "7".
        int alarmCount = PublicTool.getAlarmCount(tempEqup, getActivity());
        if (alarmCount > 0) {
            //显示
            info_alarm.setVisibility(View.VISIBLE);
            info_alarm.setText(alarmCount > 99 ? "99+" : alarmCount + "");
            if (null != valueAnimator
                    && valueAnimator.isRunning()) {
                // Cancelling the running animator stops its update listener, so two animators
                // never write the badge colours at once.
                valueAnimator.cancel();
                valueAnimator = null;
            }
            // Runs from 0 to 100 over 1000 ms and repeats forever. Above 50 (the second
            // half-second) the badge is white on a filled shape; otherwise it is red on an
            // outline, so it blinks once per second.
            valueAnimator = ValueAnimator.ofFloat(0, 100);
            valueAnimator.setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(animation -> {
                if ((Float) animation.getAnimatedValue() > 50) {
                    info_alarm.setTextColor(context.getResources().getColor(R.color.white));
                    info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                } else {
                    info_alarm.setTextColor(context.getResources().getColor(R.color.red_alarm));
                    info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
                }
            });
            valueAnimator.start();
        } else {
            //不显示
            info_alarm.setVisibility(View.GONE);
            // With no alarms the badge is hidden and the blinking stops. The stopped animator
            // stays in the field until the next count replaces it.
            if (null != valueAnimator
                    && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
        }
    }

    class MyOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Closing the panel only hides it, and tempEqup keeps the last item. The refresh
            // button goes through initData, so it does nothing while a load is running.
            switch (v.getId()) {
                case R.id.info_close:
                case R.id.ll_infowindow:
                    ll_infowindow.setVisibility(View.GONE);
                    break;
                case R.id.map_refrash:
                    initData();
                    break;
            }
        }
    }
    private Equipment tempEqupToEquipMent(MapEquipment.DataBean.ListBean tempEqup) {
        // Copies only the id, rule id, DTU serial and title. The GM go path fills in more fields
        // from the server, while the alarm path sends this partial object as it is.
        Equipment equ = new Equipment();
        equ.setId(tempEqup.getId());
        equ.setRuleId(tempEqup.getRuleId());
        equ.setDtuSn(tempEqup.getDtuSn());
        equ.setEquipName(tempEqup.getTitle());
        return equ;
    }

    class GotoOnClickListener  implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // GM items need one more request for current detail before their screen opens. EG
            // items are converted locally by oldToNew and open directly. Any other type does
            // nothing.
            if (tempEqup.getEquipType().equals("GM")) {
                Equipment equ = tempEqupToEquipMent(tempEqup);
                NetUtilsTools.getService(true, new NetUtilsTools.IService() {
                    @Override
                    public void loadNetData(NetWorkService mNetWorkService) {
                        mNetWorkService.queryGMCurrentData(equ.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GMEquipmentDetail>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onNext(GMEquipmentDetail gmCurrentDataBean) {
                                // A code other than "200", or empty data, opens no screen.
                                if (!gmCurrentDataBean.getCode().equals("200")) {
                                } else {
                                    if (gmCurrentDataBean.getData() != null) {
                                        GMEquipmentDetail.DataBean bean = gmCurrentDataBean.getData();
                                        // Null strings from the server become empty strings before
                                        // they are put into the Intent.
                                        String videoSerial =bean.getVideoSerial()==null?"":bean.getVideoSerial();
                                        equ.setVideoSerial(videoSerial);
                                        String openFunc = bean.getOpenFunc() == null ? "" : bean.getOpenFunc();
                                        equ.setOpenFunc(openFunc);
                                        String ruleType = bean.getRuleType() == null ? "" : bean.getRuleType();
                                        equ.setRuleType(ruleType);
                                        equ.setShowHistory(bean.isShowHistory());
                                        equ.setShowAlarm(bean.isShowAlarm());
                                        equ.setShowCommand(bean.isShowCommand());
                                        equ.setShowSignal(bean.isShowSignal());
                                        equ.setStatus(bean.getStatus());
                                        equ.setCreateByMe(bean.isCreateByMe());
                                        String videoTunnel = bean.getVideoTunnel() != null ? bean.getVideoTunnel() : "";
                                        equ.setVideoTunnel(videoTunnel);
                                        Intent intent = new Intent(context, CurrentDateActivity.class);
                                        intent.putExtra("equ", equ);
                                        intent.putExtra("equipmentName", equ.getEquipName().toString());
                                        context.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged, and no screen opens.
                                Log.e(TAG,e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
            } else if (tempEqup.getEquipType().equals("EG")) {
                EquipmentNew.DataBean.ListBean equNew = oldToNew(tempEqup);
                Intent intentGo = new Intent(context, MultiCurrentDateActivity.class);
                intentGo.putExtra("equ", equNew);
                intentGo.putExtra("equipmentName", equNew.getTitle());
                context.startActivity(intentGo);
            }
        }
    }
    class AlarmOnClickListener  implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (hasAlarmPermission()) {
                // GM opens the single-device alarm screen with the partial Equipment. Every other
                // type opens the multi-device alarm screen with only its title and id.
                if (tempEqup.getEquipType().equals("GM")) {
                    Equipment equ = tempEqupToEquipMent(tempEqup);
                    Intent intentAlarm = new Intent(context, AlarmDataActivity.class);
                    intentAlarm.putExtra("equ", equ);
                    context.startActivity(intentAlarm);
                } else {
                    EquipmentNew.DataBean.ListBean equNew = oldToNew(tempEqup);
                    Intent intentAlarmNew = new Intent(context, MultiAlarmDataActivity.class);
                    intentAlarmNew.putExtra("equipmentTitle", equNew.getTitle());
                    intentAlarmNew.putExtra("equipmentId", equNew.getId());
                    context.startActivity(intentAlarmNew);
                }
            }
        }
    }
    /**
     * 老设备结构转换为新设备结构
     */
    public EquipmentNew.DataBean.ListBean oldToNew(MapEquipment.DataBean.ListBean equ) {
        // Copies the id, title, home, sn and online state. display becomes "configuration" only
        // for that exact value and "list" for anything else, and it must not be null, since equals
        // is called on it.
        EquipmentNew.DataBean.ListBean equi = new EquipmentNew.DataBean.ListBean();
        equi.setId(equ.getId());
        equi.setTitle(equ.getTitle());
        equi.setHome(equ.getHome());
        equi.setSn(equ.getSn());
        if (equ.isOnline()) {
            equi.setOnline(true);
        } else {
            equi.setOnline(false);
        }
        if (equ.getDisplay().equals("configuration")) {
            equi.setDisplay("configuration");
        } else {
            equi.setDisplay("list");
        }
        return equi;
    }
}
