// Backend stand-in: the table of commands of the app's backend, shared by the HTTP and the socket side.
package com.dalrano.stub.server;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

final class Routes {
    interface Op<Q> {
        Message<?, ?> run(Call call, Q request) throws Exception;
    }

    private record Route<Q>(ProtoAdapter<Q> adapter, Op<Q> op) {
        Message<?, ?> run(Call call, ByteString body) throws Exception {
            return op.run(call, adapter.decode(body == null ? ByteString.EMPTY : body));
        }
    }

    private final Map<Integer, Route<?>> routes = new HashMap<>();

    <Q> void add(WireEnum cmd, ProtoAdapter<Q> adapter, Op<Q> op) {
        add(cmd.getValue(), adapter, op);
    }

    <Q> void add(int cmd, ProtoAdapter<Q> adapter, Op<Q> op) {
        if (routes.put(cmd, new Route<>(adapter, op)) != null) {
            System.err.println("stub-server: command " + cmd + " registered twice");
        }
    }

    boolean has(int cmd) {
        return routes.containsKey(cmd);
    }

    /** Runs the command; a missing route is answered like an unknown service. */
    Message<?, ?> run(int cmd, Call call, ByteString body) throws Exception {
        Route<?> route = routes.get(cmd);
        if (route == null) {
            throw new Fail(9001, "服务不存在 " + cmd);
        }
        return route.run(call, body);
    }
}
