package com.dalrano.stub.server

/**
 * Test-only: what happens to an account away from this device, as the backend would see it.
 */
object Sessions {
    /** The account logs in on another device: it gets a new token, and the old one is refused from then on. */
    fun logInElsewhere(server: StubServer, phone: String) {
        synchronized(server.store) {
            server.store.newToken(server.store.user(server.store.phones[phone]!!))
        }
    }

    /** An admin freezes the account (opened now if it has none) for the given seconds, as the admin screen does. */
    fun freeze(server: StubServer, phone: String, seconds: Long) {
        synchronized(server.store) {
            val id = server.store.phones[phone]
            val user = if (id != null) server.store.user(id) else server.store.register(phone, false)
            user.info.banTime = Store.now() + seconds
        }
    }

    /** Whether the account's socket is connected to the gate. */
    fun online(server: StubServer, phone: String): Boolean = synchronized(server.store) { server.store.gate.online(server.store.phones[phone]!!) }
}
