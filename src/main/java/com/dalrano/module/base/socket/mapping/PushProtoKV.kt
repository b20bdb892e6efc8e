/*
 * Pairs a command type and command with their registered payload class.
 */
package com.dalrano.module.base.socket.mapping

import com.squareup.wire.WireEnum
import java.lang.reflect.Type

data class PushProtoKV(val cmdType: WireEnum, val cmd: WireEnum,
                       val classType: Type)
