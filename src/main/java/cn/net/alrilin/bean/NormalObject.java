/*
 * Result holding a string code and data as plain text, with no nested structure.
 */
package cn.net.alrilin.bean;

public class NormalObject {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
