/*
 * Wraps the moment API calls for view models: querying, commenting, deleting, liking and
 * publishing moments, plus manager state changes. Each call subscribes through the inherited
 * subscribe with an ApiObserver. A success is posted to the matching LiveData field or shown as a
 * toast, and every failure is shown as a toast with the exception text. Only publishMoment calls
 * dismissLoading, and it does so on every outcome, including the early return for empty content.
 */
package com.dalrano.module.main.moment

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.luck.picture.lib.config.PictureMimeType
import com.lantalix.proto.CommentInfo
import com.lantalix.proto.IdQuery
import com.lantalix.proto.LikeAction
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.MomentStatus
import com.lantalix.proto.PhotoInfo
import com.lantalix.proto.UploadInfo
import com.lantalix.proto.UtilRet
import com.lantalix.proto.VideoInfo

open class MomentBaseModel : UserModel() {

    /**
     * Receives the server's CommentInfo after replyMomentComment succeeds.
     */
    val relayMoment = MutableLiveData<CommentInfo>()
    val queryMoment = MutableLiveData<MomentInfo>()
    val publishMoment = MutableLiveData<MomentInfo>()
    val deleteMoment = MutableLiveData<UtilRet>()

    fun queryMoment(momentId: Long) {

        Api.moment.queryMomentInfo(IdQuery(momentId, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<MomentInfo>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }

                override fun onNext(t: MomentInfo) {
                    queryMoment.value = t
                }

            }))
    }

    /**
     * A top-level reply is a comment reply with commentId 0.
     */
    fun replyMoment(momentId: Long, content: String) {
        replyMomentComment(momentId, 0, content)
    }

    fun replyMomentComment(momentId: Long, commentId: Long, content: String) {
        // The comment's author is always the logged-in user, and commentId becomes ToCommentId.
        val userId = LoginManager.get().userId

        val commentInfo = CommentInfo.Builder()
            .MomentId(momentId)
            .UserId(userId)
            .ToCommentId(commentId)
            .Content(content)
            .build()


        Api.moment.replayToMoment(commentInfo)
            .compose(subscribe(object : ApiObserver<CommentInfo>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }

                override fun onNext(t: CommentInfo) {
                    relayMoment.value = t
                }

            }))
    }

    open fun deleteMoment(momentId: Long) {

        Api.moment.deleteMoment(IdQuery(momentId, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<UtilRet>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }

                override fun onNext(t: UtilRet) {
                    deleteMoment.value = t
                }
            }))
    }

    fun likeMoment(momentId: Long) {
        // The success result is discarded and no LiveData changes, so only a failure is visible,
        // as a toast.
        Api.moment.likeMoment(LikeAction(1, 4, momentId))
            .compose(subscribe(object : ApiObserver<UtilRet>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }

                override fun onNext(result: UtilRet) {

                }

            }))
    }

    fun publishMoment(uploadInfo: List<UploadInfo>, content: String) {

        // Uploads are sorted by URL type. A video URL becomes the VideoInfo, and a later video
        // replaces an earlier one. Image, GIF and WebP URLs become photos, and any other URL is
        // dropped.
        var videoInfo: VideoInfo? = null
        val photos = arrayListOf<PhotoInfo>()
        uploadInfo.forEach {
            if (PictureMimeType.isUrlHasVideo(it.fileUrl)) {
                videoInfo = VideoInfo.Builder()
                    .url(it.fileUrl)
                    .thumbnail(it.thumbUrl)
                    .width(it.width)
                    .height(it.height)
                    .secs(it.secs)
                    .build()
            } else if (PictureMimeType.isUrlHasImage(it.fileUrl)
                || PictureMimeType.isUrlHasGif(it.fileUrl)
                || PictureMimeType.isUrlHasWebp(it.fileUrl)
            ) {
                photos.add(
                    PhotoInfo.Builder()
                        .url(it.fileUrl)
                        .width(it.width)
                        .height(it.height)
                        .build()
                )
            }
        }

        // With no photos, no video and no text, nothing is sent. A toast asks for content, and the
        // loading indicator is still dismissed.
        if (photos.isEmpty() && TextUtils.isEmpty(content) && videoInfo == null) {
            showToast("请添加需要发布到内容")
            dismissLoading()
            return
        }

        // Only Photos, Video and Content are set here; the moment the server returns is what
        // reaches publishMoment.
        val moment = MomentInfo.Builder()
            .Photos(photos)
            .Video(videoInfo)
            .Content(content)
            .build()

        Api.moment.publishMoment(moment)
            .compose(subscribe(object : ApiObserver<MomentInfo>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    dismissLoading()
                }

                override fun onNext(t: MomentInfo) {
                    dismissLoading()

                    publishMoment.value = t
                }
            }))
    }

    fun managerEditMomentState(momentId: Long, state: MomentStatus) {
        // The status's numeric value goes in the third IdQuery slot. On success the toast text
        // depends on that status, with a generic message for any other status.
        Api.moment
            .managerEditMomentState(IdQuery(momentId, 0, state.value, 0, 0))
            .compose(subscribe(object : ApiObserver<UtilRet>() {

                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                }

                override fun onNext(t: UtilRet) {
                    val message = when (state) {
                        MomentStatus.MS_NeedImport -> "推荐成功"
                        MomentStatus.MS_Publish -> "审核通过"
                        MomentStatus.MS_MgrDeny -> "审核未通过"
                        else -> "操作成功"
                    }
                    showToast(message)

                }

            }))
    }
}
