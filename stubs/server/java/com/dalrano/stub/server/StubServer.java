// Backend stand-in: the app's whole backend in one process (HTTP API, TCP gate, HTTPS config zips, files).
package com.dalrano.stub.server;

import com.lantalix.proto.NoticeMsgType;
import com.lantalix.proto.TalkMsg;
import com.lantalix.proto.UserStdMsg;
import com.squareup.wire.Message;
import com.squareup.wire.WireEnum;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;

import okio.ByteString;

/**
 * Start: {@code StubServer [--host 127.0.0.1] [--http-port 8080] [--socket-port 9000] [--https-port 443] [--dir target/stub-server]
 * }
 * (port 0 = a free one). Tests: {@link #start(int)}, {@link #baseUrl()}, {@link #gateAddr()}, {@link #verifyCode(String)},
 * {@link #stop()}.
 */
public final class StubServer {
    final Store store = new Store();
    private final String host;
    private final Path dir;
    private final HttpServer http;
    private final Gate gate;
    private final ConfigZips zips;
    private final Routes routes;

    public StubServer(String host, int httpPort, int socketPort, int httpsPort, Path dir) throws Exception {
        System.setProperty("java.awt.headless", "true");
        this.host = host;
        this.dir = dir;
        Files.createDirectories(dir);
        InetAddress bind = InetAddress.getByName(host);
        routes = new Routes();
        http = HttpServer.create(new InetSocketAddress(bind, httpPort), 0);
        store.baseUrl("http://" + host + ":" + http.getAddress().getPort());
        store.system(1, "小助手");
        store.system(2, "客服");
        RoomApi rooms = new RoomApi(store, routes);
        new UserApi(store, routes);
        LogicApi logic = new LogicApi(store, routes, rooms);
        new GiftApi(store, routes, rooms, logic);
        new GameApi(store, routes);
        new SysApi(store, routes);
        new NoticeApi(store, routes);
        new MomentApi(store, routes);
        new Web(store, routes, new PayApi(store), http);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        gate = new Gate(store, routes, bind, socketPort);
        store.gate = gate;
        store.gateAddr = host + ":" + gate.port();
        zips = new ConfigZips(dir, new InetSocketAddress(bind, httpsPort));
        http.start();
        Path hosts = ConfigZips.hostsFile(dir, host);
        Properties p = new Properties();
        p.setProperty("base_url", baseUrl());
        p.setProperty("gate_addr", gateAddr());
        p.setProperty("https_port", String.valueOf(zips.port()));
        p.setProperty("hosts_file", hosts.toAbsolutePath().toString());
        p.setProperty("trust_store", trustStore().toAbsolutePath().toString());
        p.setProperty("trust_store_password", ConfigZips.PASSWORD);
        try (var out = Files.newOutputStream(dir.resolve("stub-server.properties"))) {
            p.store(out, "backend stand-in");
        }
    }

    /**
     * For tests: HTTP and socket on free ports, HTTPS on the given one (0 = free), files under target/stub-server, on the
     * loopback address of the system property stub.host (127.0.0.1 unless set), so that runs side by side can each hold 443.
     */
    public static StubServer start(int httpsPort) throws Exception {
        return new StubServer(System.getProperty("stub.host", "127.0.0.1"), 0, 0, httpsPort, Path.of("target", "stub-server"));
    }

    /** The address for DebugAddress.http, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return store.baseUrl;
    }

    /** host:port, as LoginInfo.gateAddr gives it. */
    public String gateAddr() {
        return host + ":" + gate.port();
    }

    public int httpsPort() {
        return zips.port();
    }

    /** The trust store (PKCS12, password "changeit") holding the certificate of config-bucket.example. */
    public Path trustStore() {
        return ConfigZips.trustStore(dir).toPath();
    }

    public Path hostsFile() {
        return dir.resolve("hosts");
    }

    /** The last verify code sent to this phone (null if none): the stand-in's own lookup for tests. */
    public String verifyCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public void stop() {
        http.stop(0);
        zips.stop();
        try {
            gate.close();
        } catch (IOException ignored) {
        }
    }

    /** The user id of the account of a phone, or 0. */
    public long userId(String phone) {
        synchronized (store) {
            return store.phones.getOrDefault(phone, 0L);
        }
    }

    /** A chat message from the account of one phone to another's (accounts opened as needed), as the app's socket sends it. */
    public void sendChat(String fromPhone, String toPhone, TalkMsg body) {
        synchronized (store) {
            User to = store.user(account(toPhone));
            NoticeApi.deliver(store, store.user(account(fromPhone)),
                new UserStdMsg.Builder().msgType(NoticeMsgType.NM_NEW_CHAT.getValue()).toUid(to.id()).msgPbBody(body).build());
        }
    }

    /** The chat messages kept for a user until the app fetches them at login. */
    public List<UserStdMsg> offline(long uid) {
        synchronized (store) {
            return new ArrayList<>(store.user(uid).offline);
        }
    }

    private long account(String phone) {
        Long id = store.phones.get(phone);
        return id != null ? id : store.register(phone, false).id();
    }

    /** Opens an account for the phone with an id in the app's admin range (1000..1999); it logs in like any other. */
    public long registerAdmin(String phone) {
        synchronized (store) {
            Long id = store.phones.get(phone);
            return id != null ? id : store.register(phone, true).id();
        }
    }

    /**
     * Runs one backend command as the account of the phone (opened with the nickname if new), as that user's own client
     * would send it; its pushes go out as usual. For tests that need a second user.
     */
    public Message<?, ?> callAs(String phone, String nick, WireEnum cmd, Message<?, ?> request) throws Exception {
        Runnable after;
        Message<?, ?> answer;
        synchronized (store) {
            Long id = store.phones.get(phone);
            User u = id != null ? store.users.get(id) : store.register(phone, false);
            if (id == null) {
                u.info.nickName = nick;
            }
            Pushes.begin();
            try {
                answer = routes.run(cmd.getValue(), new Call(store, u.id(), null), ByteString.of(request.encode()));
            } finally {
                after = Pushes.take();
            }
        }
        after.run();
        return answer;
    }

    /** For tests: {@link #callAs} for an account whose nickname doesn't matter. */
    public Message<?, ?> send(String phone, WireEnum cmd, Message<?, ?> body) throws Exception {
        return callAs(phone, "", cmd, body);
    }

    public static void main(String[] args) throws Exception {
        String host = "127.0.0.1";
        int httpPort = 8080;
        int socketPort = 9000;
        int httpsPort = 443;
        Path dir = Path.of("target", "stub-server");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--host" -> host = args[i + 1];
                case "--http-port" -> httpPort = Integer.parseInt(args[i + 1]);
                case "--socket-port" -> socketPort = Integer.parseInt(args[i + 1]);
                case "--https-port" -> httpsPort = Integer.parseInt(args[i + 1]);
                case "--dir" -> dir = Path.of(args[i + 1]);
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        StubServer server = new StubServer(host, httpPort, socketPort, httpsPort, dir);
        System.out.println("stub-server: http " + server.baseUrl() + ", gate " + server.gateAddr() + ", https "
            + ConfigZips.HOST + ":" + server.httpsPort() + ", trust store " + server.trustStore().toAbsolutePath()
            + " (password " + ConfigZips.PASSWORD + "), hosts file " + server.hostsFile().toAbsolutePath());
    }
}
