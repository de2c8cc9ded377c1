/*
 * Shows one work order's progress timeline and details, and lets the user act on it. onCreateView
 * reads the order bean and two flags from the fragment arguments. It calls setProgress to pick the
 * stage panels for the order's process status and end time, then fills either the repair or the
 * inspection section and decides which bottom action bar appears. onClick uses the same shared
 * order fields to place phone calls (callPhone, then checkPermission), open the location, repair
 * or inspection screens, or accept the order on the server. Accepting the order broadcasts a
 * GetOrderEvent and opens the order detail screen. Every field is set in onCreateView, so clicks
 * rely on it having run first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.EndEquipInspectActivity;
import cn.net.alrilin.activity.EndEquipRepairActivity;
import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.adapter.ImagesQuickAdapter;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.bean.WorkOrderInfoBean;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field below is filled by ButterKnife.bind in onCreateView and must not be touched
 * before that call.
 */
public class OrderProgressFragment extends Fragment  {
    /**
     * The four stage panels of the timeline; for each status setProgress handles, it makes at most
     * one of these four visible.
     */
    @BindView(R.id.rl_state_one)
    RelativeLayout rl_state_one;
    @BindView(R.id.rl_state_two)
    RelativeLayout rl_state_two;
    @BindView(R.id.rl_state_three)
    RelativeLayout rl_state_three;
    @BindView(R.id.rl_state_four)
    RelativeLayout rl_state_four;

    /**
     * The two early-termination panels are turned visible only by the "preended" branch of
     * setProgress; every other branch hides both.
     */
    @BindView(R.id.rl_state_one_error)
    RelativeLayout rl_state_one_error;
    @BindView(R.id.rl_state_two_error)
    RelativeLayout rl_state_two_error;
    /**
     * Detail blocks for dispatch, receipt and completion; setProgress reveals them cumulatively as
     * the status advances, for example "received" shows the first two and "ended" shows all three.
     */
    @BindView(R.id.rl_send_order)
    LinearLayout rl_send_order;
    @BindView(R.id.rl_get_order)
    LinearLayout rl_get_order;
    @BindView(R.id.rl_finish_order)
    RelativeLayout rl_finish_order;
    /**
     * Stage badges: setProgress gives the current stage blue_stork_half_circle_shape with
     * color_2F6BD5 text, and each stage already passed blue_half_circle_shape with white text.
     */
    @BindView(R.id.tv_handle)
    TextView tv_handle;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_get_order)
    TextView tv_get_order;
    @BindView(R.id.tv_finish_order)
    TextView tv_finish_order;

    /**
     * Creation time and order number shown at the top for every order type.
     */
    @BindView(R.id.tv_handle_time)
    TextView tv_handle_time;
    @BindView(R.id.tv_repair_order_id)
    TextView tv_repair_order_id;
    /**
     * Dispatcher row: the number text is only filled when getSenderTel is non-empty, otherwise
     * send_order_phone_lay is hidden.
     */
    @BindView(R.id.tv_send_person)
    TextView tv_send_person;
    @BindView(R.id.tv_send_person_phone)
    TextView tv_send_person_phone;
    @BindView(R.id.iv_send_phone)
    ImageView iv_send_phone;
    @BindView(R.id.tv_get_send_person)
    TextView tv_get_send_person;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    /**
     * Receiver row, filled in the "received", "ended" and received-preended cases, with the same
     * empty-number rule through get_order_phone_lay.
     */
    @BindView(R.id.tv_get_person)
    TextView tv_get_person;
    @BindView(R.id.tv_get_person_phone)
    TextView tv_get_person_phone;
    @BindView(R.id.iv_get_order_phone)
    ImageView iv_get_order_phone;
    @BindView(R.id.tv_get_time)
    TextView tv_get_time;
    /**
     * Completion time and result text; the result comes from getEndNote for "ended" but from
     * getNote for "preended".
     */
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.tv_order_result)
    TextView tv_order_result;
    /**
     * Marker and label shown only in the "preended" branch, alongside the finisher name below.
     */
    @BindView(R.id.iv_error_finish)
    ImageView iv_error_finish;
    @BindView(R.id.tv_error_finis_label)
    TextView tv_error_finis_label;

    /**
     * Name of the user who ended the order; only setProgress's "preended" branch makes these
     * visible, using getEndUserName or an empty string.
     */
    @BindView(R.id.tv_order_finish_person)
    TextView tv_order_finish_person;
    @BindView(R.id.tv_order_finish_person_lable)
    TextView tv_order_finish_person_lable;

    /**
     * Text of the contact row, switched in onCreateView between the repair-reporter and dispatcher
     * wording to match what the ll_call_repair_from click dials.
     */
    @BindView(R.id.tv_contact_content)
    TextView tv_contact_content;
    @BindView(R.id.rl_equip_name)
    RelativeLayout rl_equip_name;
    @BindView(R.id.rl_create)
    RelativeLayout rl_create;



    /**
     * Repair-only rows (description, equipment, reporter, phone, images); onCreateView shows them
     * for "repair" orders and hides them otherwise.
     */
    @BindView(R.id.rl_quest_des)
    RelativeLayout rl_quest_des;
    @BindView(R.id.tv_repair_requestion_des)
    TextView tv_repair_requestion_des;
    @BindView(R.id.tv_repair_order_equip_name)
    TextView tv_repair_order_equip_name;
    @BindView(R.id.tv_repair_order_finder)
    TextView tv_repair_order_finder;
    @BindView(R.id.rl_create_phone)
    RelativeLayout rl_create_phone;
    @BindView(R.id.iv_create_phone)
    ImageView iv_create_phone;
    @BindView(R.id.tv_create_phone)
    TextView tv_create_phone;
    /**
     * Horizontal strip of failure images, shown only when the bean has at least one image.
     */
    @BindView(R.id.recycler_images)
    RecyclerView recycler_images;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.tv_image_lable)
    TextView tv_image_lable;
    /**
     * Overdue banner, shown only when the order is overdue and fromOrder is true.
     */
    @BindView(R.id.rl_delay_view)
    RelativeLayout rl_delay_view;
    @BindView(R.id.tv_delay_time)
    TextView tv_delay_time;
    /**
     * Bottom action bars: accept, write repair content, and complete inspection; onCreateView adds
     * bottom padding to the scroll view when fromOrder is true and any of them is visible.
     */
    @BindView(R.id.ll_get_order)
    LinearLayout ll_get_order;
    @BindView(R.id.ll_writ_repair_content)
    LinearLayout ll_writ_repair_content;
    /**
     * Inspection-only rows (plan, description, start time), the mirror image of the repair rows.
     */
    @BindView(R.id.rl_inspect_des)
    RelativeLayout rl_inspect_des;
    @BindView(R.id.rl_inspect)
    RelativeLayout rl_inspect;
    @BindView(R.id.ll_inspect_time)
    LinearLayout ll_inspect_time;
    @BindView(R.id.tv_inspect_plan)
    TextView tv_inspect_plan;
    @BindView(R.id.tv_inspect_time)
    TextView tv_inspect_time;
    @BindView(R.id.tv_inspect_des)
    TextView tv_inspect_des;
    @BindView(R.id.ll_complite_order)
    LinearLayout ll_complite_order;
    @BindView(R.id.scroll_content)
    ScrollView scroll_content;
    @BindView(R.id.get_order_phone_lay)
    LinearLayout get_order_phone_lay;
    @BindView(R.id.send_order_phone_lay)
    LinearLayout send_order_phone_lay;
    @BindView(R.id.tv_order_result_lable)
    TextView tv_order_result_lable;
    /**
     * Location icon; onCreateView shows it only when the coordinates that the iv_equip_position
     * click will read are present.
     */
    @BindView(R.id.iv_equip_position)
    ImageView iv_equip_position;




    /**
     * Absolute URLs of the failure images, built in the same order as the adapter items so an
     * adapter position also indexes this list for the gallery.
     */
    private ArrayList<String> imagePaths; //repair
    /**
     * The order being shown, read once from the "data" argument; every method reads from it.
     */
    WorkOrderInfoBean.DataBean data;
    private RxPermissions permissions;
    /**
     * From the "isEnd" argument; it sets the colour of the inspection completion bar and whether
     * tapping it does anything.
     */
    private boolean isEnd;
    /**
     * Created on first need in checkPermission and reused for later calls.
     */
    private PermissionAlert permissionAlert;
    /**
     * From the "fromOrder" argument; the overdue banner and every bottom action bar require it to
     * be true.
     */
    private boolean fromOrder;
    /**
     * Builds the whole screen in one pass: arguments first, then the stage panels, then the
     * type-specific sections, then the action bars and the padding that depends on them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not applied and the
        // view is not attached here.
        View view = inflater.inflate(R.layout.order_progress_fragment, null);
        // Binding must come before any view field is used below, or each of them is still null.
        ButterKnife.bind(this,view);
        // The arguments must carry a Serializable "data" entry of this bean type; the two boolean
        // flags read as false when absent.
        data = (WorkOrderInfoBean.DataBean) getArguments().getSerializable("data");

        fromOrder = getArguments().getBoolean("fromOrder");
        isEnd = getArguments().getBoolean("isEnd");

        // Result label wording: "repair" orders get one string and other types another, and the
        // "preended" check that follows overrides either, so it must stay after this one.
        if(data.getOrderType().equals("repair")){
            tv_order_result_lable.setText(getActivity().getResources().getString(R.string.repair_explain));

        }else{
            tv_order_result_lable.setText(getActivity().getResources().getString(R.string.finish_show));
        }
        if(data.getProcessStatus().equals("preended")){
            tv_order_result_lable.setText(getActivity().getResources().getString(R.string.finish_explain));
        }
        if(data!=null){
            // Runs before the action-bar logic further down, because the padding check reads
            // ll_writ_repair_content, whose visibility only setProgress sets.
            setProgress();
            //是否延期
            boolean isOverdue = data.isIsOverdue();
            if(isOverdue&&fromOrder){
                rl_delay_view.setVisibility(View.VISIBLE);
                if(data.getOverdueDay()==null){
                    tv_delay_time.setText("");
                }else{
                    // Tools.saveScalePoint with a scale of 0 must yield a plain integer string
                    // here, otherwise parseInt throws NumberFormatException.
                    int overDue = Integer.parseInt(Tools.saveScalePoint(data.getOverdueDay().toString(), 0));
                    // Maps the overdue day count to a threshold: 1–2 gives "1", 3–6 gives "3", 7–9
                    // gives "7", 10 or more gives "10", and 0 or less gives "0"; for example, 5
                    // days shows a threshold of 3.
                    String oTime = overDue > 0 && overDue < 3 ? "1" : (overDue >= 3 && overDue < 7 ? "3" : ((overDue >= 7&& overDue < 10) ? "7" : (overDue >= 10 ? "10" : "0")));


                    tv_delay_time.setText("超过 "+oTime+" 天");
                }
            }
            else{
                rl_delay_view.setVisibility(View.GONE);
            }
            Tools.setTime(tv_handle_time, data.getGmtCreate());
            tv_repair_order_id.setText(data.getOrderNo());
            // Repair orders show the equipment, reporter, description and image rows and hide the
            // inspection rows; the else branch does the exact reverse.
            if(data.getOrderType().equals("repair")){
                tv_contact_content.setText(R.string.contact_repair_maker);
                rl_equip_name.setVisibility(View.VISIBLE);
                rl_create.setVisibility(View.VISIBLE);
                rl_create_phone.setVisibility(View.VISIBLE);
                rl_quest_des.setVisibility(View.VISIBLE);
                rl_image.setVisibility(View.VISIBLE);
                rl_inspect.setVisibility(View.GONE);
                rl_inspect_des.setVisibility(View.GONE);
                ll_inspect_time.setVisibility(View.GONE);

                tv_repair_order_equip_name.setText(data.getEquipTitle());
                tv_repair_order_finder.setText(data.getCreateName());
                tv_create_phone.setText(data.getCreateTel());
                tv_repair_requestion_des.setText(data.getFailureNote().replace("\n",""));
                // A null or empty image list hides both the label and the strip, and then
                // imagePaths stays unset.
                if(data.getFailureImgList()!=null&&data.getFailureImgList().size()>0){
                    tv_image_lable.setVisibility(View.VISIBLE);
                    recycler_images.setVisibility(View.VISIBLE);
                    recycler_images.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    List<WorkOrderInfoBean.DataBean.FailureImgListBean> imgBeans = data.getFailureImgList();
                    List<UploadImageBean> bb = new ArrayList<>();
                    imagePaths = new ArrayList<>();
                    for(int i=0;i<imgBeans.size();i++){
                        WorkOrderInfoBean.DataBean.FailureImgListBean b = imgBeans.get(i);
                        // Each stored path is prefixed with NetUtilsTools.getBaseUrl(), and the
                        // same URL goes into the adapter item and into imagePaths at the same
                        // index.
                        bb.add(new UploadImageBean(false,NetUtilsTools.getBaseUrl()+b.getImgPath(),""));
                        imagePaths.add(NetUtilsTools.getBaseUrl()+b.getImgPath());
                    }
                    ImagesQuickAdapter imagesAdapter = new ImagesQuickAdapter(R.layout.item_image_show,bb);
                    // Tapping an image (iv_img child) opens the Album gallery at that position
                    // over every image URL, with checkable(false) so it is view-only.
                    imagesAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                        if(view1.getId()==R.id.iv_img){
                            Album.gallery(getActivity())
                                    .widget(
                                            Widget.newDarkBuilder(getActivity())
                                            .title("查看图片")
                                            .build()
                                    )
                                    .checkedList(imagePaths)
                                    .checkable(false)
                                    .currentPosition(position)
                                    .start();
                        }
                    });
                    recycler_images.setAdapter(imagesAdapter);
                }else{
                    tv_image_lable.setVisibility(View.GONE);
                    recycler_images.setVisibility(View.GONE);
                }
                // When station location is enabled, the gateway station coordinates are used and a
                // value of 0 counts as missing; otherwise the equipment coordinates are used and
                // null counts as missing. An empty address hides the icon in both cases, and the
                // iv_equip_position click reads the same source under the same flag.
                if (data.isOpenStationLocation()) {
                    if (data.getGatewayStationLatitude() == 0 || data.getGatewayStationLongitude() == 0 || data.getGatewayStationAddress().length() <= 0) {
                        iv_equip_position.setVisibility(View.GONE);
                    } else {
                        iv_equip_position.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (data.getEquipLatitude() == null || data.getEquipLongitude() == null || data.getEquipAddress().length() <= 0) {
                        iv_equip_position.setVisibility(View.GONE);
                    } else {
                        iv_equip_position.setVisibility(View.VISIBLE);
                    }
                }

                    // The dial icon appears only when the reporter number is non-empty; the
                    // rl_create_phone row itself stays visible either way.
                    if(data.getCreateTel().length()>0){
                        iv_create_phone.setVisibility(View.VISIBLE);
                    }
                else {
                    iv_create_phone.setVisibility(View.GONE);
                }
            }else {
                tv_contact_content.setText(R.string.contact_sender);
                rl_equip_name.setVisibility(View.GONE);
                rl_create.setVisibility(View.GONE);
                rl_create_phone.setVisibility(View.GONE);
                rl_quest_des.setVisibility(View.GONE);
                rl_image.setVisibility(View.GONE);
                rl_inspect.setVisibility(View.VISIBLE);
                rl_inspect_des.setVisibility(View.VISIBLE);
                ll_inspect_time.setVisibility(View.VISIBLE);
                // Null plan fields are shown as empty text rather than "null".
                tv_inspect_plan.setText(data.getPlanTitle() != null ? data.getPlanTitle().toString() : "");
                tv_inspect_des.setText(data.getPlanNote() != null ? data.getPlanNote().toString() : "");
                // Cuts the start time at its last colon, so "08:30:00" becomes "08:30"; a non-null
                // value must contain a colon for this substring to be valid.
                tv_inspect_time.setText(data.getGmtStart() != null ? data.getGmtStart().toString().substring(0,data.getGmtStart().toString().lastIndexOf(":")) : "");
            }
        }
        permissions = new RxPermissions(getActivity());

        //立即接单
        String orderState = data.getProcessStatus();
        Object orderGmtComple = data.getGmtEnd();
        // The accept bar appears only for a dispatched order with no end time, opened with
        // fromOrder true.
        if(orderState.equals("sended") && fromOrder && orderGmtComple ==null){
            ll_get_order.setVisibility(View.VISIBLE);
        }else{
            ll_get_order.setVisibility(View.GONE);
        }
        // The inspection completion bar appears for a received inspection order with no end time;
        // a grey background marks it inactive when isEnd is false, matching the click handler,
        // which then does nothing.
        if(data.getOrderType().equals("inspection")){
            if(data.getProcessStatus().equals("received") && data.getGmtEnd() ==null){
                ll_complite_order.setVisibility(View.VISIBLE);
                if(isEnd){
                    ll_complite_order.setBackgroundColor(getResources().getColor(R.color.color_2F6BD5));
                }else{
                    ll_complite_order.setBackgroundColor(getResources().getColor(R.color.color_C8C9CC));
                }
            }
        }

        // Adds 48dp of bottom padding so the visible action bar does not cover the end of the
        // scroll content; this runs once and the padding is never removed.
        if(fromOrder&&(ll_get_order.getVisibility()==View.VISIBLE||ll_writ_repair_content.getVisibility()==View.VISIBLE||ll_complite_order.getVisibility()==View.VISIBLE)){
            scroll_content.setPadding(0,0,0, Tools.dip2px(getActivity(),48));
        }

        return view;
    }

    /**
     * Selects the timeline from getProcessStatus: "pending", "sended" and "received" apply only
     * while getGmtEnd is null, while "ended" and "preended" apply regardless. Any other status, or
     * an end time on one of the first three, leaves the layout's default visibilities unchanged.
     */
    private void setProgress() {
        String orderState = data.getProcessStatus();
        Object orderGmtComple = data.getGmtEnd();
        // Only the creation stage: it is the current badge and no detail block is shown.
        if(orderState.equals("pending") && orderGmtComple==null){
            rl_state_one.setVisibility(View.VISIBLE);
            rl_state_two.setVisibility(View.GONE);
            rl_state_three.setVisibility(View.GONE);
            rl_state_four.setVisibility(View.GONE);

            rl_state_one_error.setVisibility(View.GONE);
            rl_state_two_error.setVisibility(View.GONE);
            tv_handle.setTextColor(getActivity().getResources().getColor(R.color.color_2F6BD5));
            tv_handle.setBackgroundResource(R.drawable.blue_stork_half_circle_shape);
            rl_send_order.setVisibility(View.GONE);
            rl_get_order.setVisibility(View.GONE);
            rl_finish_order.setVisibility(View.GONE);
        }else if(orderState.equals("sended") && orderGmtComple==null){
            rl_state_one.setVisibility(View.GONE);
            rl_state_two.setVisibility(View.VISIBLE);
            rl_state_three.setVisibility(View.GONE);
            rl_state_four.setVisibility(View.GONE);
            rl_state_one_error.setVisibility(View.GONE);
            rl_state_two_error.setVisibility(View.GONE);
            tv_handle.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_handle.setBackgroundResource(R.drawable.blue_half_circle_shape);
            tv_send.setTextColor(getActivity().getResources().getColor(R.color.color_2F6BD5));
            tv_send.setBackgroundResource(R.drawable.blue_stork_half_circle_shape);
            rl_send_order.setVisibility(View.VISIBLE);
            rl_get_order.setVisibility(View.GONE);
            rl_finish_order.setVisibility(View.GONE);
            Tools.setTime(tv_get_time, data.getGmtReceive());
            tv_send_person.setText(data.getSenderName());
            if(data.getSenderTel()!=null&&data.getSenderTel().length()>0){
                send_order_phone_lay.setVisibility(View.VISIBLE);
                tv_send_person_phone.setText(data.getSenderTel());
            }
            else{
                send_order_phone_lay.setVisibility(View.GONE);
            }

            tv_get_send_person.setText(data.getReceiverName());
            Tools.setTime(tv_send_time, data.getGmtSend());

        }else if(orderState.equals("received") && orderGmtComple==null){
            rl_state_one.setVisibility(View.GONE);
            rl_state_two.setVisibility(View.GONE);
            rl_state_three.setVisibility(View.VISIBLE);
            rl_state_four.setVisibility(View.GONE);

            rl_state_one_error.setVisibility(View.GONE);
            rl_state_two_error.setVisibility(View.GONE);
            tv_handle.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_handle.setBackgroundResource(R.drawable.blue_half_circle_shape);
            tv_send.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_send.setBackgroundResource(R.drawable.blue_half_circle_shape);
            tv_get_order.setTextColor(getActivity().getResources().getColor(R.color.color_2F6BD5));
            tv_get_order.setBackgroundResource(R.drawable.blue_stork_half_circle_shape);
            rl_send_order.setVisibility(View.VISIBLE);
            rl_get_order.setVisibility(View.VISIBLE);
            rl_finish_order.setVisibility(View.GONE);
            Tools.setTime(tv_get_time, data.getGmtReceive());
            tv_send_person.setText(data.getSenderName());
            if(data.getSenderTel()!=null&&data.getSenderTel().length()>0){
                send_order_phone_lay.setVisibility(View.VISIBLE);
                tv_send_person_phone.setText(data.getSenderTel());
            }
            else{
                send_order_phone_lay.setVisibility(View.GONE);
            }
            tv_get_send_person.setText(data.getReceiverName());
            tv_get_person.setText(data.getReceiverName());
            if(data.getReceiverTel()!=null&&data.getReceiverTel().length()>0){
                get_order_phone_lay.setVisibility(View.VISIBLE);
                tv_get_person_phone.setText(data.getReceiverTel());
            }
            else{
                get_order_phone_lay.setVisibility(View.GONE);
            }

            Tools.setTime(tv_send_time, data.getGmtSend());
            // The write-repair bar is set only here, for repair orders opened with fromOrder true;
            // in every other state it keeps its layout default.
            if(fromOrder&&data.getOrderType().equals("repair")){
                ll_writ_repair_content.setVisibility(View.VISIBLE);
            }else{
                ll_writ_repair_content.setVisibility(View.GONE);
            }


        }else if(orderState.equals("ended")){
            rl_state_one.setVisibility(View.GONE);
            rl_state_two.setVisibility(View.GONE);
            rl_state_three.setVisibility(View.GONE);
            rl_state_four.setVisibility(View.VISIBLE);

            rl_state_one_error.setVisibility(View.GONE);
            rl_state_two_error.setVisibility(View.GONE);
            tv_handle.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_handle.setBackgroundResource(R.drawable.blue_half_circle_shape);
            tv_send.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_send.setBackgroundResource(R.drawable.blue_half_circle_shape);
            tv_get_order.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_get_order.setBackgroundResource(R.drawable.blue_half_circle_shape);
            rl_send_order.setVisibility(View.VISIBLE);
            rl_get_order.setVisibility(View.VISIBLE);
            rl_finish_order.setVisibility(View.VISIBLE);
            Tools.setTime(tv_get_time, data.getGmtReceive());

            tv_send_person.setText(data.getSenderName());
            if(data.getSenderTel()!=null&&data.getSenderTel().length()>0){
                send_order_phone_lay.setVisibility(View.VISIBLE);
                tv_send_person_phone.setText(data.getSenderTel());
            }
            else{
                send_order_phone_lay.setVisibility(View.GONE);
            }
            tv_get_send_person.setText(data.getReceiverName());
            tv_get_person.setText(data.getReceiverName());
            if(data.getReceiverTel()!=null&&data.getReceiverTel().length()>0){
                get_order_phone_lay.setVisibility(View.VISIBLE);
                tv_get_person_phone.setText(data.getReceiverTel());
            }
            else{
                get_order_phone_lay.setVisibility(View.GONE);
            }

            Tools.setTime(tv_send_time, data.getGmtSend());
            Tools.setTime(tv_finish_time, data.getGmtEnd());

            tv_order_result.setText(data.getEndNote() != null ? data.getEndNote().toString() : "");
            tv_finish_order.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_finish_order.setBackgroundResource(R.drawable.blue_half_circle_shape);
        }else if(orderState.equals("preended")){
            rl_state_one.setVisibility(View.GONE);
            rl_state_two.setVisibility(View.GONE);
            rl_state_three.setVisibility(View.GONE);
            rl_state_four.setVisibility(View.GONE);

            rl_state_one_error.setVisibility(View.VISIBLE);
            rl_state_two_error.setVisibility(View.GONE);
            Object receiver = data.getGmtReceive();
            Object sender = data.getGmtSend();
            // No dispatch happened, so only the completion block is shown next to the creation
            // badge.
            if(receiver ==null && sender ==null){
                tv_handle.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_handle.setBackgroundResource(R.drawable.blue_half_circle_shape);
                rl_send_order.setVisibility(View.GONE);
                rl_get_order.setVisibility(View.GONE);
                rl_finish_order.setVisibility(View.VISIBLE);
            }else if(receiver==null && sender!=null){
                rl_state_one.setVisibility(View.GONE);
                rl_state_two.setVisibility(View.GONE);
                rl_state_three.setVisibility(View.GONE);
                rl_state_four.setVisibility(View.GONE);

                rl_state_one_error.setVisibility(View.GONE);
                rl_state_two_error.setVisibility(View.VISIBLE);
                tv_handle.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_handle.setBackgroundResource(R.drawable.blue_half_circle_shape);
                rl_send_order.setVisibility(View.VISIBLE);
                tv_send.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_send.setBackgroundResource(R.drawable.blue_half_circle_shape);
                rl_get_order.setVisibility(View.GONE);
                rl_finish_order.setVisibility(View.VISIBLE);
                tv_send_person.setText(data.getSenderName());
                if(data.getSenderTel()!=null&&data.getSenderTel().length()>0){
                    send_order_phone_lay.setVisibility(View.VISIBLE);
                    tv_send_person_phone.setText(data.getSenderTel());
                }
                else{
                    send_order_phone_lay.setVisibility(View.GONE);
                }
                tv_get_send_person.setText(data.getReceiverName());
                Tools.setTime(tv_send_time, data.getGmtSend());
            }else{
                rl_state_one.setVisibility(View.GONE);
                rl_state_two.setVisibility(View.GONE);
                rl_state_three.setVisibility(View.GONE);
                rl_state_four.setVisibility(View.VISIBLE);

                rl_state_one_error.setVisibility(View.GONE);
                rl_state_two_error.setVisibility(View.GONE);
                tv_send_person.setText(data.getSenderName());
                if(data.getSenderTel()!=null&&data.getSenderTel().length()>0){
                    send_order_phone_lay.setVisibility(View.VISIBLE);
                    tv_send_person_phone.setText(data.getSenderTel());
                }
                else{
                    send_order_phone_lay.setVisibility(View.GONE);
                }
                tv_get_send_person.setText(data.getReceiverName());
                Tools.setTime(tv_send_time, data.getGmtSend());
                Tools.setTime(tv_get_time, data.getGmtReceive());
                tv_get_person.setText(data.getReceiverName());
                if(data.getReceiverTel()!=null&&data.getReceiverTel().length()>0){
                    get_order_phone_lay.setVisibility(View.VISIBLE);
                    tv_get_person_phone.setText(data.getReceiverTel());
                }
                else{
                    get_order_phone_lay.setVisibility(View.GONE);
                }
                tv_handle.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_handle.setBackgroundResource(R.drawable.blue_half_circle_shape);
                rl_send_order.setVisibility(View.VISIBLE);
                tv_send.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_send.setBackgroundResource(R.drawable.blue_half_circle_shape);
                tv_get_order.setTextColor(getActivity().getResources().getColor(R.color.white));
                tv_get_order.setBackgroundResource(R.drawable.blue_half_circle_shape);
                rl_get_order.setVisibility(View.VISIBLE);
                rl_finish_order.setVisibility(View.VISIBLE);
            }
            // Common tail for all three early-end cases: finish time, getNote as the result text,
            // and the finisher name and markers.
            Tools.setTime(tv_finish_time, data.getGmtEnd());

            tv_order_result.setText(data.getNote() != null ? data.getNote().toString() : "");
            iv_error_finish.setVisibility(View.VISIBLE);
            tv_error_finis_label.setVisibility(View.VISIBLE);
            tv_order_finish_person_lable.setVisibility(View.VISIBLE);
            tv_order_finish_person.setVisibility(View.VISIBLE);
            tv_order_finish_person.setText(data.getEndUserName()!=null?data.getEndUserName().toString():"");



        }
    }
    /**
     * One handler for all bound taps; every case reads the order bean set in onCreateView.
     */
    @OnClick({R.id.tv_get_order_now, R.id.iv_send_phone, R.id.iv_get_order_phone, R.id.ll_call_repair_from, R.id.iv_create_phone, R.id.ll_writ_repair_content,R.id.ll_complite_order,R.id.iv_equip_position})
    public void onClick(View view) {
        switch (view.getId()) {
            // For repair orders this dials the reporter's number through callPhone, which shows
            // its message when the number is empty. Other types dial the dispatcher, and an empty
            // number shows a toast here instead, so the message passed to callPhone is never
            // displayed.
            case R.id.ll_call_repair_from://联系报修人或派单人
                String phone = data.getSenderTel();
                if(data.getOrderType().equals("repair")){
                    phone = data.getCreateTel();//报修人
                    callPhone("没有报修人电话",phone);
                }else{
                    if(!TextUtils.isEmpty(phone)){
                        callPhone(" ",phone);
                    }else{
                        MyToast.show2("没有派单人电话");
                    }
                }
                break;
            // Passes lat, lon and address from the same source that onCreateView used to decide
            // the icon's visibility, plus the equipment title and the type "equip".
            case R.id.iv_equip_position:
                Intent inEquipP = new Intent(getActivity(), EquipPostionActivity.class);
                if (data.isOpenStationLocation()) {
                    inEquipP.putExtra("lat", data.getGatewayStationLatitude());
                    inEquipP.putExtra("lon", data.getGatewayStationLongitude());
                    String title = data.getGatewayStationAddress();
                    inEquipP.putExtra("address", title);
                } else {
                    // The equipment coordinates are objects parsed via their string form; the icon
                    // is only shown when both are non-null, so this path normally gets values.
                    double latitude = Double.parseDouble(data.getEquipLatitude().toString());
                    double Longitude = Double.parseDouble(data.getEquipLongitude().toString());
                    String equipAddress = data.getEquipAddress();
                    inEquipP.putExtra("lat", latitude);
                    inEquipP.putExtra("lon", Longitude);
                    inEquipP.putExtra("address", equipAddress);
                }
                String equipTitle = data.getEquipTitle();
                inEquipP.putExtra("title", equipTitle);
                inEquipP.putExtra("type", "equip");
                getActivity().startActivity(inEquipP);
                break;

            // Opens the inspection completion screen with the integer order id, and only when
            // isEnd is true.
            case R.id.ll_complite_order:
                if(isEnd){
                    Intent intent = new Intent(getActivity(),EndEquipInspectActivity.class);
                    intent.putExtra("orderId",data.getId());
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_writ_repair_content://写维修内容
                // Opens the repair-content screen with the equipment title and the integer order
                // id.
                Intent i = new Intent(getActivity(),EndEquipRepairActivity.class);
                i.putExtra("title",data.getEquipTitle());
                i.putExtra("orderId",data.getId());

                getActivity().startActivity(i);
                break;
            // Dials the trimmed reporter number when it is non-empty; an empty number does nothing
            // here, with no toast, unlike the callPhone cases.
            case R.id.iv_create_phone://报修方电话
                String reportPhone = data.getCreateTel();
                if(!TextUtils.isEmpty(reportPhone)){
                    checkPermission(reportPhone.trim());
                }
                break;
            case R.id.iv_send_phone: //派单人电话
                String senderPhone = data.getSenderTel();
                    callPhone("没有派单人电话",senderPhone);

                break;
            case R.id.iv_get_order_phone://接单人电话
                String getPhone = data.getReceiverTel();
                callPhone("没有接单人电话",getPhone);

                break;
            case R.id.tv_get_order_now://接单
                // Accepts the order: the request is subscribed on the io scheduler and its result
                // is observed on the main thread, so the callback can touch views and start
                // activities.
                int orderId = data.getId();
                NetUtilsTools.getService(true,
                        anInterface -> anInterface.receiveOrder(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>(){

                                    @Override
                                    public void onSuccess(ResponseBody responseBody) {
                                        try {
                                            String respon = responseBody.string();
                                            // The body must be a JSON object with string fields
                                            // "code" and "message"; a missing field or unreadable
                                            // body throws, and the catch blocks below only print
                                            // the trace.
                                            JSONObject jsonObject = new JSONObject(respon);
                                            String code = jsonObject.getString("code");
                                            String message = jsonObject.getString("message");
                                            // On code "200" the GetOrderEvent is posted before the
                                            // activity check, so other listeners hear about the
                                            // acceptance even if this screen is gone.
                                            if(code.equals("200")){
                                                EventBus.getDefault().post(new GetOrderEvent());
                                                // A reply after the screen has gone opens nothing.
                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                int order = data.getId();
                                                Intent intent1 = new Intent(getActivity(), OrderDetailActivity.class);
                                                // The order id goes in as a String extra, so 42 is
                                                // sent as "42", together with fromOrder true.
                                                intent1.putExtra("orderId",order+"");
                                                intent1.putExtra("fromOrder",true);

                                                startActivity(intent1);
                                            }else{
                                                // Any other code is passed to Tools.jumpLogin first,
                                                // then the server's message is shown as a toast.
                                                Tools.jumpLogin(code);
                                                MyToast.show2(message);
                                            }

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                })
                );
                break;
        }
    }
    /**
     * Places a direct ACTION_CALL when CALL_PHONE is already granted. Otherwise it first shows an
     * explanatory alert, and only on confirm requests the permission through RxPermissions; a
     * grant then places the call and a denial shows Tools.showPermissionDenialAlert.
     */
    private void checkPermission(String phone) {
        if (Tools.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            // Uri.fromParts puts the number in as the scheme-specific part of a tel: URI.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null));
            getActivity().startActivity(intent);
        }  else {
            // The alert object is reused across calls, but each call registers a new listener that
            // captures its own phone number.
            if(permissionAlert==null) {
                permissionAlert = new PermissionAlert(getActivity(),false);
            }
            String title = getResources().getString(R.string.cancat_permission);
            String content = getResources().getString(R.string.cancat_permission_content);
            permissionAlert.showAlert(title,content,"",getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                // Created lazily on the first confirm and kept only by this listener instance.
                private RxPermissions rxPermissions;
                @Override
                public void onCanCel() {
                    permissionAlert.dismiss();
                }
                @Override
                public void onSure(String d) {
                    permissionAlert.dismiss();
                    if(rxPermissions==null){
                        rxPermissions = new RxPermissions(getActivity());
                    }
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    rxPermissions.request(permissions).subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null));
                            getActivity().startActivity(intent);
                        } else {
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY,getActivity());
                        }
                    });
                }
            });
        }
    }

    /**
     * Shared entry for the dial buttons: a null or empty number shows msg as a toast, otherwise
     * the trimmed number goes to checkPermission.
     */
    public void callPhone(String msg,String phone){
        if(!TextUtils.isEmpty(phone)){
            checkPermission(phone.trim());
        }else{
            MyToast.show2(msg);
        }
    }


    /**
     * Only calls through to the superclass; nothing on screen is refreshed when the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
