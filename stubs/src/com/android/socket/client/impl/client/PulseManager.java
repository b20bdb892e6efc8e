// Stand-in for the OkSocket client library (renamed com.android.socket): sends the heartbeat at the option's frequency and drops the connection when it goes unanswered.
package com.android.socket.client.impl.client;

import com.android.socket.client.core.iocore.interfaces.IPulseSendable;
import com.android.socket.client.core.utils.SLog;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PulseManager {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WhSocket-pulse");
        t.setDaemon(true);
        return t;
    });

    private final ConnectionManagerImpl manager;
    private final AtomicInteger loseTimes = new AtomicInteger();
    private volatile IPulseSendable sendable;
    private ScheduledFuture<?> task;

    PulseManager(ConnectionManagerImpl manager) {
        this.manager = manager;
    }

    public PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    /** Starts beating: the first frame goes out at once, then one per pulse frequency. */
    public synchronized void pulse() {
        dead();
        long frequency = manager.getOption().getPulseFrequency();
        task = TIMER.scheduleAtFixedRate(this::beat, 0, frequency, TimeUnit.MILLISECONDS);
    }

    /** Called when the server answered a heartbeat. */
    public void feed() {
        loseTimes.set(0);
    }

    public synchronized void dead() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
        loseTimes.set(0);
    }

    private void beat() {
        IPulseSendable pulse = sendable;
        if (pulse == null || !manager.isConnect()) {
            return;
        }
        if (loseTimes.getAndIncrement() >= manager.getOption().getPulseFeedLoseTimes()) {
            SLog.e("heartbeat lost, closing " + manager.getConnectionInfo());
            manager.fail(new IOException("heartbeat not answered"));
            return;
        }
        manager.send(pulse);
    }
}
