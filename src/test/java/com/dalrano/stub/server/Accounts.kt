package com.dalrano.stub.server

/** Test-only: an ordinary account for a phone, as its first login would open it, for a test to visit. */
object Accounts {
    fun open(server: StubServer, phone: String): Long = synchronized(server.store) { server.store.register(phone, false).id() }

    /** Until when (epoch seconds) the account is banned, as the admin screen set it; 0 when it is not. */
    fun bannedUntil(server: StubServer, id: Long): Long = synchronized(server.store) { server.store.user(id).info.banTime }
}
