/*
 * Command message posted on EventBus and written by Gson as JSON with id, method and the payload
 * under the key data.
 */
package cn.net.alrilin.activity.bluetooth.commonbean;

import com.google.gson.annotations.SerializedName;

public class CommandWithData<T> {

    private String id;
    private String method;
    @SerializedName("data")
    private T t;

    /**
     * Leaves the payload null, so Gson's default output omits data.
     */
    public CommandWithData(String id, String method) {
        this.id = id;
        this.method = method;
    }

    public CommandWithData(String id, String method, T t) {
        this.id = id;
        this.method = method;
        this.t = t;
    }

    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public T getT() {
        return t;
    }
}
