package com.dalrano.base.env

import java.io.Serializable

/**
 * 应用统一的错误类型，code 为服务端 retCode 或本地错误码
 * (-1 通用错误, -2 无网络, -3 空响应, 3 未连接, 4 未填写cmd, 5 pb解析失败)
 */
class ApiException(val code: Int, message: String?) : RuntimeException(message), Serializable {

    override fun toString(): String {
        // the app shows this text to the user ("$e" in its toasts and dialogs)
        return message ?: super.toString()
    }
}
