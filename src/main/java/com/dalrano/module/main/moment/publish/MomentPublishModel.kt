/*
 * Publishes a moment: it shows a loading state, uploads the media for UF_STORE_MOMENT and collects
 * each UploadInfo the upload emits, then on completion passes the collected uploads with the text
 * to publishMoment. An upload error shows its text as a toast and clears the loading state.
 */
package com.dalrano.module.main.moment.publish

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UploadModel
import com.dalrano.module.main.moment.MomentBaseModel
import com.luck.picture.lib.entity.LocalMedia
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo

class MomentPublishModel : MomentBaseModel() {

    fun publish(localMedias: List<LocalMedia>, content: String) {
        showLoading("正在发布中")

        UploadModel().uploadLocalMedia(UploadFor.UF_STORE_MOMENT, localMedias, object : ApiObserver<UploadInfo>() {

            // Created with each observer, so every publish call starts with an empty list.
            val uploadSucceed = ArrayList<UploadInfo>()

            override fun onError(exception: ApiException) {
                showToast(exception.toString())
                dismissLoading()
            }

            override fun onNext(t: UploadInfo) {
                uploadSucceed.add(t)
            }

            override fun onCompleted() {
                publishMoment(uploadSucceed,content)
            }
        })


    }


}
