// Stand-in for the monitoring platform server the app talks to (its API under lfscada/…, the
// web pages its WebViews open and the file host for images and update packages). Runs on
// 127.0.0.1 only, with data read from stubs/server/data.json.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@code PlatformServer s = PlatformServer.start(0); … s.baseUrl() … s.stop();}
 * Each start reads a fresh copy of the data file (system property {@code platform.data}, else
 * stubs/server/data.json relative to the working directory).
 */
public final class PlatformServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Data data;
    private final Router router;
    /** The public port: WebSocket upgrades, everything else relayed to http. */
    private final SocketFront front;

    private PlatformServer(HttpServer http, ExecutorService executor, Data data, Router router, SocketFront front) {
        this.http = http;
        this.front = front;
        this.executor = executor;
        this.data = data;
        this.router = router;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static PlatformServer start(int port) {
        Data data = Data.load();
        Router router = new Router(data);
        AccountApi.register(router, data);
        WorkApi.register(router, data);
        MessageApi.register(router, data);
        PayApi.register(router, data);
        VideoApi.register(router, data);
        LiveValues live = new LiveValues(data);
        EquipmentApi.register(router, data);
        SyncApi.register(router, data);
        MonitorApi.register(router, data, live);
        ProjectApi.register(router, data, live);
        GmApi.register(router, data);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "platform-server");
                t.setDaemon(true);
                return t;
            });
            http.createContext("/", router);
            http.setExecutor(executor);
            http.start();
            SocketFront front = SocketFront.start(port, http.getAddress().getPort(), live, executor);
            return new PlatformServer(http, executor, data, router, front);
        } catch (IOException e) {
            throw new IllegalStateException("platform server could not start on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/" — what a user types as server address. */
    public String baseUrl() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    public void stop() {
        front.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    /** The server's data (what it now holds), e.g. for a test to read or to prepare. */
    public Data data() {
        return data;
    }

    public Router router() {
        return router;
    }

    /** The code of the captcha last shown for this login name, or null. */
    public String captcha(String loginname) {
        return data.note("captcha:" + loginname);
    }

    /** The code last sent by SMS ("sms") or e-mail ("email") to this user, or null. */
    public String sentCode(String channel, String loginname) {
        return data.note(channel + "Code:" + loginname);
    }

    /** Ends all sessions, keeping tokens: the next call answers 1006 and auto-login succeeds. */
    public void expireSessions() {
        router.expireSessions();
    }

    /** Manual run: java … server.PlatformServer [port]; prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        PlatformServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }
}
