/*
 * Runs a gateway configuration sync with the server as a chain of asynchronous steps. Each step
 * sends one NetUtilsTools request. When the server returns a job uuid, the step polls that job
 * through getResultCallBackResult, and on success a Message reaches SyncHandler, whose code names
 * the finished step, and the handler starts the next one; when there is no uuid, the step calls
 * the next one directly. syncData is the entry point and chooses either the batch chain (clear,
 * drivers, signals, alarms, reports) or the item-by-item chain, which sends one driver, signal,
 * alarm, report or script at a time and passes the shrinking list along in msg.obj. Both chains
 * meet at syncScripts, then run the communication, alarm, anti-tamper, statistics and MQTT steps
 * according to the gateway version, and end at updateConfigId. The handler, serial number,
 * listener, newest instance, job uuid, batch flag and stop flag are static, so each getInstance
 * call replaces them for any sync already running.
 */
package cn.net.alrilin.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.bean.HardWareInfoBean;
import cn.net.alrilin.bean.SyncBean;
import cn.net.alrilin.bean.sync.AdvanceClearResult;
import cn.net.alrilin.bean.sync.AlarmListResult;
import cn.net.alrilin.bean.sync.DriverListResult;
import cn.net.alrilin.bean.sync.ReportListResult;
import cn.net.alrilin.bean.sync.ScripListResult;
import cn.net.alrilin.bean.sync.SignalListResult;
import cn.net.alrilin.bean.sync.SyncCallBackResult;
import cn.net.alrilin.entity.GateWay;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncDataTools {
    private static final String TAG = "SyncDataTools";
    /**
     * Static and rebuilt by every constructor call, so getResultCallBackResult and
     * syncGatewayCommConfig post to the handler of the newest instance, not the one that started
     * the chain.
     */
    private static SyncHandler syncHandler;
    /**
     * Model id that syncData queries first; -1 makes syncData return before any request or
     * listener call.
     */
    private int gatewayModelId;
    /**
     * Gateway serial number sent by the clear, query, sync and config requests. It is static, so
     * building another instance changes it for a chain that is still running.
     */
    private static String sn;
    /**
     * Gateway details fetched on demand with gatewayOld(sn) the first time a version check needs
     * them; later checks in the handler, syncMqtt and syncScripts reuse the cached value and send
     * no request.
     */
    GateWay.DataBean getWay = null;
    /**
     * Static receiver of onStart, onFinsh and onError for whichever instance was built last; stop
     * replaces it with a listener that does nothing.
     */
    static OnSynckListener listener;
    /**
     * Newest instance; the static methods read its activity to turn reply codes into error text.
     */
    public static SyncDataTools instance;
    Activity activity;
    /**
     * syncData sets this from the model's isBatch just before syncGateway runs, and syncGateway
     * passes it to advanceClear, which uses it to choose the chain.
     */
    public static boolean batch = true;
    /**
     * Id of the most recent server job. Every step that queues a job overwrites it, and
     * updateConfigId sends whatever value it holds when the chain ends.
     */
    public static String uuid;
    /**
     * Cleared by the constructor and set by stop; the handler and each step check it first and
     * return without any request when it is true.
     */
    public static boolean isStop = false;//是否停止同步


    //同步状态码
    public final static int ADVANCE_CODE = 1;//清除配置
    public final static int BATCHSYNCDRIVER_CODE = 2;//批量同步驱动
    public final static int BATCHSYNCSIGNAL_CODE = 3;//批量同步变量
    public final static int BATCHSYNCALARM_CODE = 4;//批量同步报警
    public final static int BATCHSYNCREPORT_CODE = 5;//批量同步报表
    public final static int SYNCSCRIPT_CODE = 6;//同步脚本
    public final static int SYNCGATEWAYCOMMCONFIG_CODE = 7;//同步网关通讯配置
    public final static int SYNC_ALARM_SINGLE = 8;//单个同步报警
    public static final int SYNC_REPORT_SINGLE = 9;//单个同步报表
    public final static int SYNCSIGNALSTATISTICS_CODE = 10;//同步汇总报表
    public final static int SYNCGATEWAYMQTT_CODE = 11;//同步网关的MQTT配置
    public final static int ADVANCE_SINGLE_CODE = 12;//清除配置信息
    public final static int SYNC_DRIVER_SINGLE = 13;//单个同步驱动
    public final static int SYNC_SIGNAL_SINGLE = 14;//单个同步变量


    //同步监听
    public interface OnSynckListener {
        void onError(String error);

        void onFinsh(String message);

        void onStart();
    }


    /**
     * Builds a new instance on every call rather than reusing one. Because the constructor also
     * resets the static handler, listener, serial number and stop flag, calling this while a sync
     * is running sends that sync's later messages and callbacks to the new caller.
     */
    public static SyncDataTools getInstance(Activity activity, OnSynckListener customRef, int gatewayModelId, String sn) {
        instance = new SyncDataTools(activity, customRef, gatewayModelId, sn);
        return instance;
    }


    /**
     * Clears isStop, so a stopped sync can be started again only through a new instance; getWay
     * starts null, so the first version check in a run fetches the gateway details.
     */
    private SyncDataTools(Activity activity, OnSynckListener customRef, int gatewayModelId, String sn) {
        this.activity = activity;
        listener = customRef;
        syncHandler = new SyncHandler(activity);
        this.gatewayModelId = gatewayModelId;
        this.sn = sn;
        isStop = false;
    }


    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * instance, and poll results and delayed retries run there. The activity is held weakly so
     * that a pending poll does not keep a closed screen alive.
     */
    @SuppressLint("HandlerLeak")
    public class SyncHandler extends Handler {
        private WeakReference<Activity> weakReference;

        public SyncHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected or a stop was requested, the message is dropped
            // and the chain ends without onFinsh or onError.
            Activity acc = weakReference.get();
            if (acc == null || isStop) {
                return;
            }
            switch (msg.what) {
                // Clearing finished in batch mode; from here each batch job reports back under its
                // own code in the cases below.
                case ADVANCE_CODE:
                    batchSyncDriver();//同步驱动
                    break;
                // Clearing finished in item-by-item mode; syncDriver fetches the driver list,
                // which is then sent one entry at a time.
                case ADVANCE_SINGLE_CODE:
                    syncDriver();//单个同步驱动
                    break;
                // The batch cases form a fixed order: drivers, then signals, alarms, reports and
                // finally scripts.
                case BATCHSYNCDRIVER_CODE:
                    //批量同步变量
                    batchSyncSignal();
                    break;
                case BATCHSYNCSIGNAL_CODE:
                    //批量同步报警
                    batchSyncAlarm();
                    break;
                case BATCHSYNCALARM_CODE:
                    batchSyncReport();
                    break;
                case BATCHSYNCREPORT_CODE:
                    //所有的脚本
                    syncScripts();
                    break;
                // msg.obj is the same list syncScript was given, with the script just synced still
                // at index 0, so removing it moves on. For three scripts [a, b, c], this case runs
                // three times; the third removal leaves an empty list, and syncScript then calls
                // syncGatewayCommConfig.
                case SYNCSCRIPT_CODE:
                    // The cast relies on syncScript being the only sender of SYNCSCRIPT_CODE with
                    // a list of script beans.
                    List<ScripListResult.DataBean> data = (List<ScripListResult.DataBean>) msg.obj;
                    if (data != null && data.size() > 0) {
                        data.remove(0);
                        syncScript(data);
                    } else {
                        syncGatewayCommConfig();
                    }
                    break;
                case SYNCGATEWAYCOMMCONFIG_CODE://同步网关通讯配置
                    // Version strings such as "V2.3" lose every "v" and "V" before
                    // Tools.gateWayVersionMx compares them with 1.8. Passing that check leads to
                    // the gateway alarm config step; otherwise the chain ends at updateConfigId.
                    if (getWay != null) {
                        String versionNumber = getWay.getVersion().replace("v", "");
                        versionNumber = versionNumber.replace("V", "");
                        boolean isVersion18 = Tools.gateWayVersionMx(versionNumber, 1, 8);
                        if (isVersion18) {
                            Log.e(TAG, "网关版本大于1.8,需要同步网关离线断电报警配置");
                            syncGatewayAlarmConfig(versionNumber);
                        } else {
                            updateConfigId();
                        }
                    } else {
                        //向服务器请求时
                        NetUtilsTools.getService(true, service -> service.gatewayOld(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GateWay>() {
                            @Override
                            public void onSuccess(GateWay value) {
                                // On a non-200 code or empty data, and on a request error, the
                                // listener gets onError.
                                if (value.getCode().equals("200") && value.getData() != null) {
                                    getWay = value.getData();
                                    String versionNumber = getWay.getVersion().replace("v", "");
                                    versionNumber = versionNumber.replace("V", "");
                                    boolean isVersion18 = Tools.gateWayVersionMx(versionNumber, 1, 8);
                                    if (isVersion18) {
                                        Log.e(TAG, "网关版本大于1.8,需要同步网关离线断电报警配置");
                                        syncGatewayAlarmConfig(versionNumber);
                                    } else {
                                        updateConfigId();
                                    }
                                } else {
                                    Tools.jumpLogin(value.getCode());
                                    listener.onError(Tools.getErronInfo(activity, value.getCode()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                listener.onError(e.getMessage());
                            }
                        })));
                    }
                    break;
                // Alarm handling works like the driver and signal cases: the finished head is
                // removed and the next alarm is sent, and an empty or missing list moves on to
                // syncReport.
                case SYNC_ALARM_SINGLE: {
                    List<AlarmListResult.DataBean> alarms = (List<AlarmListResult.DataBean>) msg.obj;
                    if (alarms != null && alarms.size() > 0) {
                        alarms.remove(0);
                        syncAlarmSingle(alarms);
                    } else {
                        syncReport();
                    }

                }
                break;
                case SYNC_REPORT_SINGLE: {
                    // When the reports run out, this path goes through syncScripts, which checks
                    // the version, as syncReport and syncReportSingle also do.
                    List<ReportListResult.DataBean> reports = (List<ReportListResult.DataBean>) msg.obj;
                    if (reports != null && reports.size() > 0) {
                        reports.remove(0);
                        syncReportSingle(reports);
                    } else {
                        syncScripts();
                    }
                }
                break;
                // Continues at syncMqtt, the same step syncSignalStatistics calls directly after a
                // 200 reply.
                case SYNCSIGNALSTATISTICS_CODE:
                    //同步MQTT
                    syncMqtt();
                    break;
                // The MQTT job queued by getMqtt has succeeded, so uuid now holds that job's id
                // when updateConfigId sends it.
                case SYNCGATEWAYMQTT_CODE:

                    updateConfigId();
                    break;
                // Each driver's entry is removed only after its job succeeds; once the list is
                // empty, syncSignals fetches the signal list.
                case SYNC_DRIVER_SINGLE: {
                    List<DriverListResult.DataBean> data1 = (List<DriverListResult.DataBean>) msg.obj;
                    if (data1 != null && data1.size() > 0) {
                        data1.remove(0);
                        syncDriversingle(data1);
                    } else {
                        syncSignals();
                    }
                }
                break;
                // Signals follow the driver pattern and lead to syncAlarms once every entry has
                // been sent.
                case SYNC_SIGNAL_SINGLE: {
                    List<SignalListResult.DataBean> data1 = (List<SignalListResult.DataBean>) msg.obj;
                    if (data1 != null && data1.size() > 0) {
                        data1.remove(0);
                        syncSignalSingle(data1);
                    } else {
                        syncAlarms();
                    }
                }
                break;

                default:
                    break;
            }

        }
    }

    /**
     * Sets the flag and lets go of the screen's listener. Requests already sent still complete;
     * their next step stops at the isStop check, and what they report reaches no screen.
     */
    public void stop() {
        // The flag is static, so it stops chains from every instance and stays set until the next
        // constructor call.
        isStop = true;
        // The no-op listener is static as well, so only a new instance from getInstance can report
        // to a screen again.
        listener = new OnSynckListener() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onFinsh(String message) {
            }

            @Override
            public void onStart() {
            }
        };
    }

    /*---------------------------网关配置同步相关  start-------------------------------*/

    //同步网关配置
    public void syncData(int equipmentId, boolean equipmentSync, boolean netPortChecked, boolean synchronizationTemplate) {
        // Reads the gateway model and branches on its protocol. lf-tcp gateways get onStart, an
        // optional template sync and then the device push. Any other protocol gets only the
        // template sync and then finishes. equipmentId and netPortChecked go unchanged to
        // syncTemplateData.
        Log.e(TAG, "开始同步了 equipmentSync=" + equipmentSync);
        // Both early returns give no callback at all, so a caller waiting for onFinsh or onError
        // receives neither.
        if (gatewayModelId == -1) return;
        if (isStop) return;
        Log.e(TAG, "开始同步了");
        NetUtilsTools.getService(true, service -> service.gatewaymodelInfo(gatewayModelId).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<HardWareInfoBean>() {
            @Override
            public void onSuccess(HardWareInfoBean value) {
                if (value.code.equals("200") && value.data != null) {
                    HardWareInfoBean.DataBean data = value.data;
                    // The protocol must equal "lf-tcp" exactly; any other string, including one
                    // that differs only in case, takes the MQTT branch.
                    if (data.protocol.equals("lf-tcp")) {
                        //传统网关
                        listener.onStart();

                        // When synchronizationTemplate is false, the template request is skipped
                        // and the push always runs.
                        if (synchronizationTemplate) {
                            NetUtilsTools.getService(true, service -> service.syncTemplateData(equipmentId, netPortChecked).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<SyncBean>() {
                                @Override
                                public void onSuccess(SyncBean value) {
                                    Log.e(TAG, "开始同步了=" + value.toString());
                                    // 1109 is accepted alongside 200. With 1109 the push always
                                    // runs. With 200 it runs when the server sets needSyncGateway
                                    // or the caller passed equipmentSync=false. So 200 with
                                    // needSyncGateway false and equipmentSync true ends at onFinsh
                                    // and sends nothing to the gateway.
                                    if (value.code.equals("1109") || (value.code.equals("200"))) {
                                        if (value.code.equals("1109") || (value.code.equals("200") && (value.data.needSyncGateway || !equipmentSync)))//判断配置文件是否需要同步下发文件
                                        {
                                            //需要下发才下发
                                            if (data.isBatch) {
                                                batch = true;
                                            } else {
                                                batch = false;
                                            }
                                            syncGateway();
                                        } else {
                                            listener.onFinsh(EmcpApplication.context.getResources().getString(R.string.synchronFinish));
                                        }

                                    } else {
                                        Tools.jumpLogin(value.code);
                                        listener.onError(value.message);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A transport failure in the template step reports this fixed
                                    // message instead of the exception text.
                                    listener.onError("模板同步失败!");
                                }
                            })));
                        } else {
                            //需要下发才下发
                            if (data.isBatch) {
                                batch = true;
                            } else {
                                batch = false;
                            }

                            syncGateway();
                        }
                    } else {
                        //MQTT
                        Log.e(TAG, "MQTT网关不需要同步");
                        // MQTT gateways never start the device push chain and never get onStart; a
                        // 200 or 1109 reply goes straight to onFinsh.
                        NetUtilsTools.getService(true, service -> service.syncTemplateData(equipmentId, netPortChecked).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<SyncBean>() {
                            @Override
                            public void onSuccess(SyncBean value) {
                                Log.e(TAG, "开始同步了=" + value.toString());
                                if (value.code.equals("1109") || (value.code.equals("200"))) {
                                    listener.onFinsh(EmcpApplication.context.getResources().getString(R.string.synchronFinish));
                                } else {
                                    Tools.jumpLogin(value.code);
                                    listener.onError(value.message);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                listener.onError("模板同步失败!");
                            }
                        })));

                    }
                } else {
                    // A non-200 model reply or missing model data is reported with the text
                    // Tools.getErronInfo gives for the reply code.
                    Tools.jumpLogin(value.code);
                    listener.onError(Tools.getErronInfo(activity, value.code));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError("查询固件型号异常");
            }
        })));
    }

    //同步网关数据
    final void syncGateway() {
        // Passes the static batch flag that syncData has just set on to advanceClear.
        if (isStop) return;
        advanceClear(batch);
    }

    /*----------------------------批量同步配置相关  star-----------------------------------*/

    /**
     * 清除作业前配置
     */
    private void advanceClear(boolean batch) {
        // Asks the server to clear the gateway's configuration before anything is sent. A returned
        // uuid is a job to poll, and the success code sent with the poll tells the handler which
        // chain to start; without a uuid the chosen chain starts at once.
        if (isStop) return;
        Log.e(TAG, "清除设备配置信息");
        NetUtilsTools.getService(true, service -> service.advanceClear(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
            @Override
            public void onSuccess(AdvanceClearResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        if (batch) {
                            //批量同步
                            Log.e(TAG, "批量同步");
                            // The poll passes result.getMessage() along through its retries; the
                            // errors it reports come from the poll replies instead.
                            getResultCallBackResult(uuid, 0, result.getMessage(), ADVANCE_CODE, null);
                        } else {
                            //一步一步同步
                            Log.e(TAG, "一步一步同步");
                            getResultCallBackResult(uuid, 0, result.getMessage(), ADVANCE_SINGLE_CODE, null);
                        }

                    } else {
                        //没有作业状态直接走下一步
                        if (batch) {
                            batchSyncDriver();//同步驱动
                        } else {
                            syncDriver();//单个同步驱动
                        }

                    }
                } else {
                    // Any non-200 clear reply reports this fixed message rather than text for the
                    // code.
                    Tools.jumpLogin(result.getCode());
                    listener.onError("清除设备配置信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }


    /**
     * 批量同步驱动
     */
    private void batchSyncDriver() {
        // Queues one server job covering every driver; its uuid is polled under
        // BATCHSYNCDRIVER_CODE, whose handler case runs batchSyncSignal. A 200 reply without a
        // uuid goes straight to signals.
        if (isStop) return;
        Log.e(TAG, "批量同步驱动");
        NetUtilsTools.getService(true, service -> service.batchSyncDriver(sn, "sync").compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
            @Override
            public void onSuccess(AdvanceClearResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        getResultCallBackResult(uuid, 0, result.getMessage(), BATCHSYNCDRIVER_CODE, null);
                    } else {
                        //没有作业状态直接走下一步
                        batchSyncSignal();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }

    /**
     * 批量同步变量
     */
    final void batchSyncSignal() {
        // Same pattern for all signals: the job is polled under BATCHSYNCSIGNAL_CODE, which leads
        // to batchSyncAlarm, or batchSyncAlarm runs at once when no uuid comes back.
        if (isStop) return;
        Log.e(TAG, "批量同步变量");
        NetUtilsTools.getService(true, service -> service.batchSyncSignal(sn, "sync").compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
            @Override
            public void onSuccess(AdvanceClearResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        getResultCallBackResult(uuid, 0, result.getMessage(), BATCHSYNCSIGNAL_CODE, null);
                    } else {
                        //没有作业状态直接走下一步
                        batchSyncAlarm();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }


    /**
     * 批量同步报警
     */
    final void batchSyncAlarm() {
        // All alarms in one job, polled under BATCHSYNCALARM_CODE, whose handler case runs
        // batchSyncReport; a reply without a uuid goes there directly.
        if (isStop) return;
        Log.e(TAG, "批量同步报警");
        NetUtilsTools.getService(true, service -> service.batchSyncAlarm(sn, "sync").compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
            @Override
            public void onSuccess(AdvanceClearResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        getResultCallBackResult(uuid, 0, result.getMessage(), BATCHSYNCALARM_CODE, null);
                    } else {
                        //没有作业状态直接走下一步
                        batchSyncReport();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }

    /**
     * Last batch step. After the report job succeeds, or at once when there is no uuid, the batch
     * chain joins the item-by-item chain at syncScripts.
     */
    final void batchSyncReport() {
        if (isStop) return;
        Log.e(TAG, "批量同步报表");
        NetUtilsTools.getService(true, service -> service.batchSyncReport(sn, "sync").compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
            @Override
            public void onSuccess(AdvanceClearResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        getResultCallBackResult(uuid, 0, result.getMessage(), BATCHSYNCREPORT_CODE, null);
                    } else {
                        //没有作业状态直接走下一步
                        syncScripts();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }


    /**
     * 拿到配置,再去拿所有的脚本(这一步是同步脚本的)
     * * 3.0以上网关
     */
    final void syncAllScripData() {
        // Fetches every script for the gateway. A non-empty list is sent one script at a time
        // through syncScript; an empty or missing list skips to syncGatewayCommConfig.
        if (isStop) return;
        Log.e(TAG, "获取所有的脚本");
        NetUtilsTools.getService(true, service -> service.scriptQueryAll(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<ScripListResult>() {
            @Override
            public void onSuccess(ScripListResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        List<ScripListResult.DataBean> list = result.getData();
                        syncScript(list);
                    } else {
                        syncGatewayCommConfig();//同步网关通讯配置
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure while listing scripts reports this fixed message.
                listener.onError("同步脚本文件失败");
            }
        })));
    }

    /**
     * * 3.0以上网关
     * 同步脚本
     */
    final void syncScript(List<ScripListResult.DataBean> datas) {
        // Sends only datas.get(0) and never loops. The remaining scripts are sent from the
        // handler's SYNCSCRIPT_CODE case after the job succeeds, or by the recursive call below
        // when no job is queued. The list is changed in place, so it must support remove.
        if (isStop) return;
        if (datas != null) {
            Log.e(TAG, "同步单个脚本  size =" + datas.size());
        }
        // A null or empty list ends the script stage and moves to the gateway communication
        // config.
        if (datas == null || datas.size() == 0) {
            syncGatewayCommConfig();//同步网关通讯配置
        } else {
            ScripListResult.DataBean dataBean = datas.get(0);
            NetUtilsTools.getService(true, service -> {
                // Null optional fields become empty strings, and the interval goes through
                // Tools.saveScalePointNew with 0 before it is sent. sn is passed as both of the
                // first two arguments.
                service.syncScript(sn, sn, "sync", dataBean.getId(), dataBean.getTitle(), dataBean.getPolicy(), dataBean.getScript(), dataBean.getExpression() == null ? "" : dataBean.getExpression().toString(), dataBean.getRunMode() == null ? "" : dataBean.getRunMode().toString(), dataBean.getIntervalTime() == null ? "" : Tools.saveScalePointNew(dataBean.getIntervalTime().toString(), 0), dataBean.getTimeUnit() == null ? "" : dataBean.getTimeUnit(), dataBean.getTemplateScriptId() == null ? "" : dataBean.getTemplateScriptId().toString(),
                        dataBean.getMd5() == null ? "" : dataBean.getMd5().toString()).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
                    @Override
                    public void onSuccess(AdvanceClearResult result) {
                        if (result.getCode().equals("200")) {
                            if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                                //不为空就要根据uuid去查询作业状态
                                uuid = result.getData().getUuid();
                                // datas travels as msg.obj, so the handler removes this script's
                                // entry only after its job reports success.
                                getResultCallBackResult(uuid, 0, result.getMessage(), SYNCSCRIPT_CODE, datas);
                            } else {
                                //没有作业状态直接走下一步
                                datas.remove(0);
                                if (datas.size() > 0) {
                                    syncScript(datas);
                                } else {
                                    syncGatewayCommConfig();//同步网关通讯配置
                                }

                            }
                        } else {
                            Tools.jumpLogin(result.getCode());
                            listener.onError(Tools.getErronInfo(activity, result.getCode()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onError(e.getMessage());
                    }
                }));
            });
        }
    }


    /**
     * 更新ConfigId
     */
    final void updateConfigId() {
        // Final step of every push path. It sends the static uuid, which holds the id from the
        // most recent step that queued a job, and on 200 reports onFinsh with the localized
        // synchronFinish text.
        if (isStop) return;
        Log.e(TAG, "更新ConfigID");
        NetUtilsTools.getService(true, service -> service.updateConfigId(sn, uuid).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
            @Override
            public void onSuccess(CodeAndMessageResult result) {
                if (result.getCode().equals("200")) {
                    listener.onFinsh(EmcpApplication.context.getResources().getString(R.string.synchronFinish));
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        })));
    }

    /**
     * Static, unlike the steps around it, so it reads instance.activity for error text. A 200
     * reply is posted straight to the handler as SYNCGATEWAYCOMMCONFIG_CODE without a job poll, so
     * the version checks that follow run on the handler's thread.
     */
    public static void syncGatewayCommConfig() {
        if (isStop) return;
        Log.e(TAG, "同步网关配置");
        NetUtilsTools.getService(true, service -> service.syncGatewayCommConfig(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
            @Override
            public void onSuccess(CodeAndMessageResult result) {
                if (result.getCode().equals("200")) {
                    syncHandler.sendEmptyMessage(SYNCGATEWAYCOMMCONFIG_CODE);
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(instance.activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }

    /**
     * 同步网关离线断电报警配置
     */
    final void syncGatewayAlarmConfig(final String versonNumber) {
        // Called only after the handler's 1.8 version check passes. versonNumber is the string
        // with its v already removed. Passing the 2.2 check adds the anti-tamper step; otherwise
        // the chain ends at updateConfigId.
        if (isStop) return;
        Log.e(TAG, "同步报警信息");
        NetUtilsTools.getService(true, service -> service.syncGatewayAlarmConfig(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
            @Override
            public void onSuccess(CodeAndMessageResult result) {
                if (result.getCode().equals("200")) {
                    boolean isVersion22 = Tools.gateWayVersionMx(versonNumber, 2, 2);
                    if (isVersion22) {
                        Log.e(TAG, "网关版本大于2.2,需要同步 同步网关防拆机配置");
                        syncGatewayAntiTamper();
                    } else {
                        updateConfigId();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }

    /**
     * 同步网关防拆机数据
     */
    final void syncGatewayAntiTamper() {
        // Reached only from syncGatewayAlarmConfig. A 200 reply continues to syncSignalStatistics,
        // so gateways that pass the 2.2 check also get the statistics and MQTT steps.
        if (isStop) return;
        Log.e(TAG, "同步防拆机");
        NetUtilsTools.getService(true, service -> service.syncGatewayAntiTamper(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
            @Override
            public void onSuccess(CodeAndMessageResult result) {

                if (result.getCode().equals("200")) {
                    syncSignalStatistics();
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }

    /**
     * 同步汇总报表
     */
    final void syncSignalStatistics() {
        // No job is polled here; a 200 reply goes directly to syncMqtt.
        if (isStop) return;
        Log.e(TAG, "同步汇总报表");
        NetUtilsTools.getService(true, service -> service.syncSignalStatistics(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
            @Override
            public void onSuccess(CodeAndMessageResult result) {
                if (result.getCode().equals("200")) {
                    syncMqtt();
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }


    /**
     * 同步mqtt
     * * 3.0以上网关需要
     */
    final void syncMqtt() {
        // Only gateways that pass the 3.0 check get the MQTT job; others end at updateConfigId.
        // The cached getWay is used when present, otherwise it is fetched and cached as in the
        // handler.
        if (isStop) return;
        if (getWay != null) {
            String versionNumber = getWay.getVersion().replace("v", "");
            versionNumber = versionNumber.replace("V", "");
            boolean isVersion30 = Tools.gateWayVersionMx(versionNumber, 3, 0);
            if (isVersion30) {
                getMqtt();
            } else {
                updateConfigId();
            }
        } else {
            // As in the handler lookup, a non-200 answer, missing data or a request error goes to
            // the listener's onError.
            NetUtilsTools.getService(true, service -> service.gatewayOld(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GateWay>() {
                @Override
                public void onSuccess(GateWay value) {
                    if (value.getCode().equals("200") && value.getData() != null) {
                        getWay = value.getData();
                        String versionNumber = getWay.getVersion().replace("v", "");
                        versionNumber = versionNumber.replace("V", "");
                        boolean isVersion30 = Tools.gateWayVersionMx(versionNumber, 3, 0);
                        if (isVersion30) {
                            getMqtt();
                        } else {
                            updateConfigId();
                        }
                    } else {
                        Tools.jumpLogin(value.getCode());
                        listener.onError(Tools.getErronInfo(activity, value.getCode()));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(e.getMessage());
                }
            })));
        }
    }

    /**
     * 3.0以上网关需要
     * 同步MQTT配置
     */
    final void getMqtt() {
        // Queues the MQTT settings job, which is polled under SYNCGATEWAYMQTT_CODE; the handler
        // then runs updateConfigId. When no uuid comes back, updateConfigId runs at once.
        if (isStop) return;
        Log.e(TAG, "获得MQTT数据");
        NetUtilsTools.getService(true, service -> service.syncGatewayMqtt(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
            @Override
            public void onSuccess(AdvanceClearResult result) {
                if (result.getCode().equals("200")) {

                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        getResultCallBackResult(uuid, 0, result.getMessage(), SYNCGATEWAYMQTT_CODE, null);
                    } else {
                        //没有作业状态直接走下一步
                        updateConfigId();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure here reports this fixed MQTT message.
                listener.onError("同步网关mqtt失败");
            }
        })));
    }

    /*----------------------------批量同步配置相关  end-----------------------------------*/


    /**
     * 同步驱动
     */
    private void syncDriver() {
        // First step of the item-by-item chain after clearing. It fetches every driver and passes
        // the list to syncDriversingle; an empty or missing list skips to signals.
        if (isStop) return;
        Log.e(TAG, "同步驱动");
        NetUtilsTools.getService(true, service -> service.driverQueryAll(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<DriverListResult>() {
            @Override
            public void onSuccess(DriverListResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        List<DriverListResult.DataBean> list = result.getData();
                        syncDriversingle(list);
                    } else {
                        //没有作业状态直接走下一步
                        syncSignals();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e.getMessage());
            }
        })));
    }

    /**
     * 单个同步驱动
     */
    final void syncDriversingle(List<DriverListResult.DataBean> datas) {
        // Sends the first driver only. A reply that is 200 but has no uuid also ends the chain
        // with onError, so each driver must return a job to poll before the next one is sent.
        if (isStop) return;
        if (datas != null) {
            Log.e(TAG, "同步单个驱动  size=" + datas.size());
        }
        if (datas == null || datas.size() == 0) {
            //没有作业状态直接走下一步
            syncSignals();
        } else {
            DriverListResult.DataBean dataBean = datas.get(0);
            // Numeric fields are turned into strings by joining them with an empty string.
            NetUtilsTools.getService(true, service -> service.syncDriver(sn, "sync", dataBean.getId(), dataBean.getProtocol(), dataBean.getCom(), dataBean.getIp(), dataBean.getPort() + "", dataBean.getAddr(), dataBean.getRack() + "", dataBean.getSlot() + "", dataBean.getAcquireInterval() + "", dataBean.getTimeout() + "", dataBean.getCollectMode(), dataBean.getShortOrder(), dataBean.getIntOrder(), dataBean.getFloatOrder(), dataBean.getWriteFuncCode(), dataBean.getProtocolTitle()).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
                @Override
                public void onSuccess(AdvanceClearResult result) {
                    if (result.getCode().equals("200") && result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        // For drivers [d1, d2], d1 is sent here; when its job succeeds, the
                        // handler removes d1 and calls back with [d2]. After d2 the list is empty
                        // and syncSignals runs.
                        getResultCallBackResult(uuid, 0, result.getMessage(), SYNC_DRIVER_SINGLE, datas);
                    } else {
                        Tools.jumpLogin(result.getCode());
                        listener.onError(Tools.getErronInfo(activity, result.getCode()));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(e.getMessage());
                }
            })));
        }
    }


    /**
     * Fetches every signal; a non-empty list goes to syncSignalSingle, an empty one straight to
     * syncAlarms.
     */
    final void syncSignals() {
        if (isStop) return;
        Log.e(TAG, "获取所有变量");
        NetUtilsTools.getService(true, service -> service.queryAllSignal(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<SignalListResult>() {
            @Override
            public void onSuccess(SignalListResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        List<SignalListResult.DataBean> list = result.getData();
                        syncSignalSingle(list);
                    } else {
                        syncAlarms();
                    }
                } else {
                    Tools.jumpLogin(result.getCode());
                    listener.onError(Tools.getErronInfo(activity, result.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure while listing signals reports this fixed message.
                listener.onError("获取变量错误");
            }
        })));
    }

    /**
     * 同步变量
     */
    final void syncSignalSingle(List<SignalListResult.DataBean> datas) {
        // Sends the first signal. As with drivers, a reply without a uuid ends the chain with
        // onError, and the handler's SYNC_SIGNAL_SINGLE case moves through the list.
        if (isStop) return;
        if (datas != null) {
            Log.e(TAG, "同步单个变量  datas.size=" + datas.size());
        }
        if (datas == null || datas.size() == 0) {
            syncAlarms();
        } else {
            SignalListResult.DataBean bean = datas.get(0);
            NetUtilsTools.getService(true, service -> service.syncSignal(sn, "sync", bean.getId(), bean.getDriverId() + "", bean.getRegType(), bean.getRegAddr(), bean.getDataType(), bean.getDeadZone(), bean.isIsFormula(), bean.getPrivilege(), bean.getBitPos() + "", bean.getScale(), bean.getFormula()).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
                @Override
                public void onSuccess(AdvanceClearResult result) {
                    if (result.getCode().equals("200") && result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        getResultCallBackResult(uuid, 0, result.getMessage(), SYNC_SIGNAL_SINGLE, datas);
                    } else {
                        Tools.jumpLogin(result.getCode());
                        listener.onError(Tools.getErronInfo(activity, result.getCode()));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(e.getMessage());
                }
            })));
        }
    }


    /**
     * 获取所有的报警
     */
    final void syncAlarms() {
        // Fetches every alarm. A non-200 reply reports the server's own message and does not call
        // Tools.jumpLogin, unlike the driver and signal steps.
        if (isStop) return;
        Log.e(TAG, "获取所有的报警");
        NetUtilsTools.getService(true, service -> service.queryAllAlarm(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AlarmListResult>() {
            @Override
            public void onSuccess(AlarmListResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        List<AlarmListResult.DataBean> list = result.getData();
                        syncAlarmSingle(list);
                    } else {
                        syncReport();
                    }
                } else {
                    listener.onError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError("查询报警失败");
            }
        })));
    }

    /**
     * 同步报警
     */
    final void syncAlarmSingle(List<AlarmListResult.DataBean> alarms) {
        // Sends the first alarm. A reply that is not 200 or lacks a uuid reports the server
        // message; success moves through SYNC_ALARM_SINGLE until the list is empty and syncReport
        // runs.
        if (isStop) return;
        if (alarms != null) {
            Log.e(TAG, "同步单个报警  size=" + alarms.size());
        }
        if (alarms == null || alarms.size() == 0) {
            syncReport();
        } else {
            AlarmListResult.DataBean bean = alarms.get(0);
            NetUtilsTools.getService(true, service -> service.syncAlarm(sn, "sync", bean.getId(), bean.getSignalId() == null ? null : bean.getSignalId(), bean.getJudgeSymbol(), bean.getJudgeValue(), bean.getMethod(), bean.getSeq() + "", bean.isStatus()).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
                @Override
                public void onSuccess(AdvanceClearResult result) {
                    if (result.getCode().equals("200") && result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                        //不为空就要根据uuid去查询作业状态
                        uuid = result.getData().getUuid();
                        getResultCallBackResult(uuid, 0, result.getMessage(), SYNC_ALARM_SINGLE, alarms);
                    } else {
                        listener.onError(result.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(e.getMessage());
                }
            })));
        }
    }


    /**
     * Fetches every report definition. As in syncAlarms, a non-200 reply reports the server
     * message without calling Tools.jumpLogin.
     */
    final void syncReport() {
        if (isStop) return;
        Log.e(TAG, "获取所有的报表");
        NetUtilsTools.getService(true, service -> service.querySyncAllReport(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<ReportListResult>() {
            @Override
            public void onSuccess(ReportListResult result) {
                if (result.getCode().equals("200")) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        List<ReportListResult.DataBean> list = result.getData();
                        syncReportSingle(list);
                    } else {
                        // An empty report list goes to syncScripts, which checks the version.
                        syncScripts();
                    }
                } else {
                    listener.onError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError("查询报表失败");
            }
        })));
    }

    /**
     * Sends the first report. Its column list is flattened into indexed fields: cols [5, 7] become
     * "report.cols[0]"=5 and "report.cols[1]"=7, and with no columns the map stays empty.
     */
    final void syncReportSingle(List<ReportListResult.DataBean> reports) {
        if (isStop) return;
        if (reports != null) {
            Log.e(TAG, "同步单个报表  size=" + reports.size());
        }
        if (reports == null || reports.size() == 0) {
            syncScripts();//接下来同步脚本
        } else {
            ReportListResult.DataBean bean = reports.get(0);
            Map<String, Integer> map = new HashMap<>();
            if (bean.getCols() != null && bean.getCols().size() > 0) {
                for (int i = 0; i < bean.getCols().size(); i++) {
                    map.put("report.cols[" + i + "]", bean.getCols().get(i));
                }
            }

            NetUtilsTools.getService(true, service -> service.syncReport(sn, "sync", bean.getId(), bean.getStoreType(), bean.getStoreMode(), bean.getStoreInterval() + "", bean.getSignalId() == null ? null : bean.getSignalId(), bean.getJudgeSymbol(), bean.getJudgeValue(), bean.getDeadZone(), map).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AdvanceClearResult>() {
                @Override
                public void onSuccess(AdvanceClearResult result) {
                    // Unlike drivers and signals, a 200 reply without a uuid is not an error here;
                    // the report counts as done.
                    if (result.getCode().equals("200")) {
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getUuid())) {
                            //不为空就要根据uuid去查询作业状态
                            uuid = result.getData().getUuid();
                            getResultCallBackResult(uuid, 0, result.getMessage(), SYNC_REPORT_SINGLE, reports);
                        } else {
                            //没有作业状态直接走下一步
                            reports.remove(0);
                            // No job was queued, so the head is removed and the rest are sent at
                            // once. An empty list leads to syncScripts.
                            syncReportSingle(reports);
                        }
                    } else {
                        listener.onError(result.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(e.getMessage());
                }
            })));
        }
    }

    //同步脚本(网关版本大于3.0的同步,小于3.0的下发文件时同步)
    final void syncScripts() {
        // Meeting point of both chains. Gateways that pass the 3.0 check fetch and send every
        // script; others go straight to the communication config step. getWay is reused, or
        // fetched with gatewayOld(sn) and cached.
        if (isStop) return;
        if (getWay != null) {

            String versionNumber = getWay.getVersion().replace("v", "");
            versionNumber = versionNumber.replace("V", "");

            boolean isVersionLtV30 = Tools.gateWayVersionMx(versionNumber, 3, 0);
            if (isVersionLtV30) {
                Log.e(TAG, "网关版本大于3.0,需要同步所有的脚本");
                syncAllScripData();
            } else {
                syncGatewayCommConfig();//同步网关通讯配置(如果网关小于3,就直接同步了脚本)
            }
        } else {
            //向服务器请求时
            NetUtilsTools.getService(true, service -> service.gatewayOld(sn).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GateWay>() {
                @Override
                public void onSuccess(GateWay value) {
                    if (value.getCode().equals("200") && value.getData() != null) {
                        getWay = value.getData();
                        String versionNumber = getWay.getVersion().replace("v", "");
                        versionNumber = versionNumber.replace("V", "");

                        boolean isVersionLtV30 = Tools.gateWayVersionMx(versionNumber, 3, 0);
                        if (isVersionLtV30) {
                            Log.e(TAG, "网关版本大于3.0,需要同步所有的脚本");
                            syncAllScripData();
                        } else {
                            syncGatewayCommConfig();//同步网关通讯配置(如果网关小于3,就直接同步了脚本)
                        }


                    } else {
                        Tools.jumpLogin(value.getCode());
                        listener.onError(Tools.getErronInfo(activity, value.getCode()));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(e.getMessage());
                }
            })));
        }
    }


    /**
     * 获取作业状态
     */
    static void getResultCallBackResult(String uuid, int count, String error, int callBackResult, Object obj) {
        // Polls the job once a second. count starts at 0, and each "running" reply schedules a
        // retry with count + 1. The most requests made is 30: if the one with count 29 still says
        // running, the next call has count 30 and reports the timeout.
        if (isStop) return;
        if (count < 30) {//半分钟超时
            NetUtilsTools.getService(true, service -> service.syncCallBack(uuid).compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<SyncCallBackResult>() {
                @Override
                public void onSuccess(SyncCallBackResult result) {
                    // A "success" status posts callBackResult to the handler, which chooses the
                    // next step; obj is attached only when a list is being walked, and the batch
                    // codes carry none.
                    if (result.getCode().equals("200") && result.getData() != null && "success".equals(result.getData().getStatus())) {//成功 status
                        Message message = syncHandler.obtainMessage();
                        message.what = callBackResult;
                        if (obj != null) {
                            //传递的数据
                            message.obj = obj;
                        }
                        syncHandler.sendMessage(message);
                    } else if (result.getData() != null && "running".equals(result.getData().getStatus())) {
                        // The retry runs on the handler's looper after 1000 ms, and its isStop
                        // check ends polling once stop has been called.
                        syncHandler.postDelayed(() -> {
                            Log.e(TAG, "------------running-----------" + (count + 1));
                            getResultCallBackResult(uuid, count + 1, error, callBackResult, obj);
                        }, 1 * 1000);
                    } else if (result.getData() != null && "failure".equals(result.getData().getStatus())) {
                        // "failure" reports the job's own message, or the text for its code when
                        // there is none. Any other status, or no body, reports the reply code.
                        listener.onError(result.getData().getMessage() == null ? Tools.getErronInfo(instance.activity, result.getData().getCode()) : result.getData().getMessage().toString());
                    } else {
                        Tools.jumpLogin(result.getCode());
                        listener.onError(Tools.getErronInfo(instance.activity, result.getCode()));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    listener.onError(e.getMessage());
                }
            })));
        } else {
            // Reached when count is 30; the timeout text goes to the current static listener.
            listener.onError("请求超时!");
        }
    }

}
