// Stand-in for the OkSocket client library (renamed com.android.socket): a plain TCP client with a reader and a writer thread; events reach the receivers on the main thread.
package com.android.socket.client.impl.client;

import android.os.Handler;
import android.os.Looper;

import com.android.socket.client.core.iocore.interfaces.ISendable;
import com.android.socket.client.core.pojo.OriginalData;
import com.android.socket.client.core.protocol.IReaderProtocol;
import com.android.socket.client.core.utils.SLog;
import com.android.socket.client.sdk.client.ConnectionInfo;
import com.android.socket.client.sdk.client.WhSocketOptions;
import com.android.socket.client.sdk.client.action.SocketActionAdapter;
import com.android.socket.client.sdk.client.connection.AbsReconnectionManager;
import com.android.socket.client.sdk.client.connection.IConnectionManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

public class ConnectionManagerImpl implements IConnectionManager {
    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile WhSocketOptions options = new WhSocketOptions.Builder().build();
    /** The connection being opened or open; null when idle. */
    private volatile Session session;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public IConnectionManager option(WhSocketOptions options) {
        // Only stores the options. OkSocket instead ignores null and passes new options on to the
        // live connection, its pulse and its reconnection manager. Here a null breaks later
        // getOption callers, and an open session keeps the reader protocol and size limit it read
        // when it started.
        this.options = options;
        return this;
    }

    @Override
    public WhSocketOptions getOption() {
        return options;
    }

    @Override
    public ConnectionInfo getConnectionInfo() {
        return info;
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter receiver) {
        receivers.remove(receiver);
        return this;
    }

    @Override
    public synchronized void connect() {
        if (session != null) {
            return;
        }
        AbsReconnectionManager reconnection = options.getReconnectionManager();
        if (reconnection != null) {
            reconnection.attach(this);
        }
        Session s = new Session();
        session = s;
        Thread reader = new Thread(s::run, "WhSocket-reader " + info);
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public void disconnect() {
        AbsReconnectionManager reconnection = options.getReconnectionManager();
        if (reconnection != null) {
            reconnection.detach();
        }
        Session s = session;
        if (s != null) {
            close(s, null);
        }
    }

    @Override
    public boolean isConnect() {
        Session s = session;
        return s != null && s.connected;
    }

    @Override
    public IConnectionManager send(ISendable sendable) {
        Session s = session;
        if (s != null && s.connected) {
            s.queue.offer(sendable);
        }
        return this;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    /** Drops the open connection as broken. */
    void fail(Exception e) {
        Session s = session;
        if (s != null) {
            close(s, e);
        }
    }

    /** e is null for a manual disconnect, which reports nothing unless the connection was open. */
    private void close(Session s, Exception e) {
        synchronized (this) {
            if (s.closed) {
                return;
            }
            s.closed = true;
            if (session == s) {
                session = null;
            }
        }
        boolean wasConnected = s.connected;
        s.connected = false;
        pulseManager.dead();
        s.shutdown();
        if (wasConnected) {
            SLog.i("disconnected " + info + " " + e);
            dispatch(r -> r.onSocketDisconnection(info, SocketActionAdapter.ACTION_DISCONNECTION, e));
        } else if (e != null) {
            SLog.i("connection failed " + info + " " + e);
            dispatch(r -> r.onSocketConnectionFailed(info, SocketActionAdapter.ACTION_CONNECTION_FAILED, e));
        }
    }

    private void dispatch(Consumer<SocketActionAdapter> event) {
        mainHandler.post(() -> {
            for (SocketActionAdapter receiver : receivers) {
                event.accept(receiver);
            }
        });
    }

    private class Session {
        final LinkedBlockingQueue<ISendable> queue = new LinkedBlockingQueue<>();
        final Socket socket = new Socket();
        volatile boolean connected;
        volatile boolean closed;
        volatile Thread writer;

        /** Connects, starts the writer, then reads frames until the connection ends. */
        void run() {
            try {
                socket.connect(new InetSocketAddress(info.getIp(), info.getPort()),
                        options.getConnectTimeoutSecond() * 1000);
                socket.setTcpNoDelay(true);
                synchronized (ConnectionManagerImpl.this) {
                    if (closed) {
                        return;
                    }
                    connected = true;
                    writer = new Thread(this::write, "WhSocket-writer " + info);
                    writer.setDaemon(true);
                    writer.start();
                }
                SLog.i("connected " + info);
                dispatch(r -> r.onSocketConnectionSuccess(info, SocketActionAdapter.ACTION_CONNECTION_SUCCESS));
                read();
            } catch (Exception e) {
                close(this, e);
            }
        }

        private void read() throws IOException {
            IReaderProtocol protocol = options.getReaderProtocol();
            int maxBody = options.getMaxReadDataMB() * 1024 * 1024;
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (!closed) {
                byte[] head = new byte[protocol.getHeaderLength()];
                in.readFully(head);
                int length = protocol.getBodyLength(head, options.getReadByteOrder());
                if (length < 0 || length > maxBody) {
                    throw new IOException("bad body length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                OriginalData data = new OriginalData(head, body);
                dispatch(r -> r.onSocketReadResponse(info, SocketActionAdapter.ACTION_READ_COMPLETE, data));
            }
        }

        private void write() {
            try {
                OutputStream out = socket.getOutputStream();
                while (!closed) {
                    ISendable sendable = queue.take();
                    out.write(sendable.parse());
                    out.flush();
                }
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                close(this, e);
            }
        }

        void shutdown() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (writer != null) {
                writer.interrupt();
            }
        }
    }
}
