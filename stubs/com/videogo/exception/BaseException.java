// Stand-in for the EZVIZ open SDK exception com.videogo.exception.BaseException (SDK not served).
// The error code is a String because the callers compare it with string codes ("400902".equals(...)).
package com.videogo.exception;

public class BaseException extends Exception {
    private final String errorCode;
    private final ErrorInfo errorInfo;

    public BaseException(String description, String errorCode) {
        super(description);
        this.errorCode = errorCode;
        this.errorInfo = new ErrorInfo(description);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
