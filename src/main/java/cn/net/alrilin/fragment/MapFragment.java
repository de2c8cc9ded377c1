/*
 * Shows monitored devices as markers on a map and lets the user open a panel for one device, then
 * jump to its live-data or alarm-entry screens. initData clears the map, saves the camera and
 * calls getMonitorData. That response is parsed on a worker thread by parseDataRunnable and handed
 * to showMapHandler, which draws the first marker set and calls getEGMonitorData. When that second
 * response reports code "200", it is parsed by parseDataRunnable2 and drawn by showMapHandler2,
 * which also moves the camera. The isLoading flag, the latLngs list, the saved center and zoom,
 * and curEquipment are shared by these steps, and a repeating timer restarts the whole chain every
 * interval.
 */
package cn.net.alrilin.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.MapUtil;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseFragment calls initView to build the screen and initData to load it. initView must run
 * first, because initData uses mBaiduMap and authsTools1, which are only set there.
 */
public class MapFragment extends BaseFragment {

    private static final String TAG = "MapPager";
    @BindView(R.id.bmapView)
    MapView mMapView;
    /**
     * Taken from mMapView in initView. Every overlay, marker-listener and camera call in this
     * class goes through it.
     */
    BaiduMap mBaiduMap;

    /**
     * 1000 * 60 * 3 = 180000 ms, so a refresh tick fires three minutes after the last call to
     * startHandler.
     */
    private long interval = 1000 * 60 * 3;//毫秒
    /**
     * The single blinking animator for the alarm badge. It is replaced whenever refreshInfoWindow
     * shows a badge, and cancelled when the panel closes or the view is destroyed.
     */
    private ValueAnimator valueAnimator;
    /**
     * The device whose panel was opened last. Its id, or 0 when it is null, goes to both parsers,
     * and a parser may return a fresh copy under "curEquipment" that replaces it.
     */
    private Equipment curEquipment;
    /**
     * Runs the delayed compass re-enable and the refresh timer. endMyHandler removes only the
     * timer runnable from it.
     */
    private Handler handler;
    /**
     * Receive parse results from the worker threads on the looper of the thread that ran initView,
     * so overlays are added from there rather than from the worker.
     */
    private Handler showMapHandler,showMapHandler2;
    /**
     * Camera position saved by initData before the map is cleared. It is then overwritten by
     * "cenpt" and "level" from the parsers, and showMapHandler2 applies it.
     */
    private LatLng curCenter = new LatLng(38.047646, 114.518114);
    private float curZoom = 17;

    /**
     * Hidden until a marker is tapped. Hidden again by the close button, by a tap on the panel
     * itself, or by the onClick handler.
     */
    @BindView(R.id.ll_infowindow)
    LinearLayout ll_infowindow;//InfoWindow布局
    @BindView(R.id.info_name)
    TextView info_name;
    @BindView(R.id.info_address)
    TextView info_address;
    @BindView(R.id.info_status)
    TextView info_status;
    @BindView(R.id.info_detail)
    TextView info_detail;
    @BindView(R.id.info_go)
    Button info_go;
    @BindView(R.id.info_alarm)
    TextView info_alarm;
    @BindView(R.id.info_close)
    ImageView info_close;
    @BindView(R.id.info_alarm_btn)
    ImageView info_alarm_btn;
    @BindView(R.id.map_refrash)
    ImageView map_refrash;
    @BindView(R.id.rl_infowindow)
    RelativeLayout rl_infowindow;

    /**
     * Shown when the first request fails while the user has the "map" permission. Its bt_refresh
     * button reruns initData.
     */
    @BindView(R.id.not_net_lay)
    View not_net_lay;

    /**
     * Visible only when the "map" permission is present. A successful first response makes it
     * visible again after an error.
     */
    @BindView(R.id.rel_map)
    RelativeLayout rel_map;
    @BindView(R.id.rel_no_permission)
    RelativeLayout rel_no_permission;

    /**
     * Checks named permissions. "map" gates both the view toggles and the network load, and the
     * same instance is passed to the second parser.
     */
    private AuthsTools authsTools1;

    /**
     * Shown by the refresh button. Hidden after the first parse result, after a non-empty second
     * result, or when the first request fails.
     */
    @BindView(R.id.progressBar_map)
    LinearLayout progressBar_map;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.activity_map, null);

        ButterKnife.bind(this, view);

        authsTools1 = new AuthsTools(context);

        ((Button)not_net_lay.findViewById(R.id.bt_refresh)).setOnClickListener((v) -> {
            initData();
        });

        mBaiduMap = mMapView.getMap();

        // Without "map" the map is hidden here, and initData also skips the request, so no markers
        // are ever loaded.
        if (!authsTools1.hasAuth("map")) {
            rel_map.setVisibility(View.GONE);
            rel_no_permission.setVisibility(View.VISIBLE);
        }

        // The compass is off at first and is switched back on by the delayed post 1000 ms later on
        // handler.
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        ll_infowindow.setVisibility(View.GONE);
        ll_infowindow.setOnClickListener(new MyOnClickListener());
        rl_infowindow.setOnClickListener(new MyOnClickListener());
        info_close.setOnClickListener(new MyOnClickListener());
        map_refrash.setOnClickListener(new MyOnClickListener());

        // Resets state, so a recreated view starts from the default camera with no selected device
        // and no load in progress.
        curZoom = 17;
        curCenter = new LatLng(38.047646, 114.518114);
        curEquipment = null;
        isLoading = false;

        handler = new Handler();
        handler.postDelayed(() -> mBaiduMap.getUiSettings().setCompassEnabled(true), 1000);

        // Timer tick. If a load is still running, it only re-arms the timer for another interval
        // instead of starting an overlapping load. Otherwise it reloads, and the reload re-arms
        // the timer when it finishes.
        runnable = () -> {
            if (isLoading)
            {
                Log.e(TAG, " startHandler()前面");
                startHandler();
            }
            else
            {
                Log.e(TAG, " initData()前面");
                initData();
            }

        };

        // Runs on the thread made by startRunnable. It reads mResult, which getMonitorData's
        // onNext assigns before starting that thread.
        parseDataRunnable = () -> {
            int curEquipmentID = 0;
            if (curEquipment!=null && curEquipment.getId()!=null)
                curEquipmentID = curEquipment.getId();

            // The returned map may hold "optionses", "latlngs", "curEquipment", "level" and
            // "cenpt". showMapHandler checks each key with containsKey, so the parser may leave
            // any of them out.
            Map<String, Object> result = PublicTool.parseBaiduDataFromJSONNew(mResult, curEquipmentID, context);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;//Message 只能携带一个对象,所以用 Map 包含所有数据
            showMapHandler.sendMessage(msg);
        };

        // Runs on the thread made by startRunnable2. It parses mEGResult and also receives
        // latLngs, the positions gathered by the first parse, along with the permission checker.
        parseDataRunnable2 = () -> {
            int curEquipmentID = 0;
            if (curEquipment!=null && curEquipment.getId()!=null)
                curEquipmentID = curEquipment.getId();

            Map<String, Object> result = PublicTool.parseBaiduDataFromJSON2(mEGResult, curEquipmentID, context, latLngs, authsTools1);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;//Message 只能携带一个对象,所以用 Map 包含所有数据
            showMapHandler2.sendMessage(msg);
        };

        showMapHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Casts back the Map that parseDataRunnable put in msg.obj. The what value 1 is
                // not checked.
                Map<String, Object> result = (Map<String, Object>) msg.obj;

                // Starts from an empty list, so the size checks below work when the parser left
                // out "optionses".
                List<OverlayOptions> optionses = new ArrayList<>();
                if (result.containsKey("optionses"))
                    optionses = (List<OverlayOptions>) result.get("optionses");

                //解析modbus设备时, latLngs为定位设备的经纬度列表
                if (result.containsKey("latlngs"))
                    latLngs = (List<LatLng>) result.get("latlngs");

                // latLngs is replaced with the parser's list when "latlngs" is present. Otherwise
                // it stays as the list that initData emptied.
                Log.e("latLngs","旧设备 latLngs.size="+latLngs.size());

                Log.e(TAG, "地图modbus设备数量: " + optionses.size());
                //显示当前设备
                if (result.containsKey("curEquipment"))
                    curEquipment = (Equipment) result.get("curEquipment");

                if (optionses != null && optionses.size() > 0)
                    mBaiduMap.addOverlays(optionses);

                // Each marker must carry a Serializable Equipment under "equ" in its extra info,
                // because MyOnMarkerClickListener reads it back from there.
                mBaiduMap.setOnMarkerClickListener(new MyOnMarkerClickListener());

                // "level" is an index into MapUtil.levelArr, and the zoom becomes the entry at
                // that index.
                if (result.containsKey("level"))
                    curZoom = MapUtil.levelArr[(int) result.get("level")];

                if (result.containsKey("cenpt"))
                    curCenter = (LatLng) result.get("cenpt");

                //刷新EG设备
                getEGMonitorData();

                // Also called by showMapHandler2 and by onComplete. Each call first removes any
                // pending tick, so only one refresh is ever queued.
                startHandler();

                if (curEquipment != null && ll_infowindow.getVisibility() == View.VISIBLE) {
                    curEquipment.getEquipName();
                }

                // Hidden once the first marker set is on the map, even though the second set is
                // still loading.
                progressBar_map.setVisibility(View.GONE);
            }

        };

        showMapHandler2 = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                Map<String, Object> result = (Map<String, Object>) msg.obj;

                List<OverlayOptions> optionses = new ArrayList<>();
                if (result.containsKey("optionses"))
                    optionses = (List<OverlayOptions>) result.get("optionses");

                //显示当前设备
                if (result.containsKey("curEquipment"))
                    curEquipment = (Equipment) result.get("curEquipment");

                // With nothing to draw from the second list, the camera goes back to the saved
                // center and zoom. The method then returns before the marker listener, timer and
                // progress-bar steps below.
                if (optionses != null && optionses.size() <= 0) {
                    MapStatus ms = new MapStatus.Builder()
                            .target(curCenter)
                            .zoom(curZoom)
                            .build();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

                    return;
                }

                // Adds to the markers drawn by showMapHandler. Nothing clears the map between the
                // two handlers, so both sets stay visible together.
                mBaiduMap.addOverlays(optionses);

                mBaiduMap.setOnMarkerClickListener(new MyOnMarkerClickListener());

                if (result.containsKey("level"))
                    curZoom = MapUtil.levelArr[(int) result.get("level")];

                if (result.containsKey("cenpt"))
                    curCenter = (LatLng) result.get("cenpt");

                if (optionses != null && optionses.size() > 0)
                {
                    // Centres on "cenpt" at the zoom from "level" when the parser supplied them,
                    // or on the position initData saved when it did not.
                    MapStatus ms = new MapStatus.Builder()
                            .target(curCenter)
                            .zoom(curZoom)
                            .build();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                }
                else
                {
                    MapStatus ms = new MapStatus.Builder()
                            .target(curCenter)
                            .zoom(3)
                            .build();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                }

                // Re-arms the timer after the second set is drawn. A later tick reloads both
                // lists.
                startHandler();

                if (curEquipment != null) {
                    ll_infowindow.getVisibility();
                }

                progressBar_map.setVisibility(View.GONE);
            }

        };

        return view;
    }

    /**
     * Set by initData, and cleared by the first request's onError or onComplete, by the second
     * request's onError and by onResume. While it is true, initData returns at once and a timer
     * tick only reschedules itself.
     */
    boolean isLoading;

    @Override
    public void initData() {

        super.initData();

        // Prevents a second load from starting while one is running, whether it comes from a timer
        // tick, the refresh button or the retry button.
        if (isLoading)
            return;

        isLoading = true;

        // 清除覆盖物
        if (mBaiduMap != null) {
            // Removes all markers, so a reload does not draw duplicates on top of the old ones.
            // latLngs is emptied for the same reason.
            mBaiduMap.clear();
            if (latLngs != null)
                latLngs.clear();
        }

        // 记录当前地图中心点和缩放级别
        curCenter = mBaiduMap.getMapStatus().target;
        // Saving the zoom together with the center keeps the user's view when a parse result has
        // no "cenpt" or "level".
        curZoom = mBaiduMap.getMapStatus().zoom;

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Without "map", no request is sent.
        if (authsTools1.hasAuth("map")) {
            getMonitorData();
        }
    }

    /**
     * Second request, for the multi-protocol device list. It is called only from showMapHandler,
     * so it always follows a finished first parse. It asks for page 1 with a page size of 99999,
     * so everything comes back in one response.
     */
    private void getEGMonitorData() {
        NetUtilsTools.getService(true,(service)->{
            service.getMapMultiEquipList("", 1, 99999)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body can be read only once, so it is kept in mEGResult for
                        // parseDataRunnable2 to parse on its worker thread.
                        mEGResult = responseBody.string();
                        Log.e("地图多协议设备", "地图多协议设备: " + mEGResult);
                        try {
                            JSONObject objectType = new JSONObject(mEGResult);
                            // Code "200" starts the second parse. Any other code goes to
                            // Tools.jumpLogin, and then the camera is fitted to the positions from
                            // the first parse.
                            if (objectType.getString("code").equals("200"))
                                startRunnable2();
                            else {
                                Tools.jumpLogin(objectType.getString("code"));
                                Log.e("latLngs","要加载新设备了  latLngs.size="+latLngs.size());
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Builds the bounding box of latLngs: the first point sets
                                        // all four limits and each later point widens them. For
                                        // points (38.0, 114.5) and (38.2, 114.1), the box is lat
                                        // 38.0 to 38.2 and long 114.1 to 114.5.
                                        if (latLngs.size()>0){
                                            double maxLat = 0;
                                            double minLat = 0;
                                            double maxLong = 0;
                                            double minLong = 0;
                                            for (int i=0; i<latLngs.size(); i++){
                                                if (i==0){
                                                    maxLat = latLngs.get(0).latitude;
                                                    minLat = latLngs.get(0).latitude;

                                                    maxLong = latLngs.get(0).longitude;
                                                    minLong = latLngs.get(0).longitude;
                                                }else {
                                                    if (latLngs.get(i).latitude > maxLat)
                                                        maxLat = latLngs.get(i).latitude;

                                                    if (latLngs.get(i).latitude < minLat)
                                                        minLat = latLngs.get(i).latitude;

                                                    if (latLngs.get(i).longitude > maxLong)
                                                        maxLong = latLngs.get(i).longitude;

                                                    if (latLngs.get(i).longitude < minLong)
                                                        minLong = latLngs.get(i).longitude;
                                                }
                                            }

                                            // This local curCenter hides the field of the same
                                            // name, so the saved camera center is left unchanged.
                                            // With the example above, the midpoint is (38.1,
                                            // 114.3).
                                            LatLng curCenter = new LatLng((maxLat+minLat)/2,(maxLong+minLong)/2);
                                            // Straight-line distance in meters between the box's
                                            // north-east and south-west corners, truncated to an
                                            // int.
                                            int meter = (int) DistanceUtil.getDistance(new LatLng(maxLat,maxLong), new LatLng(minLat,minLong));
                                            Log.e("latLngs","最大距离: "+meter);

                                            new MapUtil();
                                            int level = MapUtil.getLevel(meter);
                                            Log.e("latLngs","level="+level);
                                            // Centres the camera on the box midpoint at a fixed
                                            // zoom of 6.
                                            MapStatus ms = new MapStatus.Builder()
                                                    .target(curCenter)
                                                    .zoom(6)
                                                    .build();
                                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                                        }
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Clears the flag so the next tick or refresh can reload. map_refrash is
                    // re-enabled only in onComplete.
                    isLoading = false;
                }

                @Override
                public void onComplete() {
                    map_refrash.setClickable(true);
                }
            });
        });

    }

    /**
     * Raw text of the first response. It is written in onNext on the main thread before the parse
     * thread starts, and Thread.start makes that write visible to the new thread.
     */
    private String mResult;
    String mEGResult;

    /**
     * 请求监控设备信息
     */
    private void getMonitorData() {
        // First request, for the modbus device list. Its parse drives everything that follows:
        // drawing markers, the second request and the timer.
        NetUtilsTools.getService(true,service -> {
            service.getMpaGMequipmentList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = responseBody.string();//解析结果

                                // Undoes the error layout after a retry succeeds, showing the map
                                // again and hiding the no-permission and no-network views.
                                if (authsTools1.hasAuth("map")) {
                                    rel_map.setVisibility(View.VISIBLE);
                                    rel_no_permission.setVisibility(View.GONE);
                                    not_net_lay.setVisibility(View.GONE);
                                }

                                mResult = result;

                                // Parsing happens off the main thread, and the result comes back
                                // through showMapHandler.
                                startRunnable();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing isLoading lets the retry button on not_net_lay start a new
                            // load. With the permission present, the no-network view replaces the
                            // map.
                            isLoading = false;
                            if (authsTools1.hasAuth("map")) {
                                progressBar_map.setVisibility(View.GONE);
                                rel_map.setVisibility(View.GONE);
                                rel_no_permission.setVisibility(View.GONE);
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The multi-protocol request is started from showMapHandler after the
                            // modbus parse. The timer is also started there, and startHandler keeps
                            // only one tick queued.
                            isLoading = false;
                            map_refrash.setClickable(true);
                            startHandler();
                        }
                    });
        });

    }

    //定时刷新任务
    private Runnable runnable;

    /**
     * Removes any queued tick, then posts a new one interval ms later. For example, calls at t=0 s
     * and t=10 s leave a single tick at t=190 s.
     */
    public void startHandler() {
        endMyHandler();
        handler.postDelayed(runnable, interval);
    }

    public void endMyHandler() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Stops the timer, so no reloads run while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        endMyHandler();
    }

    /**
     * Forces isLoading to false, so the reload on return runs even if a load in progress at pause
     * time never reached onComplete or onError.
     */
    @Override
    public void onResume() {
        super.onResume();
        isLoading = false;
        initData();
    }

    /**
     * The animator's listener changes info_alarm, so it is stopped before the views go away.
     */
    @Override
    public void onDestroyView() {
        if (valueAnimator != null)
            valueAnimator.cancel();
        super.onDestroyView();
    }

    private Runnable parseDataRunnable;

    private Runnable parseDataRunnable2;

    /**
     * 设置监听事件
     */
    class MyOnMarkerClickListener implements BaiduMap.OnMarkerClickListener {

        /**
         * Reads the Equipment stored under "equ" in the marker's extra info. Returning true marks
         * the click as handled by this listener.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {

            //获取当前点击的mark对象
            Equipment equ = (Equipment) marker.getExtraInfo().getSerializable("equ");
            // Saved so the next parse receives this id and can return an updated copy of the same
            // device.
            curEquipment = equ;

            //显示infoWindow
            refreshInfoWindow(equ);

            return true;
        }
    }

    /**
     * 刷新infoWindow
     */
    private void refreshInfoWindow(final Equipment equ) {
        // Fills the panel from one device and then shows it. Status "1" means online, and any
        // other value means offline. Type "1" devices use the string result "1" or "2" from
        // hasAlarmPermissions, while other types are converted with oldToNew and checked with the
        // boolean overload.
        info_name.setText(equ.getEquipName().toString());
        if (equ.getStatus().equals("1")) {
            info_status.setText(context.getResources().getString(R.string.map_online));
            info_status.setBackgroundResource(R.drawable.online_shape);
        } else {
            info_status.setText(context.getResources().getString(R.string.map_offline));
            info_status.setBackgroundResource(R.drawable.offline_shape);
        }

        // A null remark becomes an empty string, so the blank check below hides the detail line
        // instead of showing nothing.
        String detail = equ.getRemark() != null ? equ.getRemark().toString() : "";
        if (PublicTool.isNotBlank(detail)) {
            info_detail.setVisibility(View.VISIBLE);
            info_detail.setText(equ.getRemark().toString());
        } else {
            info_detail.setVisibility(View.GONE);
        }

        info_address.setText(equ.getAddress());
        if (equ.getEquipmentType().equals("1")){
            // The badge shows only when the permission result is "1" or "2" and the count is above
            // zero. This branch shows the full count, so 150 appears as "150".
            if ((PublicTool.hasAlarmPermissions(context,equ).equals("1") || PublicTool.hasAlarmPermissions(context, equ).equals("2")) && equ.getAlarmCount() > 0) {
                info_alarm.setVisibility(View.VISIBLE);
                info_alarm.setText(equ.getAlarmCount() + "");
                // The old animator is cancelled first, so two animators never alternate the same
                // badge at once.
                if(valueAnimator!=null && valueAnimator.isRunning()){
                    valueAnimator.cancel();
                    valueAnimator = null;
                }
                // Goes from 0 to 100 every 1000 ms and repeats. Values up to 50 give red text on
                // the outline background, and values above 50 give white text on the filled one.
                // For example, 30 is red and 70 is white, which makes the badge blink once per
                // second.
                valueAnimator = ValueAnimator.ofFloat(0, 100);
                valueAnimator.setDuration(1000);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.addUpdateListener(animation -> {
                    float f =  (float)animation.getAnimatedValue();
                    if(f>50){
                        info_alarm.setTextColor(context.getResources().getColor(R.color.white));
                        info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                    }else{
                        info_alarm.setTextColor(context.getResources().getColor(R.color.red_alarm));
                        info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
                    }
                });
                valueAnimator.start();
            }else {
                info_alarm.setVisibility(View.GONE);
                if(valueAnimator!=null){
                    if(valueAnimator.isRunning())
                        valueAnimator.cancel();
                }
            }
        }else {
            EquipmentNew.DataBean.ListBean temp = oldToNew(equ);

            // Non-type-"1" devices need a positive count and the boolean permission to show the
            // badge.
            if ((equ.getAlarmCount()>0)) {
                if (PublicTool.hasAlarmPermissions(context, temp)) {
                    info_alarm.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped, so 150 is shown as "99+".
                    if (equ.getAlarmCount()>99){
                        info_alarm.setText("99+");
                    }else {
                        info_alarm.setText(equ.getAlarmCount() + "");
                    }

                    if(valueAnimator!=null && valueAnimator.isRunning()){
                        valueAnimator.cancel();
                        valueAnimator = null;
                    }

                    valueAnimator = ValueAnimator.ofFloat(0, 100);
                    valueAnimator.setDuration(1000);
                    valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    valueAnimator.addUpdateListener(animation -> {
                        float a =  (float)animation.getAnimatedValue();
                        if(a>50){
                            info_alarm.setTextColor(context.getResources().getColor(R.color.white));
                            info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                        }else{
                            info_alarm.setTextColor(context.getResources().getColor(R.color.red_alarm));
                            info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
                        }
                    });
                    valueAnimator.start();

                } else {

                    info_alarm.setVisibility(View.GONE);
                    if(valueAnimator!=null){
                        if(valueAnimator.isRunning())
                            valueAnimator.cancel();
                    }
                }
            } else {
                info_alarm.setVisibility(View.GONE);
                if(valueAnimator!=null){
                    if(valueAnimator.isRunning())
                        valueAnimator.cancel();
                }
            }
        }

        CacheTool.getString(context, "role_type").equals("undefindkey");

        //判断是否有录入告警权限
        if (equ.getEquipmentType().equals("1")){
            // Type "1" devices get the entry button and its listener only when the permission
            // result is "1" or "2".
            String strHaveAlarmPermissions = PublicTool.hasAlarmPermissions(context,equ);
            if(strHaveAlarmPermissions.equals("1") || strHaveAlarmPermissions.equals("2")){
                info_alarm_btn.setOnClickListener(new AlarmOnClickListener(equ));
                info_alarm_btn.setVisibility(View.VISIBLE);
            } else {
                info_alarm_btn.setVisibility(View.GONE);
            }
        }else {
            EquipmentNew.DataBean.ListBean temp = oldToNew(equ);
            if(PublicTool.hasAlarmPermissions(context,temp))
            {
                info_alarm_btn.setVisibility(View.VISIBLE);
            }
            else
            {
                info_alarm_btn.setVisibility(View.GONE);
            }

            // This listener is set whether or not the button is visible. A hidden button cannot be
            // tapped, so it only fires when the permission holds.
            info_alarm_btn.setOnClickListener(v -> {
                Intent intent = new Intent(context, MultiAlarmDataActivity.class);
                intent.putExtra("equipmentTitle", equ.getEquipName().toString());
                intent.putExtra("equipmentId", equ.getId());
                context.startActivity(intent);
            });
        }

        // A new listener is bound on each refresh, so "go" always opens the device shown in the
        // panel.
        info_go.setOnClickListener(new GotoOnClickListener(equ));

        // The panel is made visible only after every field and listener is set.
        ll_infowindow.setVisibility(View.VISIBLE);
    }

    /**
     * infoWindow点击事件
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The close icon and a tap on the panel both hide it and stop the blinking. Clicks
            // from rl_infowindow match no case and do nothing.
            switch (v.getId()) {
                case R.id.info_close: //关闭
                case R.id.ll_infowindow:
                    ll_infowindow.setVisibility(View.GONE);
                    if (valueAnimator != null)
                        valueAnimator.cancel();
                    break;

                case R.id.map_refrash: //刷新
                    // If a load is already running, initData returns at once, but the progress bar
                    // is still shown until that load's result arrives.
                    initData();
                    progressBar_map.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 点击 前往
     */
    class GotoOnClickListener implements View.OnClickListener {

        private Equipment equ;

        /**
         * Keeps the device from the moment the panel was filled, not curEquipment, so a later
         * parse does not change where "go" leads.
         */
        public GotoOnClickListener(Equipment equ) {
            this.equ = equ;
        }

        @Override
        public void onClick(View v) {

            // Type "1" opens CurrentDateActivity with the Equipment itself. Other types open
            // MultiCurrentDateActivity with the oldToNew copy under the same "equ" key.
            if (equ.getEquipmentType().equals("1")) {
                Intent intent = new Intent(context, CurrentDateActivity.class);
                intent.putExtra("equ", equ);
                intent.putExtra("equipmentName", equ.getEquipName().toString());
                context.startActivity(intent);

            }else {
                EquipmentNew.DataBean.ListBean temp = oldToNew(equ);
                Intent intent = new Intent(context, MultiCurrentDateActivity.class);

                intent.putExtra("equ", temp);
                intent.putExtra("equipmentName", equ.getEquipName().toString());

                context.startActivity(intent);
            }
        }
    }

    /**
     * 点击 录入
     */
    class AlarmOnClickListener implements View.OnClickListener {

        private Equipment equ;

        public AlarmOnClickListener(Equipment equ) {
            this.equ = equ;
        }

        @Override
        public void onClick(View v) {

            // Type "1" passes the whole Equipment to AlarmDataActivity. Other types pass only the
            // name and id to MultiAlarmDataActivity, as the panel's own button does.
            if (equ.getEquipmentType().equals("1")){
                Intent intent = new Intent(context, AlarmDataActivity.class);
                //告警录入ruleId
                equ.setRuleId(equ.getRuleId());
                //告警录入DtuSn
                equ.setDtuSn(equ.getDtuSn());
                intent.putExtra("equ", equ);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, MultiAlarmDataActivity.class);
                intent.putExtra("equipmentTitle", equ.getEquipName().toString());
                intent.putExtra("equipmentId", equ.getId());

                context.startActivity(intent);
            }
        }
    }

    /**
     * 解析 多协议设备
     */
    final void startRunnable2() {
        // Each call starts a new short-lived thread. The result reaches the map only through
        // showMapHandler2.
        new Thread(parseDataRunnable2).start();
    }

    /**
     * 解析 modbus
     */
    private void startRunnable() {
        // Each load starts one new thread, which posts its result to showMapHandler.
        new Thread(parseDataRunnable).start();
    }

    /**
     * Written by showMapHandler, and read by the second parse thread and by the camera fit in
     * getEGMonitorData. volatile makes a replaced list reference visible across threads, but not
     * changes made inside the list.
     */
    volatile List<LatLng> latLngs = new ArrayList<>();

    /**
     * old -> new
     */
    public EquipmentNew.DataBean.ListBean oldToNew(Equipment equipment){
        // Copies an Equipment into the ListBean shape that the multi-protocol screens and the
        // boolean permission check take. getStatus and getRuleType must be non-null, because
        // equals is called on them. Address is set twice with the same value. The later
        // setNote(getNote()) replaces the remark-based note set earlier, so the copy ends up with
        // getNote().
        EquipmentNew.DataBean.ListBean temp = new EquipmentNew.DataBean.ListBean();

        temp.setId(equipment.getId());
        temp.setLatitude(equipment.getLatitude());
        temp.setLongitude(equipment.getLongitude());
        temp.setAlarmNum(equipment.getAlarmCount());

        //状态为 "1" 表示在线
        if (equipment.getStatus().equals("1"))
            temp.setOnline(true);
        else
            temp.setOnline(false);

        temp.setNote(equipment.getRemark() != null ? equipment.getRemark().toString() : "");
        temp.setAddress(equipment.getAddress());
        temp.setFollow(equipment.isFollow());

        // Rule type "01" selects the "configuration" display, and every other value selects
        // "list".
        if (equipment.getRuleType().equals("01"))
            temp.setDisplay("configuration");
        else
            temp.setDisplay("list");

        temp.setHome(equipment.getHome());
        temp.setSn(equipment.getSn());
        temp.setTitle(equipment.getTitle());
        temp.setAddress(equipment.getAddress());
        temp.setImgUrl(equipment.getImgUrl());
        temp.setCounty(equipment.getCounty());
        temp.setCountry(equipment.getCountry());
        temp.setProvince(equipment.getProvince());
        temp.setCity(equipment.getCity());
        temp.setNote(equipment.getNote());
        temp.setOpen(equipment.isOpen());

        return temp;
    }
}
