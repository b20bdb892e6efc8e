package com.dalrano.stub.server

/** Test-only: an ordinary account for a phone, as its first login would open it, for a test to visit. */
object Accounts {
    fun open(server: StubServer, phone: String): Long = synchronized(server.store) { server.store.register(phone, false).id() }
}
