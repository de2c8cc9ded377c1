/*
 * Service that holds one WebSocket connection for real-time monitoring data. onStartCommand takes
 * the token extra and opens the connection. JWebSocketClient's callbacks track whether the socket
 * is open and post every text message as a WebSocketEvent. Bound callers reach the service through
 * JWebSocketClientBinder and send messages with sendMsg. A new start replaces the old connection,
 * and onDestroy closes the current one.
 */
package cn.net.alrilin.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 实时数据 WebSocket 服务（启动 + 绑定）。
 * <p>
 * 启动时 Intent 带 "token"（lfscada/websocket/monitor/token 的返回），连接配置的服务器地址下的
 * lfscada/websocket/monitor?token=&lt;token&gt;（http→ws，https→wss）。收到的每条文本消息
 * （{signalVal:{id:value}, signalAlarm:{...}}）以 WebSocketEvent 发到 EventBus，连接后的第一条
 * frist 为 true。心跳由绑定方通过 sendMsg 发送。停止服务时关闭连接。
 */
public class WebSocketService extends Service {
    private static final String TAG = "WebSocketService";

    /**
     * Replaced on every connect, so each connection gets its own first-message flag.
     */
    public JWebSocketClient client;
    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent or an empty token keeps the current connection.
        String token = intent == null ? null : intent.getStringExtra("token");
        if (!TextUtils.isEmpty(token)) {
            connect(token);
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it, so a caller
        // must start it again with a token.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        closeClient();
        super.onDestroy();
    }

    public void sendMsg(String msg) {
        // Messages are dropped silently when there is no client or the socket is not open yet,
        // including before onOpen.
        if (client != null && client.isOpen()) {
            client.send(msg);
        }
    }

    private void connect(String token) {
        // Any old connection is closed first, so only one socket stays active.
        closeClient();
        HttpUrl base = HttpUrl.parse(NetUtilsTools.getBaseUrl());
        String url = base.newBuilder()
                .addPathSegments("lfscada/websocket/monitor")
                .addQueryParameter("token", token)
                .build()
                .toString()
                .replaceFirst("^http", "ws");
        Log.e(TAG, "connect " + url);
        client = new JWebSocketClient(url);
    }

    private void closeClient() {
        if (client != null) {
            client.close();
            client = null;
        }
    }

    public class JWebSocketClientBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    /**
     * OkHttp WebSocket 连接，记住是否已打开。
     */
    public static class JWebSocketClient extends WebSocketListener {
        /**
         * A single OkHttpClient, created lazily, is shared by every connection.
         */
        private static OkHttpClient okHttpClient;
        private final WebSocket webSocket;
        private volatile boolean open;
        private boolean frist = true;

        JWebSocketClient(String url) {
            // newWebSocket returns at once and connects in the background. open becomes true only
            // in onOpen.
            webSocket = getOkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
        }

        private static synchronized OkHttpClient getOkHttpClient() {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            return okHttpClient;
        }

        public boolean isOpen() {
            return open;
        }

        void send(String msg) {
            webSocket.send(msg);
        }

        void close() {
            open = false;
            // Code 1000 is the normal closure code of the WebSocket protocol.
            webSocket.close(1000, null);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            open = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            boolean first;
            // Reading and clearing the flag together means only one message is marked first.
            synchronized (this) {
                first = frist;
                frist = false;
            }
            // Posted from OkHttp's thread, so subscribers run on that thread unless they choose
            // another thread mode.
            EventBus.getDefault().post(new WebSocketEvent(text, first));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            open = false;
            // Answering the server's close frame completes the closing handshake.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            open = false;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // A failed connection is only logged. Nothing here reconnects, and sendMsg ignores
            // messages until a new connect.
            open = false;
            Log.e(TAG, "onFailure: " + t);
        }
    }
}
