/*
 * Serves as the base screen for sending a Wi-Fi SSID and password to devices through an
 * ISmartLinker that each subclass supplies. On attach it builds the linker and a waiting dialog.
 * On view creation it binds the Wi-Fi form, checks location permission and the location service on
 * Android Q and later, fills in the current SSID and registers a connectivity receiver that keeps
 * the form in step with the Wi-Fi state. Pressing commit starts the linker and shows the dialog,
 * and the linker's callbacks are run on the view handler. Dismissing the dialog, whatever the
 * cause, is what stops the linker and clears the connecting flag.
 */
package cn.net.alrilin.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.utils.GpsUtil;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.widget.MyToast;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.R1;
import com.hiflying.smartlink.SmartLinkedModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class MyAbstractSmartLinkerFragment extends Fragment implements OnSmartLinkListener
{
    protected static String TAG = "SmartLinkerFragment";
    protected EditText wifi_password;
    protected TextView wifi_ssid;
    protected Button wifi_commit;
    private ImageButton wifi_eye;

    private TextView wifi_status;
    private ImageView wifi_img;
    private TextView wifi_msg;


    /**
     * Created along with the fragment, so it posts to the looper of the thread that constructed
     * it. The linker callbacks below use it to touch views from whatever thread the linker calls
     * them on.
     */
    protected Handler mViewHandler = new Handler();
    protected ProgressDialog mWaitingDialog;
    /**
     * True from a successful start until the dialog is dismissed, or until the linker completes or
     * times out. It stops commit from starting a second run.
     */
    private boolean mIsConncting = false;
    protected ISmartLinker mSmartLinker;
    private Context mAppContext;
    private BroadcastReceiver mWifiChangedReceiver;

    /**
     * Called once per attach, before any view exists. The result must be non-null, because
     * onAttach registers this fragment as its listener right away.
     */
    public abstract ISmartLinker setupSmartLinker();

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mAppContext = activity.getApplicationContext();
        R1.initContext(mAppContext);
        mSmartLinker = this.setupSmartLinker();
        mSmartLinker.setOnSmartLinkListener(this);
        mWaitingDialog = new ProgressDialog(activity);
        mWaitingDialog.setMessage(getString(R.string.hiflying_smartlinker_waiting));
        // The cancel handler is empty because an AlertDialog button dismisses the dialog after its
        // click, and the dismiss listener below does the stopping.
        mWaitingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                    }
                });
        // Each call to dismiss while the dialog is showing runs this: on cancel, completion,
        // timeout, lost Wi-Fi or view destruction. It detaches the listener, stops the linker and
        // resets the flag, so commit has to register the listener again before each start.
        mWaitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                mSmartLinker.setOnSmartLinkListener(null);
                mSmartLinker.stop();
                mIsConncting = false;
            }
        });
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // Clears the listener so that linker callbacks no longer reach a detached fragment.
        // mSmartLinker keeps its value until the next attach replaces it.
        mSmartLinker.setOnSmartLinkListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_wifi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        wifi_ssid = (TextView) view.findViewById(R.id.wifi_ssid);
        wifi_password = (EditText) view.findViewById(R.id.wifi_password);
        wifi_commit = (Button) view.findViewById(R.id.wifi_commit);
        wifi_eye = view.findViewById(R.id.wifi_eye);
        wifi_eye.setOnClickListener(new MyOnClickListener());

        // From Android Q, reading the SSID needs location permission and the location service
        // switched on. With permission but location off, the settings prompt is shown. Without
        // permission, an explanation alert is shown and the request is made only if the user
        // agrees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PublicTool.hasLocationPermission(mAppContext)) {
                if (!GpsUtil.isOPen(mAppContext)) {
                    showDialog();
                }
            } else {
                PermissionAlert permissionAlert = new PermissionAlert(getActivity(), false);
                permissionAlert.showAlert(getResources().getString(R.string.location_permission), getResources().getString(R.string.set_wifi_for_gateway), "",
                        getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                            private RxPermissions rxPermissions;

                            @Override
                            public void onCanCel() {
                                permissionAlert.dismiss();
                            }

                            @Override
                            public void onSure(String data) {
                                permissionAlert.dismiss();
                                if (rxPermissions == null) {
                                    rxPermissions = new RxPermissions(getActivity());
                                }
                                String[] per = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                                // The request is asynchronous, and b is true only when both
                                // permissions are granted. Only then is the SSID read again,
                                // because the read further down this method has already run by the
                                // time the grant arrives.
                                rxPermissions.request(per)
                                        .subscribe(b -> {
                                            if (b) {
                                                if (GpsUtil.isOPen(mAppContext)) {
                                                    wifi_ssid.setText(getSSid());
                                                } else {
                                                    showDialog();
                                                }
                                            } else {
                                                MyToast.show2("授权失败");
                                            }
                                        });
                            }
                        });
            }
        }

        // Runs on every version, even while the permission alert is still open. The field may
        // first show getSSid's fallback until the receiver or the permission result refreshes it.
        wifi_ssid.setText(getSSid());
        wifi_commit.setOnClickListener(new MyOnClickListener());

        wifi_img = (ImageView) view.findViewById(R.id.wifi_img);
        wifi_msg = (TextView) view.findViewById(R.id.wifi_msg);
        wifi_status = (TextView) view.findViewById(R.id.wifi_status);
        wifi_status.setText("");

        // Builds HTML so the second string appears in red inside parentheses between the first and
        // third, then converts it to styled text for the message view.
        String tmpString = getString(R.string.wifi_pro1) + "<font color='#ff0000'>(" + getString(R.string.wifi_pro2) + ")</font>" + getString(R.string.wifi_pro3);
        SpannableStringBuilder style = new SpannableStringBuilder( Html.fromHtml(tmpString) );
        wifi_msg.setText(style);

        mWifiChangedReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context arg0, Intent intent)
            {
                ConnectivityManager connMgr = (ConnectivityManager) mAppContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = connMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // When Wi-Fi is connected, commit is enabled and focus moves to the password.
                // Otherwise commit is disabled and the SSID field shows the no-Wi-Fi text. A
                // running link is also ended by dismissing the dialog, which stops the linker
                // through the dismiss listener.
                if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
                {
                    wifi_ssid.setText(getSSid());
                    wifi_password.requestFocus();
                    wifi_commit.setEnabled(true);
                    wifi_ssid.setTextColor(getResources().getColor(R.color.black_dark));
                    wifi_img.setImageResource(R.drawable.wifi);
                } else
                {
                    wifi_ssid.setTextColor(getResources().getColor(R.color.orange_light));
                    wifi_img.setImageResource(R.drawable.wifi_gray);
                    wifi_ssid.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
                    wifi_ssid.requestFocus();
                    wifi_commit.setEnabled(false);
                    if (mWaitingDialog.isShowing())
                    {
                        mWaitingDialog.dismiss();
                    }
                }
            }
        };
        // From TIRAMISU the registration passes an explicit export flag; older versions use the
        // two-argument form. The receiver is held by the application context, so it outlives the
        // view unless onDestroyView unregisters it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mAppContext.registerReceiver(mWifiChangedReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            mAppContext.registerReceiver(mWifiChangedReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        }
    }

    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.hiflying_smartlinker_waiting));
        builder.setMessage(getResources().getString(R.string.cancel));
        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 10 is matched in onActivityResult, which rereads the SSID when the
                // user returns with location switched on.
                startActivityForResult(intent, 10);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dismissing here fires the dismiss listener, so a link still in progress is stopped when
        // the view goes away.
        if (mWaitingDialog != null)
        {
            mWaitingDialog.dismiss();
        }
        mIsConncting = false;
        // Unregistering throws if the receiver is not currently registered. The exception is
        // logged and ignored so that teardown continues.
        try {
            mAppContext.unregisterReceiver(mWifiChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLinked(final SmartLinkedModule module)
    {
        // Each module found produces one toast, while the link keeps running and the dialog stays
        // open.
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.show2(getString(R.string.hiflying_smartlinker_new_module_found, module.getMac(), module.getModuleIP())
                );
            }
        });
    }

    @Override
    public void onCompleted()
    {
        mViewHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                MyToast.show2(R.string.hiflying_smartlinker_completed);
                wifi_status.setText(getString(R.string.hiflying_smartlinker_completed));
                // If the dialog is showing, this dismiss stops the linker through the dismiss
                // listener. The flag is reset here as well.
                mWaitingDialog.dismiss();
                mIsConncting = false;
            }
        });
    }

    @Override
    public void onTimeOut()
    {
        mViewHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                MyToast.show2(R.string.hiflying_smartlinker_timeout);
                wifi_status.setText(getString(R.string.hiflying_smartlinker_timeout));

                mWaitingDialog.dismiss();
                mIsConncting = false;
            }
        });
    }

    /**
     * Returns "unknown id" when no SSID is found. Up to O the SSID comes from WifiManager, with
     * quotes stripped from API 19: "Home" in quotes becomes Home. O_MR1 uses the network's extra
     * info with quotes stripped. From P it is read only once the supplicant state is COMPLETED,
     * with quotes stripped.
     */
    private String getSSid() {
        String ssid = "unknown id";
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O) {
            WifiManager mWifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);

            if (mWifiManager != null) {
                WifiInfo info = mWifiManager.getConnectionInfo();

                // get SSID of device
                if (Build.VERSION.SDK_INT < 19) {
                    ssid = info.getSSID();
                } else {
                    ssid = info.getSSID().replace("\"", "");
                }

            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager cm = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                if (netInfo.getExtraInfo() != null) {
                    ssid = netInfo.getExtraInfo().replace("\"", "");
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WifiManager mWifiManager = (WifiManager) EmcpApplication.context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            if (info.getSupplicantState() == SupplicantState.COMPLETED) {
                String ssidtemp = info.getSSID();
                ssid = ssidtemp.replace("\"", "");
            }
        }
        return ssid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the location settings screen opened by showDialog are handled. If
        // location is still off, the SSID field is left as it was.
        if (requestCode==10){
            if ((GpsUtil.isOPen(mAppContext))) {
                wifi_ssid.setText(getSSid());
            }
        }
    }

    class MyOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.wifi_commit:
                    wifi_status.setText("");
                    // connect to wifi
                    if (!mIsConncting)
                    {
                        try
                        {
                            // The listener has to be set again because dismissing the previous
                            // run's dialog cleared it.
                            mSmartLinker.setOnSmartLinkListener(MyAbstractSmartLinkerFragment.this);
                            // Both fields are trimmed before sending, so leading or trailing
                            // spaces are not passed to the linker. If start throws, the flag stays
                            // false and no dialog is shown, so the user can tap commit again.
                            mSmartLinker.start(mAppContext,
                                    wifi_password.getText().toString().trim(),
                                    wifi_ssid.getText().toString().trim());
                            mIsConncting = true;
                            mWaitingDialog.show();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.wifi_eye:
                    // The identity check works because getInstance returns a shared instance, and
                    // this toggle only ever sets the shared instances. Any other method counts as
                    // visible, so the next tap hides the password.
                    if(wifi_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        //如果是密文可见（使当前为密文时）
                        wifi_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        wifi_eye.setImageResource(R.drawable.eye_open);
                    } else {
                        wifi_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        wifi_eye.setImageResource(R.drawable.eye_close);
                    }
                    break;
                default:
            }
        }
    }
}
