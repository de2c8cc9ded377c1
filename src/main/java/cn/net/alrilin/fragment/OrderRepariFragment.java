/*
 * Reads a work order from the fragment arguments once in onCreateView. For an ended order it fills
 * the text views, builds a horizontal image strip that opens a view-only gallery, and centres a
 * Baidu map on the repair point; a click on that map opens EquipPostionActivity. data, imagePaths
 * and curCenter are written in setContent and read later by the click listeners. The MapView's
 * lifecycle is forwarded from onResume, onPause and onDestroyView, each guarded against a null
 * view.
 */
package cn.net.alrilin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.adapter.ImagesQuickAdapter;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.bean.WorkOrderInfoBean;
import cn.net.alrilin.utils.Constant;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.Tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修结果：维修工单结束（"ended"）后显示工单编号、维修人、完成时间、维修内容、维修图片和维修位置；
 * 其他状态显示暂无维修结果。内容在创建界面时从参数 "data" 读取一次。
 */
public class OrderRepariFragment extends Fragment {
    @BindView(R.id.prompt_nodata)
    View prompt_nodata;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.scroll_repair_content)
    ScrollView scroll_repair_content;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_repair_name)
    TextView tv_repair_name;
    @BindView(R.id.tv_repair_end_time)
    TextView tv_repair_end_time;
    @BindView(R.id.tv_repair_content)
    TextView tv_repair_content;
    @BindView(R.id.rl_get_order_pic)
    RelativeLayout rl_get_order_pic;
    @BindView(R.id.recycler_images)
    RecyclerView recycler_images;
    @BindView(R.id.rl_get_order_position)
    RelativeLayout rl_get_order_position;
    @BindView(R.id.tv_postion_address)
    TextView tv_postion_address;
    @BindView(R.id.map_postion)
    MapView map_postion;

    /**
     * Set in onCreateView and read by setContent and the map click listener; it is null when the
     * arguments hold no "data" entry.
     */
    WorkOrderInfoBean.DataBean data;
    /**
     * 维修图片完整地址，交给图片查看器
     */
    private ArrayList<String> imagePaths;
    /**
     * Built in setContent; the map listener reads this value instead of the tapped point, so every
     * tap opens the same repair position.
     */
    private LatLng curCenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_repair_fragment, null);
        // Fills the @BindView fields; it must run before any of the visibility changes below.
        ButterKnife.bind(this, view);
        data = (WorkOrderInfoBean.DataBean) getArguments().getSerializable("data");
        // Only the exact string "ended" shows the result: null data, or a status such as "Ended"
        // or "processing", shows the empty prompt instead.
        if (data != null && "ended".equals(data.getProcessStatus())) {
            prompt_nodata.setVisibility(View.GONE);
            scroll_repair_content.setVisibility(View.VISIBLE);
            setContent();
        } else {
            scroll_repair_content.setVisibility(View.GONE);
            prompt_nodata.setVisibility(View.VISIBLE);
            tv_no_data_show.setText(R.string.sc_repair_no_result);
        }
        return view;
    }

    private void setContent() {
        tv_order_id.setText(data.getOrderNo());
        tv_repair_name.setText(data.getReceiverName());
        Tools.setTime(tv_repair_end_time, data.getGmtEnd());
        tv_repair_content.setText(data.getEndNote() != null ? data.getEndNote() : "");

        //维修图片
        List<WorkOrderInfoBean.DataBean.FailureImgListBean> imgBeans = data.getRepairImgList();
        // A null list and an empty list both hide the picture row.
        if (imgBeans != null && imgBeans.size() > 0) {
            rl_get_order_pic.setVisibility(View.VISIBLE);
            recycler_images.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            List<UploadImageBean> bb = new ArrayList<>();
            imagePaths = new ArrayList<>();
            for (int i = 0; i < imgBeans.size(); i++) {
                // The same full path goes into both lists at the same index, so adapter position i
                // matches entry i in the list handed to the gallery.
                String path = NetUtilsTools.getBaseUrl() + imgBeans.get(i).getImgPath();
                bb.add(new UploadImageBean(false, path, ""));
                imagePaths.add(path);
            }
            ImagesQuickAdapter imagesAdapter = new ImagesQuickAdapter(R.layout.item_image_show, bb);
            imagesAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                // Only taps on the iv_img child open the gallery; other child views of the item do
                // nothing.
                if (view1.getId() == R.id.iv_img) {
                    // checkable(false) makes the gallery view-only, and currentPosition(position)
                    // opens it on the tapped image.
                    Album.gallery(getActivity())
                            .widget(Widget.newDarkBuilder(getActivity())
                                    .title(getString(R.string.show_pictrue))
                                    .build())
                            .checkedList(imagePaths)
                            .checkable(false)
                            .currentPosition(position)
                            .start();
                }
            });
            recycler_images.setAdapter(imagesAdapter);
        } else {
            rl_get_order_pic.setVisibility(View.GONE);
        }

        //维修位置：坐标或地址缺少时不显示
        if (data.getRepairlatitude() == null || data.getRepairLongitude() == null || TextUtils.isEmpty(data.getRepairAddress())) {
            rl_get_order_position.setVisibility(View.GONE);
            return;
        }
        rl_get_order_position.setVisibility(View.VISIBLE);
        tv_postion_address.setText(data.getRepairAddress());
        // Both coordinates are objects and are parsed from their toString text; a value that is
        // not numeric text throws NumberFormatException here.
        curCenter = new LatLng(Double.parseDouble(data.getRepairlatitude().toString()), Double.parseDouble(data.getRepairLongitude().toString()));
        BaiduMap map = map_postion.getMap();
        MapStatus mapStatus = new MapStatus.Builder().target(curCenter).zoom(18).build();
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        MarkerOptions options = new MarkerOptions().position(curCenter)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.baidu_point_loactin))
                .draggable(false).flat(true);
        map.addOverlay(options);
        //点击地图查看维修位置
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(getActivity(), EquipPostionActivity.class);
                // The receiving activity gets lat, lon, address, title and a type of "repair";
                // these key names must match the ones it reads.
                intent.putExtra("lat", curCenter.latitude);
                intent.putExtra("lon", curCenter.longitude);
                intent.putExtra("address", data.getRepairAddress());
                intent.putExtra("title", data.getEquipTitle());
                intent.putExtra("type", "repair");
                startActivity(intent);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }

    @Override
    public void onResume() {
        // map_postion is nulled in onDestroyView, so this guard skips any lifecycle call that
        // arrives after that.
        if (map_postion != null) {
            map_postion.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (map_postion != null) {
            map_postion.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (map_postion != null) {
            // Releases the map once; nulling the field afterwards makes the onResume and onPause
            // guards skip it and prevents a second onDestroy.
            map_postion.onDestroy();
            map_postion = null;
        }
        super.onDestroyView();
    }
}
