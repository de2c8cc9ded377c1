/*
 * Receives callbacks from the push SDK and turns them into app events or local notifications. The
 * client id and bind-alias results are posted on the default EventBus as MessageEvent objects of
 * type 1 and type 2, so subscribers tell them apart by type. Pass-through payloads are parsed as
 * JSON, and msgType selects one of three notices. Type 1 is an equipment alarm, type 2 is a
 * version-update notice that opens VersionUpdateActivity, and any other type is a plain title and
 * message notification. When an SDK-displayed notification arrives, the app badge count is reset
 * to zero.
 */
package cn.net.alrilin.service;

import android.content.Context;

import cn.net.alrilin.activity.VersionUpdateActivity;
import cn.net.alrilin.entity.MessageEvent;
import cn.net.alrilin.entity.NotifyInfo;
import cn.net.alrilin.utils.AppShortCutUtil;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.NotificationUtil;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class MyGTIntentService extends GTIntentService {

    /**
     * Used as the log tag throughout this class; the unbind log line passes the same text as a
     * literal.
     */
    private String TAG = "pushLog";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * 获取 cid.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        MessageEvent messageEvent = new MessageEvent();
        // Type 1 marks a client id, which subscribers read from the data field as a String.
        messageEvent.setType(1);
        messageEvent.setData(clientid);

        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 接收透传消息.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();


        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

        // Feedback has already been sent at this point, so it goes out even for an empty or
        // malformed payload.
        if (payload != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);

            Log.e(TAG, "onReceiveMessageData -> " + data);
            try {
                JSONObject jObject = new JSONObject(data);
                NotifyInfo notifyInfo = new NotifyInfo();
                // getInt and getString throw when a key is missing or has the wrong type. The
                // catch below absorbs that, so a payload lacking any field required for its
                // msgType shows no notification.
                notifyInfo.setMsgType(jObject.getInt("msgType"));
                if (notifyInfo.getMsgType() == 1) {
                    // msgType 1 needs all seven further fields, from id through dtuSn, to be
                    // present.
                    notifyInfo.setId(jObject.getInt("id"));
                    notifyInfo.setMsg(jObject.getString("msg"));
                    notifyInfo.setValue(jObject.getString("value"));
                    notifyInfo.setEquipId(jObject.getInt("equipId"));
                    notifyInfo.setEquipName(jObject.getString("equipName"));
                    notifyInfo.setRuleId(jObject.getInt("ruleId"));
                    notifyInfo.setDtuSn(jObject.getString("dtuSn"));
                    //设备报警通知
                    new NotificationUtil(context).showOfEqu(notifyInfo);
                }else if(notifyInfo.getMsgType() == 2){
                    String title = jObject.getString("title");
                    String content = jObject.getString("msg");
                    //版本更新通知
                    new NotificationUtil(context).showOfVer(title,content,
                        VersionUpdateActivity.class);
                } else {
                    // Any msgType other than 1 or 2 falls here and needs only title and msg.
                    String title = jObject.getString("title");
                    String content = jObject.getString("msg");
                    new NotificationUtil(context).show(title,content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        // Action codes are compared as raw numbers; 10010 is handled as a bind-alias result, which
        // the cast below requires.
        int action = cmdMessage.getAction();

        if (action == 10009) {


        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if ((action == 10011)) {
            Log.d("pushLog", "解除别名成功.....");
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Apart from the badge reset at the end, this callback only logs the notification's
        // fields.
        String clientid = PushManager.getInstance().getClientid(context);
        Log.e(TAG, "clientid = " + clientid);
        Log.e(TAG, "onNotificationMessageArrived:" + " 通知到达");
        Log.e(TAG, "getContent: " + gtNotificationMessage.getContent());
        Log.e(TAG, "getMessageId: " + gtNotificationMessage.getMessageId());
        Log.e(TAG, "getTaskId: " + gtNotificationMessage.getTaskId());
        Log.e(TAG, "getTitle: " + gtNotificationMessage.getTitle());
        Log.e(TAG, "getPkgName: " + gtNotificationMessage.getPkgName());
        String clientId = gtNotificationMessage.getClientId();
        Log.e(TAG, "clientId: "+clientId);
        //推送消息到达清零角标
        AppShortCutUtil.setCount(0, context);
    }


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * Posts the whole BindAliasCmdMessage as a type 2 event, so subscribers read sn and code from
     * it.
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        Integer.valueOf(code);

        Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code);

        //发送绑定结果
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType(2);
        messageEvent.setData(bindAliasCmdMessage);
        EventBus.getDefault().post(messageEvent);
    }
}
