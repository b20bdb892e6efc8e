// Stand-in for the OkSocket client library (renamed com.android.socket): one TCP connection as the app drives it.
package com.android.socket.client.sdk.client.connection;

import com.android.socket.client.core.iocore.interfaces.ISendable;
import com.android.socket.client.impl.client.PulseManager;
import com.android.socket.client.sdk.client.ConnectionInfo;
import com.android.socket.client.sdk.client.WhSocketOptions;
import com.android.socket.client.sdk.client.action.SocketActionAdapter;

/**
 * Covers only part of OkSocket's manager interface, which also has disconnect(Exception).
 */
public interface IConnectionManager {
    IConnectionManager option(WhSocketOptions options);

    WhSocketOptions getOption();

    ConnectionInfo getConnectionInfo();

    IConnectionManager registerReceiver(SocketActionAdapter receiver);

    IConnectionManager unRegisterReceiver(SocketActionAdapter receiver);

    void connect();

    void disconnect();

    boolean isConnect();

    IConnectionManager send(ISendable sendable);

    PulseManager getPulseManager();
}
