// Stand-in for the EZVIZ open SDK class com.videogo.exception.ErrorInfo (SDK not served): the text of an SDK error.
package com.videogo.exception;

public class ErrorInfo {
    public String description;

    public ErrorInfo(String description) {
        this.description = description;
    }
}
