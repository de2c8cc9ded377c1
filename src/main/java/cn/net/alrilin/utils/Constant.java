/*
 * Collects the app's shared values as static fields with no methods: server endpoint paths,
 * identifier strings, request codes, paging and chart settings, date patterns and Bluetooth UUID
 * strings. A static final field set from a literal or constant expression is a compile-time
 * constant that Java copies into each class that reads it. Changing such a value therefore needs
 * those readers recompiled, and reading one does not initialize Constant. Reading any other field,
 * such as DBNAME, APP_DIR, BLUE_LOG or the non-final request codes, runs the class initializer,
 * which evaluates BLUE_LOG and so calls into EmcpApplication.context. Endpoint paths take two
 * shapes: "usual/<Name>Action!<method>.action" strings and slash-separated paths, most under
 * "lfscada/".
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.EmcpApplication;

import java.io.File;

/**
 * Declares only static fields and no constructor, so Java supplies a public no-argument one; an
 * instance carries no state, and every value is read through the class name.
 */
public class Constant {
    /**
     * String.format yields "emcp.db" here; a method call is not a constant expression, so readers
     * fetch this field at run time, and the first such read runs the class initializer, which also
     * builds BLUE_LOG.
     */
    public static final String DBNAME = String.format("%s.db", "emcp");
    /**
     * Spells the same folder name as the last segment of APP_DIR, but as a separate literal, so
     * editing one leaves the other as it was.
     */
    public static final String APP_DIR2 = "blue";
    /**
     * Formats to "/mnt/sdcard/emcp/blue"; the leading slash keeps it absolute, so a java.io.File
     * built from it is not resolved against the process working directory.
     */
    public static final String APP_DIR = String.format("/mnt/sdcard/emcp/%s", "blue"); //不能去掉前面斜杠
    /**
     * Evaluates to 580000 at compile time, well inside int range, and is copied into each reader
     * as a constant.
     */
    public static final int savebuttery = 1 * 58 * 10000;
    /**
     * Holds two names joined by a comma; splitting on "," gives "testuser" and "testuser2",
     * whereas a substring test on the whole text would also accept fragments such as "user".
     */
    public static final String TEST_USER_NAME = "testuser,testuser2";
    /**
     * Contains 36 characters, 26 lowercase letters followed by 10 digits, so an index from 0 to 35
     * picks one; index 26, for instance, picks '0'.
     */
    public static final String RANDOM_CONTENT = "abcdefghijklmnopqrstuvwxyz0123456789";
    public static final String VERSIONCODE = "www.monitor-platform.example";
    /**
     * Many values from here on are identifier strings, not paths; data stored under one can be
     * found again only with identical text, so editing a value cuts it off from entries written
     * under the old text.
     */
    public static final String REALPLAY_APPKEY = "realplay_AppKey";
    public static final String IPS_KEY = "ips";
    public static final String HANS_PERMISSION = "hans_permission";
    public static final String AuthFile = "AuthFile.txt";
    public static final String MYAPP_VERSION = "v4.7.1";//软件版本号
    public static final String IS_LOGINCOUNT_OUT = "is_logincount_out";
    /**
     * The text "follow" is no language code and needs its own branch, while "zh" and "en" are
     * two-letter ISO 639 codes that java.util.Locale accepts directly.
     */
    public static final String LANGUAGE_FOLLOW = "follow";
    public static final String LANGUAGE_ZH = "zh";
    public static final String LANGUAGE_EN = "en";
    public static final String GETUI_ALIAS = "getui_alias";
    public static final String GETUI_CID = "getui_cid";
    public static final String USER_PHONE = "user_phone";
    public static final String DENIAL_PERMISSION = "denial_permission";
    public static final String DENIAL_CALL = "denial_call";
    /**
     * These request codes are static but not final: other code can reassign them, readers get no
     * inlined copy, and reading one initializes the class.
     */
    public static int ACCESS_FINE_LOCATION_CODE = 8;
    public static int WRITE_EXTERNAL_STORAGE_CODE = 6;
    public static int CALL_PHONE_CODE = 9;
    public static int CALL_PHONE_CODE2 = 16;

    public static int CAMERA_CODE = 7;
    public static int CAMERA_CODE_RESULT_SCAN = 17;//相机查看视频的二维码
    public static int CAMERA_CODE_SCAN = 17;//直接二维码或者条形码识别
    public static int READ_PHONE_STATE_CODE = 7;
    public static int SYSTEM_ALERT_WINDOW_CODE = 9;
    //调试使用
    public static final String USE_IP = "";
    public static final String ROLE_TYPE="role_type";
    public static final String SYS_WEB = "sys_web";
    public static final String ZUTAI = "zutai";//组态
    public static final String TENCENT_WEB = "tencent_web";
    public static final String SHUJUZHONGXIN = "shujuzhongxin";//数据中心
    public static final String SELF_WEB = "self_web";
    public static final int UP = 0x01;      //上拉
    public static final int DOWN = 0x02;    //下拉
    public static final int EXCEPTION = 0x02;    //异常
    /**
     * POST and GET reuse the numbers 1 and 2 that UP, DOWN and the HTTP_RESPONSE_OK pair also use,
     * so an int alone does not reveal its group; compare it only with the constants of the group
     * its source belongs to.
     */
    public static final int POST = 0x01;
    public static final int GET = 0x02;
    /**
     * A normal response is 1 and an expired session is 3; 2 is not assigned within this pair.
     */
    public static final int HTTP_RESPONSE_OK = 0X01;
    public static final int HTTP_SESSIONOUT = 0X03;
    /**
     * Stores the text "true" rather than a boolean, so callers compare strings or parse it;
     * Boolean.parseBoolean turns it into true.
     */
    public static final String screenHorizontal = "true";    //scan
    /**
     * Ends with a slash, and every relative path below starts without one, so plain concatenation
     * gives one separator, as in base plus "lfscada/user/app/newLogin"; a leading slash on a path
     * would double it. MULTI_NET_URL holds the same text as NET_URL, and NET_CDNURL names a
     * separate host.
     */
    public static final String MULTI_NET_URL = "https://www.monitor-platform.example/";
    public static final String NET_URL = "https://www.monitor-platform.example/";
    public static final String NET_CDNURL = "https://cdn.monitor-platform.example/";

    //后台接口
    public static final String NET_GETGROUPEQUIP = "usual/GroupAction!queryWapEquipsForGroupId.action";//获取组中所有符合
    public static final String NET_LOGINPATH = "lfscada/user/app/newLogin";//登录
    public static final String AUTOLOGIN = "lfscada/user/app/autoLogin";//自动登录
    public static final String NET_ERRO_COUNT = "lfscada/user/app/showVcode";//错误登录次数
    /**
     * Lacks the "usual/" prefix that the other Action paths carry; NET_VERSIONUPDATENW below
     * reaches version data through the lfscada shape instead.
     */
    public static final String NET_VERSIONUPDATE = "VersionAction!loadNewAppInfo.action";//版本更新

    public static final String NET_VERSIONUPDATENW = "lfscada/sys/appVersion/queryLatest";//版本更新
    public static final String NET_SAVEOPINION = "lfscada/feedback/add";//保存意见反馈
    public static final String NET_EQUDATALISTNEW = "usual/EquipDataAction!queryAllSignal.action";//获取设备数据列表(新)
    public static final String NET_EQUOPERATIONLIST = "usual/EquipDataAction!queryAllCommand.action";//获取设备操作列表
    public static final String NET_HISTORYTABLELOAD = "usual/EquipDataAction!queryHistory.action";//设备历史数据
    public static final String NET_EQUHISTORYLOAD = "usual/EquipDataAction!loadChartBySignal.action";//加载历史曲线(最近24小时)
    /**
     * Differs from NET_EQUHISTORYLOAD only by the underscore before the method name, so the two
     * are easy to swap when editing.
     */
    public static final String NET_EQUHISTORYLOAD_DATE = "usual/EquipDataAction!_loadChartBySignal.action";//加载历史曲线(是按距离加载)
    public static final String NET_EQUALARMLOAD = "usual/AlarmAction!query.action";
    public static final String NET_UPDATEALARMENDTIME = "usual/AlarmAction!updateAlarmEndTime.action";
    public static final String NET_FINDTOKEN = "vas/OpenysDeviceAction!findToken.action";
    public static final String NET_CREATETOKEN = "vas/OpenysDeviceAction!createToken.action";
    public static final String NET_FLOWCHARTURL = "AndroidAction!loadFlowData.action";//加载流程视图数据
    //读写操作
    public static final String NET_SENDCOMMAND = "usual/EquipDataAction!sendRWCommand.action";

    public static final String READANDWRITERRORDATA = "usual/EquipDataAction!queryCommandResult.action";
    public static final String NET_GETEQUIPGROUP_ATTENTIONNEW = "usual/GroupAction!queryFollowEquipList.action";//关注设备列表
    public static final String NET_GETEQUIPGROUP = "usual/GroupAction!query.action";//分组列表
    public static final String NET_MAPDATALOAD = "usual/EquipAction!queryAll.action";//queryAll//加载设备信息
    /**
     * If a local cache keeps CACHEPAGES pages, this size gives up to 5 × 10 = 50 rows, and 5 × 15
     * = 75 with PERPAGENUMBER_FIVE.
     */
    public static final int PERPAGENUMBER = 10;//每页显示几条数据
    public static final int PERPAGENUMBER_FIVE = 15;//每页显示15条数据
    //本地数据库缓冲几条数据
    public static final int CACHEPAGES = 5;
    //公共
    public static final String FORMAT_DEFAULT_HISTRORY_TIME = "yyyy-MM-dd HH:mm";
    /**
     * Uses the standard Java date pattern letters: MM is month, mm is minute and HH is hour 0 to
     * 23. This pattern yields 19 characters with seconds, and the history pattern yields 16
     * without them.
     */
    public static final String FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    //传递信息
    public static final long SCALTIME = 60 * 1000L;

    /**
     * The JRESULT codes run from 1 to 4, all distinct and none 0, so an int left at its default of
     * 0 matches none of them.
     */
    public static final int JRESULT_FIRSTPAGE = 1;
    public static final int JRESULT_LASTPAGE = 2;
    public static final int JRESULT_NEEDTOLOAD = 3;
    public static final int JRESULT_NODATA = 4;

    /**
     * Each cycle code is a unit letter followed by a two-digit count. M means minutes in M15 and
     * M30 but month in M01, so the digits, not the letter, separate them. CHART_CYCLE_NO_TIME fits
     * neither form, so code that splits letter from digits must test for it first.
     */
    public static final String CHART_CYCLE_MINUTE_15 = "M15";//15分
    public static final String CHART_CYCLE_MINUTE_30 = "M30";//30分
    public static final String CHART_CYCLE_HOUR_01 = "H01";//1时
    public static final String CHART_CYCLE_HOUR_03 = "H03";//3时
    public static final String CHART_CYCLE_DAY_01 = "D01";//1天
    public static final String CHART_CYCLE_WEEK_01 = "W01";//1周
    public static final String CHART_CYCLE_MONTH_01 = "M01";//1月
    public static final String CHART_CYCLE_NO_TIME = "not_time";//没有时间选择(可能是实时数据或者设置值)
    /**
     * These are two-character strings compared as text; parsing them to int would give 1 and 0 and
     * drop the leading zero.
     */
    public static final String RULE_TYPE_01 = "01";
    public static final String RULE_TYPE_00 = "00";

    /**
     * Shares the "vas/OpenysDeviceAction!" stem with NET_FINDTOKEN and NET_CREATETOKEN and differs
     * only in the method segment.
     */
    public static final String CAMERAINFO = "vas/OpenysDeviceAction!initDevice.action";//openSDK 信息

    /*调用接口添加*/
    public static final String addForApp = "lfscada/equipment/multi/addForApp";//添加设备
    public static final String bindTemplate = "lfscada/equipment/multi/bindTemplate";//绑定模板

    /**
     * sendSmsCode/checkSmsCode and sendEmailCode/checkEmailCode form SMS and email pairs whose
     * paths all extend resetPassword's path.
     */
    public static final String sendSmsCode = "lfscada/user/security/resetpwd/sendSmsCode";//找回密碼發短信
    public static final String checkSmsCode = "lfscada/user/security/resetpwd/checkSmsCode";//校驗短信驗證碼
    public static final String sendEmailCode = "lfscada/user/security/resetpwd/sendEmailCode";//找回密碼 发送邮件
    public static final String checkEmailCode = "lfscada/user/security/resetpwd/checkEmailCode";//找回密碼 校验邮件
    public static final String resetPassword = "lfscada/user/security/resetpwd";//修改密碼


    /*项目*/
    public static final String getProjectPages = "lfscada/project/page/queryAllByUser";
    public static final String queryAllUnReadCountMessage = "lfscada/msg/queryUnReadMsgCount";//查询短信数目
    public static final String queryMessgePageAndCount = "lfscada/msg/queryLatestMsgAndCount";//查询短信和数量
    public static final String queryEquipementInto = "lfscada/equipment/multi/info";//查询单个设备信息。
    public static final String queryAllSignals = "lfscada/monitor/multi/report/queryCols";//返回设备的信号和命令（根据类型返回）。
    /*我的保修*/
    public static final String queryMyWorker = "lfscada/workorder/queryMyWorker";//
    public static final String queryMyRepair = "lfscada/repair/queryMyRepair";//
    public static final String queryMyUnReceivedCount = "lfscada/workorder/queryMyUnReceivedCount";//
    public static final String queryForEquip = "lfscada/repair/queryForEquip";//
    public static final String repairAdd = "lfscada/repair/add";//
    public static final String workOrderInfo = "lfscada/workorder/info";//
    public static final String imageAdd = "lfscada/workorder/img/add";//
    public static final String receiveOrder = "lfscada/workorder/receiveOrder";//

    /**
     * 多项目接口
     **/
    public static final String GMDETAIL = "usual/EquipAction!getEquipDetail.action";//获取设备详情。
    public static final String GM_QUERY_EQUIPMENT = "usual/EquipAction!query.action";//查询网关设备
    public static final String GM_CURRENT_DATA = "usual/EquipDataAction!queryCurrentData.action";//查询网关设备当前数据


    public static final String oder_query = "lfscada/order/query";//订单查询
    public static final String oder_cancel = "lfscada/order/cancleOrder";//取消订单
    public static final String reconnected_blue_tooth = "reconnected_blue_tooth";//是否强制重新连接蓝牙。默认重新连接
    public static final String WXPARTNERID = "YOUR_WECHAT_PARTNER_ID";
    public static final String WXAPPID = "YOUR_WECHAT_APP_ID";
    public static final String getWebSocketToken = "lfscada/websocket/monitor/token";//短时效获取websocket連接tokne。
    /**
     * From here the device-side paths carry no "lfscada/" prefix and mostly come in read and set
     * pairs on one resource, such as mqtt/server, sensor and system; snSet has only a set form in
     * this class.
     */
    public static final String getMqtt = "mqtt/server/read";//mqtt连接参数
    public static final String setMqtt = "mqtt/server/set";//设置mqtt连接参数
    public static final String readSensor = "sensor/read";
    public static final String setSensor = "sensor/set";
    public static final String readSystem = "system/read";
    public static final String setSystem = "system/set";
    public static final String snSet = "sn/set";
    /**
     * The calibration paths switch pressure calibration on and off and set a value, and
     * calibrationRead further down reads it; all four share the "calibration/press/" stem.
     */
    public static final String openCalibration = "calibration/press/on";//開啟校準壓力
    public static final String openCalibratioff = "calibration/press/off";//關掉校準壓力
    public static final String calibrationSet = "calibration/press/set";//校準壓力
    /**
     * If these codes pass through an Android FragmentActivity, which accepts only the lower 16
     * bits (0 to 65535), then 10001 and the values 1 to 5 that follow all fit.
     */
    public static final int MANAGER_FILL_REQUEST_CODE = 10001;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE_TWO = 2;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE_THREE = 3;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE_FOUR = 4;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE_FIVE = 5;
    /**
     * Written in the 128-bit Bluetooth base form 0000xxxx-0000-1000-8000-00805f9b34fb, where only
     * the 16-bit slot varies. The service, notify and write UUIDs each have an _OLD twin in the
     * same form. java.util.UUID.toString prints lowercase hex, so a comparison through
     * UUID.fromString avoids case mismatches.
     */
    public static final String USE_BLUETOOTH_SERVICE_UUID = "00002800-0000-1000-8000-00805f9b34fb";
    public static final String USE_BLUETOOTH_SERVICE_UUID_OLD = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String RESPONSE_UUID = "00002817-0000-1000-8000-00805f9b34fb";//通知
    public static final String RESPONSE_UUID_OLD = "0000fff1-0000-1000-8000-00805f9b34fb";//通知
    public static final String SET_UUID = "00002816-0000-1000-8000-00805f9b34fb";//写入
    public static final String SET_UUID_OLD = "0000fff2-0000-1000-8000-00805f9b34fb";//写入
    /**
     * Evaluated in the class initializer: it calls getFilesDir() on EmcpApplication.context and
     * appends "emcp" and "blueTooth_log.txt" with the platform separator. That context must be set
     * before anything first initializes Constant. If the call throws, Java raises
     * ExceptionInInitializerError, and every later use of the class fails with
     * NoClassDefFoundError.
     */
    public static final String BLUE_LOG = EmcpApplication.context.getFilesDir() + File.separator + "emcp" + File.separator + "blueTooth_log.txt";
    /**
     * The codes 1000 and 1001 stay clear of the permission codes above, which lie between 1 and
     * 17, plus 10001.
     */
    public static final int REQUEST_SDKCARD_REQUEST_CODE = 1000;
    public static final int REQUEST_CAMERAD_REQUEST_CODE = 1001;
    public static final String EMCP_TOKEN = "emcp_token";
    public static final String AuthList = "auth_list";
    public static final String AuthListCODEANDMESSAGE = "auth_list_code_message";
    /**
     * The session value and its date are kept under two separate keys, so writing one leaves the
     * other as it was.
     */
    public static final String EMCP_SESSIONID = "emcp_sessionid";
    public static final String EMCP_SESSIONID_DATE = "emcp_sessionid_date";
    public static final String RECREATE_MORE = "recreate_more";

    //国际化

    public static final String SYS_LANGUAGE = "sys_language";


    /**
     * USER_ORGID's text is "orgId", without the "user_" prefix that the neighbouring user keys
     * share.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_ID = "user_id";
    public static final String USER_ORGID = "orgId";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_TEL = "user_tel";

    /**
     * 查询当前等级下告警数据
     */
    public static final String leveAlarmQuery = "lfscada/org/alarm/level/query";

    public static final String walletInfo = "lfscada/org/wallet/info";

    public static final String rechargeList = "lfscada/order/rechargeList";

    public static final String payOrderDetail = "lfscada/order/detail";

    public static final String getUserInfo = "lfscada/user/getCurrentUser";

    /**
     * 查看所有告警
     */
    public static final String queryAlarm = "lfscada/monitor/multi/alarm/query";


    /**
     * A different path from both getUserInfo and getCurrentUser; getCurrentUser sits under
     * lfscada/password and, per its comment, includes the password.
     */
    public static final String getUserInfoWithPage = "lfscada/user/info";

    /**
     * 继续支付
     */
    public static final String payAgin = "lfscada/order/app/payAgain";

    /**
     * 获取信号详情
     */
    public static final String querySingleVal = "lfscada/monitor/multi/signal/singleVal";


    /**
     * 获取当前用户信息属性(带密码)
     */
    public static final String getCurrentUser = "lfscada/password/getCurrentUser";

    /**
     * 校验密码正确性
     */
    public static final String authCurrentUserPwd = "lfscada/password/authCurrentUserPwd";


    public static final String loadAuths = "lfscada/user/loadAuths";

    public static final String getPageInfo = "lfscada/monitor/multi/configuration/page/info";//返回页面的提交的重试时间。<page id="04de81be7dca4f5faeff91a18bd29ba0" flag="1" width="1933" height="974" refreshInterval="2" timeout="2"/>flag: 1 仅链接视图 0 仅Android手持op-dft.xml配置 时间单位为秒.int

    public static final String openLooks = "lfscada/monitor/multi/open";

    /**
     * writeSignal and writeSignalCallBack belong to the multi path family. writeProjectSignal and
     * writeProjectSignalCallBack below repeat the same leaf names under the project family, so a
     * caller must pick the pair that matches the family of the rest of its requests.
     */
    public static final String writeSignal = "lfscada/monitor/multi/signal/writeVal";//写入信号.

    public static final String writeSignalCallBack = "lfscada/monitor/multi/signal/callback";//放弃写入.

    /**
     * Shares the "gateway/" stem with head_beat, reboot, queryAPNData, queryService and the log
     * paths, apart from the lfscada paths.
     */
    public static final String shellCmd = "gateway/cmd";//发送shell命令

    public static final String head_beat = "gateway/idle";//心跳

    public static final String reboot = "gateway/reboot";//重启网关

    public static final String batchSyncAlarm = "lfscada/equip/advance/batchSyncAlarm";//批量同步告警

    public static final String writeProjectSignal = "lfscada/monitor/project/signal/writeVal";//写入信号.

    public static final String writeProjectSignalCallBack = "lfscada/monitor/project/signal/callback";//放弃写入.

    public static final String syncSignalStatistics = "lfscada/equip/advance/syncSignalStatistics";//同步信号统计。若设备为同步的，则直接操作数据库进行数据传递。

    public static final String syncTemplateData = "lfscada/equip/advance/syncTemplateData";//同步关联模板数据。若设备为同步的，则直接操作数据库进行数据传递。


    /**
     * Sync operations all sit under "lfscada/equip/advance/"; batch variants prefix the leaf with
     * batch, as batchSyncDriver does beside syncDriver.
     */
    public static final String batchSyncDriver = "lfscada/equip/advance/batchSyncDriver";//同步驱动.


    public static final String project_signal = "lfscada/monitor/project/signal/query";//查看跳转信号列表

    public static final String querySignal = "lfscada/monitor/multi/signal/query";//回调跳转数据值

    public static final String quierySignalValueAndAlarm = "lfscada/monitor/multi/signal/data";//回调跳转数据值

    public static final String gateway_query = "gateway/query";//客户设备配置如URL、上报间隔等

    public static final String queryIccic = "lfscada/card/query";//根据线路查询通道卡等信息

    public static final String getCardsByIccid = "lfscada/card/getCardsByIccid";//根据ICCID查询卡信息

    /**
     * Reads a signal through the multi family, where writeSignal is the write counterpart.
     */
    public static final String singalRead = "lfscada/monitor/multi/signal/read";//读取信号.

    public static final String batchSyncSignal = "lfscada/equip/advance/batchSyncSignal";//批量同步节点数据

    public static final String copyEquipOnlyDB = "lfscada/equip/advance/copyEquipOnlyDB";//只复制设备到数据库，不进行已登录设备同步。

    public static final String queryAttentionEquipment = "lfscada/monitor/equipment/queryByFollow"; //获取我关注的设备。

    /**
     * queryAllByGroup and queryByGroup hold identical text, so both names reach the same path; the
     * same holds for queryAllEquipments and getEGEquipments.
     */
    public static final String queryAllByGroup = "lfscada/monitor/equipment/queryByGroup";//按分组查询设备。

    public static final String queryByGroup = "lfscada/monitor/equipment/queryByGroup";//按分组查询设备。

    public static final String queryDisstict = "lfscada/monitor/county/query"; //县区列表

    public static final String queryEquipmentByDisstict = "lfscada/monitor/equipment/queryByCounty"; //根据县区查询设备

    /**
     * 查询组态列表
     */
    public static final String queryProjectAll = "lfscada/project/queryAll";

    public static final String queryPageHome = "lfscada/configuration/page/queryHome";//组态首页

    public static final String queryProjectEquips = "lfscada/monitor/project/equip/queryAll"; //组态项目中查询所有的设备列表


    /**
     * Android端 项目（组态）中的告警确认接口。
     */
    public static final String projectConfirmAlarm = "lfscada/monitor/project/alarm/confirm";

    /**
     * Android端 组态项目中的信号跳转列表查询。
     */
    public static final String queryAllSignalsBI = "lfscada/monitor/project/report/queryCols";//返回设备的信号和命令（根据类型返回）。

    /**
     * Android端
     */
    public static final String projectEqups = "lfscada/project/equip/queryAll";
    /**
     * 组态项目中查看告警。
     */
    public static final String queryAlarmBI = "lfscada/monitor/project/alarm/query";

    /**
     * 信号历史曲线。
     */
    public static final String queryHistoryLineBI = "lfscada/monitor/project/history/queryAll";

    /**
     * 信号历史曲线。
     */
    public static final String queryHistoryLine = "lfscada/monitor/multi/history/queryAll";

    /**
     * 历史数据查询。
     */
    public static final String queryHistory = "lfscada/monitor/multi/history/query";

    /**
     * Android端 返回设备的信号和命令（根据类型返回）。
     */
    public static final String queryAllReport = "lfscada/monitor/multi/report/queryAll";

    /**
     * Android端 返回设备的信号和命令（根据类型返回）。
     */
    public static final String queryAllReportBI = "lfscada/monitor/project/report/queryAllForEquip";//组态跳转的上报信号列表

    /**
     * 组态项目中的历史数据查询。
     */
    public static final String queryHistoryBI = "lfscada/monitor/project/history/query";

    /**
     * 查询组态中单个页面的信息。
     */
    public static final String projectPageInfo = "lfscada/monitor/project/page/info";

    /**
     * 退出登录。
     */
    public static final String logout = "lfscada/user/app/logout";


    public static final String loadEquipAlarmEquipmentGM = "usual/EquipDataAction!loadEquipAlarm.action";

    /**
     * Android端 消息高级查看
     */
    public static final String queryMessageByType = "lfscada/msg/query";

    public static final String infoByDataId = "lfscada/msg/infoByDataId";

    public static final String messageDetail = "lfscada/notice/detail";

    /**
     * 查看消息详情。(infoByDataId)
     */
    public static final String msgInfo = "lfscada/msg/info";
    /**
     * 全部标记为已读
     */
    public static final String allMarkAsRead = "lfscada/msg/allMarkAsRead";
    /**
     * 删除消息。
     */
    public static final String deleteMessage = "lfscada/msg/delete";

    public static final String markAsRead = "lfscada/msg/markAsRead";
    /**
     * 查看所有的上报信号
     */
    public static final String queryAllSignal = "lfscada/signal/queryAll";
    /**
     * 查询信号告警配置。
     */
    public static final String queryAllAlarm = "lfscada//signal/alarm/queryAll";

    /**
     * 查看隐藏的信号
     */
    public static final String querySingalInfo = "lfscada/signal/info";

    public static final String markAsReadForEquipAlarm = "lfscada/msg/markAsReadForEquipAlarm";

    public static final String getExpireById = "lfscada/msg/getExpireById";


    public static final String gatewaymodelInfo = "lfscada/gatewaymodel/info";

    /*************************************************电池电压************************************************/
    public static final String queryBattery = "battery/read";
    /**
     * battery/reset sits beside the battery read and set pair as a third operation.
     */
    public static final String setBattery = "battery/set";
    public static final String resetBattery = "battery/reset";
    /*************************************************网络APN************************************************/
    public static final String queryAPNData = "gateway/apn/read";
    /**
     * APN paths live under "gateway/apn/", while WAN paths use a bare "wan/" stem; both follow the
     * read and set pattern.
     */
    public static final String setAPN = "gateway/apn/set";
    /*************************************************网络WAN************************************************/
    public static final String queryWanData = "wan/read";
    public static final String setWAN = "wan/set";
    /*************************************************网络WiFi************************************************/
    public static final String queryWIFIData = "wifi/readip";
    /**
     * WiFi has two pairs on the same "wifi/" stem, readip with setip and read with set, so the
     * four names must not be crossed.
     */
    public static final String setWIFI = "wifi/setip";
    public static final String queryWifiConfig = "wifi/read";
    public static final String setWIFIConfig = "wifi/set";
    /*************************************************硬件资源************************************************/
    public static final String queryHardWare = "gateway/hardware/resource";
    /*************************************************上报字段同步************************************************/
    public static final String querySyncAllReport = "lfscada/report/queryAll";
    /**
     * querySyncAllReport lists report fields under lfscada/report; syncReport is the matching
     * operation on the advance stem, and batchSyncReport further down is its batch form.
     */
    public static final String syncReport = "lfscada/equip/advance/syncReport";
    /*************************************************服务器************************************************/
    public static final String queryService = "gateway/server/read";
    public static final String setService = "gateway/server/set";
    /*************************************************MQTT************************************************/
    public static final String queryMQTTService = "lfscada/gateway/mqtt/info";
    /**
     * These two lfscada paths return gateway MQTT info and conf, apart from the device-side
     * getMqtt and setMqtt pair.
     */
    public static final String queryMqtt = "lfscada/gateway/mqtt/conf";
    /*************************************************日志************************************************/
    public static final String querLogInfo = "gateway/log/read";
    public static final String setLog = "gateway/log/set";
    /*************************************************设备告警************************************************/
    public static final String syncAlarm = "lfscada/equip/advance/syncAlarm";
    /*************************************************驱动告警************************************************/
    public static final String syncDriver = "lfscada/equip/advance/syncDriver";
    /*************************************************工单************************************************/
    public static final String endOrder = "lfscada/workorder/endOrder";
    /*************************************************同步*************************************************/
    public static final String driverQueryAll = "lfscada/driver/queryAll";//查詢所有驅動
    public static final String batchSyncReport = "lfscada/equip/advance/batchSyncReport";//批量同步上报字段。
    public static final String syncScript = "lfscada/equip/advance/syncScript";//同步脚本。若设备为同步的，则直接操作数据库进行数据传递。
    public static final String queryTemplate = "lfscada/template/query";//模板查询
    public static final String scriptQueryAll = "lfscada/script/queryAll";//脚本查询
    public static final String syncSignal = "lfscada/equip/advance/syncSignal";//设置采集器参数
    public static final String syncGatewayAlarmConfig = "lfscada/equip/advance/syncGatewayAlarmConfig";//网关变位 告警
    /**
     * syncGatewayAlarmConfig and syncGatewayAntiTamper carry the same comment but reach different
     * paths.
     */
    public static final String syncGatewayAntiTamper = "lfscada/equip/advance/syncGatewayAntiTamper";//网关变位 告警
    public static final String syncGatewayCommConfig = "lfscada/equip/advance/syncGatewayCommConfig";//网关BLE信号强度/GSM信号等级 告警
    public static final String syncGatewayMqtt = "lfscada/equip/advance/syncGatewayMqtt";//服务器配置同步。

    /*************************************************设备请求回调************************************************/
    public static final String advanceClear = "lfscada/equip/advance/clear"; //清楚更新结果
    /**
     * advanceClear and syncCallBack sit in different families, one under lfscada/equip/advance and
     * one under lfscada/equipment/multi.
     */
    public static final String syncCallBack = "lfscada/equipment/multi/callback";
    /*************************************************网关列表************************************************/
    public static final String gateway = "lfscada/monitor/multi/gateway/info";//网关信息
    /**
     * gateway and gatewayOld both fetch gateway info, from the multi monitor family and from the
     * plain lfscada/gateway path.
     */
    public static final String gatewayOld = "lfscada/gateway/info";//网关信息
    /*************************************************设备进入************************************************/
    public static final String AppAddImage = "lfscada/equipment/multi/uploadImage";
    /*************************************************设备进入************************************************/
    public static final String calibrationRead = "calibration/press/read";
    /*************************************************界面分类************************************************/
    public static final String updateConfigId = "lfscada/equip/advance/updateConfigId";
    public static final String HardWareInfo = "lfscada/hardware/info";
    public static final String queryAllEquipments = "lfscada/monitor/equipment/query";
    public static final String getEGEquipments = "lfscada/monitor/equipment/query";
    public static final String getEgAllGroup = "lfscada/monitor/group/query";
    public static final String queryAllHardware = "lfscada/hardware/queryAll";
    /*************************
     * 巡检
     **********************/
    public static final String queryForEquip_inspect = "lfscada/inspect/record/queryForEquip";
    public static final String inspect_info = "lfscada/inspect/record/equip/info";
    /**
     * Belongs to the monitor equipment family, not to the inspect paths around it.
     */
    public static final String queryAllForMap = "lfscada/monitor/equipment/queryAllForMap";

    /*
    *************************************
    * 获取信号地址
    *************************************
    * */
    public static final String getSignalMaps = "lfscada/signal/queryMapBySignalId";
    /********************
     * 巡检
     ******************/
    public static final String queryAllInspectEquips = "lfscada/inspect/record/equip/queryAll";

    /********************
     * 设备
     ********************/
    public static final String queryByOrderIdInspect = "lfscada/inspect/content/item/queryByOrderId";
    /**
     * Confirms alarms through the multi family; projectConfirmAlarm does the same under the
     * project family.
     */
    public static final String confirmAlarm = "lfscada/monitor/multi/alarm/confirm";
    public static final String inspect_edit = "lfscada/inspect/record/app/equip/edit";
    /********************
     * 流程
     ********************/
    public static final String addCard = "lfscada/order/app/addCard";
    /**
     * addCard sits under lfscada/order/app next to payAgin, while cardInfo, queryIccic and
     * getCardsByIccid use lfscada/card.
     */
    public static final String cardInfo = "lfscada/card/info";
    public static final String queryByObjectId = "lfscada/user/operationlog/queryByObjectId";
    /*
    *
    * 微信充值
    *
    * */
    public static final String cardWalletRecharge = "lfscada/vas/pay/cardWalletRecharge";//通用平台接的微信接口


}
