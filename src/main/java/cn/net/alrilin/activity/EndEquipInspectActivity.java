/*
 * Closes an inspection order: it gets a single location fix, turns it into an address, and sends
 * both with the typed description when the user confirms. initView starts the location client
 * once. Its callback stores latitude and longitude, then runs a reverse geocode that fills address
 * and stops the client. The commit click checks the description, shows a confirm dialog, and calls
 * endOrder with whatever orderId, address and coordinates are set at that moment. On a "200" reply
 * it opens OrderFinishActivity. onDestroy releases the geocoder and the location client.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.EndOrderBean;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EndEquipInspectActivity extends BaseNewActivity {

    @BindView(R.id.et_question_des)
    EditText et_question_des;
    @BindView(R.id.bt_add_repair_commit)
    TextView bt_add_repair_commit;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    private static final String TAG = "AddEquipRepairActivity";
    /**
     * Taken from the intent's "orderId" extra, and -1 when the extra is absent.
     */
    int orderId;
    /**
     * Stays null until a reverse geocode succeeds, so a commit sent before then passes null as the
     * address.
     */
    String address;
    private GeoCoder geoCoder;
    private LocationClient locationClient;
    /**
     * Default to 0.0 until the first fix arrives, and are sent as those strings if the user
     * commits earlier.
     */
    double longitude, latitude;


    /**
     * Privacy consent is set on both SDKs before initialize, so they are already cleared to start
     * when initialization runs.
     */
    public void initBaidu() {
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        LocationClient.setAgreePrivacy(true);
        try {
            SDKInitializer.initialize(this);
            // BD09LL matches the "bd09ll" type requested from the location client, so the fix can
            // go to the geocoder without conversion.
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            Log.e(TAG, e.getLocalizedMessage());

        }
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        orderId = getIntent().getIntExtra("orderId", -1);
        Log.e(TAG, "orderId=" + orderId);
        bt_add_repair_commit.setText(getResources().getString(R.string.finish_order));
        //禁止输入表情
        Tools.forbidEmojiEditText(et_question_des, 200);
        initBaidu();
        // Cleared before the try, so if the constructor throws, the field stays null and onDestroy
        // skips stopping it.
        locationClient = null;
        try {
            //定位初始化
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {//定位回调方法
                @Override
                public void onReceiveLocation(BDLocation location) {
                    latitude = location.getLatitude();//纬度
                    longitude = location.getLongitude();//经度
                    // A new GeoCoder is created on every fix, and the field keeps only the latest
                    // one, which is the one onDestroy destroys.
                    geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            // On a null result or an error code nothing is assigned and the client
                            // is not stopped, so address keeps its previous value.
                            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            } else {
                                List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                                //经纬度转详细地址（偶尔会导致地址出不来，所以要取出有数据的地址进行赋值）
                                if (poiList != null && poiList.size() > 0) {
                                    //取出非空的地址给变量address
                                    for (int i = 0; i < poiList.size(); i++) {
                                        // Takes the first POI with a non-empty address. For POIs
                                        // with addresses "" and "Road A", the loop stops on "Road
                                        // A". If every POI address is empty, address ends as the
                                        // last one's value.
                                        address = poiList.get(i).address;
                                        if (!TextUtils.isEmpty(address)) {
                                            break;
                                        }
                                    }
                                } else {
                                    //为空就用无数据的地址
                                    address = reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription();
                                }
                                // Stopped only after a successful geocode, which ends location
                                // updates for this screen.
                                locationClient.stop();
                            }
                        }
                    });
                    //发起反地理编码检索
                    geoCoder.reverseGeoCode((new ReverseGeoCodeOption())
                            .location(new LatLng(latitude, longitude)).newVersion(1).radius(100));
                }
            });
            LocationClientOption locationOption = new LocationClientOption();
            // A scan span of 0 requests one location fix instead of periodic updates.
            locationOption.setScanSpan(0);
            locationOption.setCoorType("bd09ll");
            locationOption.setOpenGps(true);
            locationClient.setLocOption(locationOption);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.show2(e.toString());
        }
    }

    @OnClick({R.id.head_left, R.id.bt_add_repair_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_add_repair_commit:
                String des_inspect = et_question_des.getText().toString().trim();
                // Only the trimmed text is checked, so input made of spaces counts as empty and
                // shows a toast without opening the dialog.
                if (des_inspect.length() == 0) {
                    MyToast.show2("\u8bf7\u8f93\u5165\u5de1\u68c0\u8bf4\u660e");
                    return;
                }
                //自定义弹窗提示
                AlertDialogUtils.showAlert(this, getResources().getString(R.string.submit_inspect_order), "", "", new AlertDialogUtils.onSureClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                        customDialog.dismiss();
                        // The description is read again inside the confirm callback, so an edit
                        // made while the dialog was open is what gets sent. Longitude goes before
                        // latitude in endOrder's arguments.
                        NetUtilsTools.getService(true,
                                n -> n.endOrder(orderId, et_question_des.getText().toString().trim(),
                                        "", address, longitude + "", latitude + ""
                                ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetUtilsTools.DefaultObserver<EndOrderBean>() {
                                    @Override
                                    public void onSuccess(EndOrderBean response) {
                                        // finish runs before startActivity, so this screen is gone
                                        // from the back stack when the finish screen opens. The
                                        // posted GetOrderEvent lets subscribers refresh their
                                        // order lists.
                                        if (response.getCode().equals("200")) {
                                            finish();
                                            EventBus.getDefault().post(new GetOrderEvent());
                                            Intent intent = new Intent(EndEquipInspectActivity.this, OrderFinishActivity.class);
                                            intent.putExtra("data", response.getData());
                                            intent.putExtra("orderId", orderId);
                                            startActivity(intent);
                                        } else {
                                            // Any code other than "200" is handed to
                                            // Tools.jumpLogin, which receives the code itself.
                                            Tools.jumpLogin(response.getCode());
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the geocoder is destroyed and the client stopped. Both
        // are nulled so a late callback cannot reach released objects through these fields.
        if (geoCoder != null) {//若geoCoder实例不为空，则销毁
            geoCoder.destroy();
            geoCoder = null;
        }
        if (locationClient != null) {//若locationClient不为空，则停止定位
            locationClient.stop();
            locationClient = null;
        }
    }

    @Override
    protected int getlayout() {
        return R.layout.end_equip_inspect;
    }

    @Override
    protected void initData() {

    }
}
