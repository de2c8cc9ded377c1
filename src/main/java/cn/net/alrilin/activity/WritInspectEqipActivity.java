/*
 * Drives a form for filling in one equipment inspection record: a position link, a list of check
 * items, an overall normal or abnormal choice, a note of up to 200 characters and up to five
 * photos, which are then submitted. Check items come either from the serialized detail passed in
 * the launching Intent, which also pre-fills earlier answers and images, or from a network query
 * by order id. Photos are picked or shot, cropped first when larger than 5 MiB, and uploaded one
 * at a time; the ids the server returns stay in the grid cells until submission joins them into a
 * comma-separated string. When the location extra is set, a single Baidu location result is
 * reverse-geocoded into an address that is sent with the record. Permission alerts gate the
 * camera, storage and location paths, and their results come back through
 * onRequestPermissionsResult or RxPermissions callbacks.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcBarcode;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.UploadImageQuickAdapter;
import cn.net.alrilin.adapter.WritInspectContentAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.InspectItemBean;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.bean.inspectDetailBean;
import cn.net.alrilin.pop.MyPopWindow;
import cn.net.alrilin.utils.BitmapUtil;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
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
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WritInspectEqipActivity extends BaseNewActivity {

    /**
     * Swapped with not_net_lay by getData: shown while the network is available, hidden when there
     * is no connection or a network error occurs.
     */
    @BindView(R.id.scroll_write_inspect_content)
    NestedScrollView scroll_write_inspect_content;
    /**
     * Shows the note length as "n/200", updated on every text change and when a saved note is
     * loaded.
     */
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.et_inspect_content)
    EditText et_inspect_content;
    @BindView(R.id.recycler_inspect_upload_imgs)
    RecyclerView recycler_inspect_upload_imgs;
    @BindView(R.id.tv_image_hint)
    TextView tv_image_hint;
    @BindView(R.id.tv_inspect_equip_index)
    TextView tv_inspect_equip_index;
    @BindView(R.id.tv_inspect_equip_title)
    TextView tv_inspect_equip_title;
    @BindView(R.id.rg_result_state)
    RadioGroup rg_result_state;
    @BindView(R.id.tv_inspect_equip_address)
    TextView tv_inspect_equip_address;
    @BindView(R.id.iv_inspect_position)
    ImageView iv_inspect_position;
    /**
     * Besides the no-network message, this view is the anchor passed to MyPopWindow in
     * showUploadDialog.
     */
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.ll_permission_show)
    LinearLayout ll_permission_show;
    /**
     * Holds the check items; its own vertical scrolling is turned off in initView so the enclosing
     * NestedScrollView scrolls the whole form.
     */
    @BindView(R.id.recycle_writ_inspect)
    RecyclerView recycle_writ_inspect;
    @BindView(R.id.tv_permission_name)
    TextView tv_permission_name;
    @BindView(R.id.tv_permission_content)
    TextView tv_permission_content;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    /**
     * Hidden when no usable address was passed in; initView decides from the address and
     * coordinate extras.
     */
    @BindView(R.id.ll_inspect_equip_address)
    LinearLayout ll_inspect_equip_address;

    /**
     * Request codes for onActivityResult: 22 for the system image picker used from API 33, 11 for
     * the camera, 33 for the crop screen.
     */
    public static final int PHOTOFromALBM = 22;
    public static final int CAMERA = 11;// 相机
    public static final int CAMERAZOOM = 33;
    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult; storage
     * requests use the literal 1000 instead.
     */
    public static int CAMERAPERMISSIONCODE = 101;
    private MyPopWindow myPopWindow;
    /**
     * Output file of the crop screen, created in startPhoneZoom and read back when the CAMERAZOOM
     * result arrives.
     */
    private File cropFile;

    /**
     * Shown while an upload runs; upLoadHeadPicture hides it on failure or after the last file.
     */
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    // 分配设备数据也巡检id
    private inspectDetailBean.DataBean data;
    /**
     * Check items shown by the adapter and validated at submit; built from the passed detail or
     * loaded by getData, and null until one of those succeeds.
     */
    private List<InspectItemBean.DataBean> dataBeanList;
    /**
     * Overall result as "true" or "false", set by the radio group listener; empty until a choice
     * is made, which blocks submission.
     */
    String normal;
    /**
     * Set at submit time from the trimmed note text.
     */
    String recordNote;
    String recordImgs;

    /**
     * Cells of the image grid: uploaded images newest first, followed by the add placeholder while
     * fewer than five images exist. Each non-placeholder cell carries the value later joined as
     * the uploaded image id.
     */
    ArrayList<UploadImageBean> imageUploadImageBeans = new ArrayList<>();
    /**
     * Sentinel file path that marks the add placeholder; click handling and submission compare
     * against it to tell the placeholder from real images.
     */
    private String addImageDefault = "tempPicture";
    /**
     * One shared placeholder instance, so List.remove(Object) and re-adding always refer to the
     * same cell.
     */
    private UploadImageBean uploadImageBeanDefault = new UploadImageBean(false, addImageDefault, "");
    private UploadImageQuickAdapter uploadImageQuickAdapter;


    private WritInspectContentAdapter writInspectContentAdapter;
    /**
     * Paths or URLs of the real images, kept in step with the non-placeholder cells; its size
     * enforces the five-image limit and it feeds the full-screen viewer.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private PermissionAlert permissionAlert;
    private String cameraSavePath;
    // 巡检记录id
    private int id;
    /**
     * Equipment address from the Intent, shown on the form and forwarded to the position screen.
     */
    private String address;
    /**
     * Equipment coordinates; stays null unless an address is present and both lat and lon are
     * non-zero, in which case the position icon is also shown.
     */
    private LatLng endLatLng;
    private int index;
    private LocationClient locationClient;
    private String title;
    private RxPermissions rxPermissions;
    private GeoCoder geoCoder;
    /**
     * Device position and reverse-geocoded address filled by initBaidu and sent with the record,
     * so they remain 0, 0 and null if no location arrives before submit.
     */
    double mylatitude;
    double mylongitude;
    String myaddress;
    /**
     * When true the image grid is shown and at least one uploaded image is required to submit.
     */
    private boolean takePhoto;
    /**
     * When true a location is requested at start-up.
     */
    private boolean location;
    private static String TAG = "WritInspectEqipActivity";
    /**
     * Order whose check items getData loads; also passed on to the order detail screen after a
     * successful submit.
     */
    int orderId;

    @Override
    protected int getlayout() {
        return R.layout.writ_inspect_equip_activity;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the launch extras, sets up the form and fills it from the passed detail or from the
     * network; -1 marks a missing integer extra and 0 a missing coordinate.
     */
    @Override
    protected void initView() {

        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // 拿到巡检项数据
        data = (inspectDetailBean.DataBean) getIntent().getSerializableExtra("data");
        id = getIntent().getIntExtra("id", -1);
        orderId = getIntent().getIntExtra("orderId", -1);
        index = getIntent().getIntExtra("index", -1);
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lon = getIntent().getDoubleExtra("lon", 0);
        address = getIntent().getStringExtra("address");
        title = getIntent().getStringExtra("title");
        takePhoto = getIntent().getBooleanExtra("takePhoto", false);
        location = getIntent().getBooleanExtra("location", false);


        // Coordinates of 0 count as absent. Without an address the section is hidden whatever the
        // coordinates; with one it is shown and the map icon appears only if both coordinates are
        // non-zero, e.g. lat 31.2 and lon 0 shows the address without the icon.
        boolean b = (lat == 0 && lon == 0 && TextUtils.isEmpty(address));
        if (b) {
            ll_inspect_equip_address.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(address)) {
            ll_inspect_equip_address.setVisibility(View.VISIBLE);
            tv_inspect_equip_address.setText(address);
            if (lat != 0 && lon != 0) {
                endLatLng = new LatLng(lat, lon);
                iv_inspect_position.setVisibility(View.VISIBLE);
            } else {
                iv_inspect_position.setVisibility(View.GONE);
            }
        } else {
            ll_inspect_equip_address.setVisibility(View.GONE);
        }

        // Appending "" makes a String, so setText does not treat the int as a string resource id.
        tv_inspect_equip_index.setText(index + "");

        tv_inspect_equip_title.setText(title);

        rxPermissions = new RxPermissions(this);

        // Turning off vertical scrolling leaves scrolling to the enclosing NestedScrollView.
        recycle_writ_inspect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Keeps up to 200 off-screen row views cached instead of rebinding them.
        recycle_writ_inspect.setItemViewCacheSize(200);
        // Created with no data; setNewData later supplies the mapped detail items or the network
        // items.
        writInspectContentAdapter = new WritInspectContentAdapter(R.layout.writ_inspect_equip_item, null);
        recycle_writ_inspect.setAdapter(writInspectContentAdapter);

        // Any other checked id, such as -1 after clearCheck, leaves normal unchanged.
        rg_result_state.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_normal:
                    normal = "true";
                    break;
                case R.id.rb_error:
                    normal = "false";
                    break;
            }
        });

        if (takePhoto) {
            recycler_inspect_upload_imgs.setVisibility(View.VISIBLE);
            tv_image_hint.setVisibility(View.VISIBLE);
        } else {
            recycler_inspect_upload_imgs.setVisibility(View.GONE);
            tv_image_hint.setVisibility(View.GONE);
        }
        Tools.forbidEmojiEditText(et_inspect_content,200);

        et_inspect_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the char length of the whole current text after each change.
                tv_count.setText(charSequence.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Must run before the detail branch below, which calls setNewData on the adapter created
        // here and replaces the single placeholder cell it adds.
        initUpLoadImages();

        // With a detail object the form is filled locally and no request is made; without one the
        // items are fetched by getData.
        if (data != null) {
            dataBeanList = new ArrayList<>();
            List<inspectDetailBean.DataBean.EquipItemsBean> equipItems = data.getEquipItems();
            // Each equipment item becomes an editable check item. A field is flagged as recorded
            // only when a saved answer exists: a non-empty value or note, or a non-null normal
            // flag, which is turned into "true" or "false".
            for (int j = 0; j < equipItems.size(); j++) {
                inspectDetailBean.DataBean.EquipItemsBean equipItemsBean = equipItems.get(j);
                InspectItemBean.DataBean dataBean = new InspectItemBean.DataBean();
                dataBean.setId(equipItemsBean.getContentItemId());
                dataBean.setTitle(equipItemsBean.getContentItemTitle());
                if (!TextUtils.isEmpty(equipItemsBean.getItemValue())) {
                    dataBean.setItemValue(equipItemsBean.getItemValue());
                    dataBean.setIsRecordValue(true);
                } else {
                    dataBean.setItemValue("");
                    dataBean.setIsRecordValue(false);
                }

                if (!TextUtils.isEmpty(equipItemsBean.getItemNote())) {
                    dataBean.setItemNote(equipItemsBean.getItemNote());
                    dataBean.setIsRecordNote(true);
                } else {
                    dataBean.setItemNote("");
                    dataBean.setIsRecordNote(false);
                }

                if (equipItemsBean.isItemNormal() != null) {
                    dataBean.setIsRecordStatus(true);
                    dataBean.setItemNormal(equipItemsBean.isItemNormal() + "");
                } else {
                    dataBean.setIsRecordStatus(false);
                    dataBean.setItemNormal("");
                }


                dataBeanList.add(dataBean);
            }
            // RadioGroup.check fires the change listener, so this also sets normal to match the
            // saved result.
            rg_result_state.check(data.isNormal() ? R.id.rb_normal : R.id.rb_error);
            et_inspect_content.setText(data.getRecordNote());
            tv_count.setText(data.getRecordNote().length() + "/200");
            // 刷新填充图片数据
            List<inspectDetailBean.DataBean.ImgListBean> imgList = data.getImgList();
            // Saved images replace the lone placeholder: each becomes an uploaded cell whose path
            // is the server base URL plus the image path and whose data is the image id. The
            // placeholder is re-added only below five images, e.g. 3 saved images give 4 cells and
            // 5 give 5.
            if (imgList != null && imgList.size() > 0) {
                imageUploadImageBeans.clear();
                imagePaths.clear();
                for (int k = 0; k < imgList.size(); k++) {
                    inspectDetailBean.DataBean.ImgListBean imgListBean = imgList.get(k);
                    String urlstr = NetUtilsTools.getBaseUrl() + imgListBean.getImgPath();
                    UploadImageBean uploadImageBean = new UploadImageBean(true, urlstr, imgListBean.getId() + "");
                    imageUploadImageBeans.add(uploadImageBean);
                    imagePaths.add(urlstr);

                }
                if (imagePaths.size() < 5) {
                    imageUploadImageBeans.add(uploadImageBeanDefault);
                }
                uploadImageQuickAdapter.setNewData(imageUploadImageBeans);
            }
            writInspectContentAdapter.setNewData(dataBeanList);
        } else {
            getData();
        }
        // When permission is already granted the location is requested at once; otherwise an
        // explanatory alert comes first and the system request runs only after the user agrees.
        if (location) {

            boolean hasPermission = Tools.hasPermission(WritInspectEqipActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasPermission) {
                initBaidu();
            } else {
                if (permissionAlert == null) {
                    permissionAlert = new PermissionAlert(this, false);
                }
                String title = getResources().getString(R.string.location_permission);
                String content = getResources().getString(R.string.location_permission_content);
                permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                    private RxPermissions rxPermissions;

                    @Override
                    public void onCanCel() {
                        permissionAlert.dismiss();
                    }

                    @Override
                    public void onSure(String data) {
                        permissionAlert.dismiss();
                        if (rxPermissions == null) {
                            rxPermissions = new RxPermissions(WritInspectEqipActivity.this);
                        }
                        String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION};
                        // Granted starts location; denial shows the app's position-denied alert.
                        rxPermissions.request(strings).subscribe(aBoolean -> {
                            if (aBoolean) {
                                initBaidu();
                            } else {
                                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.POSITIDENY, WritInspectEqipActivity.this);

                            }
                        });

                    }
                });
            }

        }
    }

    /**
     * Set only by openNFC; while it is null, onResume and onPause skip foreground dispatch.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent mPendingIntent;
    private IntentFilter[] mIntentFilter;

    /**
     * Gets the default NFC adapter, opens the NFC settings screen when it is switched off, and
     * prepares the PendingIntent and filters for foreground dispatch. On a device without NFC
     * every field stays null.
     */
    private void openNFC() {
        //检查NFC，没有则跳转，打开开关
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            if (!nfcAdapter.isEnabled()) {
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            }
            //配置接收NFC的PendingIntent和过滤器
            if (nfcAdapter != null) {
                // SINGLE_TOP delivers a tag to this running instance through onNewIntent instead
                // of starting a new copy.
                mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
                IntentFilter ndef01 = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);

                try {
                    // A wildcard MIME type lets the NDEF filter match any NDEF data type; a
                    // failure here is only logged.
                    ndef.addDataType("*/*");
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    e.printStackTrace();
                }
                mIntentFilter = new IntentFilter[]{ndef, ndef01};
            }
        }
    }


    /**
     * Foreground dispatch must be turned off before leaving the foreground; this pairs with
     * enableForegroundDispatch in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * Turns bytes into uppercase hex, two digits per byte: each signed byte is moved into 0..255
     * and padded with a leading zero below 16, so {0x05, -1} gives "05FF". Returns null for a null
     * or empty array.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                digital = bytes[i];

                if (digital < 0) {
                    digital += 256;
                }
                if (digital < 16) {
                    md5str.append("0");
                }
                md5str.append(Integer.toHexString(digital).toUpperCase());
            }
            return md5str.toString();
        }
        return null;
    }


    /**
     * Receives tag intents delivered by foreground dispatch; setIntent makes getIntent return the
     * new intent, from which the tag id is read and logged as hex.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Log.e(TAG, "onNewIntent");
        //取出封装在intent中的TAG
        Tag detectedTag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String uuid = bytesToHex(detectedTag.getId());
        cn.net.alrilin.utils.Log.e(TAG, "tagId = " + uuid);
    }

    /**
     * Loads the check items for orderId and hands them to the adapter. No connection, or a network
     * error, swaps the form for the no-network layout, whose refresh button calls this method
     * again.
     */
    public void getData() {
        if (Tools.isNetworkAvailable(this)) {
            scroll_write_inspect_content.setVisibility(View.VISIBLE);
            not_net_lay.setVisibility(View.GONE);
            NetUtilsTools.getService(true, service -> service.queryByOrderIdInspect(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<InspectItemBean>() {
                        @Override
                        public void onSuccess(InspectItemBean data) {

                            String code = data.getCode();
                            // Any other code is passed to Tools.jumpLogin and the current items
                            // stay as they are.
                            if (code.equals("200")) {

                                dataBeanList = data.getData();
                                writInspectContentAdapter.setNewData(dataBeanList);
                            } else {
                                Tools.jumpLogin(code);
                            }
                        }

                        @Override
                        public void onError(boolean isNetWorkError) {
                            super.onError(isNetWorkError);
                            // Only network errors switch to the no-network layout; other errors
                            // are left to the default observer.
                            if (isNetWorkError) {
                                scroll_write_inspect_content.setVisibility(View.GONE);
                                not_net_lay.setVisibility(View.VISIBLE);
                            }

                        }
                    }));
        } else {
            scroll_write_inspect_content.setVisibility(View.GONE);
            not_net_lay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests a single Baidu location and reverse-geocodes it into myaddress. The privacy consent
     * calls come ahead of initialize and the LocationClient constructor; an initialization failure
     * is only logged and the client is still built.
     */
    private void initBaidu() {
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        LocationClient.setAgreePrivacy(true);
        try {

            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            cn.net.alrilin.utils.Log.e(TAG, e.getLocalizedMessage());
        }


        locationClient = null;
        try {
            locationClient = new LocationClient(getApplicationContext());
            // Each location result creates a new GeoCoder and overwrites the field, so onDestroy
            // destroys only the latest one.
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {

                    mylatitude = location.getLatitude();
                    mylongitude = location.getLongitude();
                    geoCoder = GeoCoder.newInstance();
                    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult result) {
                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                            // A failed lookup returns early, leaving myaddress unchanged and the
                            // client not stopped here.
                            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                                return;
                            }
                            List<PoiInfo> list = result.getPoiList();
                            // Takes the first POI whose address is non-empty; if every POI address
                            // is empty, myaddress ends with the last one's empty value. With no
                            // POIs it falls back to the street address plus the semantic
                            // description.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    PoiInfo poiInfo = list.get(i);
                                    myaddress = poiInfo.address;
                                    if (!TextUtils.isEmpty(myaddress)) {
                                        break;
                                    }
                                }
                            } else {
                                myaddress = result.getAddress() + result.getSematicDescription();
                            }

                            // The client is stopped once a lookup has succeeded.
                            locationClient.stop();
                        }
                    };
                    geoCoder.setOnGetGeoCodeResultListener(listener);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mylatitude, mylongitude)).newVersion(1).radius(100));

                }
            });
            LocationClientOption option = new LocationClientOption();

            // A scan span of 0 asks for one location instead of periodic updates; bd09ll matches
            // the coordinate type set on the SDK above.
            option.setScanSpan(0);
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            // Any failure while building or starting the client is shown as a toast.
            e.printStackTrace();
            MyToast.show2(e.toString());
        }


    }

    /**
     * Sets up the four-column grid starting with only the placeholder and routes child clicks: the
     * close icon removes an image; tapping an image opens the choice popup for the placeholder or
     * the full-screen viewer for a real image.
     */
    private void initUpLoadImages() {

        recycler_inspect_upload_imgs.setLayoutManager(new GridLayoutManager(this, 4));
        imageUploadImageBeans.add(uploadImageBeanDefault);
        uploadImageQuickAdapter = new UploadImageQuickAdapter(R.layout.item_feedback_choose_image, imageUploadImageBeans);
        recycler_inspect_upload_imgs.setAdapter(uploadImageQuickAdapter);
        uploadImageQuickAdapter.setOnItemChildClickListener((base, v, position) -> {
            ArrayList<UploadImageBean> data = (ArrayList<UploadImageBean>) base.getData();
            switch (v.getId()) {
                case R.id.iv_guanbi:
                    // At five images the placeholder had been removed, so it is appended back
                    // before an image is taken out, e.g. 5 images and a delete leave 4 images plus
                    // the placeholder.
                    if (imagePaths.size() == 5) {
                        imageUploadImageBeans.add(uploadImageBeanDefault);
                    }
                    UploadImageBean item = uploadImageQuickAdapter.getData().get(position);
                    imageUploadImageBeans.remove(item);
                    // imagePaths is pruned by the same path so both lists stay aligned.
                    imagePaths.remove(item.getFilePath());
                    uploadImageQuickAdapter.setNewData(imageUploadImageBeans);
                    break;
                case R.id.iv_img:

                    UploadImageBean uploadImageBean = data.get(position);
                    boolean equals = uploadImageBean.getFilePath().equals(addImageDefault);
                    if (equals) {
                        // The keyboard is hidden before the choice popup appears.
                        PublicTool.hintKbTwo(this);
                        showUploadDialog();
                    } else {
                        // The viewer opens at the tapped position, which matches imagePaths
                        // because the placeholder, when present, is always the last cell.
                        Album.gallery(this).widget(Widget.newDarkBuilder(this).title("查看图片").build())
                                .checkedList(imagePaths).checkable(false).currentPosition(position).start();
                    }

                    break;
            }
        });

    }

    /**
     * Shows the camera or gallery choice popup; each choice checks its permission first, and the
     * popup closes only once the camera or picker is launched.
     */
    private void showUploadDialog() {
        myPopWindow = new MyPopWindow(WritInspectEqipActivity.this, not_net_lay);
        myPopWindow.setListener(new MyPopWindow.onPopClickListener() {

            @Override
            public void onTakePhoto() {
                checkCameraPermission();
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
     * Opens the picker at once when write storage (below API 33) or READ_MEDIA_IMAGES (API 33 and
     * up) is granted. Otherwise an alert comes first; on agreement API 30 and lower request
     * through RxPermissions, while API 31 and up use ActivityCompat with code 1000.
     */
    private void checkSDCardPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            boolean hasPermission;
            hasPermission = Tools.hasPermission(WritInspectEqipActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasPermission) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        } else {

            boolean hasPermission = Tools.hasPermission(WritInspectEqipActivity.this, Manifest.permission.READ_MEDIA_IMAGES);
            if (hasPermission) {
                takePhot();
                myPopWindow.dissPop();
                return;
            }
        }

        if (permissionAlert == null) {
            permissionAlert = new PermissionAlert(this, false);
        }
        String title = getResources().getString(R.string.storage_permission_title);
        String content = getResources().getString(R.string.storage_permission_content);
        permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {


            private RxPermissions rxPermissions;

            @Override
            public void onCanCel() {
                permissionAlert.dismiss();
            }

            @Override
            public void onSure(String data) {
                permissionAlert.dismiss();
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(WritInspectEqipActivity.this);
                }

                // Up to API 30 the result arrives in the RxPermissions callback, which opens the
                // picker or shows the storage-denied alert.
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
                    String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    rxPermissions.request(strings).subscribe(aBoolean -> {
                        if (aBoolean) {
                            takePhot();
                            myPopWindow.dissPop();
                        } else {
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, WritInspectEqipActivity.this);

                        }
                    });
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // For code 1000 only grantResults[0] is read, which here is
                    // WRITE_EXTERNAL_STORAGE.
                    ActivityCompat.requestPermissions(WritInspectEqipActivity.this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,

                            }, 1000);
                } else {
                    ActivityCompat.requestPermissions(WritInspectEqipActivity.this,
                            new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES

                            }, 1000);
                }
            }
        });


    }

    /**
     * Handles the ActivityCompat requests: 1000 (storage) opens the picker, CAMERAPERMISSIONCODE
     * opens the camera. Only the first result is checked, so in a multi-permission request the
     * first permission listed decides.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            int hasWriteStoragePermission = grantResults[0];
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                takePhot();
                myPopWindow.dissPop();
            } else {
                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, this);

            }
        } else if (requestCode == CAMERAPERMISSIONCODE) {
            int requestResult = grantResults[0];
            if (requestResult == PackageManager.PERMISSION_GRANTED) {
                openCamera();
                if (myPopWindow != null) {
                    myPopWindow.dissPop();
                }
            } else {
                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.SDDENY, this);

            }
        }
    }

    /**
     * Opens the camera at once when CAMERA is granted; otherwise shows an alert and, once the user
     * agrees, requests it with CAMERAPERMISSIONCODE.
     */
    private void checkCameraPermission() {
        boolean hasPermission = Tools.hasPermission(WritInspectEqipActivity.this, Manifest.permission.CAMERA);
        if (hasPermission) {
            openCamera();
            myPopWindow.dissPop();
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
            public void onSure(String data) {
                permissionAlert.dismiss();
                ActivityCompat.requestPermissions(WritInspectEqipActivity.this,
                        new String[]{Manifest.permission.CAMERA}, CAMERAPERMISSIONCODE);

            }
        });

    }

    /**
     * Opens an image picker. Below API 33 the album library allows several picks, capped at five
     * minus the images present (2 images allow 3 more), and passes them to uploadImages; from API
     * 33 the system picker returns one image to onActivityResult with PHOTOFromALBM.
     */
    private void takePhot() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Album.image(this).multipleChoice().camera(false).columnCount(4)
                    .selectCount(5 - imagePaths.size())
                    .widget(Widget.newDarkBuilder(this)
                            .statusBarColor(Color.parseColor("#3C3F41"))
                            .toolBarColor(Color.parseColor("#3C3F41"))
                            .title("选择图片").build())
                    .onResult(result -> {
                        uploadImages(result);
                    }).

                    start();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTOFromALBM);
        }


    }

    /**
     * Starts the upload chain at index 0; upLoadHeadPicture moves to the next file only after the
     * current one succeeds.
     */
    private void uploadImages(ArrayList<AlbumFile> result) {

        int size = result.size();
        for (int i = 0; i < size; i++) {
            String path = result.get(i).getPath();
            File file = new File(path);
        }
        upLoadHeadPicture(null, result, 0);
    }

    /**
     * Enables foreground dispatch for NDEF, tag and tech intents while the screen is resumed; it
     * relies on mPendingIntent from openNFC, which is set whenever nfcAdapter is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            IntentFilter filter1 = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            IntentFilter filter2 = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            IntentFilter filter3 = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            IntentFilter[] filters = new IntentFilter[]{filter1, filter2, filter3};
            String[][] techList = new String[][]{{Ndef.class.getName(),
                    NfcA.class.getName(),
                    NfcB.class.getName(),
                    NfcF.class.getName(),
                    NfcV.class.getName(),
                    NdefFormatable.class.getName(),
                    MifareClassic.class.getName(),
                    MifareUltralight.class.getName(),
                    NfcBarcode.class.getName()}
            };
            nfcAdapter.enableForegroundDispatch(this, mPendingIntent, filters, techList);
        }

    }

    /**
     * Uploads one image and adds it to the grid. With an album result and a non-negative index it
     * compresses result[index] and, on success, recurses with index + 1; with index -1 it uploads
     * tempfile unchanged. A failed upload ends the chain, leaving the rest of the batch unsent.
     */
    private void upLoadHeadPicture(final File tempfile, ArrayList<AlbumFile> result, final int index) {
        progressbar.setVisibility(View.VISIBLE);
        // 上传的文件与列表中显示的文件
        final File uploadFile;
        final File f;
        if (result != null && index != -1) {
            // An index past the end of the batch sends nothing.
            if (index >= result.size()) {
                return;
            }

            uploadFile = new File(result.get(index).getPath());
            f = BitmapUtil.compressImage2(uploadFile);
        } else {
            uploadFile = tempfile;
            f = tempfile;
        }
        NetUtilsTools.httpPostUpFile(f, "image", new NetUtilsTools.OnHttpGetListener() {
            @Override
            public void onResponse(String response)// 成功上传
            {

                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        String uploadImageId = jsonObject.getString("data");
                        ArrayList<UploadImageBean> currentSubmitDataBeans = (ArrayList<UploadImageBean>) uploadImageQuickAdapter.getData();
                        // New images go to the front of both lists, keeping them aligned. Since
                        // the placeholder is last, reaching five paths means it sits at index 4
                        // and is dropped, e.g. 4 images plus the placeholder become 5 images.
                        imagePaths.add(0, f.getAbsolutePath());
                        if (imagePaths.size() == 5) {
                            imageUploadImageBeans.remove(4);
                        }
                        imageUploadImageBeans.add(0, new UploadImageBean(true, f.getAbsolutePath(), uploadImageId));
                        uploadImageQuickAdapter.setNewData(imageUploadImageBeans);
                        // Single-file uploads (index -1) stop here.
                        if (index != -1) {
                            upLoadHeadPicture(null, result, index + 1);
                        }

                    } else {
                        progressbar.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressbar.setVisibility(View.GONE);
                }
            }


            @Override
            public void onError(Request request, Exception e) {
                cn.net.alrilin.utils.Log.e(TAG, "Exception=" + e.getMessage());
                progressbar.setVisibility(View.GONE);
            }

            // Hides the progress bar after a single-file upload or after the last index of a
            // batch, e.g. index 2 of 3 files.
            @Override
            public void onComplete() {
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


    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        f_camera = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri cameraUri = FileProvider.getUriForFile(this, getPackageName()
                    + ".fileprovider", f_camera);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f_camera));
        }

        startActivityForResult(intent, CAMERA);
    }

    /**
     * Turns picker, camera and crop results into an upload. Files larger than 5 * 1024 * 1024 =
     * 5,242,880 bytes go through startPhoneZoom and are uploaded when CAMERAZOOM returns; smaller
     * files are uploaded as is with index -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (requestCode == PHOTOFromALBM && resultCode == RESULT_OK) {
            try {
                Uri originalUri = data.getData();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeStream fill only the size fields without
                // allocating pixels; the stream is closed right after.
                options.inJustDecodeBounds = true;
                InputStream inputStream = getContentResolver().openInputStream(originalUri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The file path is read from the DATA column of the media store row for the picked
                // URI.
                Cursor cursor = managedQuery(originalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String imgPath = cursor.getString(column_index);
                cn.net.alrilin.utils.Log.e(TAG, "获取的图片路径为=" + imgPath);
                File file = new File(imgPath);
                if (file.length() > 5 * 1024 * 1024) {
                    cn.net.alrilin.utils.Log.e(TAG, "要压缩 length=" + file.length());
                    startPhoneZoom(originalUri, false);


                } else {
                    cn.net.alrilin.utils.Log.e(TAG, "原文件路径不用压缩=>" + file.getAbsolutePath() + " length=" + file.length());
                    upLoadHeadPicture(file, null, -1);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA && resultCode == RESULT_OK) {
            Uri originalUri;
            File file = f_camera;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the crop screen gets a content URI for the camera file, matching how
                // openCamera exposed it.
                originalUri = FileProvider.getUriForFile(this,
                        "cn.net.alrilin.fileprovider", file);
            } else {
                originalUri = Uri.fromFile(file);
            }
            // 原文件大小超过5M时先裁剪压缩
            if (file.length() > 5 * 1024 * 1024) {
                cn.net.alrilin.utils.Log.e(TAG, "要压缩 length=" + file.length());
                startPhoneZoom(originalUri, false);


            } else {
                cn.net.alrilin.utils.Log.e(TAG, "原文件路径不用压缩=>" + file.getAbsolutePath() + " length=" + file.length());
                upLoadHeadPicture(file, null, -1);
            }

            System.out.println("uritempFile.toString()==");
        } else if (requestCode == CAMERAZOOM && resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Turns the crop file's path into a file URI and back into a File, which yields
                // the same path as cropFile.
                Uri filePathUri = Uri.parse("file:///" + cropFile.getAbsolutePath());
                try {
                    file = new File(new URI(filePathUri.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bitmap = BitmapFactory.decodeFile(file.toString());// 显示图片
            } else {
                System.out.println("文件大小 ==" + cropFile.length());
                bitmap = BitmapFactory.decodeFile(cropFile.toString());// 显示图片
                file = cropFile;
            }
            // The crop result is uploaded without another size check.
            upLoadHeadPicture(file, null, -1);
            cn.net.alrilin.utils.Log.e(TAG, "最后文件路径=>" + file.getAbsolutePath() + " length=" + file.length());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends uri to the system crop action, which writes the cropped jpg to a new timestamped
     * cropFile. photo true always uses a file URI; otherwise API 24 and up use the FileProvider.
     * If no app handles the crop action, nothing starts and the image is not uploaded.
     */
    private void startPhoneZoom(Uri uri, boolean photo) {


        Intent intent = new Intent("com.android.camera.action.CROP");
        cropFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri temUri;
        if (photo) {
            temUri = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, temUri);
        } else {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                temUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider", cropFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, temUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
                temUri = Uri.fromFile(cropFile);
            }
        }
        // 设置裁剪
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 800);
        // Devices whose model, manufacturer or brand equals one of these strings, ignoring case,
        // get a different aspect pair; all others crop at 1:1 with a requested 800 by 600 output.
        if (Build.MODEL.equalsIgnoreCase("HUAWEI") | Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") || Build.BRAND.equalsIgnoreCase("HONOR") || Build.BRAND.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra("outputY", 600);

        // return-data false asks the crop app to write to EXTRA_OUTPUT instead of returning a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Every activity that can handle the crop intent gets read and write access to temUri,
        // since the crop app writes its result there.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, temUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CAMERAZOOM);

        }
    }


    /**
     * Deletes the temporary images through Tools, destroys the latest GeoCoder and stops the
     * location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Tools.deleteImagesFile();
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Back closes the screen, the position icon opens the map screen for the equipment, refresh
     * reloads the items and submit validates and sends the record.
     */
    @OnClick({R.id.head_left, R.id.bt_refresh, R.id.bt_writ_inspect_submit, R.id.iv_inspect_position})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.iv_inspect_position:
                // endLatLng is null when the coordinates were absent, and then the click does
                // nothing.
                if (endLatLng != null) {
                    Intent intent = new Intent(this, EquipPostionActivity.class);
                    intent.putExtra("lat", endLatLng.latitude);
                    intent.putExtra("lon", endLatLng.longitude);
                    intent.putExtra("address", address);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "equip");
                    startActivity(intent);
                }
                break;
            case R.id.bt_refresh:
                getData();
                break;
            case R.id.bt_writ_inspect_submit:

                // Checks run in this order, each failure showing a toast and returning: note,
                // overall result, photo when required, loaded items, then each item's recorded
                // fields.
                recordNote = et_inspect_content.getText().toString().trim();
                if (TextUtils.isEmpty(recordNote)) {
                    MyToast.show2("请填写巡检说明");
                    return;
                }
                if (TextUtils.isEmpty(normal)) {
                    MyToast.show2("请选择巡检的结果");
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                String imageIds;
                // Joins the data of every non-placeholder cell with commas and drops the trailing
                // comma, e.g. ids 12 and 7 build "12,7," and send "12,7"; with only the
                // placeholder the string stays empty.
                if (imageUploadImageBeans.size() > 0) {
                    for (int i = 0; i < imageUploadImageBeans.size(); i++) {
                        UploadImageBean uploadImageBean = imageUploadImageBeans.get(i);

                        if (!addImageDefault.equals(uploadImageBean.getFilePath())) {
                            stringBuilder.append(uploadImageBean.getData());
                            stringBuilder.append(",");
                        }
                    }
                    // 注意，这是已上传图片的id
                    String imgIds = stringBuilder.toString();
                    cn.net.alrilin.utils.Log.e(TAG, imgIds);
                    imageIds = imgIds.isEmpty() ? "" : imgIds.substring(0, imgIds.lastIndexOf(","));
                    cn.net.alrilin.utils.Log.e(TAG, imageIds);
                } else {
                    imageIds = "";
                }
                // When photos are required, the joined id string must be non-empty.
                if (takePhoto&&TextUtils.isEmpty(imageIds)) {
                    MyToast.show2("请上传巡检的照片");
                    return;
                }
                if (dataBeanList == null) {
                    MyToast.show2("巡检项目加载失败");
                    return;
                }
                boolean b = true;
                // An item fails when any field it is flagged to record is empty; the first failure
                // stops the scan.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    InspectItemBean.DataBean itemBean = dataBeanList.get(i);
                    if (itemBean.isIsRecordStatus()) {
                        String itemNormal = itemBean.getItemNormal();
                        if (TextUtils.isEmpty(itemNormal)) {
                            b = false;
                            break;
                        }
                    }
                    if (itemBean.isIsRecordNote()) {
                        String itemNote = itemBean.getItemNote();
                        if (TextUtils.isEmpty(itemNote)) {
                            b = false;
                            break;
                        }
                    }
                    if (itemBean.isIsRecordValue()) {
                        String itemValue = itemBean.getItemValue();
                        if (TextUtils.isEmpty(itemValue)) {
                            b = false;
                            break;
                        }
                    }
                }
                if (!b) {
                    MyToast.show2("请填写完整的巡检项目");
                    return;
                }

                // Each item becomes an entry tied to this record id and its own item id; the list
                // is sent as a JSON string.
                ArrayList<InspectItemBean.InspectEquipBean> list = new ArrayList<>();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    InspectItemBean.DataBean recordItem = dataBeanList.get(i);
                    InspectItemBean.InspectEquipBean itemBean = new InspectItemBean.InspectEquipBean(this.id, recordItem.getId(), recordItem.getItemNormal(),
                            recordItem.getItemNote(), recordItem.getItemValue());
                    list.add(itemBean);
                }
                InspectItemBean.InspectEquipBean[] itemsArrays = new InspectItemBean.InspectEquipBean[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    itemsArrays[i] = list.get(i);
                }

                String itemString = new Gson().toJson(list);
                cn.net.alrilin.utils.Log.e(TAG, "itemString");
                // The record is sent with the overall result, note, image ids, and the device
                // address and coordinates from initBaidu.
                NetUtilsTools.getService(true, service ->
                        service.inspect_edit(this.id, normal, recordNote, imageIds, myaddress, mylongitude, mylatitude, itemString)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                    @Override
                                    public void onSuccess(ResponseBody data) {
                                        try {
                                            String string = data.string();
                                            JSONObject jsonObject = new JSONObject(string);
                                            String message = jsonObject.getString("message");
                                            String code = jsonObject.getString("code");

                                            // On success a GetOrderEvent is posted, the order
                                            // detail screen opens with orderId as a string, and
                                            // this screen closes.
                                            if (code.equals("200")) {
                                                EventBus.getDefault().post(new GetOrderEvent());
                                                Intent intent = new Intent(WritInspectEqipActivity.this, OrderDetailActivity.class);
                                                intent.putExtra("orderId", orderId + "");
                                                intent.putExtra("fromOrder", true);
                                                startActivity(intent);
                                                finish();

                                            } else {
                                                // Other codes go to Tools.jumpLogin and the server
                                                // message is shown.
                                                Tools.jumpLogin(code);
                                                MyToast.show2(message);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            MyToast.show2("提交失败");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            MyToast.show2("提交失败");
                                        }
                                    }

                                    // Transport or parsing errors in the request show the
                                    // submit-failed toast after the default handling.
                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        super.onError(e);
                                        MyToast.show2("提交失败");
                                    }
                                }));


                break;
        }
    }

}
