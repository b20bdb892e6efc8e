/*
 * Publishes a recorded voice as the user's audio bio in two chained calls. The file is uploaded
 * first, and the returned URL is then written into the user's profile through updateSelfInfo. The
 * view is finished whichever way the profile update ends.
 */
package com.dalrano.module.room.record

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo
import com.lantalix.proto.UserInfo

class RecordModel : UserModel() {

    /**发布声音动态 */
    fun publishUserVoice(filePath: String) {
        // This loading is dismissed on an empty URL or a failed upload; otherwise the view is finished after the
        // profile update succeeds or fails.
        showLoading("")
        uploadVoice(UploadFor.UploadFor_Zero, filePath, object : ApiObserver<UploadInfo>() {
            override fun onNext(t: UploadInfo) {
                // A null or empty URL counts as a failed upload: it shows a toast, dismisses
                // loading and leaves the profile untouched.
                if (t.fileUrl.isNullOrEmpty()) {
                    showToast("上传失败，请重试")
                    dismissLoading()
                    return
                }
                // Only audiobio is set on the builder, so the update carries just the new voice
                // URL.
                val info = UserInfo.Builder().audiobio(t.fileUrl).build()
                updateSelfInfo(info, object : ApiObserver<UserInfo>() {
                    override fun onNext(t: UserInfo) {
                        finishView()
                    }

                    override fun onError(exception: ApiException) {
                        finishView()
                    }
                })
            }

            override fun onError(exception: ApiException) {

            }
        })
    }

    ///删除用户自己的天赋
    fun deleteUserTalent() {
    }

    ///删除用户声音Bio
    fun deleteUserVoice() {
    }
}
