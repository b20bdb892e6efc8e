/*
 * A voice callback whose success and failure handlers both do nothing.
 */
package com.dalrano.module.room

import com.dalrano.base.env.ApiException
import com.dalrano.module.voice.manager.callback.GmeVoiceCallBack

class DestroyRoomCallback : GmeVoiceCallBack() {
    override fun onSucceed() {

    }

    override fun onFailed(bean: ApiException?) {

    }
}
