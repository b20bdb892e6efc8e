// Stand-in for the OkSocket client library (renamed com.android.socket): connection events, all optional.
package com.android.socket.client.sdk.client.action;

import com.android.socket.client.core.pojo.OriginalData;
import com.android.socket.client.sdk.client.ConnectionInfo;

public abstract class SocketActionAdapter {
    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_COMPLETE = "action_read_complete";

    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
    }

    /** e is null when the connection was closed by disconnect(). */
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
    }
}
