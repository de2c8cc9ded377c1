package cn.net.alrilin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.net.alrilin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "blue";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "";
  public static final String APP_DIR = "blue";
  public static final boolean LOG_DEBUG = false;
  public static final String APPKEY = "";
  public static final String BAIDU_API_KEY = "";
  public static final String DBNAME = "";
  public static final String MASTERSECRET = "";
  public static final String MULTI_NET_URL = "";
  public static final String NET_CDNURL = "";
  public static final String NET_URL = "";
  public static final String RESOUCE_URL = "http://m.sample-site.example/h-col-148.html";
  public static final String WELCOME_ICON = "welcome";
  public static final int aboutVisible = 1;
  public static final String editHost = "false";
  public static final String lfemcpEn = "";
  public static final String lfemcpZh = "";
  public static final String openProtocol = "true";
  public static final String privacyUrl = "https://cdn.sample-app.example/help/user/terms/privacy.html";
  public static final String protocolUrl = "https://cdn.sample-app.example/help/user/terms/agreement.html";
  public static final String versionCustomeCode = "";
  public static final String versionPrompEn = "";
  public static final String versionPrompZh = "";
  public static final String GETUI_APPID = "";
  public static final String GETUI_APP_KEY = "";
  public static final String GETUI_APP_SECRET = "";
}
