// Backend stand-in: the app backend's TCP gate (4-byte little-endian length + PbHead frames, replies by mid, pushes).
package com.dalrano.stub.server;

import com.lantalix.proto.PbHead;
import com.lantalix.proto.UtilRet;
import com.squareup.wire.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

final class Gate {
    private static final int CMD_GATE = 17;
    private static final int HEART_BEAT = 37265;
    private static final int DEVICE_TCP_LOGIN = 28961;

    private final Store store;
    private final Routes routes;
    private final ServerSocket server;
    private final Map<Long, Conn> conns = new ConcurrentHashMap<>();

    Gate(Store store, Routes routes, InetAddress bind, int port) throws IOException {
        this.store = store;
        this.routes = routes;
        this.server = new ServerSocket(port, 50, bind);
        Thread t = new Thread(this::accept, "stub-gate");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    boolean online(long uid) {
        return conns.containsKey(uid);
    }

    void close() throws IOException {
        server.close();
        for (Conn c : conns.values()) {
            c.close();
        }
    }

    /** Sends a push (mid 0) to the user if connected (after the answer being made); returns whether the user is connected. */
    boolean push(long uid, int cat, int cmd, Message<?, ?> body) {
        Conn c = conns.get(uid);
        if (c == null) {
            return false;
        }
        PbHead head = new PbHead.Builder().cat(cat).cmd(cmd).uid(uid).svrTime((int) Store.now())
            .pbBody(ByteString.of(body.encode())).build();
        Pushes.send(() -> c.write(head));
        return true;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                Thread t = new Thread(c::read, "stub-gate-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Conn {
        private final Socket socket;
        private long uid;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void read() {
            try (InputStream raw = socket.getInputStream()) {
                DataInputStream in = new DataInputStream(raw);
                byte[] len = new byte[4];
                while (true) {
                    in.readFully(len);
                    int total = ByteBuffer.wrap(len).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    byte[] body = new byte[Math.max(0, total - 4)];
                    in.readFully(body);
                    frame(PbHead.ADAPTER.decode(body));
                }
            } catch (IOException e) {
                close();
            }
        }

        private void frame(PbHead head) {
            if (uid == 0 && head.uid != 0) {
                bind(head.uid);
            }
            if (head.cat == CMD_GATE && head.cmd == HEART_BEAT) {
                write(new PbHead.Builder().cat(CMD_GATE).cmd(HEART_BEAT).uid(uid).svrTime((int) Store.now()).build());
                return;
            }
            PbHead.Builder answer = new PbHead.Builder().cat(head.cat).cmd(head.cmd).uid(uid).mid(head.mid)
                .svrTime((int) Store.now());
            Runnable after;
            synchronized (store) {
                Pushes.begin();
                try {
                    if (head.cmd == DEVICE_TCP_LOGIN) {
                        answer.pbBody(ByteString.of(tcpLogin(head).encode()));
                    } else {
                        Message<?, ?> ret = routes.run(head.cmd, new Call(store, uid, null), head.pbBody);
                        answer.pbBody(ByteString.of(ret.encode()));
                    }
                } catch (Fail f) {
                    answer.pam(f.code).pbBody(ByteString.of(new UtilRet.Builder().retCode(f.code).retTime(Store.now())
                        .retTxt(f.getMessage()).build().encode()));
                } catch (Exception e) {
                    e.printStackTrace();
                    answer.pam(9201).pbBody(ByteString.of(new UtilRet.Builder().retCode(9201).retTxt(String.valueOf(e)).build().encode()));
                }
                after = Pushes.take();
            }
            if (head.mid != 0) {
                // The app files its observer under mid only after writing the frame: give it that moment.
                sleep();
                write(answer.build());
            }
            after.run();
        }

        private UtilRet tcpLogin(PbHead head) throws IOException {
            com.lantalix.proto.DeviceTcpLogin login = com.lantalix.proto.DeviceTcpLogin.ADAPTER.decode(head.pbBody);
            Long id = store.tokens.get(login.tokenId);
            if (id == null) {
                throw new Fail(Fail.TOKEN_FAIL, "登录已失效，请重新登录");
            }
            bind(id);
            return new UtilRet.Builder().retTime(Store.now()).build();
        }

        private void bind(long id) {
            uid = id;
            Conn old = conns.put(id, this);
            if (old != null && old != this) {
                old.close();
            }
            User u = store.users.get(id);
            if (old == null && u != null && Store.now() - u.info.regTime < 86400) {
                // A user registered in the last day comes online: the admins hear of it (PUSH_SUPER_ONLINE_HINT).
                synchronized (store) {
                    for (long admin : conns.keySet()) {
                        if (Store.isAdmin(admin) && admin != id) {
                            push(admin, 37, 30312, store.head(u));
                        }
                    }
                }
            }
        }

        synchronized boolean write(PbHead head) {
            byte[] bytes = head.encode();
            ByteBuffer frame = ByteBuffer.allocate(4 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
            frame.putInt(bytes.length + 4).put(bytes);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame.array());
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            if (uid != 0) {
                conns.remove(uid, this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
