// Backend stand-in: one request to the app's backend (HTTP or socket), with the caller it comes from.
package com.dalrano.stub.server;

final class Call {
    final Store store;
    final long uid;
    /** The HTTP token sent with the request; null on the socket, whose connection is bound to its user. */
    final String token;

    Call(Store store, long uid, String token) {
        this.store = store;
        this.uid = uid;
        this.token = token;
    }

    /** The logged-in caller; a token the stand-in never gave out is refused like the real backend does. */
    User me() {
        User u = store.users.get(uid);
        if (u == null || (token != null && !token.equals(u.token))) {
            throw new Fail(Fail.TOKEN_FAIL, "登录已失效，请重新登录");
        }
        return u;
    }
}
