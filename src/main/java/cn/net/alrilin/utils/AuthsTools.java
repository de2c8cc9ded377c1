package cn.net.alrilin.utils;

import android.content.Context;

/**
 * 权限判断。Reads the auth codes cached under "auth_list" (stored in List.toString form, e.g.
 * "[a, b]") on every call, so a list loaded after construction is seen.
 */
public class AuthsTools {

    private final Context context;

    public AuthsTools(Context context) {
        this.context = context;
    }

    /**
     * True when the cached list holds exactly this code.
     */
    public boolean hasAuth(String auth) {
        if (auth == null || context == null) {
            return false;
        }
        String authList = CacheTool.getString(context, "auth_list");
        if (authList.equals("undefindkey")) {
            return false;
        }
        authList = authList.trim();
        if (authList.startsWith("[")) {
            authList = authList.substring(1);
        }
        if (authList.endsWith("]")) {
            authList = authList.substring(0, authList.length() - 1);
        }
        for (String code : authList.split(",")) {
            if (code.trim().equals(auth)) {
                return true;
            }
        }
        return false;
    }
}
