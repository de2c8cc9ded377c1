/*
 * Shows monitored equipment as markers on a Baidu map inside a pager and reloads it every three
 * minutes while the map pager is showing. initData clears the map and, when the user holds the
 * "map" permission, fetches the first equipment list. That body is parsed on a new thread by
 * parseDataRunnable and handed to showMapHandler, which draws its markers and then requests the
 * multi-protocol list; that list is parsed by parseDataRunnable2 and drawn by showMapHandler2,
 * which also sets the final camera. isLoading stops a second load from starting while one runs,
 * and isfirst lets only the first load after creation or a retry take its center and zoom from the
 * parsed data. Tapping a marker fills a detail panel with status, a blinking alarm count and
 * buttons that open data or alarm screens, chosen by equipment type.
 */
package cn.net.alrilin.pager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.base.BasePager;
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
 * BasePager supplies the context; initView builds the page once, and initData and startHandler are
 * the overridden entry points for reloading and scheduling.
 */
public class MapPager extends BasePager {
    private static final String TAG = "MapPager";



    //定义地图变量
    private MapView mMapView;
    /**
     * Map controller taken from mMapView; every overlay, marker listener and camera change goes
     * through it.
     */
    BaiduMap mBaiduMap;
    /**
     * Main-thread handler created in initView that runs the delayed compass switch and the
     * periodic refresh; endMyHandler removes only the refresh runnable from it.
     */
    private Handler handler;
    /**
     * Periodic refresh tick, posted by startHandler and removed by endMyHandler.
     */
    private Runnable runnable;

    /**
     * Only the "map" key is checked here; it decides whether the map or the no-permission layout
     * is shown and whether initData makes any request.
     */
    AuthsTools authsTools;

    /**
     * Offline layout shown by getMonitorData's onError; its button forces a first-style load
     * again.
     */
    View not_net_lay;


    /**
     * Background parsers for mResult and mEGResult; each posts its result map to the matching
     * main-thread handler.
     */
    private Runnable parseDataRunnable,parseDataRunnable2;


    //下拉布局相关
    private LinearLayout ll_infowindow;
    /**
     * Setting a listener makes this view clickable, and MyOnClickListener has no case for its id,
     * so taps on it are consumed and do nothing.
     */
    private RelativeLayout rl_infowindow;

    private TextView info_name;
    private TextView info_status;
    private TextView info_detail;
    private TextView info_address;
    private ImageView info_close;
    private TextView info_alarm;
    private Button info_go;
    private ImageView info_alarm_btn;
    /**
     * Manual refresh button; both requests set it clickable again in onComplete.
     */
    ImageView map_refrash;

    /**
     * Loading overlay shown on manual refresh and hidden when showMapHandler finishes or the first
     * request fails.
     */
    LinearLayout progressBar_map;

    //设置为3分钟刷新
    private long interval = 1000 * 60 * 3;

    /**
     * rel_no_permission replaces rel_map when the "map" permission is missing; a successful first
     * request swaps them back.
     */
    RelativeLayout rel_map,rel_no_permission;




    //isfirst = true 时为第一次加载地图，以设备位置为中心点
    private boolean isfirst;

    /**
     * Camera target applied after each reload; initData overwrites it with the map's current
     * center, and on a first load the parsed "cenpt" replaces that.
     */
    private LatLng curCenter = new LatLng(38.047646, 114.518114);

    /**
     * Zoom applied after each reload; the map's current zoom from initData, or on a first load the
     * MapUtil.levelArr entry at the parsed "level".
     */
    private float curZoom = 17;
    /**
     * Equipment last shown in the panel or returned by a parser under "curEquipment"; while it is
     * null, or its id is null, the parsers receive id 0.
     */
    private Equipment curEquipment;

    private View view;

    /**
     * Set by initData and cleared by the first request's onComplete or onError or by the second
     * request's onError; while set, initData returns at once and the refresh tick only reschedules
     * itself.
     */
    boolean isLoading;

    /**
     * Created in initView, so the parse threads must not start before initView has run.
     */
    private Handler showMapHandler,showMapHandler2;


    /**
     * Only stores the context; the MainActivity casts throughout require it to be a MainActivity.
     */
    public MapPager(Context context) {
        super(context);
    }
    /**
     * Raw response bodies of the two lists, written on the main thread in onNext and read by the
     * parse threads started right after.
     */
    String mResult,mEGResult;
    /**
     * Everything initData and the handlers use is created before the closing initData call, so the
     * first load can run from here.
     */
    @Override
    public View initView() {

        view = View.inflate(context, R.layout.activity_map, null);

        authsTools = new AuthsTools(context);

        not_net_lay = view.findViewById(R.id.not_net_lay);
        Button button = not_net_lay.findViewById(R.id.bt_refresh);
        // A retry after a network failure counts as a first load, so the camera is re-centered on
        // the parsed data.
        button.setOnClickListener(v -> {
            isfirst = true;
            initData();
        });


        rel_map = view.findViewById(R.id.rel_map);
        rel_no_permission = view.findViewById(R.id.rel_no_permission);

        //创建地图
        mMapView = view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        //是否显示指南针  初始值false
        if (!authsTools.hasAuth("map")) {
            rel_map.setVisibility(View.GONE);
            rel_no_permission.setVisibility(View.VISIBLE);
        }
        // Compass starts disabled and is turned on by the task posted below after 1000 ms.
        mBaiduMap.getUiSettings().setCompassEnabled(false);

        //下拉信息框相关
        ll_infowindow = (LinearLayout) view.findViewById(R.id.ll_infowindow);
        ll_infowindow.setVisibility(View.GONE);
        // Tapping the panel area itself closes it, like the close icon.
        ll_infowindow.setOnClickListener(new MyOnClickListener());

        rl_infowindow = (RelativeLayout) view.findViewById(R.id.rl_infowindow);
        rl_infowindow.setOnClickListener(new MyOnClickListener());


        info_name = (TextView) view.findViewById(R.id.info_name);
        info_status = (TextView) view.findViewById(R.id.info_status);
        info_detail = (TextView) view.findViewById(R.id.info_detail);
        info_address = (TextView) view.findViewById(R.id.info_address);
        info_close = (ImageView) view.findViewById(R.id.info_close);
        info_close.setOnClickListener(new MyOnClickListener());
        info_alarm = (TextView) view.findViewById(R.id.info_alarm);
        info_go = (Button) view.findViewById(R.id.info_go);
        info_alarm_btn = (ImageView) view.findViewById(R.id.info_alarm_btn);


        map_refrash = (ImageView) view.findViewById(R.id.map_refrash);
        map_refrash.setOnClickListener(new MyOnClickListener());


        progressBar_map = (LinearLayout) view.findViewById(R.id.progressBar_map);


        MainActivity mainActivity = (MainActivity) context;

        // The initial load takes center and zoom from the parsed data instead of the default
        // camera.
        isfirst = true;

        //缓存当前地图缩放值，直接用缓存值来显示
        curZoom = 17;
        //默认值  在地图刷新的时候使用
        curCenter = new LatLng(38.047646, 114.518114);
        curEquipment = null;
        isLoading = false;
        handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        mBaiduMap.getUiSettings().setCompassEnabled(true);
                    }
                },
                1000);


        // If a load is still running, the tick only posts another tick for later; otherwise
        // initData reloads and the handlers schedule the next tick.
        runnable =  () -> {
            if (isLoading) {
                //正在加载地图中
                Log.e(TAG, " startHandler()前面");
                startHandler();
            } else {
                //没有正在加载地图，在加载地图
                Log.e(TAG, " initData()前面");
                initData();
            }
        };

        // Runs on a new thread from startRunnable; the result map goes to showMapHandler as
        // message 1.
        parseDataRunnable = () -> {
            int equipId = 0;
            //当前查看的设备id
            if (curEquipment != null) {
                if (curEquipment.getId() != null) {
                    equipId = curEquipment.getId();
                }
            }
            Map<String, Object> options = PublicTool.parseBaiduDataFromJSONNew(mResult, equipId, context);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = options;
            showMapHandler.sendMessage(msg);
        };

        // Same pattern for the multi-protocol body, also passing the shared latLngs list and the
        // permission helper to the parser.
        parseDataRunnable2 = () -> {
            int equipId = 0;
            //当前查看的设备id
            if (curEquipment != null) {
                if (curEquipment.getId() != null) {
                    equipId = curEquipment.getId();
                }
            }
            Map<String, Object> optionMaps = PublicTool.parseBaiduDataFromJSON2(mEGResult, equipId, context,latLngs,authsTools);
            //在handler上展示
            Message msg = new Message();
            msg.what = 1;
            msg.obj = optionMaps;
            showMapHandler2.sendMessage(msg);
        };



        // Draws the first list on the main thread; missing keys leave an empty overlay list and
        // the previous latLngs and curEquipment in place. It does not move the camera; curCenter
        // and curZoom are applied by showMapHandler2 after the second request.
        showMapHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Map<String, Object> options = (Map<String, Object>) msg.obj;

                List<OverlayOptions> optionses = new ArrayList<>();
                if (options.containsKey("optionses")) {
                    optionses = (List<OverlayOptions>) options.get("optionses");
                }
                if (options.containsKey("latlngs")) {
                    // The parser's point list replaces latLngs; the second request reads it to
                    // center the camera when its code is not "200".
                    latLngs = (List<LatLng>) options.get("latlngs");
                }

                Log.e("latLngs","旧设备 latLngs.size="+latLngs.size());


                Log.e(TAG,"地图modbus设备数量: "+optionses.size());

                if (options.containsKey("curEquipment")) {
                    curEquipment = (Equipment) options.get("curEquipment");
                }
                if (optionses != null && optionses.size() > 0) {
                    mBaiduMap.addOverlays(optionses);
                }

                //设置标注的点击事件监听器
                mBaiduMap.setOnMarkerClickListener(new MyOnMarkerClickListener());

                if (isfirst) {
                    if (options.containsKey("level")) {
                        // "level" indexes MapUtil.levelArr, e.g. a level of 3 takes the fourth
                        // entry as the zoom.
                        curZoom = MapUtil.levelArr[(Integer) options.get("level")];
                    }
                }
                if (isfirst) {
                    if (options.containsKey("cenpt")) {
                        curCenter = (LatLng) options.get("cenpt");
                    }
                }

                // Chains the second list after the first is drawn, so both marker sets land on the
                // map cleared by initData.
                getEGMonitorData();

                //启动刷新
                startHandler();

                MainActivity mainActivity = (MainActivity) context;
                // Clears MainActivity's reload flag, which the second request's onError sets back
                // to true.
                mainActivity.setNeedToReLoad_map(false);


                if (curEquipment != null && ll_infowindow.getVisibility() == View.VISIBLE) {
                    curEquipment.getEquipName();
                }
                progressBar_map.setVisibility(View.GONE);
            }


        };

        // Draws the multi-protocol list and sets the final camera. With an empty overlay list it
        // restores curCenter and curZoom, clears isfirst and returns early, skipping the refresh
        // scheduling, reload flag and progress hiding that showMapHandler has already done.
        showMapHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Map<String, Object> options = (Map<String, Object>) msg.obj;

                List<OverlayOptions> optionses = new ArrayList<>();
                if (options.containsKey("optionses")) {
                    optionses = (List<OverlayOptions>) options.get("optionses");
                }

                if (options.containsKey("curEquipment")) {
                    curEquipment = (Equipment) options.get("curEquipment");
                }
                if (optionses != null && optionses.size() <= 0) {
                    MapStatus mapStatusNew = new MapStatus.Builder()
                            .target(curCenter)
                            .zoom(curZoom)
                            .build();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusNew));
                    // Ends the first-load phase even when this list is empty.
                    isfirst = false;
                    return;
                }else{
                    mBaiduMap.addOverlays(optionses);
                }
                //设置标注的点击事件监听器
                mBaiduMap.setOnMarkerClickListener(new MyOnMarkerClickListener());

                if (isfirst) {
                    if (options.containsKey("level")) {
                        curZoom = MapUtil.levelArr[(Integer) options.get("level")];
                    }
                }
                if (isfirst) {
                    if (options.containsKey("cenpt")) {
                        curCenter = (LatLng) options.get("cenpt");
                    }
                }
                // From here on, later loads keep the user's view, since initData reads the current
                // center and zoom and nothing replaces them.
                isfirst = false;

                if(optionses != null &&optionses.size()>0){
                    MapStatus mapStatusNew = new MapStatus.Builder()
                            .target(curCenter)
                            .zoom(curZoom)
                            .build();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusNew));
                }else{
                    MapStatus mapStatusNew = new MapStatus.Builder()
                            .target(curCenter)
                            .zoom(3)
                            .build();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusNew));
                }

                //启动刷新
                startHandler();

                MainActivity mainActivity = (MainActivity) context;
                mainActivity.setNeedToReLoad_map(false);


                if (curEquipment != null) {
                    ll_infowindow.getVisibility();
                }
                progressBar_map.setVisibility(View.GONE);
            }


        };

        initData();

        return view;
    }

    @Override
    public void initData() {
        // Duplicate calls from the timer, refresh button or retry return here while a load is in
        // progress.
        if (isLoading) {
            return;
        } else {
            isLoading = true;
        }
        if (mBaiduMap != null) {
            // Clears old markers and points so the two lists are drawn fresh rather than stacked
            // on the previous ones.
            mBaiduMap.clear();
            if (latLngs != null) {
                latLngs.clear();
            }
        }
        //缓存当前地图坐标和缩放值，直接用缓存值来显示
        curCenter = mBaiduMap.getMapStatus().target;
        curZoom = mBaiduMap.getMapStatus().zoom;
        //设置地图显示类型(普通地图、卫星地图).
        //地图类型: MAP_TYPE_NORMAL 普通地图,MAP_TYPE_SATELLITE 卫星地图,MAP_TYPE_NONE 空白地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Without the "map" permission no request is made and isLoading stays set, so later calls
        // return at the guard.
        if (authsTools.hasAuth("map")) {
            getMonitorData();
        }

    }

     /**
      * Fetches the multi-protocol list on an io thread and handles it on the main thread. Code
      * "200" starts parseDataRunnable2; any other code goes to Tools.jumpLogin, and the camera is
      * centered on the first list's points. A failed request sets MainActivity's reload flag and
      * clears isLoading.
      */
     final void getEGMonitorData(){
         NetUtilsTools.getService(true,service->{
             service.getMapMultiEquipList("", 1, 99999)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<ResponseBody>() {
                         @Override
                         public void onSubscribe(Disposable d) {

                         }

                         @Override
                         public void onNext(ResponseBody responseBody) {
                             try {
                                 // OkHttp's string() reads the whole body, which can be consumed
                                 // only once, so it is kept in mEGResult for the parse thread.
                                 mEGResult = responseBody.string();
                                 Log.e("地图多协议设备","地图多协议设备: "+mEGResult);
                                 try {
                                     JSONObject object = new JSONObject(mEGResult);
                                     // A missing "code" throws JSONException, caught below, so
                                     // nothing is drawn or moved for that response.
                                     if (object.getString("code").equals("200")) {
                                         startRunnable2();
                                     } else {
                                         Tools.jumpLogin(object.getString("code"));
                                         Log.e("latLngs","要加载新设备了  latLngs.size="+latLngs.size());
                                         ((MainActivity) context).runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 // Bounding box over latLngs: the first point seeds
                                                 // all four limits and each later point widens them.
                                                 // For points (38.0, 114.0) and (40.0, 116.0) the
                                                 // center becomes (39.0, 115.0).
                                                 if (latLngs.size()>0){
                                                     double maxLat = 0;
                                                     double minLat = 0;
                                                     double maxLon = 0;
                                                     double minLon = 0;
                                                     for (int i = 0; i < latLngs.size(); i++) {
                                                         if (i==0){
                                                             maxLat = latLngs.get(0).latitude;
                                                             minLat = latLngs.get(0).latitude;
                                                             maxLon = latLngs.get(0).longitude;
                                                             minLon = latLngs.get(0).longitude;
                                                         }else{
                                                             if (latLngs.get(i).latitude > maxLat) {
                                                                 maxLat = latLngs.get(i).latitude;
                                                             }
                                                             if (latLngs.get(i).latitude < minLat) {
                                                                 minLat = latLngs.get(i).latitude;
                                                             }
                                                             if (latLngs.get(i).longitude > maxLon) {
                                                                 maxLon = latLngs.get(i).longitude;
                                                             }
                                                             if (latLngs.get(i).longitude < minLon) {
                                                                 minLon = latLngs.get(i).longitude;
                                                             }
                                                         }


                                                     }

                                                     LatLng center = new LatLng((maxLat + minLat) / 2, (maxLon + minLon) / 2);
                                                     // Distance in metres between opposite corners of the
                                                     // box; it and the level from MapUtil.getLevel are
                                                     // only logged, while the zoom stays fixed at 6.
                                                     int distance = (int) DistanceUtil.getDistance(new LatLng(maxLat, maxLon), new LatLng(minLat, minLon)); //获取两点距离 单位：米
                                                     Log.e("latLngs","最大距离: "+distance);
                                                     MapUtil mapUtil = new MapUtil();
                                                     int level = MapUtil.getLevel(distance);
                                                     Log.e("latLngs","level="+level);
                                                     MapStatus mapStatusNew = new MapStatus.Builder()
                                                             .target(center)
                                                             .zoom(6)
                                                             .build();
                                                     mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusNew));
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
                             MainActivity mainActivity = (MainActivity) context;
                             // Marks the map for reloading in MainActivity and frees the isLoading
                             // guard so a later call can start over.
                             mainActivity.setNeedToReLoad_map(true);
                             isLoading = false;
                         }

                         @Override
                         public void onComplete() {

                             // Re-enables manual refresh once the second list has been handled.
                             map_refrash.setClickable(true);

                         }
                     });
         });
     }
    /**
     * Fetches the first list. On success it shows the map layout, stores the body in mResult and
     * starts parseDataRunnable; on failure it shows the offline layout when the user has the map
     * permission. Both completion and error clear isLoading.
     */
    private void getMonitorData() {
        //进行网络请求，刷新地图
        NetUtilsTools.getService(true, service -> {
            service.getMpaGMequipmentList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(ResponseBody response) {
                            try {
                                String result = response.string();
                                // Re-shows the map in case an earlier failure left the offline
                                // layout visible.
                                if (authsTools.hasAuth("map")) {
                                    rel_map.setVisibility(View.VISIBLE);
                                    rel_no_permission.setVisibility(View.GONE);
                                    not_net_lay.setVisibility(View.GONE);
                                }
                                mResult = result;
                                startRunnable();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {

                            // Clearing isLoading lets the retry button or a later tick start a new
                            // load.
                            isLoading = false;
                            if (authsTools.hasAuth("map")) {
                                progressBar_map.setVisibility(View.GONE);
                                rel_map.setVisibility(View.GONE);
                                rel_no_permission.setVisibility(View.GONE);
                                not_net_lay.setVisibility(View.VISIBLE);

                            }
                        }
                        @Override
                        public void onComplete() {
                            //可点击
                            isLoading = false;

                            map_refrash.setClickable(true);
                            // The multi-protocol list is requested by showMapHandler once the
                            // first list is drawn, so its markers are added once.
                            // startHandler cancels any pending refresh first, so calling it here
                            // and again in the handlers leaves only one scheduled refresh.
                            startHandler();
                        }
                    });

        });
    }


    /**
     * Cancels any pending tick, then posts one for interval ms (180,000, three minutes) only while
     * MainActivity reports the map pager as shown; otherwise the cycle stops until startHandler is
     * called again.
     */
    @Override
    public void startHandler() {
        //开启循环刷新
        endMyHandler();
        if (((MainActivity) context).isMapPagerShow()) {
            //开启定时器线程来刷新
            handler.postDelayed(runnable, interval);
        }


    }



    /**
     * Cancels the pending refresh tick only; the compass task on the same handler is untouched.
     */
    public void endMyHandler() {
        //暂停循环刷新
        handler.removeCallbacks(runnable);
    }

    /**
     * Each marker carries its Equipment in its extra bundle under "equ"; returning true marks the
     * tap as handled.
     */
    class MyOnMarkerClickListener implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            //获取marker中的Bundle
            Equipment equ = (Equipment) marker.getExtraInfo().getSerializable("equ");
            //当前设备
            curEquipment = equ;

            refreshInfoWindow(equ);

            return true;
        }
    }

    /**
     * Fills and shows the panel for one equipment. Type "1" uses the string permission check on
     * Equipment; any other type is converted by oldToNew and checked with the boolean overload.
     * The single valueAnimator field is cancelled before a new one starts, so one blink loop
     * drives the badge.
     */
    private void refreshInfoWindow(final Equipment equ) {
        info_name.setText(equ.getEquipName().toString());
        if (equ.getStatus().equals("1")) {
            info_status.setText(context.getResources().getString(R.string.map_online));
            info_status.setBackgroundResource(R.drawable.online_shape);
        } else {
            info_status.setText(context.getResources().getString(R.string.map_offline));
            info_status.setBackgroundResource(R.drawable.offline_shape);
        }

        // A null remark counts as empty, so the detail line is hidden.
        String remark = equ.getRemark() != null ? equ.getRemark().toString() : "";
        if (PublicTool.isNotBlank(remark)) {
            info_detail.setVisibility(View.VISIBLE);
            info_detail.setText(equ.getRemark().toString());
        } else {
            info_detail.setVisibility(View.GONE);
        }
        info_address.setText(equ.getAddress());

        //检测是否有权限查看消息
        if (equ.getEquipmentType().equals("1")) {
            // Only permission "1" shows the count here, while the alarm button below also accepts
            // "2".
            if (PublicTool.hasAlarmPermissions(context, equ).equals("1") && equ.getAlarmCount() > 0) {
                info_alarm.setVisibility(View.VISIBLE);
                info_alarm.setText(equ.getAlarmCount() + "");
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                    valueAnimator = null;
                }
                // The value runs from 0 to 100 every 1000 ms forever; above 50 the badge is white
                // on a filled background, otherwise red on an outline, so it alternates about
                // every half second.
                valueAnimator = ValueAnimator.ofFloat(0, 100);
                valueAnimator.setDuration(1000);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        if ((float) animation.getAnimatedValue() > 50) {

                            info_alarm.setTextColor(context.getResources().getColor(R.color.white));
                            info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                        } else {

                            info_alarm.setTextColor(context.getResources().getColor(R.color.red_alarm));
                            info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
                        }
                    }
                });
                valueAnimator.start();
            } else {
                info_alarm.setVisibility(View.GONE);
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
            }
        } else {
            EquipmentNew.DataBean.ListBean equipment = oldToNew(equ);
            if (equ.getAlarmCount() > 0 && PublicTool.hasAlarmPermissions(context, equipment)) {
                info_alarm.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, e.g. 120 shows "99+" and 42 shows "42"; the type "1"
                // branch shows the raw count.
                if (equ.getAlarmCount() > 99) {
                    info_alarm.setText("99+");
                } else {
                    info_alarm.setText(equ.getAlarmCount() + "");
                }
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                    valueAnimator = null;
                }
                valueAnimator = ValueAnimator.ofFloat(0, 100);
                valueAnimator.setDuration(1000);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.addUpdateListener(animation -> {

                    if ((float) animation.getAnimatedValue() > 50) {

                        info_alarm.setTextColor(context.getResources().getColor(R.color.white));
                        info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                    } else {

                        info_alarm.setTextColor(context.getResources().getColor(R.color.red_alarm));
                        info_alarm.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);

                    }

                });
                valueAnimator.start();
            } else {
                info_alarm.setVisibility(View.GONE);
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
            }
        }


        CacheTool.getString(context, "role_type").equals("undefindkey");
        if (equ.getEquipmentType().equals("1")) {
            //检测是否有权限查看消息
            String alarmRole = PublicTool.hasAlarmPermissions(context, equ);
            // Permissions "1" and "2" both allow opening the alarm screen for type "1" equipment.
            if (alarmRole.equals("1") || alarmRole.equals("2")) {
                info_alarm_btn.setOnClickListener(new AlarmOnClickListener(equ));
                info_alarm_btn.setVisibility(View.VISIBLE);
            } else {
                info_alarm_btn.setVisibility(View.GONE);
            }
        } else {
            EquipmentNew.DataBean.ListBean equipment = oldToNew(equ);
            if (PublicTool.hasAlarmPermissions(context, equipment)) {
                info_alarm_btn.setVisibility(View.VISIBLE);
            } else {
                info_alarm_btn.setVisibility(View.GONE);
            }
            // This listener is set even when the button is hidden, and opens the multi-protocol
            // alarm list by title and id.
            info_alarm_btn.setOnClickListener(view -> {
                //点击消息跳转
                Intent intent = new Intent(context, MultiAlarmDataActivity.class);
                intent.putExtra("equipmentTitle", equ.getEquipName().toString());
                intent.putExtra("equipmentId", equ.getId());
                context.startActivity(intent);
            });
        }
        // Data button opens the screen matching the equipment type; see GotoOnClickListener.
        info_go.setOnClickListener(new GotoOnClickListener(equ));

        // The panel becomes visible only after every field and listener above has been set.
        ll_infowindow.setVisibility(View.VISIBLE);
    }



    /**
     * Shared by the close icon, the panel and the refresh button, dispatching on view id.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.info_close:
                    ll_infowindow.setVisibility(View.GONE);
                    // Stops the infinite blink once the panel is hidden.
                    if (valueAnimator != null)
                        valueAnimator.cancel();
                    break;
                case R.id.ll_infowindow:
                    ll_infowindow.setVisibility(View.GONE);
                    if (valueAnimator != null)
                        valueAnimator.cancel();
                    break;
                case R.id.map_refrash:
                    // During a running load initData returns at once; the overlay is then hidden
                    // by showMapHandler or by getMonitorData's onError.
                    initData();
                    progressBar_map.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Type "1" opens CurrentDateActivity with the Equipment itself; other types open
     * MultiCurrentDateActivity with the oldToNew conversion. Both pass the name under
     * "equipmentName".
     */
    class GotoOnClickListener implements View.OnClickListener {

        private Equipment equ;

        public GotoOnClickListener(Equipment equ) {
            this.equ = equ;
        }

        @Override
        public void onClick(View v) {

            if (equ.getEquipmentType().equals("1")) {
                Intent intent = new Intent(context, CurrentDateActivity.class);
                intent.putExtra("equ", equ);
                intent.putExtra("equipmentName", equ.getEquipName().toString());
                context.startActivity(intent);
            } else {
                EquipmentNew.DataBean.ListBean equipment =oldToNew(equ);
                Intent intent = new Intent(context, MultiCurrentDateActivity.class);
                intent.putExtra("equ", equipment);
                intent.putExtra("equipmentName", equ.getEquipName().toString());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Type "1" opens AlarmDataActivity with the Equipment; other types open MultiAlarmDataActivity
     * with title and id, as the inline listener in refreshInfoWindow does.
     */
    class AlarmOnClickListener implements View.OnClickListener {

        private Equipment equ;

        public AlarmOnClickListener(Equipment equ) {
            this.equ = equ;
        }

        @Override
        public void onClick(View v) {
            if (equ.getEquipmentType().equals("1")) {
                Intent intent = new Intent(context, AlarmDataActivity.class);
                intent.putExtra("equ", equ);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MultiAlarmDataActivity.class);
                intent.putExtra("equipmentTitle", equ.getEquipName().toString());
                intent.putExtra("equipmentId", equ.getId());
                context.startActivity(intent);
            }
        }
    }

    //解析数据子线程
    final void startRunnable() {
        // 创建并启动一个线程
        Thread t = new Thread(parseDataRunnable);
        // Each call starts a new thread that nothing joins or cancels; its result comes back
        // through showMapHandler.
        t.start();
    }
    /**
     * Same for the multi-protocol body, reporting to showMapHandler2.
     */
    final void startRunnable2() {
        // 创建并启动一个线程
        Thread t = new Thread(parseDataRunnable2);
        t.start();
    }

    //报警数量闪烁动画
    private ValueAnimator valueAnimator;
    /**
     * Points of the first list's equipment; replaced by showMapHandler, cleared by initData,
     * passed to parseDataRunnable2 on its thread and read by the bounding-box code. volatile only
     * makes a new reference visible across threads.
     */
    volatile List<LatLng> latLngs = new ArrayList<>();

    /**
     * Copies an Equipment into the multi-protocol model for permission checks and
     * MultiCurrentDateActivity. Status "1" maps to online, and rule type "01" to the
     * "configuration" display, with anything else giving "list".
     */
    public EquipmentNew.DataBean.ListBean oldToNew(Equipment equ){
        EquipmentNew.DataBean.ListBean equipment = new EquipmentNew.DataBean.ListBean();
        equipment.setId(equ.getId());
        equipment.setLatitude(equ.getLatitude());
        equipment.setLongitude(equ.getLongitude());
        equipment.setAlarmNum(equ.getAlarmCount());
        if (equ.getStatus().equals("1")) {
            equipment.setOnline(true);
        } else {
            equipment.setOnline(false);
        }
        // A null remark becomes "" here; setNote is called again below with getNote, and that
        // later value is the one kept.
        String remark = equ.getRemark() != null ? equ.getRemark().toString() : "";
        equipment.setNote(remark);
        equipment.setAddress(equ.getAddress());
        equipment.setFollow(equ.isFollow());

        if (equ.getRuleType().equals("01")) {
            equipment.setDisplay("configuration");
        } else {
            equipment.setDisplay("list");
        }
        equipment.setHome(equ.getHome());
        equipment.setSn(equ.getSn());
        equipment.setTitle(equ.getTitle());
        equipment.setAddress(equ.getAddress());
        equipment.setImgUrl(equ.getImgUrl());
        equipment.setCounty(equ.getCounty());
        equipment.setCountry(equ.getCountry());
        equipment.setProvince(equ.getProvince());
        equipment.setCity(equ.getCity());
        equipment.setNote(equ.getNote());
        equipment.setOpen(equ.isOpen());
        return equipment;
    }

}
