/*
 * Submits a feedback message, first uploading an optional picture so that its returned URL can be
 * attached. feedback shows a loading indicator, then either calls submitFeedback at once with an
 * empty image URL or uploads the file and calls it from the upload success callback. Each failure
 * path dismisses the loading and shows the error text, while success closes the screen.
 */
package com.dalrano.module.main.setting

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.ModelTransform
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UploadModel
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo
import com.lantalix.proto.UserFeedback
import com.lantalix.proto.UtilRet

open class SettingFeedbackModel: UploadModel() {
    fun feedback(content: String, filePath: String?) {
        showLoading("提交中")
        // Null and empty paths both mean no attachment, so submitFeedback always receives a
        // non-null string.
        if (filePath.isNullOrEmpty()) {
            submitFeedback(content, "")
        } else {
            uploadImage(UploadFor.UF_FEED_BACK, filePath, object : ApiObserver<UploadInfo>() {
                override fun onNext(t: UploadInfo) {
                    // Submission starts only after the upload returns, and the loading indicator
                    // stays up across both calls.
                    submitFeedback(content, t.fileUrl)
                }
                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    dismissLoading()
                }
            })
        }
    }

    private fun submitFeedback(content: String, imageUrl: String) {
        // The author header is built from the current logged-in user at submit time.
        val user = ModelTransform.toUserHead(LoginManager.get().loginUser)
        val feedBack = UserFeedback.Builder().content(content).imgurl(imageUrl).user(user).build()
        Api.logic.feedBack(feedBack).compose(subscribe(object : ApiObserver<UtilRet>(false) {
            override fun onError(it: ApiException) {
                dismissLoading()
                showToast(it.toString())
            }

            // On success the order is hide loading, thank the user, then close the screen.
            override fun onNext(t: UtilRet) {
                dismissLoading()
                showToast("感谢你的反馈")
                finishView()
            }
        }))
    }
}
