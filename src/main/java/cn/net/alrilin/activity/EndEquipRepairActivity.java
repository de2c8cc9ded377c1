/*
 * Screen where a repairer closes an order: it takes a written repair result, up to five photos and
 * the device's current location, and submits them together. Photos come from the camera, from an
 * album picker library below API 33 or the system picker from 33, go through the system crop
 * activity when larger than 5 MB, and are uploaded one at a time so each gets a server id.
 * Uploaded photos are kept newest first in two parallel lists, local paths and adapter beans, with
 * an add tile at the end while fewer than five exist. Location is fetched through the Baidu SDK
 * and reverse geocoded into an address field that the commit request reads later. The commit joins
 * the server ids with commas, calls endOrder, and on success posts GetOrderEvent and opens
 * OrderFinishActivity.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.UploadImageQuickAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.EndOrderBean;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.pop.MyPopWindow;
import cn.net.alrilin.utils.BitmapUtil;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @function 结束订单的界面
 */
public class EndEquipRepairActivity extends BaseNewActivity{

    private static final String TAG = "AddEquipRepairActivity";
    private MyPopWindow myPopWindow;
    private PermissionAlert permissionAlert;
    private RxPermissions rxPermissions;
    /**
     * Request codes passed to startActivityForResult and dispatched in onActivityResult: 22 for
     * the system image picker, 11 for the camera and 33 for the crop step.
     */
    public static final int PHOTOFromALBM = 22;
    public static final int CAMERA = 11;
    public static final int CAMERAZOOM = 33;
    /**
     * A new instance is created on each location callback, and onDestroy destroys only the one
     * held here at that time.
     */
    private GeoCoder geoCoder;

    private UploadImageQuickAdapter uploadImageQuickAdapter;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.recycler_upload)
    RecyclerView recycler_upload;
    /**
     * Local paths of uploaded photos, newest first; its size is the photo count checked against
     * the limit of five and it feeds the preview gallery, so it must stay index-aligned with the
     * photo beans in imageUploadImageBeans.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Backing list of the adapter: uploaded photo beans newest first, followed by the add tile
     * while fewer than five photos exist. For example with three photos it holds [p3, p2, p1,
     * tile].
     */
    ArrayList<UploadImageBean> imageUploadImageBeans = new ArrayList<>();
    /**
     * Sentinel file path that marks the add tile; click handling and the commit loop compare
     * against it to tell the tile from a real photo.
     */
    private String addImageDefault = "tempPicture";
    /**
     * The same instance is reused whenever the add tile is put back at the end of the list.
     */
    private UploadImageBean uploadImageBeanDefault = new UploadImageBean(false,addImageDefault,"");
    @BindView(R.id.et_equip_name)
    EditText et_equip_name; //设备名称
    @BindView(R.id.et_question_des)
    EditText et_question_des; //问题描述

    @BindView(R.id.bt_add_repair_commit)
    TextView bt_add_repair_commit;//完成订单
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    private EquipmentNew.DataBean.ListBean equipment = null;
    /**
     * Filled asynchronously by the location callback and read by the commit request; until the
     * first fix and geocode arrive they still hold 0.0, 0.0 and null.
     */
    double latitude;
    double longitude;
    String address;
    /**
     * Taken from the launching intent, -1 when the extra is absent; sent with endOrder and
     * forwarded to OrderFinishActivity.
     */
    int orderId;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head; //最外面的layout

    @Override
    protected int getlayout() {
        return R.layout.end_equip_repair;
    }

    @Override
    protected void initData() {
    }
    private LocationClient locationClient;

    /**
     * Accepts the SDK privacy agreements, which come before initialization, then starts a single
     * location request. The callback stores the coordinates and starts a reverse geocode within
     * 100 m; its result fills address and stops the client. It is called only once location
     * permission is held.
     */
    public void initBaidu() {
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);

        //声明LocationClient类，百度地图定位SDK配置
        LocationClient.setAgreePrivacy(true);
        // An initialization failure is only logged, so the location client setup below still runs.
        try {
            //在使用SDK各组件之前初始化context信息
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }
        locationClient = null;
        try {
            locationClient = new LocationClient(getApplicationContext());    //声明LocationClient类
            //声明定位回调监听器
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Coordinates arrive in BD09LL, the type set for both the SDK and the client
                    // option, and are used directly for the reverse geocode.
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                            //获取地理编码结果
                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            //获取反向地理编码结果
                            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                //未找到相关结果
                            } else {//获取侍距离列表
                                // Takes the first POI whose address is non-empty; if every POI
                                // address is empty, address keeps the last one's empty value.
                                List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
                                if (poiInfoList != null && poiInfoList.size() > 0) {
                                    for (int i = 0; i < poiInfoList.size(); i++) {
                                        address = poiInfoList.get(i).address;
                                        if (!TextUtils.isEmpty(address)) {
                                            //获取到地址
                                            break;
                                        }
                                    }
                                } else {
                                    // With no POIs, the street address and the semantic
                                    // description are concatenated as the fallback.
                                    address = reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription();
                                }
                                // Stops locating only after a successful lookup; on a failed
                                // lookup the client is stopped in onDestroy.
                                locationClient.stop();
                            }
                        }
                    });
                    //发起反向地理编码请求(经纬度->地址信息)
                    //  设置反查位置坐标
                    geoCoder.reverseGeoCode((new ReverseGeoCodeOption())
                            .location(new LatLng(latitude,longitude)).newVersion(1).radius(100));
                }
            });
            LocationClientOption locationClientOption = new LocationClientOption();
            locationClientOption.setScanSpan(0); //单次定位
            //必须设置坐标系,否则经纬度不准确
            locationClientOption.setCoorType("bd09ll");     //设置坐标类型
            locationClientOption.setOpenGps(true);    //是否打开GPS
            locationClient.setLocOption(locationClientOption);
            locationClient.start();
        } catch (Exception ep) {
            ep.printStackTrace();
            MyToast.show2(ep.toString());
        }

    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        // The caller passes the device name as title, and it is shown in the equipment name field.
        String title = getIntent().getStringExtra("title");
        orderId = getIntent().getIntExtra("orderId", -1);
        et_equip_name.setText(title);//设置设备的名称
        bt_add_repair_commit.setText(getResources().getString(R.string.finish_order));
        rxPermissions = new RxPermissions(this);
        // The 200 passed here matches the /200 counter below.
        Tools.forbidEmojiEditText(et_question_des,200);
        // 问题描述
        et_question_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after) {

            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count) {
                // The counter shows the full current length, for example 37 characters renders as
                // 37/200.
                String up_text = s.toString();
                //设置显示数字的位置为 几/200字
                tv_count.setText(up_text.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // At most five items exist, photos plus the add tile, so the grid shows one row of four
        // and at most one item on the next.
        recycler_upload.setLayoutManager(new GridLayoutManager(this,4));
        //设置默认图片
        imageUploadImageBeans.add(uploadImageBeanDefault);
        uploadImageQuickAdapter = new UploadImageQuickAdapter(R.layout.item_feedback_choose_image,imageUploadImageBeans);
        recycler_upload.setAdapter(uploadImageQuickAdapter);
        //将上传图片的单击事件扩展到外部activity
        uploadImageQuickAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            ArrayList<UploadImageBean> data = (ArrayList<UploadImageBean>)baseQuickAdapter.getData();
            switch (view.getId()) {
                case R.id.iv_img:
                    // The tile opens the source chooser; a real photo opens a read-only gallery
                    // over imagePaths at the same position, which lines up because both lists are
                    // newest first and the tile sits last.
                    if (data.get(position).getFilePath().equals(addImageDefault)) {
                        //隐藏键盘
                        PublicTool.hintKbTwo(EndEquipRepairActivity.this);
                        showUploadDialog();
                    } else {
                        //查看大图片
                        Album
                                .gallery(EndEquipRepairActivity.this).widget(Widget
                                        .newDarkBuilder(EndEquipRepairActivity.this)
                                        .title("查看图片")
                                        .build()).checkedList(imagePaths).checkable(false)
                                .currentPosition(position).start();
                    }
                    break;
                //删除添加图片
                case R.id.iv_guanbi:
                    // Five paths means the list is full and has no tile, so the tile is appended
                    // before the photo is removed; the grid then shows four photos plus the tile
                    // again.
                    if (imagePaths.size() == 5) {
                        imageUploadImageBeans.add(uploadImageBeanDefault);
                    }
                    // The bean and its path are removed from both lists so their indices stay
                    // aligned.
                    UploadImageBean upBean = uploadImageQuickAdapter.getData().get(position);
                    imageUploadImageBeans.remove(upBean);
                    imagePaths.remove(upBean.getFilePath());
                    uploadImageQuickAdapter.setNewData(imageUploadImageBeans);
                    break;
            }
        });
        //定位申请权限
        if (Tools.hasPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)) {
            initBaidu();
        } else {
            PermissionAlert permissionAlert = new PermissionAlert(EndEquipRepairActivity.this,false);
            String title1 = getResources().getString(R.string.location_permission);
            String content = getResources().getString(R.string.location_permission_content);
            String cancel = "";
            String sure = getResources().getString(R.string.agree);
            permissionAlert.showAlert(title1,content,cancel,sure,new PermissionAlert.OnAlertClickListener() {
                // This listener keeps its own RxPermissions, created lazily on first confirm,
                // separate from the activity field of the same name.
                private RxPermissions rxPermissions;

                @Override
                public void onCanCel() {
                    permissionAlert.dismiss();
                }

                @Override
                public void onSure(String str) {
                    permissionAlert.dismiss();
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(EndEquipRepairActivity.this);
                    }
                    String permissionString1 = Manifest.permission.ACCESS_FINE_LOCATION;
                    rxPermissions.request(permissionString1).subscribe(granted -> {
                        if (granted) {
                            initBaidu();
                        } else {
                            //申请拒绝权限的处理逻辑
                            //跳转到应用申请
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.POSITIDENY,EndEquipRepairActivity.this);
                        }
                    });
                }
            });
        }
    }

    /**
     * @function 上传图片
     */
    private void upLoadHeadPicture(File imageUri, ArrayList<AlbumFile> paths, int index) {
        // Uploads one image. With paths null and index -1 it sends imageUri as is; in a batch it
        // handles paths[index] and, on a 200 reply, calls itself with index + 1, so images go up
        // one after another. A failed request, a non-200 code or unparsable JSON ends the chain
        // and the remaining images are not sent.
        progressbar.setVisibility(View.VISIBLE);
        File f = imageUri;
        File uploadFile = imageUri;
        if (paths != null && index != -1) {
            // The call past the last item returns here after showing the progress bar; hiding it
            // is left to onComplete of the final request, whose index is paths.size() - 1.
            if (index >= paths.size()) {
                return;
            }
            // In a batch the server receives the compressed copy from compressImage2, which is
            // also the local path stored in imagePaths and on the tile.
            File file = new File(paths.get(index).getPath());
            uploadFile = file;
            f = BitmapUtil.compressImage2(file);
        }
        // Captured for the callbacks: the compressed file in a batch, the given file otherwise.
        // Its absolute path becomes the stored local path.
        File finalImageUri = f;
        NetUtilsTools.httpPostUpFile(f,"image",new NetUtilsTools.OnHttpGetListener() {
            @Override
            public void onError(Request request,Exception e) {
                // A network failure hides the bar and ends a batch, since the next index is only
                // requested from onResponse.
                Log.e(TAG,"Exception=" + e.getMessage());
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The body is parsed as JSON with a string code; a parse failure only hides
                    // the progress bar.
                    String rspCode = jsonObject.getString("code");
                    if (rspCode.equals("200")) {
                        // data holds the server id for the image, which the commit later joins
                        // with commas.
                        String uuid = jsonObject.getString("data");
                        //后台返回的上传成功的图片数据
                        ArrayList<UploadImageBean> data = (ArrayList<UploadImageBean>)uploadImageQuickAdapter.getData();
                        //循环添加图片地址
                        imagePaths.add(0,finalImageUri.getAbsolutePath());
                        // The new path was just put first. With four photos the tile is at index
                        // 4, so reaching five paths removes it by index before the new bean is
                        // inserted at 0, leaving five photos and no tile.
                        if (imagePaths.size() == 5) {
                            imageUploadImageBeans.remove(4);
                        }
                        imageUploadImageBeans.add(0,new UploadImageBean(true,finalImageUri.getAbsolutePath(),uuid));
                        uploadImageQuickAdapter.setNewData(imageUploadImageBeans);
                        // Only batch uploads continue with the next item, after the list is
                        // updated; since each result is inserted at 0, the last selected image
                        // ends up first on screen.
                        if (index != -1) {
                            upLoadHeadPicture(null,paths,index + 1);
                        }

                    } else {
                        progressbar.setVisibility(View.GONE);
                        // Any non-200 code is passed to Tools.jumpLogin and stops the batch.
                        Tools.jumpLogin(jsonObject.getString("code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressbar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onComplete() {
                // A single upload hides the bar whenever its request finishes; a batch hides it
                // only when the last index finishes, and a batch that stops early has already
                // hidden it in onError or in the failure branches of onResponse.
                if (paths == null) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (index >= paths.size() - 1) {
                        progressbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick( {R.id.bt_add_repair_commit,R.id.head_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_add_repair_commit: //完成订单
                // The repair result text is required, and whitespace alone counts as empty.
                if (et_question_des.getText().toString().trim().length() == 0) {
                    MyToast.show("请输入维修结果");
                    return;
                }
                StringBuilder uuid_sb = new StringBuilder();
                String uuid = "";
                // Joins the server ids of real photos, skipping the tile. Example: ids a and b
                // give a,b, with a trailing comma that is cut to a,b; with only the tile the
                // builder stays empty, lastIndexOf returns -1 and uuid stays an empty string.
                if (imageUploadImageBeans.size() > 0) {
                    //如果有图片的话，就进行拼接图片id
                    for (int i = 0; i < imageUploadImageBeans.size(); i++) {
                        UploadImageBean entity = imageUploadImageBeans.get(i);
                        //跳过添加图片的默认项
                        if (!entity.getFilePath().equals(addImageDefault)) {
                            uuid_sb.append(entity.getData());
                            uuid_sb.append(",");
                        }
                    }
                    uuid = uuid_sb.toString();
                    Log.e(TAG,uuid);
                    //删除末尾的","
                    int lastComma = uuid.lastIndexOf(",");
                    if (lastComma >= 0) {
                        uuid = uuid.substring(0, lastComma);
                    }
                    Log.e(TAG,uuid);
                }
                // Copied into an effectively final local so the dialog callback can use it.
                String finalUuid = uuid;
                // Nothing is sent until the user confirms this dialog.
                AlertDialogUtils.showAlert(this,getResources().getString(R.string.submit_repaire_finish),"","",
                        new AlertDialogUtils.onSureClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog,LinearLayout ll_progress_input) {
                        // endOrder gets the trimmed text, the joined ids, the address and the
                        // coordinates turned into strings by concatenation, for example 116.4
                        // becomes "116.4", all as the location callback last left them.
                        customDialog.dismiss();
                        //完成订单的结果
                        NetUtilsTools.getService(true,(NetWorkService service) ->
                                service.endOrder(orderId,et_question_des.getText().toString().trim(),
                                finalUuid,address,longitude + "",latitude + "")
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetUtilsTools.DefaultObserver<EndOrderBean>() {
                            @Override
                            public void onSuccess(EndOrderBean addConmitbean) {
                                // On code 200 the screen closes, subscribers of GetOrderEvent are
                                // told to refresh, and OrderFinishActivity receives the response
                                // data and orderId. Other codes go to Tools.jumpLogin.
                                if (addConmitbean.getCode().equals("200")) {
                                    //提交成功，跳转界面
                                    finish();
                                    //通知维修员刷新状态
                                    EventBus.getDefault().post(new GetOrderEvent());
                                    Intent intent = new Intent(EndEquipRepairActivity.this,OrderFinishActivity.class);
                                    intent.putExtra("data",addConmitbean.getData());
                                    intent.putExtra("orderId",orderId);
                                    startActivity(intent);
                                } else {
                                    Tools.jumpLogin(addConmitbean.getCode());
                                }
                            }
                        }));
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                    }
                });

                break;
        }
    }

    /**
     * The chooser is anchored to the equipment name field. Taking a photo dismisses it right after
     * the permission check starts; picking from the album dismisses it only once storage access is
     * granted, so it stays open while the permission dialog is shown or after a denial.
     */
    private void showUploadDialog() {
        myPopWindow = new MyPopWindow(this,et_equip_name);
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
     * @function 首先检查读取sd卡权限
     */
    private void checkSDCardPermission() {
        // Granted access opens the picker at once: below API 33 the check is
        // WRITE_EXTERNAL_STORAGE, from 33 READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT < 33) {
            if (Tools.hasPermission(EndEquipRepairActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        } else {
            if (Tools.hasPermission(EndEquipRepairActivity.this,Manifest.permission.READ_MEDIA_IMAGES)) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        }

        // The explanation dialog is created once and shared with the camera permission check.
        if (permissionAlert == null) {
            permissionAlert = new PermissionAlert(EndEquipRepairActivity.this,false);
        }
        String title = getResources().getString(R.string.storage_permission_title);
        String content = getResources().getString(R.string.storage_permission_content);
        String cancel = "";
        String sure = getResources().getString(R.string.agree);
        permissionAlert.showAlert(title,content,cancel,sure,new PermissionAlert.OnAlertClickListener() {
            private RxPermissions rxPermissions;

            @Override
            public void onCanCel() {
                permissionAlert.dismiss();
            }

            @Override
            public void onSure(String str) {
                permissionAlert.dismiss();
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(EndEquipRepairActivity.this);
                }
                // Up to API 30 RxPermissions requests read and write together and reports one
                // combined result; from 31 the request goes through ActivityCompat with code 1000
                // and the answer arrives in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT <= 30) {
                    String permissionString1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    String permissionString2 = Manifest.permission.READ_EXTERNAL_STORAGE;

                    String[] str_array = new String[] {permissionString1,permissionString2};
                    rxPermissions.request(str_array).subscribe(granted -> {
                        if (granted) {
                            takePhot();
                            myPopWindow.dissPop();
                        } else {
                            //申请拒绝权限的处理逻辑
                            //跳转到应用申请
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY,EndEquipRepairActivity.this);
                        }
                    });
                } else if (Build.VERSION.SDK_INT < 33) {
                    // API 31 and 32 also ask for MANAGE_EXTERNAL_STORAGE along with read and
                    // write.
                    int code = 1000;
                    ActivityCompat.requestPermissions(EndEquipRepairActivity.this,new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE},code);
                } else {
                    int code = 1000;
                    ActivityCompat.requestPermissions(EndEquipRepairActivity.this,new String[] {Manifest.permission.READ_MEDIA_IMAGES},code);
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[],int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Code 1000 is the storage request from API 31 on; only the first result decides, which is
        // WRITE_EXTERNAL_STORAGE on 31 and 32 and READ_MEDIA_IMAGES from 33. The pop window is
        // dismissed only if it was created.
        if (requestCode == 1000) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhot();
                if (myPopWindow != null) {
                    myPopWindow.dissPop();
                }
            } else {
                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY,EndEquipRepairActivity.this);
            }
        } else if (requestCode == CAMERAPERMISSIONCODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
                if (myPopWindow != null) {
                    myPopWindow.dissPop();
                }
            } else {
                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY,EndEquipRepairActivity.this);
            }
        }

    }

    /**
     * Request code 101, used by checkCameraPermission and matched in onRequestPermissionsResult.
     */
    public static int CAMERAPERMISSIONCODE = 101;

    /**
     * Opens the camera at once when permission is held; otherwise it shows the shared explanation
     * dialog and, on agreement, asks the system, with the outcome handled in
     * onRequestPermissionsResult.
     */
    private void checkCameraPermission() {
        if (Tools.hasPermission(EndEquipRepairActivity.this,Manifest.permission.CAMERA)) {
            openCamera();
            myPopWindow.dissPop();
            return;
        }
        //相机权限
        if (permissionAlert == null){
            permissionAlert = new PermissionAlert(EndEquipRepairActivity.this,false);
        }
        String title = getResources().getString(R.string.notice_text);
        String content = getResources().getString(R.string.camera_permission_content);
        String cancel = "";
        String sure = getResources().getString(R.string.agree);
        permissionAlert.showAlert(title,content,cancel,sure,new PermissionAlert.OnAlertClickListener() {
            private RxPermissions rxPermissions;

            @Override
            public void onCanCel() {
                permissionAlert.dismiss();
            }

            @Override
            public void onSure(String str) {
                permissionAlert.dismiss();
                ActivityCompat.requestPermissions(EndEquipRepairActivity.this, new String[] { Manifest.permission.CAMERA },CAMERAPERMISSIONCODE);
            }
        });
    }

    /**
     * Below API 33 the album library allows multiple selection up to the remaining slots, for
     * example two existing photos leave 5 - 2 = 3, and the chosen files go to uploadImages as a
     * batch. From 33 the system picker returns a single image through onActivityResult with
     * PHOTOFromALBM.
     */
    private void takePhot() {
        if (Build.VERSION.SDK_INT < 33) {
            Album
                    .image(EndEquipRepairActivity.this).multipleChoice().camera(false)
                    .columnCount(4)
                    .selectCount(5 - imagePaths.size())
                    .widget(Widget
                            .newDarkBuilder(EndEquipRepairActivity.this)
                            .statusBarColor(Color.parseColor("#3C3F41"))  // Status bar color.
                            .toolBarColor(Color.parseColor("#3C3F41"))  // Toolbar color.
                            .title("选择图片")
                            .build()).onResult(result -> {
                                //result 构成图片路径的数组
                                uploadImages(result);
                            })
                    .start();
        } else {
            //使用系统的相册
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTOFromALBM);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages(ArrayList<AlbumFile> paths) {
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i).getPath();
            File file = new File(path);
        }
        // Starts the sequential batch at index 0; upLoadHeadPicture walks through the rest itself.
        upLoadHeadPicture(null,paths,0);
    }

    /**
     * Output file of the crop step, set by startPhoneZoom and read back in onActivityResult for
     * CAMERAZOOM.
     */
    private File cropFile;

    private void openCamera() {
        //打开系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用照相机
        // The camera writes the full image into this timestamp-named file in the external cache,
        // and f_camera keeps it so onActivityResult can read the picture from disk.
        f_camera = new File(getExternalCacheDir(),System.currentTimeMillis() + ".jpg");
        //从6.0开始，读写SDK卡被列为了危险权限。如果将图片存放在SDK卡的其他目录，照相机会无法读取或无法写入而报错。
        // 因此，必须要把调用系统相机1存放在app的缓存目录下。
        if (Build.VERSION.SDK_INT >= 24) {
            Uri cameraUri = FileProvider
                    .getUriForFile(EndEquipRepairActivity.this,this.getPackageName() + ".fileprovider",f_camera);/*这里进行替换uri的获得方式*/
            //"cn.net.alrilin.fileprovider"对应配置清单的provider的authority属性值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri); //android.provider.MediaStore.EXTRA_OUTPUT
        } else {
            //使用Uri.fromFile(file)方法来获取 uri ，此时该 uri 路径为 file:///storage/emulated/0/Pictures/1476931319509.jpg
            //在Android 7.0以后，直接使用本地真实路径的Uri（主要在使用相机时），会抛出FileUriExposedException
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(f_camera));
        }
        // The result returns to onActivityResult under CAMERA.
        startActivityForResult(intent,CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Each source ends in upLoadHeadPicture with a single file: picked or captured images up
        // to 5 MB go directly, larger ones go through startPhoneZoom first and come back under
        // CAMERAZOOM.
        switch (requestCode) {
            case PHOTOFromALBM:
                if (resultCode == RESULT_OK) {
                    String path = null;
                    try {
                        Uri uritempFile = data.getData();
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Decoding with inJustDecodeBounds reads only the header, so no pixel
                        // bitmap is allocated.
                        opts.inJustDecodeBounds = true;
                        InputStream in = getContentResolver().openInputStream(uritempFile);
                        Bitmap bit = BitmapFactory.decodeStream(in,null,opts);
                        try {
                            if (in != null) in.close();
                        } catch (IOException ignored) {
                        }
                        // The file path comes from the MediaStore _data column of the picked Uri,
                        // and the file's size picks the route.
                        Cursor cursor = managedQuery(uritempFile,new String[] {"_data"},null,null,null);
                        int index = cursor.getColumnIndexOrThrow("_data");
                        cursor.moveToFirst();
                        path = cursor.getString(index);
                        Log.e(TAG,"获取的图片路径为=" + path);
                        File file = new File(path);
                        // 1024 * 1024 * 5 is 5,242,880 bytes; a 6 MB file goes to cropping, a 3 MB
                        // file is uploaded as is.
                        if (file.length() > (1024 * 1024 * 5)) {
                            Log.e(TAG,"要压缩" + " length=" + file.length());
                            startPhoneZoom(uritempFile,false);
                        } else {
                            Log.e(TAG,"原文件路径不用压缩=>" + file.getAbsolutePath() + " length=" + file.length());
                            upLoadHeadPicture(file,null,-1);
                        }
                    } catch (FileNotFoundException e) {
                        // An unreadable Uri is only logged, and nothing is uploaded.
                        e.printStackTrace();

                    }
                }
                break;
            case CAMERA:
                if (resultCode == RESULT_OK) {
                    //通过相机拍摄后返回的结果文件
                    //以及在创建文件的时候就指定了创建位置，所以直接获取地址便可以得到图片路径了
                    File f = f_camera;
                    Uri uritempFile;
                    //兼容7.0
                    if (Build.VERSION.SDK_INT >= 24) {
                        uritempFile = FileProvider.getUriForFile(EndEquipRepairActivity.this,"cn.net.alrilin.fileprovider",f);
                    } else {
                        uritempFile = Uri.fromFile(f);
                    }
                    // Same 5 MB threshold as the picker path.
                    if (f.length() > (1024 * 1024 * 5)) {
                        Log.e(TAG,"要压缩" + " length=" + f.length());
                        startPhoneZoom(uritempFile,false);
                    } else {
                        Log.e(TAG,"原文件路径不用压缩=>" + f.getAbsolutePath() + " length=" + f.length());
                        upLoadHeadPicture(f,null,-1);
                    }
                    System.out.println("uritempFile.toString()==");
                }
                break;
            case CAMERAZOOM:
                if (resultCode == RESULT_OK) {
                    File file = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        // From API 24 the crop file is turned into a file Uri and then a
                        // java.net.URI to rebuild the File; below 24 cropFile is used directly.
                        Uri cropUri = Uri.parse("file:///" + cropFile.getAbsolutePath());
                        URI uri = null;
                        try {
                            uri = new URI(cropUri.toString());
                            file = new File(uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bitmap bit = BitmapFactory.decodeFile(file.toString());
                    } else {
                        file = cropFile;
                        System.out.println("文件大小 ==" + file.length());
                        Bitmap bit = BitmapFactory.decodeFile(file.toString());
                    }
                    // The cropped file is uploaded as a single image.
                    upLoadHeadPicture(file,null,-1);
                    Log.e(TAG,"最后文件路径=>" + file.getAbsolutePath() + " length=" + file.length());
                }
                break;
            default:
                break;
        }
        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 缩小照片
     * @param uritempFile 原文件的路径
     */
    private void startPhoneZoom(Uri uritempFile,boolean isALBM) {
        // Sends the image to the system crop action, which writes a JPEG into a new
        // timestamp-named cache file because return-data is false. Both callers in this class pass
        // false for isALBM, so the else branch is the one taken.
        Intent intent = new Intent("com.android.camera.action.CROP");
        cropFile = new File(getExternalCacheDir(),System.currentTimeMillis() + ".jpg");
        Uri uri;

        if (isALBM) {
            //相册使用系统相册的路径
            uri = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                //还有个问题是如果将裁切的url通过 file 拼装,则会出现“android.os.FileUriExposedException”
                uri = FileProvider.getUriForFile(EndEquipRepairActivity.this,this.getPackageName() + ".fileprovider",cropFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(cropFile));
                uri = Uri.fromFile(cropFile);
            }
        }
        intent.setDataAndType(uritempFile,"image/*");
        intent.putExtra("crop","true");
        // Requested output size is 800 wide and 600 high.
        intent.putExtra("outputX",800);

        //对于华为手机设置裁剪框的比为9998:9999为宽：高
        if (Build.MODEL.equalsIgnoreCase("HUAWEI") || Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") || Build.BRAND
                .equalsIgnoreCase("HONOR") || Build.BRAND.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX",9998);
            intent.putExtra("aspectY",9999);
        } else {
            intent.putExtra("aspectX",1);
            intent.putExtra("aspectY",1);
        }
        intent.putExtra("outputY",600);
        intent.putExtra("return-data",false);
        intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection",true); //no face detection
        // Every activity that can handle the crop intent is granted read and write on the output
        // Uri, because the flag on the intent covers only read and the crop app has to write the
        // result.
        List<ResolveInfo> resInfoList = this.getPackageManager()
                .queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            this.grantUriPermission(packageName,uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Without a crop handler nothing starts and no CAMERAZOOM result arrives, so that image is
        // not uploaded.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            startActivityForResult(intent,CAMERAZOOM);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from Tools.deleteImagesFile are caught so the geocoder and location client
        // below are still released.
        try {
            Tools.deleteImagesFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (geoCoder != null) {
            geoCoder.destroy();  //进行释放对应的内存嫩
            geoCoder = null;
        }
        // Stopping the client ends any location request still pending when the screen closes.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }
}
