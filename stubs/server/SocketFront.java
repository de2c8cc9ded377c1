// Stand-in for the monitoring platform's front end on its public port: it takes every connection,
// hands WebSocket upgrades of lfscada/websocket/monitor to the live-value push (the server side of
// RFC 6455: handshake, unmasked text frames out, client frames read and answered for close/ping)
// and passes all other connections byte for byte to the HTTP server behind it.
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

final class SocketFront {

    static final String WEBSOCKET_PATH = "lfscada/websocket/monitor";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int MAX_HEAD = 64 * 1024;

    private final ServerSocket server;
    private final int backendPort;
    private final LiveValues live;
    private final ExecutorService executor;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private volatile boolean stopped;

    private SocketFront(ServerSocket server, int backendPort, LiveValues live, ExecutorService executor) {
        this.server = server;
        this.backendPort = backendPort;
        this.live = live;
        this.executor = executor;
    }

    /** Listens on 127.0.0.1:port (0 = any free port), passing HTTP to 127.0.0.1:backendPort. */
    static SocketFront start(int port, int backendPort, LiveValues live, ExecutorService executor) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        SocketFront f = new SocketFront(s, backendPort, live, executor);
        executor.execute(f::acceptLoop);
        return f;
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        stopped = true;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        live.closeAll();
        for (Socket s : sockets) {
            closeQuietly(s);
        }
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket s = server.accept();
                sockets.add(s);
                executor.execute(() -> serve(s));
            } catch (IOException e) {
                if (!stopped) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Reads the request head, then either upgrades or relays the connection. */
    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int end = -1;
            while (end < 0 && head.size() < MAX_HEAD) {
                int n = in.read(buf);
                if (n < 0) {
                    break;
                }
                head.write(buf, 0, n);
                end = headEnd(head.toByteArray());
            }
            byte[] bytes = head.toByteArray();
            if (bytes.length == 0) {
                return;
            }
            if (end >= 0) {
                String text = new String(bytes, 0, end, StandardCharsets.ISO_8859_1);
                Map<String, String> headers = new HashMap<>();
                String[] lines = text.split("\r\n");
                for (int i = 1; i < lines.length; i++) {
                    int colon = lines[i].indexOf(':');
                    if (colon > 0) {
                        headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
                    }
                }
                String[] requestLine = lines[0].split(" ");
                String target = requestLine.length > 1 ? requestLine[1] : "";
                int q = target.indexOf('?');
                String path = Router.normalize(q < 0 ? target : target.substring(0, q));
                if (path.equals(WEBSOCKET_PATH) && "websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    InputStream rest = new SequenceInputStream(
                            new ByteArrayInputStream(bytes, end + 4, bytes.length - end - 4), in);
                    upgrade(client, rest, headers, q < 0 ? "" : target.substring(q + 1));
                    return;
                }
            }
            relay(client, bytes);
        } catch (IOException e) {
            // connection ended
        } finally {
            sockets.remove(client);
            closeQuietly(client);
        }
    }

    private static int headEnd(byte[] b) {
        for (int i = 0; i + 3 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n' && b[i + 2] == '\r' && b[i + 3] == '\n') {
                return i;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ plain HTTP

    private void relay(Socket client, byte[] already) throws IOException {
        Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort);
        sockets.add(backend);
        try {
            OutputStream toBackend = backend.getOutputStream();
            toBackend.write(already);
            toBackend.flush();
            executor.execute(() -> pump(client, backend));
            pump(backend, client);
        } finally {
            sockets.remove(backend);
            closeQuietly(backend);
        }
    }

    /** Copies from one socket to the other until end of stream, then ends the other's output. */
    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[16 * 1024];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        } finally {
            try {
                to.shutdownOutput();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    // ------------------------------------------------------------------ WebSocket

    /** One open WebSocket: text frames out, thread-safe. */
    static final class WebSocket {
        private final Socket socket;
        private final OutputStream out;
        private volatile boolean closed;

        WebSocket(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(String text) {
            frame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        synchronized void frame(int opcode, byte[] payload) {
            if (closed) {
                return;
            }
            try {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(0x80 | opcode);
                int len = payload.length;
                if (len < 126) {
                    f.write(len);
                } else if (len < 65536) {
                    f.write(126);
                    f.write(len >>> 8);
                    f.write(len);
                } else {
                    f.write(127);
                    for (int i = 7; i >= 0; i--) {
                        f.write(i >= 4 ? 0 : len >>> (8 * i));
                    }
                }
                f.write(payload);
                out.write(f.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            closed = true;
            closeQuietly(socket);
        }
    }

    private void upgrade(Socket client, InputStream in, Map<String, String> headers, String query) throws IOException {
        String key = headers.get("sec-websocket-key");
        String token = null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("token")) {
                token = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        OutputStream out = client.getOutputStream();
        if (key == null) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.trim() + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        WebSocket ws = new WebSocket(client);
        if (!live.open(token, ws)) {
            ws.frame(0x8, new byte[]{0x03, (byte) 0xF0}); // 1008 policy violation: unknown token
            return;
        }
        try {
            readFrames(in, ws);
        } finally {
            live.closed(ws);
            ws.close();
        }
    }

    /** Reads client frames (masked): close is answered and ends, ping is answered, text ignored. */
    private static void readFrames(InputStream in, WebSocket ws) throws IOException {
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) {
                return;
            }
            int opcode = b0 & 0x0F;
            long len = b1 & 0x7F;
            if (len == 126) {
                len = (readByte(in) << 8) | readByte(in);
            } else if (len == 127) {
                len = 0;
                for (int i = 0; i < 8; i++) {
                    len = (len << 8) | readByte(in);
                }
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) {
                for (int i = 0; i < 4; i++) {
                    mask[i] = (byte) readByte(in);
                }
            }
            if (len > MAX_HEAD) {
                return;
            }
            byte[] payload = new byte[(int) len];
            for (int i = 0; i < payload.length; i++) {
                payload[i] = (byte) (readByte(in) ^ mask[i % 4]);
            }
            if (opcode == 0x8) {
                ws.frame(0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                return;
            } else if (opcode == 0x9) {
                ws.frame(0xA, payload);
            }
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("end of stream");
        }
        return b;
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closed
        }
    }
}
