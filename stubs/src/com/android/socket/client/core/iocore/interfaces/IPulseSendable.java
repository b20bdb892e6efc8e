// Stand-in for the OkSocket client library (renamed com.android.socket): the heartbeat frame the pulse manager sends.
package com.android.socket.client.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
