/*
 * Copies the launch intent's extras into a JoinRoomActivity's fields: inject casts the target,
 * reads the serialized join and create parameters and the join source, and looks up the router's
 * serialization service.
 */
package com.dalrano.module.room.join

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.room.bean.RoomCreateParam
import com.dalrano.module.room.bean.RoomJoinParam

class `JoinRoomActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        val substitute = target as JoinRoomActivity
        substitute.joinRoom = substitute.getIntent().getSerializableExtra("joinRoom") as RoomJoinParam?
        substitute.createRoom = substitute.getIntent().getSerializableExtra("createRoom") as RoomCreateParam?
        substitute.joinFrom = substitute.getIntent().getIntExtra("joinFrom", substitute.joinFrom)
    }
}
