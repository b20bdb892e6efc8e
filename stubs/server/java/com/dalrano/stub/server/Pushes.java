// Backend stand-in: holds back the pushes a command causes until its own answer has been written.
package com.dalrano.stub.server;

import java.util.ArrayList;
import java.util.List;

final class Pushes {
    private static final ThreadLocal<List<Runnable>> held = new ThreadLocal<>();

    static void begin() {
        held.set(new ArrayList<>());
    }

    static void send(Runnable push) {
        List<Runnable> list = held.get();
        if (list == null) {
            push.run();
        } else {
            list.add(push);
        }
    }

    /** Ends holding back; the returned task sends what was held. */
    static Runnable take() {
        List<Runnable> list = held.get();
        held.remove();
        return list == null ? () -> { } : () -> list.forEach(Runnable::run);
    }
}
