/*
 * Reads and writes a gateway's APN settings by posting commands on the EventBus and filling or
 * reading a form. initView registers the activity, takes the gateway from the intent and posts a
 * "gateway/apn/read" command with a random six-character id. getDataHandler then loads the APNBean
 * reply into the fields, onClick builds an APNBean.DataBean and posts "gateway/apn/set", and
 * setResultHandler reacts to the IdAndCodeBean reply. The isOpenAPN flag is shared across these
 * steps: it selects the switch image, enables or disables the inputs and gates the authentication
 * dropdown. ReConnectedBean events show a reconnect overlay, read the settings again or offer a
 * reconnect dialog.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.APNBean;
import cn.net.alrilin.activity.bluetooth.resultbean.BlueGatewayBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APN设置
 */
public class SetApnActivity extends BaseNewActivity {
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;//转圈的遮罩
    @BindView(R.id.tv_loding)
    TextView tv_loding;//旋转的提示文字

    @BindView(R.id.iv_show_password)
    ImageView iv_show_password;//显示密码
    @BindView(R.id.iv_switch)
    ImageView iv_switch;//设置开关

    @BindView(R.id.et_apn)
    EditText et_apn;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_renzheng)
    TextView et_renzheng;
    @BindView(R.id.ll_renzheng)
    LinearLayout ll_renzheng;
    @BindView(R.id.ll_renzheng_list_view)
    LinearLayout ll_renzheng_list_view;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;

    @BindView(R.id.tv_info4)
    TextView tv_info4;

    /**
     * Starts false, so the form begins in the closed state; getDataHandler overwrites it from the
     * device reply and the switch click inverts it. Each change is followed by setSwitchImage and
     * changeEditeState so the image and the enabled fields stay in step with it.
     */
    boolean isOpenAPN = false;//默认关闭APN
    /**
     * Gateway passed in under "gatewayInfo"; its sn becomes the title, and its isLowPowerSupport
     * flag decides both tv_info4's visibility and what is shown after a successful set.
     */
    private BlueGatewayBean.DataBean data;
    @Override
    protected void initView() {
        // Registered before the read command is posted so the reply handlers are subscribed when
        // it comes back; onDestroy unregisters.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        Intent intent = getIntent();
        // The caller must supply this extra: the next line dereferences it with no null check.
        data=intent.getParcelableExtra("gatewayInfo");
        tv_title.setText(data.sn);
        // isLowPowerSupport is a nullable Boolean, so the null test comes first to avoid unboxing
        // a null; null counts as not low power and shows tv_info4.
        if(data.isLowPowerSupport!=null&&data.isLowPowerSupport){//使用低功耗版本
            tv_info4.setVisibility(View.GONE);
        }else {
            tv_info4.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new CommandWithData<String>(Tools.getRandomString(6),"gateway/apn/read"));
        // The overlay stays up until getDataHandler, setResultHandler or a connection event
        // changes it.
        ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }
    @Override
    protected int getlayout() {
        return R.layout.activity_set_apn;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @OnClick({R.id.head_left,R.id.iv_show_password,R.id.iv_switch,R.id.et_renzheng,R.id.iv_show_renzheng,R.id.tv_none,
                R.id.tv_pap,R.id.tv_chap,R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left://返回
                finish();
                break;
            case R.id.iv_show_password://显示密码
                // Toggles by identity between the two shared transformation instances: a masked
                // field becomes plain text with the open-eye icon, otherwise it is masked again
                // with the closed-eye icon.
                if(et_password.getTransformationMethod()==PasswordTransformationMethod.getInstance()){
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_show_password.setImageResource(R.drawable.little_eye_open);
                }else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_show_password.setImageResource(R.drawable.little_eye_close);
                }
                // Changing the transformation method resets the cursor, so it is put at the end of
                // the trimmed text; for "abc " the length is 3, which lies within the text, so
                // setSelection accepts it.
                et_password.setSelection(et_password.getText().toString().trim().length());
                break;
            case R.id.iv_switch://APN开关
                // Only flips the local state; nothing is sent to the gateway until bt_confirm is
                // tapped.
                isOpenAPN=!isOpenAPN;
                setSwitchImage();
                changeEditeState();
                break;
            case R.id.iv_show_renzheng://认证下拉框
            case R.id.et_renzheng:
                // While APN is off the authentication list cannot be opened, so the label keeps
                // whatever value was read or last picked.
                if(isOpenAPN==false){//关闭时，不处理点击事件
                    break;
                }
                if(ll_renzheng_list_view.getVisibility()==View.VISIBLE){
                    ll_renzheng_list_view.setVisibility(View.GONE);
                }else {
                    ll_renzheng_list_view.setVisibility(View.VISIBLE);
                }
                break;
            // The three options write the label text that bt_confirm later maps back to an
            // authType number.
            case R.id.tv_none://认证下拉框
                et_renzheng.setText("none");
                ll_renzheng_list_view.setVisibility(View.GONE);
                break;
            case R.id.tv_pap://认证下拉框
                et_renzheng.setText("pap");
                ll_renzheng_list_view.setVisibility(View.GONE);
                break;
            case R.id.tv_chap://认证下拉框
                et_renzheng.setText("chap");
                ll_renzheng_list_view.setVisibility(View.GONE);
                break;
            case R.id.bt_confirm://确认
                // With the switch on, the APN name and the authentication label must both be
                // non-empty after trimming; if either is empty, a toast is shown and the method
                // returns without showing the overlay or sending anything.
                if (isOpenAPN){//open
                    String apn = et_apn.getText().toString().trim();
                    if(TextUtils.isEmpty(apn)){//apn不能为空
                        MyToast.showToastEvery(this,getResources().getString(R.string.apn_name_error));
                        return;
                    }
                    // Despite its name, this holds the authentication label from et_renzheng, not
                    // the password field.
                    String password = et_renzheng.getText().toString().trim();
                    if(TextUtils.isEmpty(password)){//认证不能为空
                        MyToast.showToastEvery(this,getResources().getString(R.string.renzheng_error));
                        return;
                    }
                    ll_progress.setVisibility(View.VISIBLE);
                    APNBean.DataBean dataBean = new APNBean.DataBean();
                    dataBean.isOpen=true;
                    dataBean.password=et_password.getText().toString().trim();
                    dataBean.apnName=apn;
                    dataBean.userName=et_username.getText().toString().trim();
                    // Label to number: none is 1, pap is 2, chap is 3, the reverse of the mapping
                    // in getDataHandler. Any other text keeps the default, so "chap" sends 3 and
                    // an unexpected label sends 1.
                    int authType=1;
                    if(password.equals("none")){
                        authType=1;
                    } else if(password.equals("pap")){
                        authType=2;
                    }else if(password.equals("chap")){
                        authType=3;
                    }
                    dataBean.authType=authType;
                    EventBus.getDefault().post(new CommandWithData<APNBean.DataBean>(Tools.getRandomString(6),"gateway/apn/set",dataBean));
                    PublicTool.hintKbTwo(this);
                }else {//close
                    // With the switch off nothing is validated: isOpen=false is sent along with
                    // whatever the disabled fields hold, and an empty authentication label maps to
                    // 1.
                    ll_progress.setVisibility(View.VISIBLE);
                    APNBean.DataBean dataBean = new APNBean.DataBean();
                    dataBean.isOpen=false;
                    dataBean.password=et_password.getText().toString().trim();
                    dataBean.apnName=et_apn.getText().toString().trim();
                    dataBean.userName=et_username.getText().toString().trim();
                    int authType=1;
                    // Here apn holds the authentication label, not the APN name.
                    String  apn = et_renzheng.getText().toString().trim();
                    if(apn.equals("none")){
                        authType=1;
                    } else if(apn.equals("pap")){
                        authType=2;
                    }else if(apn.equals("chap")){
                        authType=3;
                    }
                    dataBean.authType=authType;
                    EventBus.getDefault().post(new CommandWithData<APNBean.DataBean>(Tools.getRandomString(6),"gateway/apn/set",dataBean));
                }
                break;
        }
    }
    /**
     * Besides setting the switch icon, this collapses the authentication list so that a list
     * opened while on does not stay open after turning off.
     */
    private void setSwitchImage(){
        if(isOpenAPN){//open
            iv_switch.setImageResource(R.drawable.btnopen);
        }else {//close
            iv_switch.setImageResource(R.drawable.btnclose);
        }
        ll_renzheng_list_view.setVisibility(View.GONE);//默认收起
    }

    /**
     * 根据APN开关，控制输入框可编辑不可编辑
     */
    private void changeEditeState(){
        // Only the EditTexts are disabled; ll_renzheng and ll_password just change background, and
        // clicks on the authentication label are blocked instead by the isOpenAPN check in
        // onClick.
        if(isOpenAPN){
            et_apn.setBackgroundResource(R.drawable.input_border);
            et_apn.setEnabled(true);
            et_username.setBackgroundResource(R.drawable.input_border);
            et_username.setEnabled(true);
            et_password.setBackgroundResource(R.drawable.input_border);
            et_password.setEnabled(true);
            ll_renzheng_list_view.setBackgroundResource(R.drawable.input_border);
            ll_renzheng.setBackgroundResource(R.drawable.input_border);
            ll_password.setBackgroundResource(R.drawable.input_border);
        }else {
            et_apn.setBackgroundResource(R.drawable.input_border_disable);
            et_apn.setEnabled(false);
            et_username.setBackgroundResource(R.drawable.input_border_disable);
            et_username.setEnabled(false);
            et_password.setBackgroundResource(R.drawable.input_border_disable);
            et_password.setEnabled(false);
            ll_renzheng_list_view.setBackgroundResource(R.drawable.input_border_disable);
            ll_renzheng.setBackgroundResource(R.drawable.input_border_disable);
            ll_password.setBackgroundResource(R.drawable.input_border_disable);
        }
        ll_renzheng_list_view.setVisibility(View.GONE);
    }
    //-------------关于蓝牙的事件----------------

    /**
     * 处理蓝牙连接状态：中断时显示重连提示，连接失败时弹出重连弹窗
     * @param reConnectedBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean reConnectedBean){
        // An interruption keeps the overlay up with the reconnect message rather than hiding it.
        if(reConnectedBean.isInterrupt){//连接中断，显示loding页面
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        }else {
            ll_progress.setVisibility(View.GONE);
            // After a reconnect the read command is posted again with a fresh id, and the overlay
            // is shown again until a reply hides it.
            if(reConnectedBean.isConnected){//连接成功,继续请求数据
                EventBus.getDefault().post(new CommandWithData<String>(Tools.getRandomString(6),"gateway/apn/read"));
                ll_progress.setVisibility(View.VISIBLE);
            }else {
                // On a failed connection the user chooses. Confirming posts a
                // "reconnected_blue_tooth" command and shows the reconnect overlay; cancelling
                // posts a ScanRefresnBean, opens BlueToothIndexActivity and finishes this screen.
                AlertDialogUtils.showHeadIsImageWithSureAlert(this,
                        getResources().getString(R.string.reconnect_text_show),
                        R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        EventBus.getDefault().post(new CommandWithData<String>(Tools.getRandomString(6),"reconnected_blue_tooth"));
                    }
                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(SetApnActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }
    /**
     * 读取APN配置的返回结果
     * @param apnBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(APNBean apnBean){
        ll_progress.setVisibility(View.GONE);
        // code is compared as the string "200"; any other code is turned into a message by
        // Tools.getBlueToothErronInfo, and the form is left as it was.
        if(apnBean.code.equals("200")){
            APNBean.DataBean data = apnBean.data;
            // isOpenAPN is set before setSwitchImage and changeEditeState so that the image and
            // the enabled fields reflect the device's state rather than the previous one.
            isOpenAPN=data.isOpen;
            setSwitchImage();
            changeEditeState();
            // Null or empty values are written as empty text, so no null is passed to setText.
            et_apn.setText(TextUtils.isEmpty(data.apnName)?"":data.apnName);
            et_username.setText(TextUtils.isEmpty(data.userName)?"":data.userName);
            et_password.setText(TextUtils.isEmpty(data.password)?"":data.password);
            // Number to label: 1 is none, 2 is pap, 3 is chap. Null or any other number gives
            // empty text, so with the switch on, bt_confirm then stops with the renzheng_error
            // toast until an option is picked.
            et_renzheng.setText(data.authType==null?"":     data.authType==1?"none":(data.authType==2?"pap":(data.authType==3?"chap":"")));
        }else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this,apnBean.code));
        }
    }
    /**
     * 设置APN配置的返回结果
     * @param idAndCodeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean idAndCodeBean){
        // Any reply to a set hides the overlay, whether it succeeded or not.
        ll_progress.setVisibility(View.GONE);
        if(idAndCodeBean.code.equals("200")){
            // Low-power gateways get only a success toast. Others get a dialog whose confirm
            // button posts a "finish" command with an empty id and whose cancel button only
            // dismisses it.
            if(data.isLowPowerSupport!=null&&data.isLowPowerSupport){//使用低功耗版本
                MyToast.showToastEvery(this,getResources().getString(R.string.encrypt_password_open_success));
            }else {
                //弹提示框
                AlertDialogUtils.showLeftTextAndCloseWithSureAndCancel(this,
                        getResources().getString(R.string.set_success_and_operate),
                        getResources().getString(R.string.reboot_later),
                        getResources().getString(R.string.reboot_now),
                        new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        EventBus.getDefault().post(new CommandWithData<String>("", "finish"));
                    }
                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                    }
                });
            }
        }else {
            // Failure codes are shown as a toast, and the form keeps the user's entries for
            // another attempt.
            MyToast.showToastEvery(this,Tools.getBlueToothErronInfo(this,idAndCodeBean.code));
        }
    }
}
