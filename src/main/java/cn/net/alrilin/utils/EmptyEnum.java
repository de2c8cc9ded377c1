package cn.net.alrilin.utils;

/**
 * 空布局的显示状态。The codes are the ones DataCenterFragmentNew.showEmptyLay switches on.
 */
public enum EmptyEnum {
    GONE(0),
    EMPTY(1),
    NO_PERMISSION(2),
    NO_NET(3),
    PROGRESS(4);

    private final int code;

    EmptyEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
