/*
 * Minimal result holding a string code and message, both read-only through getters.
 */
package cn.net.alrilin.bean;

public class CodeAndMessageResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
