// Stand-in for the Getui push SDK class com.igexin.sdk.message.GTNotificationMessage (SDK not served): a notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String taskId;
    private final String messageId;
    private final String clientId;
    private final String pkgName;
    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String messageId, String clientId, String pkgName,
                                 String title, String content) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.clientId = clientId;
        this.pkgName = pkgName;
        this.title = title;
        this.content = content;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
