/*
 * Response holding a code, a message and a list of strings; there are no setters, so the fields
 * start null.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class Auths {

    private String code;
    private String message;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
