package com.dalrano.module.base.socket

import com.squareup.wire.WireEnum

/**
 * 一次socket请求的回调。T 是应答的 proto 类型（AppSocket 按子类的泛型参数解析），
 * onResult 收到解析后的 T 或 ApiException。
 */
abstract class SocketObserver<out T>(val cmdType: WireEnum? = null, val cmd: WireEnum? = null) {

    /**
     * 统一异常处理拦截了错误后是否不再回调
     */
    var interruptException = true

    /**
     * 请求的 cmd 值，未指定时为 0
     */
    val what: Int get() = cmd?.value ?: 0

    abstract fun onResult(any: Any?)
}
