/*
 * Registers a device from user input: name, SN, verification code, a template or source device, an
 * optional address with coordinates, a note and one photo. The photo comes from the camera or the
 * gallery. Files over 5 MiB go through the system crop screen first, and the upload's returned URL
 * is kept for the final submit. The radio group sets copyFromTemplate, which picks between
 * creating from a template (addForApp) and copying an existing device (copyEquipOnlyDB). Both
 * paths then load the new device's info and, for lf-tcp devices, its gateway state, which may
 * start a SyncDataTools run before jumpDetail opens the detail screen. Child screens, the scanner,
 * camera, picker and crop tool all report back through onActivityResult, which fills the fields
 * and state that the submit reads.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.CopyEquipBean;
import cn.net.alrilin.bean.EGPageBean;
import cn.net.alrilin.bean.TemplateResultBean;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.bean.sync.AddFromAppResult;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.GateWay;
import cn.net.alrilin.eventbean.AlertClickBean;
import cn.net.alrilin.pop.MyPopWindow;
import cn.net.alrilin.utils.BitmapUtil;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.SyncDataTools;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;
import cn.net.alrilin.widget.MyToast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 添加设备
 */

public class AddEquipActivity extends BaseNewActivity {
    /**
     * Request and result codes that onActivityResult matches. CAMERAZOOM, CAMERA, PHOTOFromALBM
     * and RESULT_TEMPLATE_SCAN are matched against requestCode. RESULT_TEMPLATE_CODE and
     * RESULT_TEMPLATE_ADDRESS are matched against resultCode, so the child screens must finish
     * with exactly those values.
     */
    public static final int CAMERAZOOM = 33;//裁剪
    public static final int CAMERA = 11;//相机
    /**
     * Same values as the literal request codes 14 (scan) and 15 (photo) that checkCameraPermission
     * passes to ActivityCompat.requestPermissions and onRequestPermissionsResult tests.
     */
    public static final int CAMERA14 = 14;//相机
    public static final int CAMERA15 = 15;//相机
    public static final int PHOTOFromALBM = 22;//照片
    /**
     * Sent as the request code when TemplateActivity opens; the reply is recognised by its result
     * code RESULT_TEMPLATE_CODE, not by this value.
     */
    private static final int GET_TEMPLATE_CODE = 1000;//获取设备模板型号
    public static final int RESULT_TEMPLATE_CODE = 1001;//获取设备模板型号返回
    private static final int GET_TEMPLATE_ADDRESS = 1003;//获取详细地址
    public static final int RESULT_TEMPLATE_ADDRESS = 1004;//获取详细地址返回
    /**
     * Used as the request code for both scanners, the ZXing IntentIntegrator path and
     * QRScanActivity, so one onActivityResult branch handles either.
     */
    public static final int RESULT_TEMPLATE_SCAN = 1005;//扫码结果返回
    private static final String TAG = "AddEquipActivity";
    /**
     * The template TextView's text doubles as selection state: while it still shows a placeholder
     * string, the submit check refuses to send.
     */
    @BindView(R.id.et_equipment_template)
    TextView et_equipment_template;
    @BindView(R.id.tv_equip_lable)
    TextView tv_equip_lable;
    @BindView(R.id.iv_choice)
    ImageView iv_choice;
    @BindView(R.id.iv_guanbi)
    ImageView iv_guanbi;
    @BindView(R.id.et_equip_note)
    EditText et_equip_note;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.et_equip_name)
    EditText et_equip_name;
    @BindView(R.id.et_sn_code)
    EditText et_sn_code;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.et_equipment_address)
    TextView et_equipment_address;
    @BindView(R.id.iv_help_template)
    ImageView iv_help_template;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.progressbar2)
    LinearLayout progressbar2;
    @BindView(R.id.rl_async_layer2)
    RelativeLayout rl_async_layer2;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Created anew each time the photo chooser opens and null before that, which is why the
     * permission callbacks test it before dismissing.
     */
    private MyPopWindow myPopWindow;
    /**
     * Output file of the most recent crop request; set by startPhoneZoom and read when the
     * CAMERAZOOM result arrives.
     */
    private File cropFile;
    /**
     * Local path of the uploaded image's compressed copy, held at index 0 for the full-screen
     * viewer opened from iv_choice.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds at most one entry after an upload succeeds; a size of exactly 1 switches the iv_choice
     * tap from "pick a photo" to "view the photo".
     */
    ArrayList<UploadImageBean> imageUploadImageBeans = new ArrayList<>();
    /**
     * Last successful upload record. The delete tap only clears state when this is non-null, and
     * it is not reset by that delete.
     */
    private UploadImageBean uploadImageBean;
    /**
     * Coordinates returned by AddressActivity; 0 means unset and is sent to the server as an empty
     * string.
     */
    private double lat, lng;
    /**
     * Created lazily and shared by the storage and camera permission prompts.
     */
    private PermissionAlert permissionAlert;//权限提示弹窗
    private RxPermissions rxPermissions;
    /**
     * Created only when the user confirms the sync dialog; onDestroy stops it if it exists.
     */
    SyncDataTools syncDataTools;
    /**
     * True for create-from-template mode, false for copy-from-device mode. It chooses the submit
     * endpoint and how the template picker's result is cast.
     */
    boolean copyFromTemplate = true;
    /**
     * Built in initView and passed to SyncDataTools.getInstance, so initView must have run before
     * any sync starts.
     */
    SyncDataTools.OnSynckListener listener;
    /**
     * Result of the create or copy request; jumpDetail and syncData read its id and fields, so
     * both must run only after a submit succeeds.
     */
    AddFromAppResult.DataBean data;
    /**
     * Selected template or source device id; -1 until a choice is returned from TemplateActivity.
     */
    private int templateId = -1;
    private String address;//当前详细地址
    private String cameraSavePath;
    /**
     * Server URL of the uploaded image, sent on submit; null when no image was uploaded or after
     * the image is deleted.
     */
    private String imageUrllPath;

    /**
     * Single ButterKnife click handler for the header back button, submit button, image controls,
     * address and template pickers, help icon and scan row.
     */
    @OnClick({R.id.head_left, R.id.bt_add_repair_commit, R.id.iv_choice, R.id.iv_guanbi, R.id.iv_help_template,
            R.id.et_equipment_address, R.id.iv_equip_address,
            R.id.iv_choice_template, R.id.et_equipment_template, R.id.ll_scan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                finish();
                break;
            // Passes the current address and coordinates so AddressActivity can start from the
            // previous choice; the answer returns with result code RESULT_TEMPLATE_ADDRESS.
            case R.id.et_equipment_address://详细地址
            case R.id.iv_equip_address:
                Intent intent3 = new Intent(this, AddressActivity.class);
                intent3.putExtra("address", address);
                intent3.putExtra("lat", lat);
                intent3.putExtra("lng", lng);
                startActivityForResult(intent3, GET_TEMPLATE_ADDRESS);
                break;
            // The untrimmed SN text and the current mode go along so TemplateActivity can list the
            // right kind of item and preselect templateId.
            case R.id.et_equipment_template://设备模板
            case R.id.iv_choice_template:
                Intent intent = new Intent(this, TemplateActivity.class);
                intent.putExtra("templateId", templateId);
                intent.putExtra("sn", et_sn_code.getText().toString());
                intent.putExtra("copyFromTemplate", copyFromTemplate);
                startActivityForResult(intent, GET_TEMPLATE_CODE);
                break;
            case R.id.iv_choice://选择图片
                // With one uploaded image, the tap opens a read-only viewer on imagePaths;
                // otherwise it offers the camera or gallery chooser.
                if ((imageUploadImageBeans != null) && (imageUploadImageBeans.size() == 1)) {//点击显示大图
                    Album.gallery(this)
                            .widget(
                                    Widget.newDarkBuilder(this)
                                            .title(getResources().getString(R.string.show_pictrue))
                                            .build()
                            )
                            .checkedList(imagePaths)
                            .checkable(false)
                            .currentPosition(0)
                            .start();
                } else {
                    // Hides the soft keyboard before the chooser appears; the popup is anchored to
                    // the name field.
                    PublicTool.hintKbTwo(this);
                    myPopWindow = new MyPopWindow(this, et_equip_name);
                    myPopWindow.hindTitle();
                    myPopWindow.setListener(new MyPopWindow.onPopClickListener() {
                        @Override
                        public void onTakePhoto() {
                            // false selects the photo path: after permission, openCamera runs
                            // instead of scanCode.
                            checkCameraPermission(false);
                        }

                        @Override
                        public void onPicture() {
                            // Gallery access is gated on storage or media-image permission,
                            // depending on API level.
                            checkSDCardPermission();
                        }

                        @Override
                        public void onCancel() {
                            myPopWindow.dissPop();
                        }
                    });
                }
                break;
            case R.id.iv_guanbi://删除图片
                // Resetting imageUrllPath to null means a later submit sends no image. The preview
                // falls back to the add icon.
                if (uploadImageBean != null) {
                    imageUploadImageBeans.clear();
                    imageUrllPath = null;
                    imagePaths.clear();
                    iv_guanbi.setVisibility(View.GONE);
                    iv_choice.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add));
                }
                break;
            case R.id.iv_help_template:
                // Opens the help URL in whatever app handles ACTION_VIEW; the icon is shown only
                // for style users (see initView).
                Intent it2 = new Intent();
                it2.setAction(Intent.ACTION_VIEW);
                it2.setData(Uri.parse("http://help.vendor.example/4af5/1e71/b2d5/d0d2"));
                startActivity(it2);
                break;
            case R.id.bt_add_repair_commit:
                String name = et_equip_name.getText().toString().trim();
                String sn = et_sn_code.getText().toString().trim();
                String template = et_equipment_template.getText().toString().trim();
                // When the address label still shows its "choose address" placeholder, an empty
                // address is sent instead; the comparison ignores case.
                String address = et_equipment_address.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.choice_address)) ? "" : et_equipment_address.getText().toString().trim();
                String verification = et_verification.getText().toString().trim();
                // Checks run in order (name, SN, template selection, verification code), and only
                // the first failing one shows a toast. The note and address are optional.
                if (TextUtils.isEmpty(name)) {
                    MyToast.show(getResources().getString(R.string.input_equipment_name));
                    return;
                }
                if (TextUtils.isEmpty(sn)) {
                    MyToast.show(getResources().getString(R.string.sn_code_hint));
                    return;
                }
                // Both placeholders are rejected: the template-mode hint and the copy-mode "select
                // device" text. Each gets its own toast.
                if (template.equals(getResources().getString(R.string.equipment_template_hint)) || template.equals(getResources().getString(R.string.select_device))) {
                    if (template.equals(getResources().getString(R.string.equipment_template_hint))) {
                        MyToast.show(getResources().getString(R.string.choice_template1));
                    } else {
                        MyToast.show(getResources().getString(R.string.select_device));
                    }
                    return;
                }
                if (TextUtils.isEmpty(verification)) {
                    MyToast.show(getResources().getString(R.string.input_vercode));
                    return;
                }
                // Full-screen progress overlay for the submit; each request's onComplete hides it
                // again.
                progressbar2.setVisibility(View.VISIBLE);
                if (copyFromTemplate) {//移动端
                    // Coordinates become strings only when non-zero. For example, lng 113.25 is
                    // sent as "113.25", and lng 0 as "". The address, note and image URL are sent
                    // as they are.
                    NetUtilsTools.getService(true, service -> service.addForApp(imageUrllPath, name, sn, verification, templateId, et_equip_note.getText().toString().trim(), address, lng != 0 ? (lng + "") : "", lat != 0 ? (lat + "") : "")
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AddFromAppResult>() {
                                @Override
                                public void onSuccess(AddFromAppResult response) {
                                    // A code of "200" with a data body is required before the new
                                    // device's id is used. Any other reply goes to the else branch
                                    // below.
                                    if (response.getCode().equals("200") && response.getData() != null) {
                                        data = response.getData();
                                        // Reloads the newly created device by id to learn its
                                        // protocol, SN and gateway model; only this info decides
                                        // whether a sync is offered.
                                        NetUtilsTools.getService(true, service -> service.queryEquipementInto(data.getId())
                                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {
                                                    @Override
                                                    public void onSuccess(EquipMentInfo response) {//从服务器获取设备详细数据
                                                        if (response.getCode().equals("200") && response.getData() != null) {
                                                            EquipMentInfo.DataBean equ = response.getData();
                                                            // An lf-tcp device needs its gateway state checked
                                                            // before the sync offer. Every other protocol shows
                                                            // a toast and goes straight to the detail screen.
                                                            if (equ.getProtocol().equals("lf-tcp")) {//只有lf-tcp协议设备才会走到指令同步这一步，否则就跳到详情页
                                                                NetUtilsTools.getService(true, service -> service.gatewayOld(equ.getSn())
                                                                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GateWay>() {
                                                                            @Override
                                                                            public void onSuccess(GateWay bean) {
                                                                                GateWay.DataBean bean1 = bean.getData();
                                                                                // With no gateway record there is nothing to sync
                                                                                // to, so the flow ends on the detail screen.
                                                                                if (bean1 == null) {
                                                                                    jumpDetail();
                                                                                    return;
                                                                                }
                                                                                // The sync is offered only when the gateway is
                                                                                // online, not on VPN and not sleeping; otherwise the
                                                                                // explanation alert below is shown.
                                                                                if (bean1.isOnline() && !bean1.isVpn() && !bean1.isSleep()) {//网关在线且物联卡有效,提示重启同步指令
                                                                                    AlertDialogUtils.showAlertWithTitle(AddEquipActivity.this, AddEquipActivity.this.getResources().getString(R.string.add_template_success), AddEquipActivity.this.getResources().getString(R.string.add_template_success_click), true, AddEquipActivity.this.getResources().getString(R.string.record_ok), AddEquipActivity.this.getResources().getString(R.string.record_no), new AlertDialogUtils.onSureClickListener() {
                                                                                        @Override
                                                                                        public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                                                                            customDialog.dismiss();
                                                                                            // Marks the device info as not yet synced but
                                                                                            // template-synced before the sync tool is built;
                                                                                            // these flags live on the loaded device object.
                                                                                            equ.setSync(false);
                                                                                            equ.setTemplateSync(true);
                                                                                            // The gateway model id's text is passed through
                                                                                            // Tools.saveScalePointNew with 0 and parsed as an
                                                                                            // int; a null id gives -1. The device SN goes along
                                                                                            // with it.
                                                                                            syncDataTools = SyncDataTools.getInstance(AddEquipActivity.this, listener, equ.getGatewayModelId() != null ? Integer.parseInt(Tools.saveScalePointNew(equ.getGatewayModelId().toString(), 0))
                                                                                                    : -1, equ.getSn().toString());
                                                                                            // Starts the sync for data's id; progress and the
                                                                                            // outcome arrive on the listener built in initView.
                                                                                            syncData();
                                                                                        }

                                                                                        @Override
                                                                                        public void onCancleClick(AlertDialog customDialog) {
                                                                                            customDialog.dismiss();
                                                                                            jumpDetail();
                                                                                        }
                                                                                    });
                                                                                } else {
                                                                                    // Reasons are checked in priority order: offline,
                                                                                    // then VPN, then sleep. For example, a gateway that
                                                                                    // is online, on VPN and asleep gets the VPN message.
                                                                                    // The empty fallback cannot be reached here, because
                                                                                    // the outer condition already failed.
                                                                                    String message = !bean1.isOnline() ? AddEquipActivity.this.getResources().getString(R.string.add_equip_offline) : bean1.isVpn() ? AddEquipActivity.this.getResources().getString(R.string.add_equip_vpn) : bean1.isSleep() ? AddEquipActivity.this.getResources().getString(R.string.add_equip_sleep) : "";
                                                                                    AlertMessageShowUtils.showAlertMessage(AddEquipActivity.this, message, "", "", "", false, new AlertMessageShowUtils.OnClickListener() {
                                                                                        @Override
                                                                                        public void onSureClick() {
                                                                                            jumpDetail();
                                                                                        }

                                                                                        @Override
                                                                                        public void onCancelClick() {
                                                                                            jumpDetail();
                                                                                        }
                                                                                    });
                                                                                }
                                                                            }
                                                                        })));
                                                            } else {
                                                                // Non-lf-tcp devices need no instruction sync, so a
                                                                // success toast is followed directly by the detail
                                                                // screen.
                                                                MyToast.showToastEvery(AddEquipActivity.this, getString(R.string.bind_templeate_success));
                                                                jumpDetail();
                                                            }
                                                        } else {
                                                            MyToast.show(response.getMessage());
                                                            // The server code goes to Tools.jumpLogin, which
                                                            // decides from it whether to return to login.
                                                            Tools.jumpLogin(response.getCode());
                                                        }
                                                    }
                                                }))
                                        );
                                    } else {//服务器返回码不为200
                                        // On a failed create, the code is passed to jumpLogin and
                                        // the server message is shown in an alert whose buttons
                                        // only close it; the user stays on the form.
                                        Tools.jumpLogin(response.getCode());
                                        AlertMessageShowUtils.showAlertMessage(AddEquipActivity.this, response.getMessage(), "", "", "", false, new AlertMessageShowUtils.OnClickListener() {
                                            @Override
                                            public void onSureClick() {
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // The throwable's message is shown as a toast after the base
                                    // observer's own error handling.
                                    MyToast.show(e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Hides the submit overlay when the create request completes.
                                    progressbar2.setVisibility(View.GONE);
                                }
                            })));
                } else {//详情页复制数据
                    // Copy mode sends templateId as the source device id to a different endpoint.
                    // Its argument order differs from addForApp: the image URL comes after the
                    // verification code, and the note comes last.
                    NetUtilsTools.getService(true, service -> service.copyEquipOnlyDB(templateId, name, sn, verification, imageUrllPath, address, lng != 0 ? (lng + "") : "", lat != 0 ? (lat + "") : "", et_equip_note.getText().toString().trim())
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CopyEquipBean>() {
                                @Override
                                public void onSuccess(CopyEquipBean response) {
                                    // Only the code is checked here; the data body is read without
                                    // a null test.
                                    if (response.getCode().equals("200")) {
                                        CopyEquipBean.DataBean bean = response.getData();
                                        Integer hardwareId = bean.getHardwareId();
                                        boolean templateSync = bean.isTemplateSync();
                                        String display = bean.getDisplay();
                                        int id = bean.getId();
                                        String sn = bean.getSn();
                                        String title = bean.getTitle();
                                        int templateId = bean.getTemplateId();
                                        int home = bean.getHome();
                                        // Repacks the copy reply into the same DataBean type the
                                        // create path stores, so jumpDetail and syncData work the
                                        // same after either endpoint.
                                        data = new AddFromAppResult.DataBean(hardwareId, templateSync, display, id, sn, title, templateId, home);
                                        // From here the chain matches the create path: load the
                                        // device info, check the gateway for lf-tcp, then offer a
                                        // sync or open the detail screen.
                                        NetUtilsTools.getService(true, service -> service.queryEquipementInto(data.getId())
                                                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {
                                                    @Override
                                                    public void onSuccess(EquipMentInfo response) {//从服务器获取设备详细数据
                                                        if (response.getCode().equals("200") && response.getData() != null) {
                                                            EquipMentInfo.DataBean equ = response.getData();
                                                            if (equ.getProtocol().equals("lf-tcp")) {//只有lf-tcp协议设备才会走到指令同步这一步，否则就跳到详情页
                                                                NetUtilsTools.getService(true, service -> service.gatewayOld(equ.getSn())
                                                                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GateWay>() {
                                                                            @Override
                                                                            public void onSuccess(GateWay bean) {
                                                                                GateWay.DataBean bean1 = bean.getData();
                                                                                if (bean1 == null) {
                                                                                    jumpDetail();
                                                                                    return;
                                                                                }
                                                                                if (bean1.isOnline() && !bean1.isVpn() && !bean1.isSleep()) {//网关在线且物联卡有效,提示重启同步指令
                                                                                    AlertDialogUtils.showAlertWithTitle(AddEquipActivity.this, AddEquipActivity.this.getResources().getString(R.string.add_template_success), AddEquipActivity.this.getResources().getString(R.string.add_template_success_click), true, AddEquipActivity.this.getResources().getString(R.string.record_ok), AddEquipActivity.this.getResources().getString(R.string.record_no), new AlertDialogUtils.onSureClickListener() {
                                                                                        @Override
                                                                                        public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                                                                            customDialog.dismiss();
                                                                                            equ.setSync(false);
                                                                                            equ.setTemplateSync(true);
                                                                                            syncDataTools = SyncDataTools.getInstance(AddEquipActivity.this, listener, equ.getGatewayModelId() != null ? Integer.parseInt(Tools.saveScalePointNew(equ.getGatewayModelId().toString(), 0))
                                                                                                    : -1, equ.getSn().toString());
                                                                                            syncData();
                                                                                        }

                                                                                        @Override
                                                                                        public void onCancleClick(AlertDialog customDialog) {
                                                                                            customDialog.dismiss();
                                                                                            jumpDetail();
                                                                                        }
                                                                                    });
                                                                                } else {
                                                                                    String message = !bean1.isOnline() ? AddEquipActivity.this.getResources().getString(R.string.add_equip_offline) : bean1.isVpn() ? AddEquipActivity.this.getResources().getString(R.string.add_equip_vpn) : bean1.isSleep() ? AddEquipActivity.this.getResources().getString(R.string.add_equip_sleep) : "";
                                                                                    AlertMessageShowUtils.showAlertMessage(AddEquipActivity.this, message, "", "", "", false, new AlertMessageShowUtils.OnClickListener() {
                                                                                        @Override
                                                                                        public void onSureClick() {
                                                                                            jumpDetail();
                                                                                        }

                                                                                        @Override
                                                                                        public void onCancelClick() {
                                                                                            jumpDetail();
                                                                                        }
                                                                                    });
                                                                                }
                                                                            }
                                                                        })));
                                                            } else {
                                                                // Same ending as create mode, but with the
                                                                // add-template-success text as the toast.
                                                                MyToast.showToastEvery(AddEquipActivity.this, getString(R.string.add_template_success));
                                                                jumpDetail();
                                                            }
                                                        } else {
                                                            MyToast.show(response.getMessage());
                                                            Tools.jumpLogin(response.getCode());
                                                        }
                                                    }
                                                }))
                                        );
                                    } else {
                                        // A non-200 copy reply shows a toast rather than an alert,
                                        // and passes the code to jumpLogin.
                                        MyToast.show(response.getMessage());
                                        Tools.jumpLogin(response.getCode());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    MyToast.show(e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    progressbar2.setVisibility(View.GONE);
                                }
                            })));
                }
                break;
            case R.id.ll_scan:
                // Scanning needs the camera. If permission is missing, checkCameraPermission(true)
                // asks first and then resumes with scanCode.
                if (Tools.hasPermission(AddEquipActivity.this, "android.permission.CAMERA")) {
                    scanCode();
                } else {
                    checkCameraPermission(true);
                }
                break;
        }
    }

    /**
     * Below API 33 it checks WRITE_EXTERNAL_STORAGE; from API 33 it checks READ_MEDIA_IMAGES. If
     * the permission is held, the picker opens and the chooser closes at once. Otherwise an
     * explanation alert comes first, and only its agree button starts the system request.
     */
    private void checkSDCardPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (Tools.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        } else {
            if (Tools.hasPermission(this, "android.permission.READ_MEDIA_IMAGES")) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        }
        // Shared by the camera prompt as well, so it is built once with the same arguments.
        if (permissionAlert == null) {
            permissionAlert = new PermissionAlert(this, false);
        }
        String title = getResources().getString(R.string.storage_permission_title);
        String content = getResources().getString(R.string.storage_permission_content);
        permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
            // This listener keeps its own RxPermissions, separate from the activity field set in
            // initView, and creates it on first use.
            private RxPermissions rxPermissions;

            @Override
            public void onCanCel() {
                permissionAlert.dismiss();
            }

            @Override
            public void onSure(String message) {
                permissionAlert.dismiss();
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(AddEquipActivity.this);
                }
                // Up to API 30 the request goes through RxPermissions, and the grant is handled
                // right here.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {//授权同意
                            takePhot();
                            myPopWindow.dissPop();
                        } else {
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, AddEquipActivity.this);
                        }
                    });
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // API 31–32 add MANAGE_EXTERNAL_STORAGE to the request. The answer arrives in
                    // onRequestPermissionsResult under code 1000.
                    ActivityCompat.requestPermissions(AddEquipActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE},
                            1000);
                } else {
                    // API 33 and later ask only for READ_MEDIA_IMAGES, also under code 1000.
                    ActivityCompat.requestPermissions(AddEquipActivity.this,
                            new String[]{"android.permission.READ_MEDIA_IMAGES"},
                            1000);

                }
            }
        });
    }

    /**
     * Resumes flows that used ActivityCompat.requestPermissions. Code 1000 is the gallery; 14 and
     * 15 are camera requests for scanning and for taking a photo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Only the first result decides. 0 is PackageManager.PERMISSION_GRANTED, so granting
            // WRITE but denying the rest still opens the picker.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                takePhot();
                if (myPopWindow != null) {
                    myPopWindow.dissPop();
                }
            } else {
                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, this);
            }
        }
        // The popup is dismissed whether or not the camera was granted. Then the CAMERA entry is
        // found in the returned list.
        if (requestCode == 14 || requestCode == 15) {
            if (myPopWindow != null) {
                myPopWindow.dissPop();
            }
            for (int i = 0, len = permissions.length; i < len; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.CAMERADENY, this);
                    } else if (requestCode == 14) {
                        scanCode();
                    } else {
                        openCamera();
                    }
                }
            }
        }
    }

    /**
     * Same flow for two callers: scan true leads to scanCode, false to openCamera. The chooser
     * popup is dismissed once the action has started.
     */
    private void checkCameraPermission(Boolean scan) {//scan 是否是扫描二维码
        if (Tools.hasPermission(this, "android.permission.CAMERA")) {
            if (scan) {
                scanCode();
            } else {
                openCamera();
            }
            if (myPopWindow != null) {
                myPopWindow.dissPop();
            }
            return;
        }
        if (permissionAlert == null) {
            permissionAlert = new PermissionAlert(this, false);
        }
        String title = getResources().getString(R.string.notice_text);
        String content = getResources().getString(R.string.camera_permission_content);
        permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
            private RxPermissions rxPermissions;

            @Override
            public void onCanCel() {
                permissionAlert.dismiss();
            }

            @Override
            public void onSure(String message) {
                permissionAlert.dismiss();
                // Up to and including API 33, RxPermissions handles the answer inline. Later APIs
                // use request code 14 or 15, so onRequestPermissionsResult can tell scan from
                // photo.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(AddEquipActivity.this);
                    }
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (scan) {
                                scanCode();
                            } else {
                                openCamera();
                            }
                            if (myPopWindow != null) {
                                myPopWindow.dissPop();
                            }
                        } else {
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.CAMERADENY, AddEquipActivity.this);
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(AddEquipActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            scan ? 14 : 15);


                }
            }
        });
    }

    /**
     * Up to API 33 it uses the ZXing integrator with the app's ScanActivity as the capture screen.
     * Later APIs start QRScanActivity directly. Both return under RESULT_TEMPLATE_SCAN.
     */
    public void scanCode() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.setPrompt(getResources().getString(R.string.scan_pleas));
            // Camera 0 and no beep. The prompt text is drawn on the capture screen.
            intentIntegrator.setCameraId(0);
            intentIntegrator.setBeepEnabled(false);
            intentIntegrator.setCaptureActivity(ScanActivity.class);
            intentIntegrator.setRequestCode(RESULT_TEMPLATE_SCAN);
            intentIntegrator.initiateScan();
        } else {
            Intent intent = new Intent(this, QRScanActivity.class);
            startActivityForResult(intent, RESULT_TEMPLATE_SCAN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requires syncDataTools and data to be set, which only the confirm button of the sync dialog
     * guarantees.
     */
    final void syncData() {
        syncDataTools.syncData(data.getId(), false, true, false);
    }

    /**
     * Builds a list item from the stored create/copy result and opens MultiCurrentDateActivity
     * with it under "equ". The templateId is passed as a string, e.g. 57 becomes "57".
     */
    final void jumpDetail() {
        Intent intent = new Intent(this, MultiCurrentDateActivity.class);
        EquipmentNew.DataBean.ListBean listBean = new EquipmentNew.DataBean.ListBean();
        listBean.setId(data.getId());
        listBean.setTitle(data.getTitle());
        listBean.setDisplay(data.getDisplay());
        listBean.setHardwareId(data.getHardwareId());
        listBean.setHome(data.getHome());
        listBean.setSn(data.getSn());
        listBean.setTemplateId(data.getTemplateId() + "");
        intent.putExtra("equ", listBean);
        startActivity(intent);
        // This screen closes so that Back from the detail screen does not return to the filled-in
        // form.
        finish();
    }

    /**
     * Below API 33, it opens the Album picker, limited to one image and with no camera tile, and
     * uploads straight from its callback. From API 33 it uses the system ACTION_PICK, whose result
     * comes back as PHOTOFromALBM.
     */
    private void takePhot() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Album.image(this) // 选择图片。
                    .multipleChoice() // 多选。
                    .camera(false) // 相机。
                    .columnCount(4) // 列数。
                    .selectCount(1) // 最大选择数量。
                    .widget(
                            Widget.newDarkBuilder(this)
                                    // 设置状态栏颜色。
                                    .statusBarColor(Color.parseColor("#3C3F41"))
                                    // 设置Toolbar颜色。
                                    .toolBarColor(Color.parseColor("#3C3F41"))
                                    // 设置标题。
                                    .title(getResources().getString(R.string.get_picture))
                                    .build()
                    )
                    .onResult(this::uploadImages)
                    .start();
        } else {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTOFromALBM);
        }
    }

    /**
     * Starts the upload at index 0. upLoadHeadPicture compresses the chosen file and hides the
     * progress bar after the last index.
     */
    private void uploadImages(ArrayList<AlbumFile> result) {
        int length = result.size();
        for (int i = 0; i < length; i++) {
            String imagePath = result.get(i).getPath();
            File old = new File(imagePath);
        }
        upLoadHeadPicture(null, result, 0);
    }

    /**
     * The capture is written to a timestamped JPEG in the external cache directory. From API 24 it
     * is shared through a FileProvider content URI with read permission; older APIs use a plain
     * file URI. The CAMERA result reads it back from f_camera.
     */
    private void openCamera() {
        Intent ss = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        f_camera = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this,
                    this.getPackageName() + ".fileprovider", f_camera);
            ss.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ss.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            imageUri = Uri.fromFile(f_camera);
            ss.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(ss, CAMERA);
    }

    /**
     * Handles every child screen's reply. Photo, camera and crop branches need RESULT_OK; template
     * and address replies are recognised by result code; scan replies by request code. The base
     * class call comes last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == PHOTOFromALBM) && (resultCode == RESULT_OK)) {
            try {
                Uri uri = data.getData();
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    // opened only to confirm the picked URI can be read
                }

                // Turns the picked content URI into a file path through the media DATA column, so
                // the file's size can decide whether to crop.
                String[] proj = {MediaStore.Images.Media.DATA};
                // 好像是android多媒体数据库的封装接口
                Cursor cursor = managedQuery(uri, proj, null, null, null);
                // 按我个人理解 这个是获得用户选择的图片的索引值
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                cursor.moveToFirst();
                // 最后根据索引值获取图片路径
                String path = cursor.getString(column_index);
                Log.e(TAG, "获取的图片路径为=" + path);
                File oldFile = new File(path);
                // The threshold is 1024 × 1024 × 5 = 5,242,880 bytes. A 6,000,000-byte photo goes
                // to the crop screen, and a 2,000,000-byte one is uploaded unchanged.
                if (oldFile.length() > 1024 * 1024 * 5) {
                    Log.e(TAG, "要压缩 length=" + oldFile.length());
                    // false makes the crop output use a FileProvider URI on API 24+. Its result
                    // comes back as CAMERAZOOM and is uploaded there.
                    startPhoneZoom(uri, false);//进行图片压缩
                } else {
                    Log.e(TAG, "原文件路径不用压缩=>" + oldFile.getAbsolutePath() + " length=" + oldFile.length());
                    upLoadHeadPicture(oldFile, null, -1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ((requestCode == CAMERA) && (resultCode == RESULT_OK)) {
            // f_camera is the file openCamera passed as EXTRA_OUTPUT. It is restored from the
            // saved state if the activity was recreated while the camera was open.
            File tempFile = f_camera;
            Uri uritempFile;
            // The capture file is reached again through the FileProvider with a fixed authority on
            // API 24+, or a file URI before that; this URI is only used for cropping.
            if (Build.VERSION.SDK_INT >= 24) {
                uritempFile = FileProvider.getUriForFile(this, "cn.net.alrilin.fileprovider", tempFile);
            } else {
                uritempFile = Uri.fromFile(tempFile);
            }
            // The same 5 MiB rule as the gallery: larger captures are cropped, and smaller ones
            // are shown in the preview right away and uploaded.
            if (tempFile.length() > 1024 * 1024 * 5) {
                Log.e(TAG, "要压缩 length=" + tempFile.length());
                startPhoneZoom(uritempFile, false);
            } else {
                Log.e(TAG, "原文件路径不用压缩=>" + tempFile.getAbsolutePath() + " length=" + tempFile.length());
                if (tempFile != null) {
                    Bitmap bitmap1 = BitmapFactory.decodeFile(tempFile.toString());
                    iv_choice.setImageBitmap(bitmap1);
                }
                upLoadHeadPicture(tempFile, null, -1);
            }
            System.out.println("uritempFile.toString()==");
        } else if (requestCode == CAMERAZOOM && resultCode == RESULT_OK) {
            // From API 24 the crop file's path is turned into a file URI and back into a File,
            // which names the same cropFile. Older APIs use cropFile directly.
            File sFile = null;
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uritempFile = Uri.parse("file:///" + cropFile.getAbsolutePath());
                try {
                    sFile = new File(new URI(uritempFile.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BitmapFactory.decodeFile(sFile.toString());
            } else {
                sFile = cropFile;
                System.out.println("文件大小 ==" + sFile.length());
                BitmapFactory.decodeFile(sFile.toString());
            }
            // The cropped file is uploaded as a single file, so index -1 keeps upLoadHeadPicture
            // from reading an album list.
            upLoadHeadPicture(sFile, null, -1);
            Log.e(TAG, "最后文件路径=>" + sFile.getAbsolutePath() + " length=" + sFile.length());
        } else if (resultCode == RESULT_TEMPLATE_CODE) {//选择模板回来
            // The reply type depends on the mode: template mode returns a TemplateResultBean item,
            // and copy mode an EGPageBean item. Both give templateId and the label text, and the
            // darker colour marks a real selection.
            if (copyFromTemplate) {
                TemplateResultBean.DataBean.ListBean listBean = (TemplateResultBean.DataBean.ListBean) data.getSerializableExtra("listBean");
                templateId = listBean.getId();
                et_equipment_template.setText(listBean.getTitle());
                et_equipment_template.setTextColor(getResources().getColor(R.color.color_101010));
            } else {
                EGPageBean.DataBean.ListBean listBean = (EGPageBean.DataBean.ListBean) data.getSerializableExtra("listBean");
                templateId = listBean.getId();
                et_equipment_template.setText(listBean.getTitle());
                et_equipment_template.setTextColor(getResources().getColor(R.color.color_101010));
            }
        } else if (resultCode == RESULT_TEMPLATE_ADDRESS) {//详细地址
            // Coordinates default to 0 when absent, and submit sends 0 as an empty string.
            address = data.getStringExtra("address");
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            et_equipment_address.setText(address);
            et_equipment_address.setTextColor(getResources().getColor(R.color.color_101010));
        } else if (requestCode == RESULT_TEMPLATE_SCAN) {
            // The QR text is expected as "SN,code", with an ASCII or a full-width comma; the ASCII
            // comma is checked first. For example, "AB123, 7788" fills SN "AB123" and verification
            // "7788". Text with no comma clears both fields.
            String QRcode, id;
            // Up to API 33 the reply is decoded from the ZXing integrator. A cancelled scan has
            // null contents and leaves the fields unchanged.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
                if (result != null && result.getContents() != null) {
                    QRcode = result.getContents();
                    String temp = "";//pwd
                    id = "";//id
                    if (QRcode.contains(",")) {
                        id = QRcode.split(",", -1)[0].trim();
                        temp = QRcode.split(",", -1)[1].trim();
                    } else if (QRcode.contains("，")) {
                        id = QRcode.split("，", -1)[0].trim();
                        temp = QRcode.split("，", -1)[1].trim();
                    }
                    et_sn_code.setText(id);
                    et_verification.setText(temp);
                }
            } else {
                // Later APIs read the "qrCode" extra from QRScanActivity and ignore a missing or
                // empty value.
                if (data != null) {
                    String content = data.getStringExtra("qrCode");
                    if (!TextUtils.isEmpty(content)) {
                        QRcode = content;
                        String temp = "";
                        id = "";
                        if (QRcode.contains(",")) {
                            id = QRcode.split(",", -1)[0].trim();
                            temp = QRcode.split(",", -1)[1].trim();
                        } else if (QRcode.contains("，")) {
                            id = QRcode.split("，", -1)[0].trim();
                            temp = QRcode.split("，", -1)[1].trim();
                        }
                        et_sn_code.setText(id);
                        et_verification.setText(temp);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Either uploads one given file (result null, index -1) or the album entry at index,
     * compressed with BitmapUtil.compressImage2. An index past the list end returns without
     * uploading. On success, the server URL, the preview path and the single upload record replace
     * any earlier ones.
     */
    private void upLoadHeadPicture(File file, ArrayList<AlbumFile> result, int index) {
        progressbar.setVisibility(View.VISIBLE);
        File compressedFile;
        if (result != null && index != -1) {
            if (index >= result.size()) {
                return;
            }
            file = new File(result.get(index).getPath());
            compressedFile = BitmapUtil.compressImage2(file);
        } else {
            compressedFile = file;
        }
        final File finalFile = compressedFile;
        final File originalFile = file;
        // The request sends `file` under the form field "file"; the compressed copy's path is used
        // only for the viewer list.
        NetUtilsTools.httpPostUpFileAddEquipment(file, "file", new NetUtilsTools.OnHttpGetListener() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, "Exception=" + e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // Success requires code "200" and a data object with "url", which becomes the
                    // image URL sent on submit.
                    if (responseObj.getString("code").equals("200")) {
                        JSONObject jsonObject = responseObj.getJSONObject("data");
                        imageUrllPath = jsonObject.getString("url");
                        imagePaths.clear();
                        // Both lists are cleared before adding, so they hold exactly one entry
                        // each; that is the size iv_choice checks.
                        imagePaths.add(0, finalFile.getAbsolutePath());//用于跳转显示大图
                        imageUploadImageBeans.clear();
                        uploadImageBean = new UploadImageBean(true, finalFile.getAbsolutePath(), imageUrllPath);
                        imageUploadImageBeans.add(0, uploadImageBean);
                        // The response may arrive off the main thread, so the close button and
                        // preview bitmap are updated on the UI thread.
                        AddEquipActivity.this.runOnUiThread(() -> {
                            iv_guanbi.setVisibility(View.VISIBLE);
                            if (originalFile != null) {
                                Bitmap bitmap1 = BitmapFactory.decodeFile(originalFile.toString());
                                iv_choice.setImageBitmap(bitmap1);
                            }
                        });
                    } else {
                        // A failed upload passes the code to jumpLogin, shows the message, drops
                        // the previous image record and restores the add icon.
                        Tools.jumpLogin(responseObj.getString("code"));
                        MyToast.show2(responseObj.getString("message"));
                        if (uploadImageBean != null) {
                            imageUploadImageBeans.clear();
                            imagePaths.clear();
                        }
                        iv_guanbi.setVisibility(View.GONE);
                        iv_choice.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                // Hides the upload progress bar for a single file, or for an album upload once the
                // last index has finished.
                if (result == null) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (index >= result.size() - 1) {
                        progressbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 裁切照片
     *
     * @param uri
     */
    private void startPhoneZoom(Uri uri, boolean pic) {
        // Builds a crop request into a new timestamped cache file, with output 800×600 and aspect
        // 1:1. On Huawei or Honor models, brands or manufacturers the aspect values are 9998:9999
        // instead. return-data false makes the crop tool write to EXTRA_OUTPUT rather than return
        // a bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uritempFile1;
        cropFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // pic true always uses a file URI. Every caller here passes false, so the API-level
        // FileProvider choice below is the path in use.
        if (pic) {
            uritempFile1 = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile1);
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                uritempFile1 = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cropFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile1);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
                uritempFile1 = Uri.fromFile(cropFile);
            }
        }
        intent.setDataAndType(uri,"image/*");
        intent.putExtra("crop","true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("outputX",800);
        if (Build.MODEL.equalsIgnoreCase("HUAWEI") || Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") || android.os.Build.BRAND.equalsIgnoreCase("HONOR") || android.os.Build.BRAND.equalsIgnoreCase("huawei")) {
            //华为、荣耀机型使用特殊比例
            intent.putExtra("aspectX",9998);
            intent.putExtra("aspectY",9999);
        }else {
            intent.putExtra("aspectX",1);
            intent.putExtra("aspectY",1);
        }
        intent.putExtra("outputY",600);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Grants read and write on the output URI to every app that can handle the crop intent, so
        // whichever one the user picks can write the file.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uritempFile1, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // If no app handles the crop action, nothing is started and the large image is neither
        // cropped nor uploaded.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CAMERAZOOM);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getlayout() {
        return R.layout.activity_add_equip;
    }

    /**
     * Sets up the form after the layout is bound. It applies top padding, limits four inputs to 30
     * characters with no emoji, shows the help icon for style users and builds the sync listener
     * used by both submit paths.
     */
    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        Tools.forbidEmojiEditText(et_equip_name, 30);
        Tools.forbidEmojiEditText(et_sn_code, 30);
        Tools.forbidEmojiEditText(et_verification, 30);
        Tools.forbidEmojiEditText(et_equip_note, 30);
        if (Tools.isStyleUser()) {
            iv_help_template.setVisibility(View.VISIBLE);
        } else {
            iv_help_template.setVisibility(View.GONE);
        }
        rxPermissions = new RxPermissions(this);
        // Each callback moves its UI work onto the main thread with runOnUiThread, so
        // SyncDataTools may report from any thread.
        listener = new SyncDataTools.OnSynckListener() {
            @Override
            public void onStart() {
                AddEquipActivity.this.runOnUiThread(() -> {
                    rl_async_layer2.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onFinsh(String msg) {
                // When the sync finishes it hides the overlay, posts an AlertClickBean on EventBus
                // and shows a completion alert. Confirming closes this screen and opens the device
                // detail.
                AddEquipActivity.this.runOnUiThread(() -> {
                    rl_async_layer2.setVisibility(View.GONE);
                    EventBus.getDefault().post(new AlertClickBean());
                    AlertMessageShowUtils.showAlertMessage(AddEquipActivity.this, AddEquipActivity.this.getResources().getString(R.string.sync_complate), AddEquipActivity.this.getResources().getString(R.string.async_data), AddEquipActivity.this.getResources().getString(R.string.record_ok), "", false, new AlertMessageShowUtils.OnClickListener() {
                        @Override
                        public void onSureClick() {
                            AddEquipActivity.this.runOnUiThread(() -> {
                                finish();
                                jumpDetail();
                            });
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                });
            }

            @Override
            public void onError(String msg) {
                // On a sync error the overlay is hidden and the message shown; confirming posts
                // the EventBus event and then leaves for the detail screen, as on success.
                AddEquipActivity.this.runOnUiThread(() -> {
                    rl_async_layer2.setVisibility(View.GONE);
                    AlertMessageShowUtils.showAlertMessage(AddEquipActivity.this, msg, AddEquipActivity.this.getResources().getString(R.string.async_data), AddEquipActivity.this.getResources().getString(R.string.record_ok), "", false, new AlertMessageShowUtils.OnClickListener() {
                        @Override
                        public void onSureClick() {
                            EventBus.getDefault().post(new AlertClickBean());
                            finish();
                            jumpDetail();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                });
            }
        };
        // Switching mode puts the placeholder back in grey, which blocks submit until a new choice
        // is made. templateId keeps its old value until TemplateActivity returns another.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            et_equipment_template.setTextColor(getResources().getColor(R.color.gray_deep));
            if (checkedId == R.id.rb_template) {
                copyFromTemplate = true;
                tv_equip_lable.setText(getResources().getString(R.string.equipment_template));
                et_equipment_template.setText(getResources().getString(R.string.equipment_template_hint));
                if (Tools.isStyleUser()) {
                    iv_help_template.setVisibility(View.VISIBLE);
                }
            } else {
                copyFromTemplate = false;
                tv_equip_lable.setText(getResources().getString(R.string.target_device));
                et_equipment_template.setText(getResources().getString(R.string.select_device));
                iv_help_template.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stops a sync still running when the screen is destroyed, for example after jumpDetail
     * finishes it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (syncDataTools != null) {
            syncDataTools.stop();
        }
    }

}
