/*
 * Supplies the user id and session for request headers, plus device info and a server-time
 * callback.
 */
package com.dalrano.module.base.net

import com.lantalix.proto.DeviceInfo

interface ApiInitListener {
    fun onServerTime(unix: Long)
    fun onGetUserId(): Long
    fun onGetSession(): String
    fun onGetDevice(): DeviceInfo
}
