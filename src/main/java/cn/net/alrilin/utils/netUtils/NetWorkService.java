/*
 * Declares the app's HTTP API for Retrofit: each method's annotations give a relative path and say
 * whether each argument goes in the URL query, a form body or multipart parts. Nearly all methods
 * return an RxJava Observable, which sends nothing until subscribed and then emits the single
 * parsed reply or a raw ResponseBody. The two download methods return a Call instead, which the
 * caller must execute or enqueue. Most arguments are query parameters even on POST; only the
 * login, logout, password and inspection-edit calls post form fields. No state is kept here: every
 * token, id and sn is supplied by the caller on each call.
 */
package cn.net.alrilin.utils.netUtils;

import cn.net.alrilin.bean.AddOrderBean;
import cn.net.alrilin.bean.AlarmLevelResult;
import cn.net.alrilin.bean.CardInfo;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.bean.CopyEquipBean;
import cn.net.alrilin.bean.EGPageBean;
import cn.net.alrilin.bean.EGPageHomeQueryBean;
import cn.net.alrilin.bean.EgGroupDataBean;
import cn.net.alrilin.bean.EndOrderBean;
import cn.net.alrilin.bean.EquNetInfBean;
import cn.net.alrilin.bean.EquipmentInspectBean;
import cn.net.alrilin.bean.GMCurrentDataBean;
import cn.net.alrilin.bean.GMEquipmentDetail;
import cn.net.alrilin.bean.GMSignalListBean;
import cn.net.alrilin.bean.GmAlarmBean;
import cn.net.alrilin.bean.GmGroupChildData;
import cn.net.alrilin.bean.GmGroupTitleBean;
import cn.net.alrilin.bean.GmHistoryInfoBean;
import cn.net.alrilin.bean.GmHistroyLineBean;
import cn.net.alrilin.bean.HardWareInfoBean;
import cn.net.alrilin.bean.HardWareListResult;
import cn.net.alrilin.bean.IccidBeans;
import cn.net.alrilin.bean.InspectEquipsBean;
import cn.net.alrilin.bean.InspectItemBean;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.bean.MapEquipment;
import cn.net.alrilin.bean.MyOrderBean;
import cn.net.alrilin.bean.MyRepaireBean;
import cn.net.alrilin.bean.NormalObject;
import cn.net.alrilin.bean.OperateLogBean;
import cn.net.alrilin.bean.OrderBean;
import cn.net.alrilin.bean.PayOrderDetailBean;
import cn.net.alrilin.bean.PorjectEquipmentBean;
import cn.net.alrilin.bean.PorjectPageInfoBean;
import cn.net.alrilin.bean.ProjectListData;
import cn.net.alrilin.bean.ProjectPagesBean;
import cn.net.alrilin.bean.ProjectSiganlBean;
import cn.net.alrilin.bean.ReadAndWriteListBean;
import cn.net.alrilin.bean.RealseAlarmBean;
import cn.net.alrilin.bean.RecordListBean;
import cn.net.alrilin.bean.ReminderBean;
import cn.net.alrilin.bean.SignalMapBean;
import cn.net.alrilin.bean.SyncBean;
import cn.net.alrilin.bean.TemplateResultBean;
import cn.net.alrilin.bean.UserBindBean;
import cn.net.alrilin.bean.UserInfoWithPage;
import cn.net.alrilin.bean.VcodeBean;
import cn.net.alrilin.bean.WalletBean;
import cn.net.alrilin.bean.WorkOrderInfoBean;
import cn.net.alrilin.bean.inspectDetailBean;
import cn.net.alrilin.bean.orderMessageBean;
import cn.net.alrilin.bean.sync.AddFromAppResult;
import cn.net.alrilin.bean.sync.AdvanceClearResult;
import cn.net.alrilin.bean.sync.AlarmListResult;
import cn.net.alrilin.bean.sync.DriverListResult;
import cn.net.alrilin.bean.sync.MqttResult;
import cn.net.alrilin.bean.sync.ReportListResult;
import cn.net.alrilin.bean.sync.ScripListResult;
import cn.net.alrilin.bean.sync.SignalListResult;
import cn.net.alrilin.bean.sync.SyncCallBackResult;
import cn.net.alrilin.entity.AlarmData;
import cn.net.alrilin.entity.Auths;
import cn.net.alrilin.entity.CameraBean;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentGM;
import cn.net.alrilin.entity.EquipmentGMGroup;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.GMFromMessageInfo;
import cn.net.alrilin.entity.GateWay;
import cn.net.alrilin.entity.MessageInfoBean;
import cn.net.alrilin.entity.MqttServerInfoBean;
import cn.net.alrilin.entity.ProjectGetAllEquipsBean;
import cn.net.alrilin.entity.ReleaseAlarmBean;
import cn.net.alrilin.entity.Report;
import cn.net.alrilin.entity.ReportSignals;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.entity.SignalInfoBean;
import cn.net.alrilin.entity.UnReadMessageBean;
import cn.net.alrilin.entity.UserInfo;
import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.entity.WriteResult;
import cn.net.alrilin.utils.netUtils.bean.SafeResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation from these annotations at runtime. Each relative path
 * resolves against the base URL of the Retrofit instance that creates the interface, so adding a
 * method needs only a new annotated declaration.
 */
public interface NetWorkService {

    @FormUrlEncoded
    @POST("lfscada/user/app/newLogin")
    Observable<LoginBean> login(@Query("loginname") String loginname, @Field("password") String password, @Query("versionCode") String versionCode, @Query("verifycode") String verifycode);

    /**
     * One of only four GET methods in the interface. It takes no arguments, and its path lies
     * outside the lfscada prefix that most calls share.
     */
    @GET("insurer/insurerCategory/getAll")
    Observable<SafeResult> getSafe();

    //手机端获取wallet
    @POST("lfscada/org/wallet/info")
    Observable<WalletBean> walletInfo();

    //手机访问后台充值
    @POST("lfscada/order/app/payAgain")
    Observable<AddOrderBean> payAgin(@Query("id") Integer id, @Query("payPlatform") String payPlatform);

    //手机访问后台充值
    @POST("lfscada/order/app/addCard")
    Observable<AddOrderBean> addCard(@Query("cards") String cards, @Query("payPlatform") String payPlatform, @Query("rechargeMethod") String rechargeMethod);

    @POST("lfscada/project/queryAll")
    Observable<ProjectListData> queryProjectAll();

    /**
     * Four methods post to this same path: getMultiEquipSearch, getEGEquipments, getEGEquipments2
     * and getMapMultiEquipList. They differ only in which query parameters they add and in how the
     * reply is parsed. This one adds the online and alarm filters, and a null String drops its
     * filter from the URL. pagenum and count are primitives, so they are always sent.
     */
    @POST("lfscada/monitor/equipment/query")
    Observable<EquipmentNew> getMultiEquipSearch(@Query("queryParam") String queryParam, @Query("pagenum") int pagenum, @Query("count") int count,
                                                 @Query("online") String online, @Query("alarm") String alarm);

    /**
     * Same endpoint as getMultiEquipSearch but without the online and alarm filters, and parsed as
     * EGPageBean rather than EquipmentNew. Any change to the reply from this path has to fit both
     * bean types.
     */
    @POST("lfscada/monitor/equipment/query")
    Observable<EGPageBean> getEGEquipments(@Query("queryParam") String queryParam, @Query("pagenum") int pagenum, @Query("count") int count);

    /**
     * Adds an sn query parameter to the shared equipment query. With a null sn, the request on the
     * wire is the same as getEGEquipments.
     */
    @POST("lfscada/monitor/equipment/query")
    Observable<EGPageBean> getEGEquipments2(@Query("sn") String sn, @Query("queryParam") String queryParam, @Query("pagenum") int pagenum,
                                            @Query("count") int count);

    /**
     * Uses the same queryParam, online and alarm filters as the equipment search but sends no
     * pagenum or count. A null filter is omitted rather than sent empty.
     */
    @POST("lfscada/monitor/group/query")
    Observable<EgGroupDataBean> getEgAllGroup(@Query("queryParam") String queryParam, @Query("online") String online, @Query("alarm") String alarm);

    @POST("lfscada/monitor/equipment/queryAllForMap")
    Observable<MapEquipment> queryAllForMap();

    //获取地图设备列表
    @POST("lfscada/monitor/equipment/query")
    Observable<ResponseBody> getMapMultiEquipList(@Query("queryParam") String queryParam, @Query("pagenum") int pagenum, @Query("count") int count);

    //订单详情
    @POST("lfscada/order/detail")
    Observable<PayOrderDetailBean> payOrderDetail(@Query("id") Integer id);

    //获取充值记录列表
    @POST("lfscada/order/rechargeList")
    Observable<RecordListBean> rechargeList(@Query("pagenum") int pagenum, @Query("count") int count, @Query ("id") Integer id);

    //查询订单列表
    @POST("lfscada/order/query")
    Observable<OrderBean> queryOrder(@Query("pagenum") int pagenum, @Query("count") int count, @Query("platformStatus") String platformStatus,
                                     @Query("queryParam") String queryParam, @Query("from") String from, @Query("end") String end);

    //联网卡查询接口
    @POST("lfscada/card/getCardsByIccid")
    Observable<IccidBeans> getCardsByIccid(@Query("iccids") String iccids);

    //查台厂
    @POST("lfscada/template/query")
    Observable<TemplateResultBean> queryTemplate(@Query("sn") String sn, @Query("pagenum") int pagenum, @Query("queryParam") String queryParam, @Query("count") int count);

    //注销
    @FormUrlEncoded
    @POST("lfscada/user/app/logout")
    Observable<CodeAndMessageResult> logout(@Field("token") String token);

    //自动登录
    @FormUrlEncoded
    @POST("lfscada/user/app/autoLogin")
    Observable<LoginBean> autologin(@Field("token") String token, @Query("loginname") String loginname, @Query("versionCode") String versionCode);

    //获取验证码
    @POST("lfscada/user/app/showVcode")
    Observable<VcodeBean> showVericode(@Query("loginname") String loginname);

    /**
     * The reply is left as a raw ResponseBody, so no converter checks its shape. The caller must
     * read and close it.
     */
    @POST("lfscada/sys/appVersion/queryLatest")
    Observable<ResponseBody> checkUpdateVersion(@Query("versionCode") String versionCode);

    @POST("lfscada/user/loadAuths")
    Observable<Auths> loadAuths();

    /**
     * groupId is a primitive int and is always sent. The String filters may be null and are then
     * omitted. The paging arguments come last here but follow queryParam in getMultiEquipSearch,
     * so argument order has to be matched per method.
     */
    @POST("lfscada/monitor/equipment/queryByGroup")
    Observable<EquipmentNew> queryAllByGroup(@Query("queryParam") String queryParam, @Query("groupId") int groupId,
                                             @Query("online") String online, @Query("alarm") String alarm, @Query("pagenum") int pagenum, @Query("count") int count);

    /**
     * First of the usual/...!....action paths, a second path family next to lfscada. Like
     * getMapMultiEquipList, it hands back an unparsed ResponseBody.
     */
    @POST("usual/EquipAction!queryAll.action")
    Observable<ResponseBody> getMpaGMequipmentList();

    @POST("lfscada/monitor/multi/signal/query")
    Observable<Signal> querySignal(@Query("equipmentId") int equipmentId);

    /**
     * Two getCurrentUser endpoints exist. This one, under lfscada/password, parses into
     * UserBindBean; getUserInfo calls lfscada/user/getCurrentUser and parses into UserInfo.
     * Callers must pick the one whose bean they read.
     */
    @POST("lfscada/password/getCurrentUser")
    Observable<UserBindBean> getCurrentUser();

    /**
     * All ids travel in one String query parameter, so the caller joins several ids before the
     * call. The separator is not set by this interface.
     */
    @POST("lfscada/msg/delete")
    Observable<ResponseBody> deleteMessage(@Query("ids") String ids);

    /**
     * Takes ids in the same single-string form as deleteMessage and likewise returns the raw body.
     */
    @POST("lfscada/msg/markAsRead")
    Observable<ResponseBody> markAsRead(@Query("ids") String ids);

    /**
     * Marks messages read by a dataId and equipType pair rather than by message ids.
     */
    @POST("lfscada/msg/markAsReadForEquipAlarm")
    Observable<ResponseBody> markAsReadForEquipAlarm (@Query("dataId")String dataId, @Query("equipType") String  equipType);

    /**
     * A null type leaves the parameter out of the URL altogether.
     */
    @POST("lfscada/msg/allMarkAsRead")
    Observable<ResponseBody> allMarkAsRead(@Query("type") String type);

    /**
     * Reads from the notice path rather than msg, and returns the body unparsed.
     */
    @POST("lfscada/notice/detail")
    Observable<ResponseBody> messageDetail(@Query("id") String id);

    /**
     * Returns the same orderMessageBean as msgInfo. This one selects by dataId and type; msgInfo
     * selects by message id.
     */
    @POST("lfscada/msg/infoByDataId")
    Observable<orderMessageBean> infoByDataId(@Query("dataId") String dataId,@Query("type") String type);

    @POST("lfscada/msg/info")
    Observable<orderMessageBean> msgInfo(@Query("id") String id);

    @POST("lfscada/msg/getExpireById")
    Observable<ReminderBean> getExpireById(@Query("dataId") String dataId);

    /**
     * The emailed code is sent as a URL query parameter, not a form field.
     */
    @POST("lfscada/user/security/resetpwd/checkEmailCode")
    Observable<CodeAndMessageResult> checkEmailCode(@Query("code") String code);

    /**
     * The password is posted as a form field, so it stays out of the URL. The code values of
     * checkEmailCode and checkSmsCode, by contrast, are query parameters.
     */
    @FormUrlEncoded
    @POST("lfscada/password/authCurrentUserPwd")
    Observable<CodeAndMessageResult> authCurrentUserPwd(@Field("password") String password);

    /**
     * Encoded like authCurrentUserPwd. No argument here names an account; only the new password is
     * sent.
     */
    @FormUrlEncoded
    @POST("lfscada/user/security/resetpwd")
    Observable<CodeAndMessageResult> resetPassword(@Field("password") String password);

    @POST("lfscada/user/security/resetpwd/checkSmsCode")
    Observable<CodeAndMessageResult> checkSmsCode(@Query("code") String code);

    /**
     * Takes no arguments, like sendSmsCode, so the server alone decides where the code goes.
     */
    @POST("lfscada/user/security/resetpwd/sendEmailCode")
    Observable<CodeAndMessageResult> sendEmailCode();

    @POST("lfscada/user/security/resetpwd/sendSmsCode")
    Observable<CodeAndMessageResult> sendSmsCode();

    /**
     * Returns a parsed PorjectPageInfoBean. getPageInfo, just below, returns the page info of the
     * multi monitor path as a raw body.
     */
    @POST("lfscada/monitor/project/page/info")
    Observable<PorjectPageInfoBean> projectPageInfo(@Query("id") String id);

    @POST("lfscada/monitor/multi/configuration/page/info")
    Observable<ResponseBody> getPageInfo(@Query("id") String id);

    /**
     * Project equipment by projectId only. queryProjectEquips reaches a different path and adds a
     * dataEquip filter.
     */
    @POST("lfscada/project/equip/queryAll")
    Observable<PorjectEquipmentBean> projectEqups(@Query("projectId") String projectId);

    /**
     * Project counterpart of confirmAlarm: both parse into ReleaseAlarmBean, and this one also
     * sends projectId with the int alarm id.
     */
    @POST("lfscada/monitor/project/alarm/confirm")
    Observable<ReleaseAlarmBean> projectConfirmAlarm(@Query("projectId") String projectId, @Query("id") int id);

    /**
     * pageId and dataSignal are both Strings, so any id lists must be formatted by the caller.
     */
    @POST("lfscada/monitor/project/signal/query")
    Observable<ProjectSiganlBean> project_signal(@Query("pageId") String pageId, @Query("dataSignal") String dataSignal);

    // 网关相关
    @Multipart
    @POST("lfscada/equipment/multi/uploadImage")
    Observable<ResponseBody> AppAddImage(@Part List<MultipartBody.Part> data);

    /**
     * The batchSync calls for alarms, drivers, reports and signals each send only sn and action
     * and return AdvanceClearResult. The per-item calls syncAlarm, syncDriver, syncReport,
     * syncSignal and syncScript send the same sn and action plus one item's fields.
     */
    @POST("lfscada/equip/advance/batchSyncAlarm")
    Observable<AdvanceClearResult> batchSyncAlarm(@Query("sn") String sn, @Query("action") String action);

    /**
     * The queryAll lookups for alarms, drivers, signals, scripts and reports each take only sn and
     * parse into that kind's own list result.
     */
    @POST("lfscada//signal/alarm/queryAll")
    Observable<AlarmListResult> queryAllAlarm(@Query("sn") String sn);

    @POST("lfscada/equip/advance/batchSyncDriver")
    Observable<AdvanceClearResult> batchSyncDriver(@Query("sn") String sn, @Query("action") String action);

    @POST("lfscada/driver/queryAll")
    Observable<DriverListResult> driverQueryAll(@Query("sn") String sn);

    @POST("lfscada/signal/queryAll")
    Observable<SignalListResult> queryAllSignal(@Query("sn") String sn);

    @POST("lfscada/equip/advance/syncSignalStatistics")
    Observable<CodeAndMessageResult> syncSignalStatistics(@Query("sn") String sn);

    /**
     * Keyed by the int equipmentId rather than an sn. isSyncComm is a primitive boolean, so it is
     * always sent as true or false.
     */
    @POST("lfscada/equip/advance/syncTemplateData")
    Observable<SyncBean> syncTemplateData(@Query("equipmentId") int equipmentId,
                                          @Query("isSyncComm") boolean isSyncComm);

    /**
     * Two MQTT lookups by sn exist: this one hits gateway/mqtt/conf and parses MqttResult, while
     * queryMQTTService hits gateway/mqtt/info and parses MqttServerInfoBean.
     */
    @POST("lfscada/gateway/mqtt/conf")
    Observable<MqttResult> queryMqtt(@Query("sn") String sn);

    /**
     * syncGatewayCommConfig, syncGatewayAlarmConfig and syncGatewayAntiTamper each send only sn
     * and parse CodeAndMessageResult. syncGatewayMqtt parses AdvanceClearResult instead.
     */
    @POST("lfscada/equip/advance/syncGatewayCommConfig")
    Observable<CodeAndMessageResult> syncGatewayCommConfig(@Query("sn") String sn);

    @POST("lfscada/equip/advance/syncGatewayAlarmConfig")
    Observable<CodeAndMessageResult> syncGatewayAlarmConfig(@Query("sn") String sn);

    @POST("lfscada/equip/advance/syncGatewayAntiTamper")
    Observable<CodeAndMessageResult> syncGatewayAntiTamper(@Query("sn") String sn);

    /**
     * Takes a uuid rather than an sn or id, so the caller needs a uuid from an earlier step to use
     * it.
     */
    @POST("lfscada/equipment/multi/callback")
    Observable<SyncCallBackResult> syncCallBack(@Query("uuid") String uuid);

    @POST("lfscada/equip/advance/updateConfigId")
    Observable<CodeAndMessageResult> updateConfigId(@Query("sn") String sn, @Query("configId") String configId);

    @POST("lfscada/script/queryAll")
    Observable<ScripListResult> scriptQueryAll(@Query("sn") String sn);

    /**
     * Each field name carries a literal script. prefix. scriptId is a primitive int and always
     * sent; any String left null is omitted. The whole script body and expression are URL-encoded
     * into the query string, so the URL grows with the script's length.
     */
    @POST("lfscada/equip/advance/syncScript")
    Observable<AdvanceClearResult> syncScript(@Query("sn") String sn, @Query("script.sn") String scriptSn,
                                              @Query("action") String action, @Query("script.id") int scriptId, @Query("script.title") String scriptTitle,
                                              @Query("script.policy") String scriptPolicy, @Query("script.script") String scriptScript, @Query("script.expression") String scriptExpression,
                                              @Query("script.runMode") String scriptRunMode, @Query("script.intervalTime") String scriptIntervalTime, @Query("script.timeUnit") String scriptTimeUnit,
                                              @Query("script.templateScriptId") String scriptTemplateScriptId, @Query("script.md5") String scriptMd5);

    /**
     * The fixed report.* parameters come first, then every entry of fields is appended as its own
     * key=value query parameter. Retrofit throws IllegalArgumentException when building the
     * request if the map is null or holds a null key or value. reportSignalId is boxed and dropped
     * when null; reportId is primitive and always sent.
     */
    @POST("lfscada/equip/advance/syncReport")
    Observable<AdvanceClearResult> syncReport(@Query("sn") String sn, @Query("action") String action,
                                              @Query("report.id") int reportId, @Query("report.storeType") String reportStoreType, @Query("report.storeMode") String reportStoreMode,
                                              @Query("report.storeInterval") String reportStoreInterval, @Query("report.signalId") Integer reportSignalId,
                                              @Query("report.judgeSymbol") String reportJudgeSymbol, @Query("report.judgeValue") String reportJudgeValue,
                                              @Query("report.deadZone") String reportDeadZone, @QueryMap Map<String, Integer> fields);

    @POST("lfscada/report/queryAll")
    Observable<ReportListResult> querySyncAllReport(@Query("sn") String sn);

    /**
     * alarmSignalId and alarmStatus are boxed, so passing null omits them. alarmId is a primitive
     * int and always goes out, even when it is zero.
     */
    @POST("lfscada/equip/advance/syncAlarm")
    Observable<AdvanceClearResult> syncAlarm(@Query("sn") String sn, @Query("action") String action, @Query("alarm.id") int alarmId,
                                             @Query("alarm.signalId") Integer alarmSignalId, @Query("alarm.judgeSymbol") String alarmJudgeSymbol,
                                             @Query("alarm.judgeValue") String alarmJudgeValue, @Query("alarm.method") String alarmMethod,
                                             @Query("alarm.seq") String alarmSeq, @Query("alarm.status") Boolean alarmStatus);

    /**
     * Sends only sn; nothing else narrows what is cleared.
     */
    @POST("lfscada/equip/advance/clear")
    Observable<AdvanceClearResult> advanceClear(@Query("sn") String sn);

    /**
     * Eighteen arguments in a fixed order: sn, action, the int driverId, then fifteen driver
     * fields as Strings. Values such as port, timeout and acquireInterval must be formatted as
     * text by the caller, and any null field is left out of the URL.
     */
    @POST("lfscada/equip/advance/syncDriver")
    Observable<AdvanceClearResult> syncDriver(@Query("sn") String sn, @Query("action") String action,
                                              @Query("driver.id") int driverId, @Query("driver.protocol") String driverProtocol, @Query("driver.com") String driverCom,
                                              @Query("driver.ip") String driverIp, @Query("driver.port") String driverPort, @Query("driver.addr") String driverAddr,
                                              @Query("driver.rack") String driverRack, @Query("driver.slot") String driverSlot,
                                              @Query("driver.acquireInterval") String driverAcquireInterval, @Query("driver.timeout") String driverTimeout,
                                              @Query("driver.collectMode") String driverCollectMode, @Query("driver.shortOrder") String driverShortOrder,
                                              @Query("driver.intOrder") String driverIntOrder, @Query("driver.floatOrder") String driverFloatOrder,
                                              @Query("driver.writeFuncCode") String driverWriteFuncCode, @Query("driver.protocolTitle") String driverProtocolTitle);

    /**
     * Returns AdvanceClearResult, unlike the other syncGateway calls, which return
     * CodeAndMessageResult.
     */
    @POST("lfscada/equip/advance/syncGatewayMqtt")
    Observable<AdvanceClearResult> syncGatewayMqtt(@Query("sn") String sn);

    @POST("lfscada/equip/advance/batchSyncReport")
    Observable<AdvanceClearResult> batchSyncReport(@Query("sn") String sn, @Query("action") String action);

    /**
     * signalId and signalScale are primitive ints and always sent. signalIsFormula is boxed, so a
     * null leaves the flag out instead of sending false.
     */
    @POST("lfscada/equip/advance/syncSignal")
    Observable<AdvanceClearResult> syncSignal(@Query("sn") String sn, @Query("action") String action,
                                              @Query("signal.id") int signalId, @Query("signal.driverId") String signalDriverId,
                                              @Query("signal.regType") String signalRegType, @Query("signal.regAddr") String signalRegAddr,
                                              @Query("signal.dataType") String signalDataType, @Query("signal.deadZone") String signalDeadZone,
                                              @Query("signal.isFormula") Boolean signalIsFormula, @Query("signal.privilege") String signalPrivilege,
                                              @Query("signal.bitPos") String signalBitPos, @Query("signal.scale") int signalScale,
                                              @Query("signal.formula") String signalFormula);

    /**
     * Same shape as the other batchSync calls: only sn and action.
     */
    @POST("lfscada/equip/advance/batchSyncSignal")
    Observable<AdvanceClearResult> batchSyncSignal(@Query("sn") String sn, @Query("action") String action);

    /**
     * equipmentId is a String here, while most equipment calls take it as int.
     */
    @POST("lfscada/configuration/page/queryHome")
    Observable<EGPageHomeQueryBean> queryPageHome(@Query("equipmentId") String equipmentId);

    /**
     * Gateway info by the int equipmentId parses into EquNetInfBean. gatewayOld, just below, looks
     * a gateway up by sn and parses into GateWay.
     */
    @POST("lfscada/monitor/multi/gateway/info")
    Observable<EquNetInfBean> gateway(@Query("equipmentId") int equipmentId);

    @POST("lfscada/gateway/info")
    Observable<GateWay> gatewayOld(@Query("sn") String sn);

    /**
     * Both this and HardWareInfo return HardWareInfoBean by an int id, from the gatewaymodel and
     * hardware paths respectively.
     */
    @POST("lfscada/gatewaymodel/info")
    Observable<HardWareInfoBean> gatewaymodelInfo(@Query("id") int id);

    @POST("lfscada/hardware/queryAll")
    Observable<HardWareListResult> queryAllHardware();

    @POST("lfscada/hardware/info")
    Observable<HardWareInfoBean> HardWareInfo(@Query("id") int id);

    /**
     * isFirst is a primitive boolean and always sent. The combined signal values and alarms come
     * back as a raw body for the caller to parse.
     */
    @POST("lfscada/monitor/multi/signal/data")
    Observable<ResponseBody> quierySignalValueAndAlarm(@Query("equipmentId") int equipmentId, @Query("isFirst") boolean isFirst);

    @POST("lfscada/signal/queryMapBySignalId")
    Observable<SignalMapBean> getSignalMaps(@Query("signalId") int signalId);

    @POST("lfscada/org/alarm/level/query")
    Observable<AlarmLevelResult> leveAlarmQuery();

    /**
     * The page size is sent as pagetotal, not count as in most list calls. alarmLevelId is boxed,
     * so null omits the level filter, while equipmentId and the paging ints are always sent.
     * queryAlarmBI mirrors this with projectId and dataEquip.
     */
    @POST("lfscada/monitor/multi/alarm/query")
    Observable<AlarmData> queryAlarm(@Query("from") String from, @Query("end") String end,
                                     @Query("pagenum") int pageNum, @Query("pagetotal") int pageTotal, @Query("equipmentId") int equipmentId,
                                     @Query("state") String state,@Query("type") String type,@Query("alarmLevelId") Integer  alarmLevelId);

    /**
     * Takes only the alarm id; projectConfirmAlarm is the variant that also carries a projectId.
     */
    @POST("lfscada/monitor/multi/alarm/confirm")
    Observable<ReleaseAlarmBean> confirmAlarm(@Query("id") int alarmId);

    @POST("lfscada/gateway/mqtt/info")
    Observable<MqttServerInfoBean> queryMQTTService(@Query("sn") String sn);

    /**
     * delay and interval are Strings, so units and formatting rest with the caller.
     */
    @POST("lfscada/monitor/multi/open")
    Observable<BaseResponseResult<String>> openLooks(@Query("equipmentId") int equipmentId,
                                                     @Query("delay") String delay, @Query("interval") String interval);


    /**
     * The multi report calls (queryAllReport, queryAllSignals, queryHistory, queryHistoryLine)
     * have project twins ending in BI. The twins hit monitor/project paths and add a projectId
     * String.
     */
    @POST("lfscada/monitor/multi/report/queryAll")
    Observable<Report> queryAllReport(@Query("equipmentId") int equipmentId);

    @POST("lfscada/monitor/multi/report/queryCols")
    Observable<ReportSignals> queryAllSignals(@Query("reportId") int reportId);

    /**
     * Paged history rows; a pagenum of zero is still sent.
     */
    @POST("lfscada/monitor/multi/history/query")
    Observable<ResponseBody> queryHistory(@Query("reportId") int reportId, @Query("from") String from,
                                          @Query("end") String end, @Query("pagenum") int pagenum);

    /**
     * Line-chart data: no paging, and the chosen columns are packed into the single fields String.
     */
    @POST("lfscada/monitor/multi/history/queryAll")
    Observable<ResponseBody> queryHistoryLine(@Query("reportId") int reportId,
                                              @Query("fields") String fields, @Query("from") String from, @Query("end") String end);

    //单点读取
    @POST("lfscada/monitor/multi/signal/singleVal")
    Observable<ResponseBody> querySingleVal(@Query("equipmentId") int equipmentId, @Query("signalId") int signalId);

    //单点写入
    @POST("lfscada/monitor/multi/signal/writeVal")
    Observable<WriteResult> writeSignal(@Query("signalId") int signalId, @Query("value") String value);

    //单点写入检测服务器返回的数据
    @POST("lfscada/monitor/multi/signal/callback")
    Observable<WriteCallBackBean> writeSignalCallBack(@Query("uuid") String uuid);

    //项目组态项目单点写入
    @POST("lfscada/monitor/project/signal/writeVal")
    Observable<WriteResult> writeProjectSignal(@Query("projectId") String projectId,
                                               @Query("signalId") String signalId, @Query("value") String value);

    //项目组态项目单点写入检测服务器返回的数据
    @POST("lfscada/monitor/project/signal/callback")
    Observable<WriteCallBackBean> writeProjectSignalCallBack(@Query("uuid") String uuid);

    //我的工单
    @POST("lfscada/workorder/queryMyWorker")
    Observable<MyOrderBean> queryMyWorker(@Query("pagenum") int pagenum, @Query("processStatus") String processStatus,
                                          @Query("orderNo") String orderNo, @Query("orderType") String orderType, @Query("from") String from,
                                          @Query("end") String end, @Query("overdueFrom") String overdueFrom, @Query("overdueEnd") String overdueEnd);

    //我的工单基本信息
    @POST("lfscada/workorder/info")
    Observable<WorkOrderInfoBean> workOrderInfo(@Query("id") String id, @Query("equipmentId") int equipmentId);

    //查询我的未接单的工单数目
    @POST("lfscada/workorder/queryMyUnReceivedCount")
    Observable<ResponseBody> queryMyUnReceivedCount();

    /**
     * All three feedback values are Strings, so a null one is simply omitted from the URL.
     */
    @POST("lfscada/feedback/add")
    Observable<BaseResponseResult<String>> feedback(@Query("feedbackType") String feedbickType,
                                                    @Query("feedbackContent") String feedbickContent, @Query("feedbackOri") String feedbickOri);

    /**
     * Uses the same multipart shape as AppAddImage under a workorder path. The caller builds each
     * MultipartBody.Part with its own name and content, and the raw reply must be read and closed.
     */
    @Multipart
    @POST("lfscada/workorder/img/add")
    Observable<ResponseBody> imageAdd(@Part List<MultipartBody.Part> list);

    //我的工单报修
    @POST("lfscada/repair/queryMyRepair")
    Observable<MyRepaireBean> queryMyRepair(@Query("pagenum") int pagenum, @Query("processStatus") String processStatus,
                                            @Query("repairParam") String repairParam, @Query("from") String from, @Query("end") String end);

    //接单
    @POST("lfscada/workorder/receiveOrder")
    Observable<ResponseBody> receiveOrder(@Query("id") int id);

    //结单
    @POST("lfscada/workorder/endOrder")
    Observable<EndOrderBean> endOrder(@Query("id") int id, @Query("endNote") String endNote,
                                      @Query("repairImgs") String repaireImgs, @Query("address") String address,
                                      @Query("longitude") String longitude, @Query("latitude") String latitude);

    //消息列表
    @POST("lfscada/msg/query")
    Observable<MessageInfoBean> queryMessageByType(@Query("type") String type, @Query("pagenum") int pagenum,
                                                   @Query("count") int count);

    //未读消息数
    @POST("lfscada/msg/queryUnReadMsgCount")
    Observable<ResponseBody> queryAllUnReadCountMessage();

    /**
     * Returns a parsed UnReadMessageBean. queryAllUnReadCountMessage leaves its count reply as a
     * raw body.
     */
    @POST("lfscada/msg/queryLatestMsgAndCount")
    Observable<UnReadMessageBean> queryMessgePageAndCount();

    //用户信息
    @POST("lfscada/user/getCurrentUser")
    Observable<UserInfo> getUserInfo();

    /**
     * The date range is named fromDate and endDate here, not from and end as in the other range
     * queries.
     */
    @POST("lfscada/user/operationlog/queryByObjectId")
    Observable<OperateLogBean> queryByObjectId(@Query("objectId") int objectId, @Query("objectType") String objectType,
                                               @Query("fromDate") String fromDate, @Query("endDate") String endDate, @Query("pagenum") int pagenum);

    /**
     * Project twin of queryAllReport: the same Report bean, plus a projectId.
     */
    @POST("lfscada/monitor/project/report/queryAllForEquip")
    Observable<Report> queryAllReportBI(@Query("equipmentId") int equipmentId,
                                        @Query("projectId") String porjecId);

    /**
     * Project twin of queryAllSignals, returning ReportSignals for a reportId within a projectId.
     */
    @POST("lfscada/monitor/project/report/queryCols")
    Observable<ReportSignals> queryAllSignalsBI(@Query("reportId") int reportId,
                                                @Query("projectId") String porjecId);

    /**
     * Project twin of queryHistoryLine; the fields String packs the columns the same way.
     */
    @POST("lfscada/monitor/project/history/queryAll")
    Observable<ResponseBody> queryHistoryLineBI(@Query("reportId") int reportId,
                                                @Query("projectId") String porjecId, @Query("fields") String fields,
                                                @Query("from") String from, @Query("end") String end);

    /**
     * Project twin of queryHistory, paged by pagenum.
     */
    @POST("lfscada/monitor/project/history/query")
    Observable<ResponseBody> queryHistoryBI(@Query("reportId") int reportId,
                                            @Query("projectId") String porjecId, @Query("from") String from,
                                            @Query("end") String end, @Query("pagenum") int pagenum);

    /**
     * Same filter set as queryAlarm, with projectId first and dataEquip in place of equipmentId.
     * alarmLevelId stays boxed so it can be omitted.
     */
    @POST("lfscada/monitor/project/alarm/query")
    Observable<AlarmData> queryAlarmBI(@Query("projectId") String project, @Query("from") String from, @Query("end") String end,
                                     @Query("pagenum") int pageNum, @Query("pagetotal") int pageTotal, @Query("dataEquip") int dataEquip,
                                     @Query("state") String state,@Query("type") String type,@Query("alarmLevelId") Integer  alarmLevelId);

    /**
     * id is boxed, so a null id sends the request with no id at all.
     */
    @POST("lfscada/order/cancleOrder")
    Observable<ResponseBody> oderCancel(@Query("id") Integer id);

    /**
     * dataEquip is a String filter here, but an int in queryAlarmBI.
     */
    @POST("lfscada/monitor/project/equip/queryAll")
    Observable<ProjectGetAllEquipsBean> queryProjectEquips(@Query("projectId") String projectId, @Query("dataEquip") String dataEquip);

    // 巡检
    @POST("lfscada/inspect/record/equip/queryAll")
    Observable<InspectEquipsBean> queryAllInspectEquips(@Query("orderId") String id);

    /**
     * Equipment inspection records, paged by num with equipFrom and equipEnd as the date bounds.
     */
    @POST("lfscada/inspect/record/queryForEquip")
    Observable<EquipmentInspectBean> queryForEquipInspect(@Query
                                                                  ("pagenum") int num, @Query("equipmentId") int equipmentId, @Query("orderNo") String orderNo,
                                                          @Query("equipStatus") String equipStatus, @Query("inspectParam") String param,
                                                          @Query("equipFrom") String equipFrom, @Query("equipEnd") String equipEnd);

    @POST("lfscada/inspect/record/equip/info")
    Observable<inspectDetailBean> inspect_info(@Query("id") int id, @Query("equipmentId") int equipmentId);

    /**
     * Every value goes into the form body. longitude and latitude are primitive doubles, so they
     * are always posted; the value of the parameter mLongitudeAndLatitude is sent as the longitude
     * field alone. endOrder, by contrast, sends coordinates as query Strings.
     */
    @FormUrlEncoded
    @POST("lfscada/inspect/record/app/equip/edit")
    Observable<ResponseBody> inspect_edit(@Field("id") int id, @Field("normal") String normal, @Field("recordNote") String note
            , @Field("recordImgs") String imgs, @Field("address") String address, @Field("longitude") double mLongitudeAndLatitude, @Field("latitude") double mLatitude, @Field("equipItem") String equipItem);

    //设备巡检内容
    @POST("lfscada/inspect/content/item/queryByOrderId")
    Observable<InspectItemBean> queryByOrderIdInspect(@Query("orderId") int orderId);

    //设备异常内容
    @POST("lfscada/repair/queryForEquip")
    Observable<MyRepaireBean> queryForEquip(@Query("pagenum") int num, @Query("equipmentId") int equipmentId, @Query("processStatus") String processStatus,
                                            @Query("repairParam") String param, @Query("from") String from, @Query("end") String end);


    /**
     * timestamp is a long and ruleId an int, so both are always sent even when zero. Only the
     * String arguments can be dropped by passing null.
     */
    @POST("usual/AlarmAction!query.action")
    Observable<GmAlarmBean> getEmAlarmData(@Query("equipId") int id, @Query("pagenum") int num, @Query("pagetotal") int total, @Query("timestamp") long timestamp , @Query("from") String from, @Query("end") String end,
                                           @Query("ruleId") int ruleId,@Query("dtuSn") String dtuSn);

    @POST("usual/EquipDataAction!queryHistory.action")
    Observable<GmHistoryInfoBean> getGMHistoryInfo(@Query("from") String from, @Query("end") String end, @Query("pagenum") int num, @Query("equipId") int equipId);

    /**
     * Chart data for one signal chosen by the cycle String. getGMLineDataWithTime hits the
     * underscore-prefixed action with an explicit from/end range instead.
     */
    @POST("usual/EquipDataAction!loadChartBySignal.action")
    Observable<GmHistroyLineBean> getGMLineData(@Query("equipId") int equipId, @Query("signalId") int signalId,
                                                @Query("cycle") String type);

    @POST("usual/EquipDataAction!_loadChartBySignal.action")
    Observable<GmHistroyLineBean> getGMLineDataWithTime(@Query("equipId") int equipId, @Query("signalId") int signalId, @Query("from") String form, @Query("end") String end);

    /**
     * Paging here uses startNum with pagenum rather than pagenum with count.
     */
    @POST("usual/GroupAction!queryFollowEquipList.action")
    Observable<EquipmentGMGroup> getGMAttention(@Query("startNum") int start, @Query("pagenum") int num);

    /**
     * Same startNum and pagenum paging, filtered by an int groupId plus status and orderType
     * Strings.
     */
    @POST("usual/GroupAction!queryWapEquipsForGroupId.action")
    Observable<GmGroupChildData> getGroupGMChildListData(@Query("groupId") int id, @Query("status") String status, @Query
            ("orderType") String orderType, @Query("startNum") int start, @Query("pagenum") int num);

    @POST("usual/GroupAction!query.action")
    Observable<GmGroupTitleBean> getGroupGMListData(@Query("status") String status);

    /**
     * The search text is sent under the dotted name equip.queryParam, not plain queryParam.
     */
    @POST("usual/EquipAction!query.action")
    Observable<EquipmentGM> getEquipSearch(@Query("equip.queryParam") String queryParm, @Query("pagenum") int pagenum, @Query("count") int count);

    @POST("usual/EquipDataAction!queryAllSignal.action")
    Observable<GMSignalListBean> queryGMSignalList(@Query("equipId") int equipId);

    @POST("usual/EquipDataAction!queryAllCommand.action")
    Observable<ReadAndWriteListBean> getGMReadWriteList(@Query("equipId") int equipId);

    /**
     * Current data by equipId, parsed into GMCurrentDataBean.
     */
    @POST("usual/EquipDataAction!queryCurrentData.action")
    Observable<GMCurrentDataBean> gmCurrentData(@Query("equipId") int equipId);

    /**
     * Despite its name, this calls getEquipDetail and parses GMEquipmentDetail; gmCurrentData is
     * the method that hits queryCurrentData.
     */
    @POST("usual/EquipAction!getEquipDetail.action")
    Observable<GMEquipmentDetail> queryGMCurrentData(@Query("equipId") int equipId);

    /**
     * commandId, equipId and code are primitive ints and always sent. regValue is a String that is
     * omitted when null.
     */
    @POST("usual/EquipDataAction!sendRWCommand.action")
    Observable<BaseResponseResult<String>> GMReadAndWrite(@Query("commandId") int commandId, @Query("equipId") int equipId,
                                                          @Query("code") int code, @Query("regValue") String regValue);

    /**
     * Shares commandId, equipId and code with GMReadAndWrite, but sends no regValue.
     */
    @POST("usual/EquipDataAction!queryCommandResult.action")
    Observable<BaseResponseResult<String>> readandwriterrordataErrorCode(@Query("commandId") int commandId,
                                                          @Query("equipId") int equipId,
                                                          @Query("code") int code);

    @POST("usual/AlarmAction!updateAlarmEndTime.action")
    Observable<RealseAlarmBean> releaseGMAlarm(@Query("alarmId") int alarmId);

    @POST("usual/EquipDataAction!loadEquipAlarm.action")
    Observable<GMFromMessageInfo> getGMFromMessage(@Query("equipId") int equipId);

    /**
     * The image list is a single failureImgs String, so several image references are joined by the
     * caller.
     */
    @POST("lfscada/repair/add")
    Observable<ResponseBody> repairAdd(@Query("equipId") int equipId, @Query("failureNote") String failureNote,
                                       @Query("createTel") String createTel, @Query("failureImgs") String failureImgs);

    /**
     * Several signal ids travel in one ids String, and the reply is parsed as AdvanceClearResult.
     */
    @POST("lfscada/monitor/multi/signal/read")
    Observable<AdvanceClearResult> singalRead(@Query("ids") String ids);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);


    /**
     * The access token, device serial and channel all go in the query string. direction and speed
     * are primitive ints and always sent.
     */
    @POST("api/lapp/device/ptz/start")
    Observable<ResponseBody> startMoveCamera(@Query("accessToken") String accessToken, @Query("deviceSerial") String deviceSerial, @Query("channelNo") String channelNo, @Query("direction") int direction, @Query("speed") int speed);


    /**
     * Takes the same token, serial, channel and direction as startMoveCamera, but no speed.
     */
    @POST("api/lapp/device/ptz/stop")
    Observable<ResponseBody> stopMoveCamera(@Query("accessToken") String accessToken, @Query("deviceSerial") String deviceSerial, @Query("channelNo") String channelNo, @Query("direction") int direction);

    @POST("lfscada/card/info")
    Observable<CardInfo> cardInfo(@Query("iccid") String iccid);

    @GET
    @Streaming
    Call<ResponseBody> downLoad(@Url String url);


    /**
     * findToken and creatToken take no arguments and both return BaseResponseResult<String>.
     */
    @POST("vas/OpenysDeviceAction!findToken.action")
    Observable<BaseResponseResult<String>> findToken();

    /**
     * The id goes out under the dotted name device.equipId.
     */
    @POST("vas/OpenysDeviceAction!initDevice.action")
    Observable<CameraBean> getCarmerInf(@Query("device.equipId") int treeId);

    @POST("vas/OpenysDeviceAction!createToken.action")
    Observable<BaseResponseResult<String>> creatToken();

    @POST("lfscada/vas/pay/cardWalletRecharge")
    Observable<ResponseBody> cardWalletRecharge(@Query("payOrderId") String payOrderId);


    /**
     * Nine arguments: only equipmentId is an int, and longitude and latitude are Strings rather
     * than numbers. Any null String is left out of the request.
     */
    @POST("lfscada/equip/advance/copyEquipOnlyDB")
    Observable<CopyEquipBean> copyEquipOnlyDB(@Query("equipmentId")int equipmentId,@Query("equipName")String equipName,
                                              @Query("sn")String sn,@Query("authCode")String authCode,@Query("imgUrl")String imgUrl,
                                              @Query("address")String address,@Query("longitude")String longitude,@Query("latitude")String latitude,
                                              @Query("note")String note);

    @POST("lfscada/signal/info")
    Observable<SignalInfoBean> querySingalInfo(@Query("id") int signalId);

    /**
     * templateId is a primitive int and always sent. bindTemplate is the separate call that binds
     * a template to an existing equipmentId.
     */
    @POST("lfscada/equipment/multi/addForApp")
    Observable<AddFromAppResult> addForApp(@Query("imgUrl") String imgUrl, @Query("title") String title, @Query
            ("sn") String sn, @Query("authCode") String authCode, @Query("templateId") int templateId, @Query
                                                   ("note") String note, @Query("address") String address, @Query("longitude") String longitude, @Query
                                                   ("latitude") String latitude);

    @POST("lfscada/equipment/multi/bindTemplate")
    Observable<CodeAndMessageResult> bindTemplate(@Query("equipmentId")int equipmentId,@Query("templateId")int templateId);

    /**
     * Looks equipment up by an int id. getEquInfoById, just below, takes its id as a String and
     * parses into EquipmentNew.DataBean.ListBean.
     */
    @POST("lfscada/equipment/multi/info")
    Observable<EquipMentInfo> queryEquipementInto(@Query("id") int equipmentId);

    /**
     * One equipment by id; the reply is the equipment record itself (deviceName, realEquipId …),
     * as the page-menu callers in JsToAndroid read it.
     */
    @POST("lfscada/equipment/multi/getEquInfoById")
    Observable<EquipmentNew.DataBean.ListBean> getEquInfoById(@Query("id") String id);

    /**
     * Requests a websocket token for one equipmentId.
     */
    @POST("lfscada/websocket/monitor/token")
    Observable<NormalObject> getWebSocketToken(@Query("equipmentId") int equipmentId);

    //查询项目下所有的页面
    @POST("lfscada/project/page/queryAllByUser")
    Observable<ProjectPagesBean> getProjectPages(@Query("projectId") Integer projectId, @Query("userId") String userId);

    /**
     * A GET whose only parameter is time; a null time sends the request without it.
     */
    @GET("lfscada/user/info")
    Observable<UserInfoWithPage> getUserInfoWithPage(@Query("time") String time);
}
