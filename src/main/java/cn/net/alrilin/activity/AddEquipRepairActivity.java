/*
 * Collects an equipment repair report and sends it: a problem description limited to 200
 * characters, a contact phone prefilled from cache, and up to five photos shown in a 4-column
 * grid. Each photo is uploaded as soon as it is chosen, from the album picker below API 33, the
 * system picker on 33 and up, or the camera, and its returned URL is kept in an UploadImageBean
 * placed at the front of imageUploadImageBeans. A shared placeholder bean trails the uploaded ones
 * as the add button while fewer than five exist, so imagePaths and imageUploadImageBeans must be
 * changed together. The equipment comes from intent extras or from an EventBus event posted by the
 * search screen, which is why the activity registers in initView and unregisters in onDestroy.
 * Submitting validates the fields, then calls repairAdd with the comma-joined URLs and reacts to
 * the server code.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.adapter.UploadImageQuickAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.pop.MyPopWindow;
import cn.net.alrilin.utils.BitmapUtil;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Constant;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEquipRepairActivity extends BaseNewActivity {

    private static final String TAG = "AddEquipRepairActivity";

    /**
     * Shows the image beans, newest upload first, with the add placeholder in the last cell while
     * fewer than five photos are uploaded.
     */
    @BindView(R.id.recycler_upload)
    RecyclerView recycler_upload;

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.et_question_des)
    EditText et_question_des;
    @BindView(R.id.et_equip_name)
    EditText et_equip_name;//设备名称
    @BindView(R.id.bt_add_repair_commit)
    TextView bt_add_repair_commit;
    @BindView(R.id.tv_create_name)
    TextView tv_create_name;

    private MyPopWindow myPopWindow;
    /**
     * Output file of the crop intent, created in startPhoneZoom and read back when the CAMERAZOOM
     * result arrives, so it must persist between those two calls.
     */
    private File cropFile;
    private String cameraSavePath;
    /**
     * Request codes for onActivityResult: PHOTOFromALBM for the API 33+ single-image pick, CAMERA
     * for the capture intent, CAMERAZOOM for the crop intent.
     */
    public static final int PHOTOFromALBM = 22;
    public static final int CAMERA = 11;
    public static final int CAMERAZOOM = 0x21;
    private RxPermissions rxPermissions;
    /**
     * Request code for the camera permission; storage requests use 1000 instead, so
     * onRequestPermissionsResult can tell the two apart.
     */
    public static int CAMERAPERMISSIONCODE = 101;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.et_input_phone)
    EditText et_input_phone;//联系人电话
    private UploadImageQuickAdapter uploadImageQuickAdapter;
    /**
     * Absolute local paths of uploaded images, newest first. Its size drives the five-image limit
     * and the album selection count, and the gallery viewer uses it as its list.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Backing list of the adapter: uploaded beans first, then the placeholder bean when the count
     * is below five.
     */
    ArrayList<UploadImageBean> imageUploadImageBeans = new ArrayList<>();
    /**
     * Sentinel path that marks the placeholder bean; both the click handler and the submit step
     * compare filePath against it.
     */
    String addImageDefault = "tempPicture";
    /**
     * Zero means no equipment was passed in, which lets a tap on the name field open the search
     * screen.
     */
    private int equipmentId;//设备的id
    private int orderId;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    /**
     * A single placeholder instance, re-added to the grid whenever the count drops from five to
     * four.
     */
    private UploadImageBean uploadImageBeanDefault = new UploadImageBean(false, addImageDefault, "");
    private PermissionAlert permissionAlert;
    /**
     * Stays null until equipment is known; submit refuses to proceed while it is null, and only
     * its id is sent.
     */
    EquipmentNew.DataBean.ListBean equipment = null;
    private String phoneNumber;//联系电话

    @Override
    protected void initData() {
        // The cached phone entry is used only when it contains the user name; the number is the
        // text after the last "-", e.g. "ab-12345" splits into ["ab","12345"] and yields "12345",
        // while an entry without "-" is used whole.
        String user_name = CacheTool.getString(EmcpApplication.context, "user_name");
        String user_phone = CacheTool.getString(this, "user_phone");
        tv_create_name.setText(user_name);
        if (!TextUtils.isEmpty(user_phone) && user_phone.contains(user_name)) {
            // The literal "undefindkey" is treated as no number and leaves the field empty.
            if (!user_phone.equals("undefindkey")) {
                phoneNumber = user_phone.split("-")[user_phone.split("-").length - 1];
            } else {
                phoneNumber = "";
            }
            et_input_phone.setText(phoneNumber);
        } else {
            et_input_phone.setText("");
        }
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);

        rxPermissions = new RxPermissions(this);
        // Registration must happen before the search screen is opened so selectEquipData can
        // receive the chosen equipment; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        equipmentId = getIntent().getIntExtra("equipmentId", 0);
        // Only the id is filled in here, which is all the submit request reads from this object.
        if (equipmentId != 0) {
            equipment = new EquipmentNew.DataBean.ListBean();
            equipment.setId(equipmentId);
        }
        String equipmentName = getIntent().getStringExtra("equipmentName");
        if (!TextUtils.isEmpty(equipmentName)) {
            et_equip_name.setText(equipmentName);
        }
        // The name field cannot be edited or focused, but taps still reach onClick, which opens
        // the search screen when no id was passed.
        et_equip_name.setCursorVisible(false);
        et_equip_name.setFocusable(false);
        et_equip_name.setFocusableInTouchMode(false);
        // Network callbacks post their toasts through this main-looper handler.
        handler = new MyHandler(getMainLooper(), this);

        Tools.forbidEmojiEditText(et_question_des, 200);
        et_question_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole text after every change, so typing "abc" shows "3/200".
                tv_count.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // With at most five cells (five images, or four plus the placeholder), the grid fills at
        // most two rows.
        recycler_upload.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid starts with only the placeholder, so an empty form shows just the add button.
        imageUploadImageBeans.add(uploadImageBeanDefault);
        uploadImageQuickAdapter = new UploadImageQuickAdapter(R.layout.item_feedback_choose_image, imageUploadImageBeans);
        recycler_upload.setAdapter(uploadImageQuickAdapter);
        uploadImageQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<UploadImageBean> data = (ArrayList<UploadImageBean>) adapter.getData();
            switch (view.getId()) {
                case R.id.iv_guanbi:
                    // This check runs before removal: at five images the placeholder is absent, so
                    // it is appended back, leaving four images plus the add button.
                    if (imagePaths.size() == 5) {//如果数据是5张了，删除后要添加添加图标
                        imageUploadImageBeans.add(uploadImageBeanDefault);
                    }

                    // The bean is looked up by grid position, then removed from the bean list, and
                    // its path is removed by value from imagePaths.
                    UploadImageBean uploadImageBean = uploadImageQuickAdapter.getData().get(position);
                    imageUploadImageBeans.remove(uploadImageBean);
                    imagePaths.remove(uploadImageBean.getFilePath());
                    // The same list is passed again so the adapter redraws after the in-place
                    // changes.
                    uploadImageQuickAdapter.setNewData(imageUploadImageBeans);
                    break;

                case R.id.iv_img:

                    // Placeholder taps hide the keyboard and open the source popup. Other taps
                    // open a read-only gallery at the tapped position, which matches the index in
                    // imagePaths because both lists are newest-first and the placeholder trails.
                    if (data.get(position).getFilePath().equals(addImageDefault)) {
                        PublicTool.hintKbTwo(this);
                        showUploadDialog();
                    } else {
                        Album.gallery(this)
                                .widget(Widget.newDarkBuilder(this).title("查看图片").build())
                                .checkedList(imagePaths)
                                .checkable(false)
                                .currentPosition(position)
                                .start();

                    }
                    break;
            }
        });

    }

    @Override
    protected int getlayout() {
        return R.layout.add_equip_repair;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Works in two modes. With a file and position -1 it uploads that one file. With a list and a
     * position it compresses the item at that position through BitmapUtil.compressImage2, uploads
     * it, and on success calls itself with position + 1. A list of three is therefore sent at
     * positions 0, 1 and 2 in turn, and the call with 3 returns.
     */
    private void upLoadHeadPicture(File file, ArrayList<AlbumFile> imagePath, int position) {
        progressbar.setVisibility(View.VISIBLE);
        File uploadFile = file;
        //压缩图片
        if (imagePath != null && position != -1) {
            // Ends the upload chain once every index has been handled.
            if (position >= imagePath.size()) {
                return;
            }
            uploadFile = new File(imagePath.get(position).getPath());
            file = BitmapUtil.compressImage2(uploadFile);
        }
        // Captured for the callbacks; in list mode it is the compressed copy, so that path is what
        // imagePaths stores.
        File finalFile = file;
        NetUtilsTools.httpPostUpFile(file, "image", new NetUtilsTools.OnHttpGetListener() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, "Exception=" + e.getMessage());
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success is the string code "200"; the data field holds the uploaded image
                    // URL.
                    if (jsonObject.getString("code").equals("200")) {
                        String imageUrl = jsonObject.getString("data");
                        ArrayList<UploadImageBean> dataList = (ArrayList<UploadImageBean>) uploadImageQuickAdapter.getData();
                        // Both lists insert at index 0, so they stay aligned and newest-first.
                        imagePaths.add(0, finalFile.getAbsolutePath());
                        // When this upload brings the count to five, the bean list still holds
                        // four images plus the placeholder at index 4, so removing index 4 drops
                        // the add button before the new bean goes in at the front.
                        if (imagePaths.size() == 5) {//如果数据是5张了，删除最后一个添加图标，否则添加添加图片的图标
                            imageUploadImageBeans.remove(4);
                        }
                        imageUploadImageBeans.add(0, new UploadImageBean(true, finalFile.getAbsolutePath(), imageUrl));
                        uploadImageQuickAdapter.setNewData(imageUploadImageBeans);

                        // The chain only advances after a successful upload; an error response, a
                        // parse failure or a network error leaves the remaining list items unsent.
                        if (position != -1) {
                            upLoadHeadPicture(null, imagePath, position + 1);
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                        // Any other code is handed to Tools.jumpLogin after the progress bar is
                        // hidden.
                        Tools.jumpLogin(jsonObject.getString("code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressbar.setVisibility(View.GONE);
                    MyToast.show("图片上传失败");
                }
            }

            @Override
            public void onComplete() {
                // In single mode the bar is hidden when the call completes. In list mode it is
                // hidden only after the last index, so it stays visible across chained uploads,
                // e.g. for three items only at position 2.
                if (imagePath == null) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (position >= imagePath.size() - 1) {
                        progressbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @OnClick({R.id.head_left, R.id.bt_add_repair_commit, R.id.et_equip_name, R.id.rl_select_equ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:

                finish();

                break;
            case R.id.bt_add_repair_commit://提交
                // Checks run in order (equipment, description, phone present, phone format), and
                // the first failure shows its toast and stops the submit.
                if (equipment == null) {
                    MyToast.show("请选择设备");
                } else if (et_question_des.getText().toString().trim().length() == 0) {
                    MyToast.show("请输入问题描述");
                } else if (et_input_phone.getText().toString().trim().length() == 0) {
                    MyToast.show("请输入电话号码");
                } else if (!Tools.isPhone(et_input_phone.getText().toString().trim())) {
                    MyToast.show("请输入正确的电话号码");
                } else {
                    AlertDialogUtils.showAlert(this, this.getResources().getString(R.string.submit_equip_repaire), "", "",
                            new AlertDialogUtils.onSureClickListener() {
                                @Override
                                public void onCancleClick(AlertDialog customDialog) {
                                    customDialog.dismiss();
                                }

                                @Override
                                public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                    customDialog.dismiss();
                                    // Joins the URLs of every non-placeholder bean with commas and
                                    // cuts off the trailing one: beans [u1, u2, placeholder] give
                                    // "u1,u2," and then "u1,u2". With no images the value stays
                                    // "".
                                    String imagePics = "";
                                    if (imageUploadImageBeans.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (int i = 0; i < imageUploadImageBeans.size(); i++) {
                                            UploadImageBean uploadImageBean = imageUploadImageBeans.get(i);
                                            if (!uploadImageBean.getFilePath().equals(addImageDefault)) {
                                                sb.append(uploadImageBean.getData() + ",");
                                            }
                                        }
                                        String s = sb.toString();
                                        Log.e(TAG, s);
                                        if (s.length() > 0) {
                                            imagePics = s.substring(0, s.lastIndexOf(","));
                                            Log.e(TAG, imagePics);
                                        }
                                    }
                                    // Effectively final copy so the lambda below can capture it.
                                    String imagePicsTmp = imagePics;
                                    // The request runs on the io scheduler and its result is
                                    // observed on the main thread.
                                    NetUtilsTools.getService(true, service -> service.repairAdd(equipment.getId(), et_question_des.getText().toString().trim(),
                                                    et_input_phone.getText().toString().trim(), imagePicsTmp)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                                @Override
                                                public void onSuccess(ResponseBody responseBody) {
                                                    JSONObject jsonObject;
                                                    try {
                                                        Log.e(TAG, "response = " + responseBody);
                                                        // The body is read once here into the JSON object
                                                        // that every branch below uses.
                                                        jsonObject = new JSONObject(responseBody.string());
                                                        String message = jsonObject.getString("message");
                                                        if (jsonObject.getString("code").equals("200")) {
                                                            // The toast is posted through the handler and the
                                                            // activity finishes right away, returning to the
                                                            // previous screen.
                                                            handler.post(() -> {
                                                                MyToast.show2("添加报修成功!");
                                                            });

                                                            AddEquipRepairActivity.this.finish();
                                                        } else if (jsonObject.getString("code").equals("90004")) {
                                                            if (Tools.isPrimaryProject()) {
                                                                AlertDialogUtils.showAlert(AddEquipRepairActivity.this,
                                                                        AddEquipRepairActivity.this.getResources().getString(R.string.resource_not_enough),
                                                                        AddEquipRepairActivity.this.getResources().getString(R.string.resource_not_enough_content),
                                                                        AddEquipRepairActivity.this.getResources().getString(R.string.apply_now), "",
                                                                        new AlertDialogUtils.onSureClickListener() {
                                                                            @Override
                                                                            public void onCancleClick(AlertDialog customDialog) {
                                                                                customDialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                                                                customDialog.dismiss();
                                                                                Intent intent = new Intent();
                                                                                intent.setAction("android.intent.action.VIEW");
                                                                                Uri content_url = Uri.parse("http://m.vendor.example/h-col-148.html");
                                                                                intent.setData(content_url);
                                                                                // Catches the case where no app can handle the view
                                                                                // intent, so the tap does nothing instead of
                                                                                // crashing.
                                                                                try {
                                                                                    AddEquipRepairActivity.this.startActivity(intent);
                                                                                } catch (ActivityNotFoundException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                            } else {
                                                                AlertDialogUtils.showAlertOtherTheme(AddEquipRepairActivity.this,
                                                                        AddEquipRepairActivity.this.getResources().getString(R.string.resource_not_enough),
                                                                        AddEquipRepairActivity.this.getResources().getString(R.string.resource_not_enough_content_other),
                                                                        new AlertDialogUtils.onSureClickListener() {
                                                                            @Override
                                                                            public void onCancleClick(AlertDialog customDialog) {
                                                                                customDialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {

                                                                            }
                                                                        });
                                                            }
                                                        } else {
                                                            // Any other code shows the server message and passes
                                                            // the code to Tools.jumpLogin.
                                                            handler.post(() -> {
                                                                MyToast.show2(message);
                                                                try {
                                                                    Tools.jumpLogin(jsonObject.getString("code"));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            });
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Network or HTTP failures show the exception
                                                    // message after the base observer has handled the
                                                    // error.
                                                    super.onError(e);
                                                    handler.post(() -> {
                                                        MyToast.show2(e.getMessage());
                                                    });
                                                }
                                            }));
                                }
                            });
                }
                break;
            case R.id.rl_select_equ:
            case R.id.et_equip_name://选择紧急报修的设备

                // The chosen equipment comes back through the EventBus event handled by
                // selectEquipData, not through an activity result.
                if (equipmentId == 0) {//未传入设备时才需要选择设备
                    Intent intent = new Intent(this, MultiEquipSearchActivityNew.class);
                    intent.putExtra("selectEqu", true);
                    startActivity(intent);
                }
                break;
        }
    }

    AddEquipRepairActivity.MyHandler handler;

    /**
     * Main-looper handler holding the activity only through a weak reference; handleMessage shows
     * msg.obj as a toast, so any message sent to it must carry a String.
     */
    class MyHandler extends Handler {
        private WeakReference<AddEquipRepairActivity> weakReference;

        public MyHandler(Looper looper, AddEquipRepairActivity addEquipRepairActivity) {
            super(looper);
            weakReference = new WeakReference<>(addEquipRepairActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyToast.show((String) msg.obj);
        }
    }

    /**
     * Builds a new popup each time it is shown, anchored on the equipment name field. Take photo
     * checks the camera permission and dismisses the popup. Picture checks storage, and that path
     * closes the popup itself once access is granted.
     */
    private void showUploadDialog() {
        myPopWindow = new MyPopWindow(this, et_equip_name);

        myPopWindow.setListener(new MyPopWindow.onPopClickListener() {
            @Override
            public void onTakePhoto() {
                checkCameraPermission();
                myPopWindow.dissPop();
            }

            @Override
            public void onPicture() {
                checkSDCardPermission();
            }

            @Override
            public void onCancel() {
                myPopWindow.dissPop();
            }
        });
    }

    /**
     * 检查是否有SD卡权限
     */
    private void checkSDCardPermission() {
        // Below API 33 WRITE_EXTERNAL_STORAGE is checked; from 33 on the image-only
        // READ_MEDIA_IMAGES permission is checked. If it is already held, the picker opens
        // immediately.
        if (Build.VERSION.SDK_INT < 33) {
            boolean hasPermission = Tools.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasPermission) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        } else {
            boolean hasPermission = Tools.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            if (hasPermission) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        }
        // Created lazily and shared with the camera permission check.
        if (permissionAlert == null) {
            permissionAlert = new PermissionAlert(this, false);
        }
        String title = getResources().getString(R.string.storage_permission_title);
        String content = getResources().getString(R.string.storage_permission_content);
        String agree = getResources().getString(R.string.agree);
        permissionAlert.showAlert(title, content, "", agree, new PermissionAlert.OnAlertClickListener() {
            // This listener keeps its own RxPermissions, separate from the activity field.
            private RxPermissions rxPermissions;

            @Override
            public void onCanCel() {
                permissionAlert.dismiss();
            }

            @Override
            public void onSure(String data) {
                permissionAlert.dismiss();
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(AddEquipRepairActivity.this);
                }
                // Up to API 30 RxPermissions requests both storage permissions and acts on the
                // combined result. On 31 and 32 three storage permissions are requested, and on
                // 33+ READ_MEDIA_IMAGES alone; both of those use code 1000 and finish in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT <= 30) {
                    String[] permissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    rxPermissions.request(permissionList).subscribe(aBoolean -> {
                        if (aBoolean) {
                            takePhot();
                            myPopWindow.dissPop();
                        } else {
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, AddEquipRepairActivity.this);
                        }
                    });
                } else {
                    if (Build.VERSION.SDK_INT < 33) {
                        final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1000;
                        ActivityCompat.requestPermissions(AddEquipRepairActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        ActivityCompat.requestPermissions(AddEquipRepairActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 matches the storage requests made from checkSDCardPermission.
        if (requestCode == 1000) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhot();
                myPopWindow.dissPop();
            } else {
                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, this);
            }
        } else if (requestCode == CAMERAPERMISSIONCODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
                if (myPopWindow != null) {
                    myPopWindow.dissPop();
                }
            } else {
                // A denied camera request shows the same storage-denial alert type.
                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, this);
            }
        }
    }

    /**
     * 检查是否有相机权限
     */
    private void checkCameraPermission() {
        // If the camera permission is held, the camera opens at once. Otherwise an explanation
        // dialog appears first, and the system request is made only after the user agrees.
        boolean hasPermission = Tools.hasPermission(this, Manifest.permission.CAMERA);
        if (hasPermission) {
            openCamera();
            if (myPopWindow != null) {
                myPopWindow.dissPop();
            }
        } else {
            if (permissionAlert == null) {
                permissionAlert = new PermissionAlert(this, false);
            }
            String title = getResources().getString(R.string.notice_text);
            String content = getResources().getString(R.string.camera_permission_content);
            String agree = getResources().getString(R.string.agree);
            permissionAlert.showAlert(title, content, "", agree, new PermissionAlert.OnAlertClickListener() {
                @Override
                public void onCanCel() {
                    permissionAlert.dismiss();
                }

                @Override
                public void onSure(String data) {
                    permissionAlert.dismiss();
                    ActivityCompat.requestPermissions(AddEquipRepairActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERAPERMISSIONCODE);
                }
            });
        }
    }

    /**
     * Opens an image picker. Below API 33 the album library allows several images with its own
     * camera entry hidden, limited to 5 minus the uploaded count (two uploaded allow three more),
     * and its result feeds the chained upload. From 33 on, a single image is picked through
     * ACTION_PICK and handled under PHOTOFromALBM.
     */
    private void takePhot() {
        if (Build.VERSION.SDK_INT < 33) {
            ImageMultipleWrapper imageMultipleWrapper;
            ImageMultipleWrapper imageMultipleWrapper1 = Album.image(this) // Image selection.
                    .multipleChoice();
            imageMultipleWrapper = imageMultipleWrapper1.camera(false)
                    .columnCount(4)
                    // Number of columns.
                    .selectCount(5 - imagePaths.size())
                    // Choose up to 5 pictures in total.
                    .widget(
                            Widget.newDarkBuilder(this)
                                    .statusBarColor(Color.parseColor("#3C3F41"))
                                    .toolBarColor(Color.parseColor("#3C3F41"))
                                    .title("选择图片")
                                    .build()
                    );
            imageMultipleWrapper.onResult(list -> {
                uploadImages(list);
            }).start();
        } else {
            // 传递选择图片
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTOFromALBM);
        }
    }

    private void uploadImages(ArrayList<AlbumFile> list) {
        int imagePathSize = list.size();
        for (int i = 0; i < imagePathSize; i++) {
            String path = list.get(i).getPath();
            File file = new File(path);
        }

        // Starts the chained upload at index 0 with no single file.
        upLoadHeadPicture(null, list, 0);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The photo is written to a timestamp-named file in the external cache. From API 24 a
        // FileProvider content URI is passed with read permission, because a file URI cannot be
        // shared with another app there. The result arrives under CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        f_camera = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

        if (Build.VERSION.SDK_INT >= 24) {
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f_camera);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f_camera));
        }
        startActivityForResult(intent, CAMERA);
    }

    /**
     * Delivered on the main thread for any posted ListBean while registered; it replaces the
     * current equipment and shows its title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectEquipData(EquipmentNew.DataBean.ListBean listBean) {
        equipment = listBean;
        et_equip_name.setText(listBean.getTitle());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Decoding with inJustDecodeBounds reads only the image size, and the try-with-resources
        // block closes the stream. The file path is then taken from the DATA column of the picked
        // URI.
        if (requestCode == PHOTOFromALBM && resultCode == RESULT_OK) {//相册
            try {

                Uri inputUri = data.getData();

                try (InputStream inputStream = getContentResolver().openInputStream(inputUri)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap bm_header = BitmapFactory.decodeStream(inputStream, null, options);
                }

                String[] proj = {MediaStore.Images.Media.DATA};
                // 查询多媒体数据库
                Cursor cursor = managedQuery(inputUri, proj, null, null, null);
                // 获得用户选择的图片的索引值
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 将光标移至开头，避免越界
                cursor.moveToFirst();
                // 最后根据索引值获取图片路径
                String photoPath = cursor.getString(column_index);

                Log.e(TAG, "获取的图片路径为=" + photoPath);

                File compressPhotoFile = new File(photoPath);
                // Images over 5 * 1024 * 1024 = 5,242,880 bytes go through the crop intent and are
                // uploaded from its result; smaller ones are uploaded directly.
                if (compressPhotoFile.length() > 5 * 1024 * 1024) {
                    Log.e(TAG, "要压缩 length=" + compressPhotoFile.length());
                    startPhoneZoom(inputUri, false);
                } else {
                    Log.e(TAG, "原文件路径不用压缩=>" + compressPhotoFile.getAbsolutePath() + " length=" + compressPhotoFile.length());
                    upLoadHeadPicture(compressPhotoFile, null, -1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == CAMERA && resultCode == RESULT_OK) {//相机
            Uri tempUri;
            File uritempFile = f_camera;
            // The authority here is written out rather than built from getPackageName, so it must
            // name the same provider openCamera used.
            if (Build.VERSION.SDK_INT >= 24) {
                tempUri = FileProvider.getUriForFile(this,
                        "cn.net.alrilin.fileprovider", uritempFile);
            } else {
                tempUri = Uri.fromFile(uritempFile);
            }

            // Same 5 MiB limit as for picked images: larger captures are cropped first, smaller
            // ones are uploaded as they are.
            if (uritempFile.length() > 5 * 1024 * 1024) {
                Log.e(TAG, "要压缩 length=" + uritempFile.length());
                startPhoneZoom(tempUri, false);
            } else {
                Log.e(TAG, "原文件路径不用压缩=>" + uritempFile.getAbsolutePath() + " length=" + uritempFile.length());
                upLoadHeadPicture(uritempFile, null, -1);
            }
            System.out.println("uritempFile.toString()==");

        } else if (requestCode == CAMERAZOOM && resultCode == RESULT_OK) {
            File compressPhotoFile = null;
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uriCut = Uri.parse("file:///" + cropFile.getAbsolutePath());
                try {
                    compressPhotoFile = new File(new URI(uriCut.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BitmapFactory.decodeFile(compressPhotoFile.toString());
            } else {
                File file = cropFile;
                System.out.println("文件大小 ==" + file.length());
                BitmapFactory.decodeFile(file.toString());
                compressPhotoFile = file;
            }

            upLoadHeadPicture(compressPhotoFile, null, -1);
            Log.e(TAG, "最后文件路径=>" + compressPhotoFile.getAbsolutePath() + " length=" + compressPhotoFile.length());

        }

        // The base class gets every result after the codes above are handled.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 压缩图片
     *
     * @param dataUri 压缩的哪个图片
     * @param fromOw  true 为外部调用
     */
    private void startPhoneZoom(Uri dataUri, boolean fromOw) {
        // Builds the crop intent with a fresh timestamp-named output file in the external cache.
        // fromOw true uses a plain file URI; otherwise API 24+ uses a FileProvider URI with read
        // permission, and older versions use a file URI.
        Intent intent = new Intent("com.android.camera.action.CROP");

        cropFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

        Uri uri = null;
        if (fromOw) {
            uri = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", cropFile);//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            uri = Uri.fromFile(cropFile);
        }
        intent.setDataAndType(dataUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 800);

        if (android.os.Build.MODEL.equalsIgnoreCase("HUAWEI") ||
                Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") ||
                Build.BRAND.equalsIgnoreCase("HUAWEI") ||
                android.os.Build.MODEL.equalsIgnoreCase("HONOR") ||
                Build.MANUFACTURER.equalsIgnoreCase("HONOR") ||
                Build.BRAND.equalsIgnoreCase("HONOR")) {

            // 裁切比例为 1:1 时这些机型不能任意裁切图片
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            // Other devices ask for a 1:1 crop box, while the output size is set to 800 by 600.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputY", 600);
        intent.putExtra("return-data", false);//设置为不返回数据
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//返回格式
        intent.putExtra("noFaceDetection", true); // no face detection

        // Grants read and write on the output URI to every activity that resolves the crop intent,
        // because the crop app must write cropFile through that URI.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);//授权给裁切软件
        for (ResolveInfo resolveInfo : resInfoList) {
            grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // The crop starts only if some activity handles the action; otherwise no result arrives
        // and that image is not uploaded.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CAMERAZOOM);
        }

    }

    /**
     * Runs only while WRITE_EXTERNAL_STORAGE is granted. Above API 29 it targets the emcp/blue
     * folder under the app's files dir, otherwise Constant.APP_DIR. It deletes each direct child
     * whose name contains ".jpg" and does not descend into subfolders.
     */
    public void deleteImg() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String dirPath;
            if (Build.VERSION.SDK_INT > 29) {
                dirPath = EmcpApplication.context.getFilesDir() + File.separator + "emcp" + File.separator + "blue";
            } else {
                dirPath = Constant.APP_DIR;
            }
            File f = new File(dirPath);
            // The listFiles null check covers a path that is not a listable directory.
            if (f.length() > 0 && f.isDirectory() && f.listFiles() != null) {
                File delFile[] = f.listFiles();
                for (File tmpF : delFile) {
                    String n = tmpF.getName();
                    if (n.contains(".jpg")) {
                        tmpF.delete();
                    }
                }
            }
        }
    }

    /**
     * Unregistering before super.onDestroy stops events from reaching the activity as it is torn
     * down; temporary images are deleted afterward.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        deleteImg();
    }
}
