// Stand-in for the OkSocket client library (renamed com.android.socket): entry point that hands out connection managers.
package com.android.socket.client.sdk;

import com.android.socket.client.impl.client.ConnectionManagerImpl;
import com.android.socket.client.sdk.client.ConnectionInfo;
import com.android.socket.client.sdk.client.connection.IConnectionManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WhSocket {
    private static final Map<ConnectionInfo, IConnectionManager> HOLDER = new ConcurrentHashMap<>();

    /**
     * Managers whose options hold the connection are kept per address and handed out again;
     * the others are new on every call.
     */
    public static IConnectionManager open(ConnectionInfo info) {
        IConnectionManager held = HOLDER.get(info);
        if (held != null && held.getOption().isConnectionHolden()) {
            return held;
        }
        IConnectionManager manager = new ConnectionManagerImpl(info);
        HOLDER.put(info, manager);
        return manager;
    }
}
