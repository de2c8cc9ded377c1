/*
 * Immutable value posted on EventBus for each received text message, holding the raw text and
 * whether it was the first message on its connection.
 */
package cn.net.alrilin.socket;

/**
 * WebSocket 收到的一条消息（EventBus 事件）。frist 为 true 表示连接后的第一条。
 */
public class WebSocketEvent {
    private final String message;
    private final boolean frist;

    public WebSocketEvent(String message, boolean frist) {
        this.message = message;
        this.frist = frist;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFrist() {
        return frist;
    }
}
