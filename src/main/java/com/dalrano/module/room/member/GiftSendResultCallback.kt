/*
 * Shows a toast on the members fragment when a gift send succeeds; a failure shows nothing.
 */
package com.dalrano.module.room.member

import com.dalrano.module.room.gift.GiftSendDialog

class GiftSendResultCallback(private val fragment: RoomMembersFragment) : GiftSendDialog.CallBack {

    override fun onSendResult(succeed: Boolean) {
        if (succeed) {
            fragment.showToast("赠送成功")
        }
    }

}
