// Stand-in for the OkSocket client library (renamed com.android.socket): something that can be written to the socket.
package com.android.socket.client.core.iocore.interfaces;

public interface ISendable {
    /** The bytes written to the socket, framing included. */
    byte[] parse();
}
