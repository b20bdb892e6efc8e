// Stand-in for the OkSocket client library (renamed com.android.socket): base of a reconnection policy; the manager attaches it and feeds it its events.
package com.android.socket.client.sdk.client.connection;

import com.android.socket.client.sdk.client.action.SocketActionAdapter;

public abstract class AbsReconnectionManager extends SocketActionAdapter {
    protected volatile IConnectionManager connectionManager;
    protected volatile boolean detached = true;

    public synchronized void attach(IConnectionManager manager) {
        if (connectionManager != manager) {
            detach();
        }
        connectionManager = manager;
        detached = false;
        manager.registerReceiver(this);
    }

    public synchronized void detach() {
        detached = true;
        if (connectionManager != null) {
            connectionManager.unRegisterReceiver(this);
        }
    }
}
