package com.dalrano.stub.server

/**
 * Test-only: pay never completes in the stand-in, so a test that needs diamonds books them here, as a paid
 * recharge would.
 */
object Wallets {
    fun pay(server: StubServer, userId: Long, coins: Int) {
        synchronized(server.store) {
            server.store.coins(server.store.user(userId), coins, 1, "充值", "", 0, null)
        }
    }
}
