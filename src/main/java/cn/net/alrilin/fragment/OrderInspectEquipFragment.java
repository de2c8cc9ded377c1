/*
 * Shows the equipment to inspect for one work order: a finished counter, a list, a map preview of
 * numbered markers, and buttons to call the sender, grab the order or complete it. onCreateView
 * reads the order and the equipment list from the fragment arguments and counts finished items
 * into isEnd. It then picks which bottom button shows from the order's processStatus and end time,
 * wires the list's row buttons to the inspect, position and detail screens, and calls initMap.
 * initMap draws the markers, fits the camera to them and opens the full position screen on a tap.
 * onClick handles the three buttons, and completing the order also depends on isEnd.
 */
package cn.net.alrilin.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.EndEquipInspectActivity;
import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.activity.InspectionDetailActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.activity.WritInspectEqipActivity;
import cn.net.alrilin.adapter.InspectEquipAdapter;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.InspectEquipsBean;
import cn.net.alrilin.bean.WorkOrderInfoBean;
import cn.net.alrilin.utils.MapUtil;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单巡检设备Fragment
 *
 */
public class OrderInspectEquipFragment extends Fragment {
    private static final String TAG = "OrderInspectEquipFragment";
    @BindView(R.id.scroll_inspect_content)
    NestedScrollView scroll_inspect_content;
    @BindView(R.id.ll_get_order)
    LinearLayout ll_get_order;
    @BindView(R.id.ll_complite_order)
    LinearLayout ll_complite_order;
    @BindView(R.id.tv_finish_count)
    TextView tv_finish_count;
    @BindView(R.id.recycler_inspect_equip)
    RecyclerView recycler_inspect_equip;
    @BindView(R.id.map_insepect_equip)
    MapView map_insepect_equip;
    /**
     * Asks for CALL_PHONE at runtime before the sender is dialled; created once in onCreateView
     * and reused by each call click.
     */
    private RxPermissions permissions;
    /**
     * The data list of inspectEquipsBean; it feeds the counter, the adapter and the map markers
     * alike.
     */
    private List<InspectEquipsBean.DataBean> equipDatas;
    private InspectEquipAdapter inspectEquipAdapter;
    /**
     * Ends true only when the list is non-empty and every item's status is "finished". It sets the
     * complete button's colour and gates its click.
     */
    private boolean isEnd;
    /**
     * The work order from the "data" argument. When it is null the buttons, list and map are left
     * unset.
     */
    WorkOrderInfoBean.DataBean data;
    /**
     * Kept whole so a tap on the map can hand the full list to the position screen.
     */
    private InspectEquipsBean inspectEquipsBean;

    /**
     * The arguments bundle must hold a non-null "inspectEquipsBean", because its data is read
     * without a check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_inspect_equip_fragment, null);
        ButterKnife.bind(this, view);
        // Built from the host activity here, so it exists before any button can be clicked.
        permissions = new RxPermissions(getActivity());
        /***********获取传递过来的数据*************/
        data = (WorkOrderInfoBean.DataBean) getArguments().getSerializable("data");
        inspectEquipsBean = (InspectEquipsBean) getArguments().getSerializable("inspectEquipsBean");
        equipDatas = inspectEquipsBean.getData();
        /*********************************************************/
        if (equipDatas != null && equipDatas.size() > 0) {
            int finishCount = 0;
            for (int i = 0; i < equipDatas.size(); i++) {
                if (equipDatas.get(i).getStatus().equals("finished")) {
                    finishCount++;
                }
                // Reassigned on each pass, so only the last pass counts. For example, 3 items with
                // 2 "finished" end as "2/3" with isEnd false.
                isEnd = finishCount == equipDatas.size() ? true : false;
                tv_finish_count.setText(finishCount + "/" + equipDatas.size());
            }
        }
        if (data != null) {
            String processStatus = data.getProcessStatus();
            Object gmtEnd = data.getGmtEnd();
            // The grab button is shown for an order that is "sended" and has no end time, and is
            // hidden otherwise.
            if (processStatus.equals("sended") && gmtEnd == null) {
                ll_get_order.setVisibility(View.VISIBLE);
            } else {
                ll_get_order.setVisibility(View.GONE);
            }
            // The complete button is shown for a "received" order with no end time. In any other
            // state its visibility is left as the layout sets it.
            if (processStatus.equals("received") && data.getGmtEnd() == null) {
                ll_complite_order.setVisibility(View.VISIBLE);
                //如果所有列表项都巡检完成，那么完成订单按钮高亮，否则，就是置灰
                if (isEnd) {
                    // The colour is only a cue; onClick checks isEnd again before starting
                    // completion.
                    ll_complite_order.setBackgroundColor(getResources().getColor(R.color.color_2F6BD5));
                } else {
                    ll_complite_order.setBackgroundColor(getResources().getColor(R.color.color_C8C9CC));
                }
            }
            //列表渲染
            recycler_inspect_equip.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The third argument uses the same test as the grab button: true while the order is
            // "sended" and has no end time.
            inspectEquipAdapter = new InspectEquipAdapter(R.layout.inspect_equip_item, equipDatas, processStatus.equals("sended") && gmtEnd == null ? true : false);
            recycler_inspect_equip.setAdapter(inspectEquipAdapter);
            // One listener serves every row button. The row's bean comes from the adapter's data
            // at the clicked position, and the clicked view's id picks the action.
            inspectEquipAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                InspectEquipsBean.DataBean bean = inspectEquipAdapter.getData().get(position);
                switch (view1.getId()) {
                    //去巡检
                    case R.id.bt_go_inspect:
                        Intent intent1 = new Intent(getActivity(), WritInspectEqipActivity.class);
                        int id = bean.getId();
                        int orderId = bean.getOrderId();
                        intent1.putExtra("id", id);
                        intent1.putExtra("orderId", orderId);
                        // "index" is 1-based; the first row sends 1, the same number its map
                        // marker shows.
                        intent1.putExtra("index", position + 1);
                       double lat = 0, lng = 0;
                        String addr = "";
                        // With the station location turned on, the gateway station's coordinates
                        // and address are sent instead of the equipment's own.
                        if (bean.isOpenStationLocation()) {
                            lat = bean.getGatewayStationLatitude() != 0 ? bean.getGatewayStationLatitude() : 0;
                            lng = bean.getGatewayStationLongitude() != 0 ? bean.getGatewayStationLongitude() : 0;
                            addr = bean.getGatewayStationAddress();
                            intent1.putExtra("lat", lat);
                            intent1.putExtra("lon", lng);
                            intent1.putExtra("address",addr);
                        } else {
                            // The equipment coordinates are objects, so their text form is parsed.
                            // A null sends 0, and text that isn't a number throws
                            // NumberFormatException.
                            lat = bean.getEquipLatitude() != null ? Double.parseDouble(bean.getEquipLatitude().toString()) : 0;
                            lng = bean.getEquipLongitude() != null ? Double.parseDouble(bean.getEquipLongitude().toString()) : 0;
                            addr = bean.getEquipAddress();
                            intent1.putExtra("lat", lat);
                            intent1.putExtra("lon", lng);
                            intent1.putExtra("address",addr);
                        }
                        intent1.putExtra("title", bean.getEquipTitle());
                        intent1.putExtra("takePhoto", bean.isTakePhoto());
                        intent1.putExtra("location", bean.isLocation());
                        getActivity().startActivity(intent1);
                        break;
                    //巡检位置
                    case R.id.iv_inspect_position:
                        // This makes the same station-or-equipment choice as the inspect case, but
                        // the station values are passed on unchanged. The screen is tagged
                        // "equip", while a map tap sends "inspect" with the whole list.
                        Intent intent = new Intent(getActivity(), EquipPostionActivity.class);
                        String addr1;
                        if (bean.isOpenStationLocation()) {
                            // lat and lng are the variables declared in the inspect case; every
                            // case of a switch shares one scope, so they can be reused here.
                            lat = bean.getGatewayStationLatitude();
                            lng = bean.getGatewayStationLongitude();
                            addr1 = bean.getGatewayStationAddress();
                            intent.putExtra("lat", lat);
                            intent.putExtra("lon", lng);
                            intent.putExtra("address",addr1);
                        } else {
                            // As in the go-inspect case, a null falls back to 0.
                            lat = bean.getEquipLatitude() != null ? Double.parseDouble(bean.getEquipLatitude().toString()) : 0;
                            lng = bean.getEquipLongitude() != null ? Double.parseDouble(bean.getEquipLongitude().toString()) : 0;
                            addr = bean.getEquipAddress();
                            intent.putExtra("lat", lat);
                            intent.putExtra("lon", lng);
                            intent.putExtra("address", addr);
                        }
                        intent.putExtra("title", bean.getEquipTitle());
                        intent.putExtra("type", "equip");
                        getActivity().startActivity(intent);
                        break;
                    //详情
                    case R.id.bt_detail:
                        int orderId1 = bean.getOrderId();
                        int id1 = bean.getId();
                        String status = bean.getStatus();
                        Intent intent2 = new Intent(getActivity(), InspectionDetailActivity.class);
                        intent2.putExtra("takePhoto",bean.isTakePhoto());
                        intent2.putExtra("location",bean.isLocation());
                        intent2.putExtra("orderId", orderId1);
                        intent2.putExtra("inspectEquipPrimaryId", id1);
                        intent2.putExtra("inspectEquipStatus", status);
                        intent2.putExtra("position", position);
                        // "isEdite" is true only for a finished item whose order is not "ended".
                        // For example, a finished item on a "received" order opens as editable.
                        intent2.putExtra("isEdite", bean.getStatus().equals("finished") && !data.getProcessStatus().equals("ended") ? true : false);
                        getActivity().startActivity(intent2);
                        break;
                }
            });
            //初始化地图
            initMap();
        }
        /********************************
         * 当接单按钮或完成订单按钮显示的时候，
         * 就让底部空出来一部分空间，不要让按钮挡住了内容
         ***********************************/
        if (ll_get_order.getVisibility() == View.VISIBLE || ll_complite_order.getVisibility() == View.VISIBLE) {
            // Tools.dip2px converts the 48 dp of bottom padding into pixels for the device's
            // density.
            scroll_inspect_content.setPadding(0, 0, 0, Tools.dip2px(getActivity(), 48));
        }
        return view;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Builds the map preview: a marker for each item with usable coordinates, numbered by list
        // position and coloured by status, plus a camera that frames them all.
        BaiduMap baiduMap = map_insepect_equip.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        //禁用所有手势
        uiSettings.setAllGesturesEnabled(false);
        // 不允许用户缩放手势
        uiSettings.setZoomGesturesEnabled(false);
        //禁止双击放大
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
        //判断巡检设备列表是否为空
        if (equipDatas == null || equipDatas.size() <= 0) {
            // Returning here leaves the map with no markers, default camera and no tap listener.
            return;
        }
        //存放图标覆盖物
        List<OverlayOptions> markList = new ArrayList<>();
        //存放纬度
        List<Double> latitudes = new ArrayList<>();
        //存放经度
        List<Double> longitude = new ArrayList<>();
        //创建保存地图状态的对象
        MapStatus mapStatus = null;
        // i is the item's index in the full list. Marker numbers (i + 1) therefore keep matching
        // list rows even when earlier items are skipped.
        for (int i = 0; i < equipDatas.size(); i++) {
            InspectEquipsBean.DataBean dataBean = equipDatas.get(i);
            double lat = 0, lng = 0;
            if (dataBean.isOpenStationLocation()) {
                if (dataBean.getGatewayStationLatitude() == 0 || dataBean.getGatewayStationLongitude() == 0 || TextUtils.isEmpty(dataBean.getGatewayStationAddress())) {
                    // A station item is skipped when either coordinate is exactly 0 or the address
                    // is empty. It then gets no marker and plays no part in framing the camera.
                    continue;
                }
                latitudes.add(dataBean.getGatewayStationLatitude());
                longitude.add(dataBean.getGatewayStationLongitude());
                // Each icon is a view drawn to a bitmap: the baidu_position_bg layout with the
                // item's number and a background for "finished", for "nostart", or a third one for
                // any other status.
                MarkerOptions overlayOptions = new MarkerOptions().position(new LatLng(dataBean.getGatewayStationLatitude(), dataBean.getGatewayStationLongitude()));
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.baidu_position_bg, null);
                String equipStatus = dataBean.getStatus();
                RelativeLayout rl_postion = view.findViewById(R.id.rl_postion);
                TextView tv_number_index = view.findViewById(R.id.tv_number_index);
                tv_number_index.setText((i + 1) + "");
                if (equipStatus.equals("finished")) {
                    rl_postion.setBackgroundResource(R.drawable.baidu_finish_position);
                } else if (equipStatus.equals("nostart")) {
                    rl_postion.setBackgroundResource(R.drawable.baidu_nostart_position);
                } else {
                    rl_postion.setBackgroundResource(R.drawable.baidu_abore_position);
                }
                overlayOptions.icon(BitmapDescriptorFactory.fromView(view));
                Bundle bundle = new Bundle();
                // The item travels with its marker under the key "equ" in the marker's extra info.
                bundle.putSerializable("equ", dataBean);
                overlayOptions.extraInfo(bundle);
                markList.add(overlayOptions);
            } else {
                // An equipment item is skipped when a coordinate is null or the address is empty.
                // Otherwise its coordinates are parsed from their text form.
                if (dataBean.getEquipLatitude() == null || dataBean.getEquipLongitude() == null || TextUtils.isEmpty(dataBean.getEquipAddress())) {
                    continue;
                }
                lat = Double.parseDouble(dataBean.getEquipLatitude() + "");
                lng = Double.parseDouble(dataBean.getEquipLongitude() + "");
                latitudes.add(lat);
                longitude.add(lng);
                MarkerOptions overlayOptions = new MarkerOptions().position(new LatLng(lat, lng));
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.baidu_position_bg, null);
                String equipStatus = dataBean.getStatus();
                RelativeLayout rl_postion = view.findViewById(R.id.rl_postion);
                TextView tv_number_index = view.findViewById(R.id.tv_number_index);
                tv_number_index.setText((i + 1) + "");
                if (equipStatus.equals("finished")) {
                    rl_postion.setBackgroundResource(R.drawable.baidu_finish_position);
                } else if (equipStatus.equals("nostart")) {
                    rl_postion.setBackgroundResource(R.drawable.baidu_nostart_position);
                } else {
                    rl_postion.setBackgroundResource(R.drawable.baidu_abore_position);
                }
                overlayOptions.icon(BitmapDescriptorFactory.fromView(view));
                Bundle bundle = new Bundle();
                bundle.putSerializable("equ", dataBean);
                overlayOptions.extraInfo(bundle);
                markList.add(overlayOptions);
            }
        }
        // All markers are added in one call once the loop has built them.
        baiduMap.addOverlays(markList);
        if (latitudes.size() > 1 && longitude.size() > 1) {//当巡检的设备大于1台时。地图视角（地图级别和地图中心点）根据规则计算，以及显示所有设备
            // Latitudes and longitudes are sorted on their own, so the first and last entries give
            // the corners of a bounding box rather than real devices. For example, devices at
            // (30.0, 120.3) and (30.2, 120.1) give corners (30.0, 120.1) and (30.2, 120.3).
            Double[] latitudeArr = new Double[latitudes.size()];
            for (int i = 0; i < latitudes.size(); i++) {
                latitudeArr[i] = latitudes.get(i);
            }
            double[] lngArr = new double[longitude.size()];
            for (int i = 0; i < longitude.size(); i++) {
                lngArr[i] = longitude.get(i);
            }
            //进行升序排列
            Arrays.sort(latitudeArr);
            //进行升序排列
            Arrays.sort(lngArr);
            //求出在最小的纬度和经度组成的坐标点
            LatLng point = new LatLng(latitudeArr[0], lngArr[0]);//左下角

            // 计算两点之间直线距离
            double distance = DistanceUtil.getDistance(new LatLng(latitudeArr[latitudeArr.length - 1], lngArr[lngArr.length - 1]), point);
            //求出当前中心点最小的点到最大的点的显示距离地图缩放比例
            int level = MapUtil.getLevel((int) distance);
            //求出当前地图可视显示在屏幕的区域时的中心点
            LatLng latLng = new LatLng((latitudeArr[0] + latitudeArr[latitudeArr.length - 1]) / 2.0, (lngArr[0] + lngArr[lngArr.length - 1]) / 2.0);
            // The corner-to-corner distance goes through MapUtil.getLevel, and zoom is 22 - level
            // - 1, so a level of 10 gives zoom 11. The target is the box centre, (30.1, 120.2) for
            // the corners above.
            mapStatus = new MapStatus.Builder().target(latLng).zoom(22 - level - 1).build();
        } else if (latitudes.size() == 1 && longitude.size() == 1) {//巡检设备数量为1台，地图中心点是这个设备，缩放级别为8
            LatLng latLng = new LatLng(latitudes.get(0), longitude.get(0));
            mapStatus = new MapStatus.Builder().target(latLng).zoom(8).build();
        }
        // mapStatus stays null when no item had usable coordinates. Then neither the camera nor
        // the tap listener is set.
        if (mapStatus != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            baiduMap.setMapStatus(mapStatusUpdate);
            //添加地图监听事件
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A tap anywhere on the map opens the position screen with the whole equipment
                    // list, not just the item nearest the tap.
                    Intent intent = new Intent(getActivity(), EquipPostionActivity.class);
                    intent.putExtra("inspectEquipsBean", inspectEquipsBean);
                    intent.putExtra("type", "inspect");
                    startActivity(intent);
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        // 恢复时同时恢复地图控件
        map_insepect_equip.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // 暂停时同时暂停地图控件
        map_insepect_equip.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 销毁时同时销毁地图控件
        map_insepect_equip.onDestroy();
        super.onDestroy();
    }

    /**
     * 点击回调
     *
     * @param view
     */
    @OnClick({R.id.ll_call_repair_from, R.id.tv_get_order_now, R.id.ll_complite_order})
    public void onClick(View view) {
        // All three cases read data, the work order taken from the arguments.
        switch (view.getId()) {
            //点击去电打电话
            case R.id.ll_call_repair_from:
                String senderTel = data.getSenderTel();
                if (TextUtils.isEmpty(senderTel)) {
                    MyToast.show2("没有派单人电话");
                    return;
                }
                // The permission result arrives on the main thread as a boolean. The call starts
                // only when it is granted; otherwise a toast explains why.
                permissions
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> {
                            if (b) {
                                // ACTION_CALL places the call without opening the dialler first,
                                // which is why CALL_PHONE must be granted beforehand.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", senderTel.trim(), null));
                                getActivity().startActivity(intent);
                            } else {
                                MyToast.show2("APP需要赋予打电话权限才能正常使用此功能");
                            }
                        });
                break;
            //接单
            case R.id.tv_get_order_now:
                int id = data.getId();
                // The callback uses data and getActivity() when the response arrives.
                NetUtilsTools.getService(true, service -> service.receiveOrder(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                               try {
                                   // The body is read as JSON with string fields "code" and
                                   // "message". An unreadable body or a missing field is only
                                   // printed to the log, with no toast shown.
                                   String json = responseBody.string();
                                   JSONObject jsonObject = new JSONObject(json);
                                   String code = jsonObject.getString("code");
                                   String message = jsonObject.getString("message");
                                   if (code.equals("200")) {
                                       // On code "200", a GetOrderEvent goes to the default
                                       // EventBus for its subscribers, then the order detail
                                       // screen opens. Any other code shows the server's message.
                                       EventBus.getDefault().post(new GetOrderEvent());
                                       //跳到订单界面
                                       int orderId = data.getId();
                                       Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                       // Here orderId is passed as a String, while the completion
                                       // screen receives it as an int.
                                       intent.putExtra("orderId", "" + orderId);
                                       intent.putExtra("fromOrder", true);
                                       startActivity(intent);
                                   } else {
                                       MyToast.show2(message);
                                   }
                               } catch (IOException e) {
                                   e.printStackTrace();
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                            }
                        }));
                break;
            //完成订单
            case R.id.ll_complite_order:
                // While any item is unfinished, the click does nothing, in line with the grey
                // background.
                if (isEnd) {
                    int orderId = data.getId();
                    Intent intent = new Intent(getActivity(), EndEquipInspectActivity.class);
                    intent.putExtra("orderId", orderId);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }
}
