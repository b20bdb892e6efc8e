package com.dalrano.stub.server

import com.lantalix.proto.RoomCmd
import com.lantalix.proto.RoomCreate
import com.lantalix.proto.RoomInfo
import com.squareup.wire.Message
import com.squareup.wire.WireEnum

/**
 * Test-only: the other accounts a screen lists, acting through the stand-in's own commands as their app would.
 */
object Others {
    fun register(server: StubServer, phone: String, name: String): Long = synchronized(server.store) {
        val u = server.store.register(phone, false)
        u.info.nickName = name
        u.id()
    }

    /** Opens the user's room as their app's create button does; returns its id. */
    fun openRoom(server: StubServer, owner: Long, chan: Int, name: String, mode: Int): Long =
        (run(server, owner, RoomCmd.ROOM_OWNER_CREATE_ROOM, RoomCreate(chan, name, mode)) as RoomInfo).rbase.roomId

    fun run(server: StubServer, uid: Long, cmd: WireEnum, request: Message<*, *>): Message<*, *> =
        server.callAs(synchronized(server.store) { server.store.users[uid]!!.phone }, "", cmd, request)

    /** Runs [block] while the config bucket lacks the zip [name] (it answers 404), then puts it back. */
    fun <T> withoutConfigZip(server: StubServer, name: String, block: () -> T): T {
        val configZips = StubServer::class.java.getDeclaredField("zips").apply { isAccessible = true }.get(server)
        @Suppress("UNCHECKED_CAST")
        val zips = ConfigZips::class.java.getDeclaredField("zips").apply { isAccessible = true }.get(configZips) as MutableMap<String, ByteArray>
        val zip = zips.remove("/clizip/$name")!!
        try {
            return block()
        } finally {
            zips["/clizip/$name"] = zip
        }
    }
}
