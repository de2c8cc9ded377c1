/*
 * Reply envelope that Gson fills from the server's JSON; the code, message and typed data are only
 * read through getters, never set.
 */
package cn.net.alrilin.utils.netUtils;

/**
 * 通用返回：{"code":"200","message":"…","data":…}
 */
public class BaseResponseResult<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
