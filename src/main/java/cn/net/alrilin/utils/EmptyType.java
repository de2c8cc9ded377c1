/*
 * Four list empty-state values, each carrying a lowercase text code that getType() returns.
 */
package cn.net.alrilin.utils;

/**
 * 列表空状态：加载中、无、空数据、网络异常。
 */
public enum EmptyType {
    LOADING("loading"),
    NONE("none"),
    EMPTY("empty"),
    BADNET("badnet");

    private final String type;

    EmptyType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
