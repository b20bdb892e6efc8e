// Stand-in for the OkSocket client library (renamed com.android.socket): the options of one connection.
package com.android.socket.client.sdk.client;

import com.android.socket.client.core.protocol.IReaderProtocol;
import com.android.socket.client.sdk.client.connection.AbsReconnectionManager;

import java.nio.ByteOrder;

public class WhSocketOptions {
    /**
     * Null unless set, unlike OkSocket's default reader protocol; without one, the first read
     * throws and the connection is dropped.
     */
    private IReaderProtocol readerProtocol;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;
    private boolean connectionHolden = true;
    /**
     * Null unless set, whereas OkSocket's defaults include a reconnect manager; here nothing
     * reconnects unless one is given.
     */
    private AbsReconnectionManager reconnectionManager;
    private long pulseFrequency = 5000;
    private int pulseFeedLoseTimes = 5;
    private int connectTimeoutSecond = 3;
    private int maxReadDataMB = 5;

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public boolean isConnectionHolden() {
        return connectionHolden;
    }

    public AbsReconnectionManager getReconnectionManager() {
        return reconnectionManager;
    }

    public long getPulseFrequency() {
        return pulseFrequency;
    }

    public int getPulseFeedLoseTimes() {
        return pulseFeedLoseTimes;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public int getMaxReadDataMB() {
        return maxReadDataMB;
    }

    public static class Builder {
        private final WhSocketOptions options = new WhSocketOptions();

        public Builder setReaderProtocol(IReaderProtocol readerProtocol) {
            options.readerProtocol = readerProtocol;
            return this;
        }

        public Builder setReadByteOrder(ByteOrder readByteOrder) {
            options.readByteOrder = readByteOrder;
            return this;
        }

        /** When held, WhSocket.open hands out the same manager again for the same address. */
        public Builder setConnectionHolden(boolean connectionHolden) {
            options.connectionHolden = connectionHolden;
            return this;
        }

        public Builder setReconnectionManager(AbsReconnectionManager reconnectionManager) {
            options.reconnectionManager = reconnectionManager;
            return this;
        }

        public WhSocketOptions build() {
            return options;
        }
    }
}
