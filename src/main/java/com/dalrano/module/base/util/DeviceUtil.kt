/*
 * Supplies a device id, looked up first in memory, then in a stored preference, and only then read
 * from the system ANDROID_ID once privacy consent is set; a freshly read value is written to both
 * copies. The method is synchronized, so concurrent callers run the lookup one at a time.
 */
package com.dalrano.module.base.util

import android.annotation.SuppressLint
import android.provider.Settings
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.utils.Preference
import com.dalrano.module.base.manager.InitManager

/**
 * 设备工具类。
 */
object DeviceUtil {

    private var devicePreference: String by Preference("device_preference", "")

    /**
     * Once non-null, even when empty, this is returned directly.
     */
    private var cacheDeviceId: String? = null

    /**
     * 获取设备唯一id。 根据隐私协议决定生成设备id的方式，缓存到SP中
     * @return 设备唯一id
     */
    @SuppressLint("HardwareIds")
    @Synchronized
    fun getDeviceId(): String {
        try {
            if (cacheDeviceId != null) return cacheDeviceId.orEmpty()
            if (devicePreference.isNotEmpty()) {
                val preference = devicePreference
                cacheDeviceId = preference
                return preference
            }
            // Without privacy policy consent the id is empty, and that empty value is neither stored
            // nor cached.
            val deviceId: String = if (!InitManager.get().privacyPolicy) {
                return ""
            } else {
                @SuppressLint("HardwareIds")
                 Settings.Secure.getString(ApplicationProxy.get().applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            }
            devicePreference = deviceId
            cacheDeviceId = deviceId
            return deviceId
        } catch (e: Exception) {
            // The memory copy is now empty but non-null, so later calls return the empty id
            // without retrying.
            devicePreference = ""
            cacheDeviceId = ""
        }
        return ""
    }

}
