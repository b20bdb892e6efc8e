// Stand-in for the OkSocket client library (renamed com.android.socket): how the reader splits the stream into frames.
package com.android.socket.client.core.protocol;

import java.nio.ByteOrder;

public interface IReaderProtocol {
    /** Fixed number of header bytes read before each body. */
    int getHeaderLength();

    /** Number of body bytes that follow the given header. */
    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
