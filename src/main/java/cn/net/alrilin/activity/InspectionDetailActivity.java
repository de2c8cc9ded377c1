/*
 * Shows the result of one equipment inspection. initView reads the intent extras and checks the
 * status to see whether there is a record to show; if so, it sets up a non-interactive map and
 * calls getData. getData fetches the record on an IO thread and, back on the main thread, fills
 * the title, inspector, time, result, note, position map, photo strip and item list, keeping the
 * record in data. onClick reads data to open the position or edit screen, so those actions depend
 * on a successful load. The map view's lifecycle is forwarded from onResume, onPause and
 * onDestroy, and a GetOrderEvent delivered to refreshData closes the screen.
 */
package cn.net.alrilin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.EquipInspectItemAdapter;
import cn.net.alrilin.adapter.ImagesQuickAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.bean.inspectDetailBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionDetailActivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.prompt_nodata)
    View prompt_nodata;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.tv_requip_title)
    TextView tv_requip_title;
    @BindView(R.id.tv_inspect_person_name)
    TextView tv_inspect_person_name;
    @BindView(R.id.tv_inspect_time)
    TextView tv_inspect_time;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_result_show)
    TextView tv_result_show;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.tv_inspect_equip_address)
    TextView tv_inspect_equip_address;
    @BindView(R.id.rl_inspect_position)
    RelativeLayout rl_inspect_position;
    @BindView(R.id.rl_inspect_imags)
    RelativeLayout rl_inspect_imags;
    @BindView(R.id.iv_inspect_map_mark)
    ImageView iv_inspect_map_mark;
    @BindView(R.id.recycler_inspect_equip)
    RecyclerView recycler_inspect_equip;
    @BindView(R.id.recyclerview_inspect_images)
    RecyclerView recyclerview_inspect_images;
    @BindView(R.id.mapview_inspect_equip)
    MapView mapview_inspect_equip;
    @BindView(R.id.tv_edit_inspect_equip)
    TextView tv_edit_inspect_equip;
    /**
     * Record id sent to inspect_info and forwarded to the edit screen; it is -1 when the extra is
     * absent.
     */
    private int inspectEquipPrimaryId;
    /**
     * Row index from the caller; the edit screen receives it plus one, so a missing extra (-1)
     * arrives there as 0.
     */
    private int position;
    /**
     * Not read here except to pass it through unchanged to the edit screen.
     */
    private boolean takePhoto;
    /**
     * Together with fromEquip, decides whether the recorded position map is shown after a load;
     * both are also forwarded to the edit screen.
     */
    boolean location;
    boolean fromEquip;
    private int orderId;
    private String inspectEquipStatus;
    /**
     * Sent with the record id in the detail request; it defaults to 0 when the caller gives none.
     */
    int equipmentId = 0;
    /**
     * Assigned in initView only on the branch that goes on to call getData, and used by getData's
     * success path.
     */
    BaiduMap map;
    /**
     * Recorded inspection point, kept in a field because the map click listener reads it after
     * getData returns.
     */
    LatLng curCenter;
    EquipInspectItemAdapter equipInspectItemAdapter;
    /**
     * Last record from a code 200 response; it stays null until then, which the edit click checks.
     */
    inspectDetailBean.DataBean data;

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void initView() {

        inspectEquipPrimaryId = getIntent().getIntExtra("inspectEquipPrimaryId", -1);
        equipmentId = getIntent().getIntExtra("equipmentId", 0);
        position = getIntent().getIntExtra("position", -1);
        inspectEquipStatus = getIntent().getStringExtra("inspectEquipStatus");  //巡检记录状态
        orderId = getIntent().getIntExtra("orderId", -1);
        fromEquip = getIntent().getBooleanExtra("fromEquip", false);

        takePhoto = getIntent().getBooleanExtra("takePhoto", false);
        location = getIntent().getBooleanExtra("location", false);
        // The edit link appears only when the caller asks for it.
        boolean isEdite = getIntent().getBooleanExtra("isEdite", false);
        if (isEdite) {
            tv_edit_inspect_equip.setVisibility(View.VISIBLE);
        } else {
            tv_edit_inspect_equip.setVisibility(View.GONE);
        }
        // These two statuses have no record to fetch, so the empty prompt is shown with a
        // status-specific message and neither the map nor the request is set up.
        if (inspectEquipStatus.equals("nostart") || inspectEquipStatus.equals("aborted")) {
            prompt_nodata.setVisibility(View.VISIBLE);
            iv_empty.setImageResource(R.drawable.inspect_empty);
            if (inspectEquipStatus.equals("nostart")) {
                tv_no_data_show.setText(R.string.no_inspect);
            } else {
                tv_no_data_show.setText(R.string.no_inspect_aborted);
            }
        } else {
            // Gestures are switched off so the map only previews the position; opening a full view
            // is left to the click listener set in getData.
            map = mapview_inspect_equip.getMap();
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setAllGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
            getData();
        }
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // Vertical scrolling is disabled so the item list does not scroll on its own.
        recycler_inspect_equip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        // Created with no data and filled later by setNewData. Although getData is called above,
        // its result is delivered later on the main thread, so this adapter already exists when
        // the response arrives.
        equipInspectItemAdapter = new EquipInspectItemAdapter(R.layout.recyler_equip_inspect_item, null);
        recycler_inspect_equip.setAdapter(equipInspectItemAdapter);
    }

    /**
     * Without a network the offline layout is shown and no request is made. Otherwise the progress
     * bar is shown and stays visible until onComplete hides it.
     */
    public void getData() {
        if (!Tools.isNetworkAvailable(this)) {
            not_net_lay.setVisibility(View.VISIBLE);
            return;
        }
        progressbar.setVisibility(View.VISIBLE);
        // inspect_info runs on an IO thread and the observer's callbacks run on the main thread,
        // so the views can be changed directly inside them.
        NetUtilsTools.getService(true,
                service -> service.inspect_info(inspectEquipPrimaryId, equipmentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<inspectDetailBean>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSuccess(inspectDetailBean response) {
                                // Any response means the network is reachable, so the offline
                                // layout is hidden before the code is checked.
                                not_net_lay.setVisibility(View.GONE);
                                final String code = response.getCode();
                                // Only code 200 fills the page; every other branch shows a prompt
                                // or hands the code to Tools.jumpLogin.
                                if (code.equals("200")) {
                                    data = response.getData();
                                    tv_requip_title.setText(data.getEquipTitle());
                                    tv_inspect_person_name.setText(data.getReceiverName());
                                    Tools.setTime(tv_inspect_time, data.getGmtModified());
                                    if (data.isNormal()) {
                                        tv_result_show.setText(R.string.state_normal);
                                        iv_result.setImageResource(R.drawable.state_normal);
                                    } else {
                                        tv_result_show.setText(R.string.state_error);
                                        iv_result.setImageResource(R.drawable.state_error);
                                    }
                                    // Line breaks are removed, so a multi-line note is shown as
                                    // one run of text.
                                    tv_explain.setText(data.getRecordNote().replace("\n", ""));
                                    // The map-mark icon points at either the gateway station's
                                    // position or the equipment's own, depending on
                                    // isOpenStationLocation. It is shown only when that source has
                                    // both coordinates and a non-empty address. Station
                                    // coordinates are compared with 0, equipment coordinates with
                                    // null.
                                    if (data.isOpenStationLocation()) {
                                        if (data.getGatewayStationLatitude() != 0 && data.getGatewayStationLongitude() != 0 && !TextUtils.isEmpty(data.getGatewayStationAddress())) {
                                            iv_inspect_map_mark.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_inspect_map_mark.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (data.getEquipLatitude() != null && data.getEquipLongitude() != null && !TextUtils.isEmpty(data.getEquipAddress())) {
                                            iv_inspect_map_mark.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_inspect_map_mark.setVisibility(View.GONE);
                                        }
                                    }
                                    // The inspection's own recorded position is separate from the
                                    // icon's target. Its section is hidden when either coordinate
                                    // is null or the address is empty, and otherwise shown only if
                                    // location or fromEquip is set.
                                    if (data.getLatitude() == null || data.getLongitude() == null || data.getAddress().equals("")) {
                                        rl_inspect_position.setVisibility(View.GONE);
                                    } else {
                                        if (location || fromEquip) {
                                            rl_inspect_position.setVisibility(View.VISIBLE);

                                            tv_inspect_equip_address.setText(data.getAddress());
                                            // The coordinates go through their string form and
                                            // float before becoming a LatLng, so they keep float
                                            // precision: near longitude 121 one float step is
                                            // 2^-17, about 0.0000076 degrees.
                                            curCenter = new LatLng(Float.parseFloat(data.getLatitude().toString()), Float.parseFloat(data.getLongitude().toString()));
                                            //改变地图状态
                                            MapStatus mMapStatus = new MapStatus.Builder().target(curCenter).zoom(22).build();
                                            map.
                                                    setMapStatus(MapStatusUpdateFactory.
                                                            newMapStatus(mMapStatus));
                                            BitmapDescriptor imgsrc = BitmapDescriptorFactory.
                                                    fromResource(R.drawable.baidu_point_loactin);
                                            MarkerOptions options = new MarkerOptions().position(curCenter).
                                                    icon(imgsrc).draggable(false).flat(true);
                                            map.addOverlay(options);//个性化定制marker
                                            // Tapping anywhere on the preview opens the position
                                            // screen with the recorded point and address, tagged
                                            // with type inspect; tapping a POI does nothing.
                                            map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                                                @Override
                                                public void onMapClick(LatLng latLng) {
                                                    Intent intent = new Intent(InspectionDetailActivity.this, EquipPostionActivity.class);
                                                    intent.putExtra("lat", curCenter.latitude);
                                                    intent.putExtra("lon", curCenter.longitude);
                                                    intent.putExtra("address", data.getAddress());
                                                    intent.putExtra("title", data.getEquipTitle());
                                                    intent.putExtra("type", "inspect");
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onMapPoiClick(MapPoi mapPoi) {

                                                }
                                            });
                                        } else {
                                            rl_inspect_position.setVisibility(View.GONE);
                                        }
                                    }
                                    // Photos are shown only when the list is non-empty. Each image
                                    // path is prefixed with the service base URL and stored twice:
                                    // as UploadImageBean items for the strip and as plain strings
                                    // for the gallery.
                                    if (data.getImgList() != null && data.getImgList().size() > 0) {
                                        rl_inspect_imags.setVisibility(View.VISIBLE);
                                        recyclerview_inspect_images.setLayoutManager(new LinearLayoutManager(InspectionDetailActivity.this, RecyclerView.HORIZONTAL, false));
                                        List<inspectDetailBean.DataBean.ImgListBean> imgList = data.getImgList();
                                        List<UploadImageBean> imgBeanList = new ArrayList<>();
                                        ArrayList<String> imgString = new ArrayList<>();
                                        for (int i = 0; i < imgList.size(); i++) {
                                            inspectDetailBean.DataBean.ImgListBean imgListBean = imgList.get(i);
                                            imgBeanList.add(new UploadImageBean(false, NetUtilsTools.getBaseUrl() + imgListBean.getImgPath(), ""));
                                            imgString.add(NetUtilsTools.getBaseUrl() + imgListBean.getImgPath());
                                        }
                                        ImagesQuickAdapter imagesQuickAdapter = new ImagesQuickAdapter(R.layout.item_image_show, imgBeanList);
                                        // Tapping a thumbnail opens a read-only dark gallery over
                                        // all photos, starting at the tapped index. The lambda's
                                        // position parameter hides the activity field of the same
                                        // name.
                                        imagesQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                            if (view.getId() == R.id.iv_img) {
                                                Album.gallery(InspectionDetailActivity.this).widget(
                                                        Widget.newDarkBuilder(InspectionDetailActivity.this)
                                                                .title("查看图片")
                                                                .build()
                                                ).checkedList(imgString).checkable(false).currentPosition(position).start();
                                            }
                                        });
                                        recyclerview_inspect_images.setAdapter(imagesQuickAdapter);
                                    } else {
                                        rl_inspect_imags.setVisibility(View.GONE);
                                    }
                                    // The item list is replaced with this record's items.
                                    List<inspectDetailBean.DataBean.EquipItemsBean> equipItems = data.getEquipItems();
                                    equipInspectItemAdapter.setNewData(equipItems);
                                } else if (code.equals("1006")) {
                                    Tools.jumpLogin(code);
                                } else if (code.equals("90002")) {
                                    // 90002 shows the empty prompt with whatever text and image it
                                    // already has. 90003 swaps in the permission text and image
                                    // and also reveals the back button.
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                } else if (code.equals("90003")) {
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                    iv_empty.setImageResource(R.drawable.no_permission);
                                    bt_back.setVisibility(View.VISIBLE);
                                } else {
                                    Tools.jumpLogin(code);
                                    MyToast.showToastEveryGray(InspectionDetailActivity.this, response.getMessage());
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(boolean isNetError) {
                                super.onError(isNetError);
                                if (isNetError) {
                                    not_net_lay.setVisibility(View.VISIBLE);
                                } else {
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The request finished, so the progress bar shown at the start of
                                // getData is hidden.
                                progressbar.setVisibility(View.GONE);
                            }
                        }));
    }

    @Override
    protected void onResume() {
        // The map view needs the activity's resume, pause and destroy forwarded to it so it can
        // start and stop its rendering.
        mapview_inspect_equip.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapview_inspect_equip.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is released and the reference dropped before the base class finishes destroying
        // the activity.
        mapview_inspect_equip.onDestroy();
        mapview_inspect_equip = null;
        super.onDestroy();
    }

    /**
     * A GetOrderEvent closes this screen; the handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GetOrderEvent getOrderEvent) {
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getlayout() {
        return R.layout.inspection_detail_activity;
    }

    /**
     * One handler for all bound clicks, chosen by view id. Both back controls finish the activity,
     * and refresh repeats getData.
     */
    @OnClick({R.id.head_left, R.id.bt_refresh, R.id.bt_back, R.id.tv_edit_inspect_equip, R.id.iv_inspect_map_mark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_refresh:
                getData();
                break;
            // Sends the icon's target to the position screen with type equip: the station position
            // when isOpenStationLocation is set, otherwise the equipment position. It reads data,
            // which a 200 response sets.
            case R.id.iv_inspect_map_mark:
                Intent intent2 = new Intent(this, EquipPostionActivity.class);
                if (data.isOpenStationLocation()) {
                    intent2.putExtra("lat", data.getGatewayStationLatitude());
                    intent2.putExtra("lon", data.getGatewayStationLongitude());
                    intent2.putExtra("address", data.getGatewayStationAddress());
                } else {
                    // Equipment coordinates are parsed from their string form as double, while
                    // station values are passed as they are.
                    intent2.putExtra("lat", Double.parseDouble(data.getEquipLatitude().toString()));
                    intent2.putExtra("lon", Double.parseDouble(data.getEquipLongitude().toString()));
                    intent2.putExtra("address", data.getEquipAddress());
                }
                intent2.putExtra("title", data.getEquipTitle());
                intent2.putExtra("type", "equip");
                startActivity(intent2);
                break;
            // Does nothing until a record has loaded. Otherwise it forwards the record, the ids,
            // the one-based index and the flags to the edit screen. Equipment coordinates are
            // added only when both are present.
            case R.id.tv_edit_inspect_equip:
                if (data != null) {
                    Intent intent = new Intent(this, WritInspectEqipActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("id", inspectEquipPrimaryId);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("index", position + 1);
                    if (data.getEquipLatitude() != null && data.getEquipLongitude() != null) {
                        intent.putExtra("lat", Double.parseDouble(data.getEquipLatitude().toString()));
                        intent.putExtra("lon", Double.parseDouble(data.getEquipLongitude().toString()));
                    }
                    intent.putExtra("address", data.getEquipAddress());
                    intent.putExtra("title", data.getEquipTitle());
                    intent.putExtra("location", location);
                    intent.putExtra("takePhoto", takePhoto);
                    intent.putExtra("fromEquip", fromEquip);

                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
