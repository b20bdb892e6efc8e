/*
 * Builds multipart form bodies for picture, audio and video files and posts them to the logged-in
 * user's upload address, passing each returned UploadInfo to an optional caller observer. Each
 * public upload method goes from a body builder to an observable to an Api.getUpload() call, then
 * wraps the result with the base view model's subscribe transformer. Its error path dismisses
 * loading, shows a toast and forwards the error, while its success path forwards the item.
 * Multi-file uploads merge one observable per file, so results arrive as each request finishes.
 * uploadLocalMedia builds its bodies on an IO thread and merges them back on the main thread.
 */
package com.dalrano.module.base.viewmodel

import android.media.ThumbnailUtils
import android.provider.MediaStore

import com.dalrano.base.env.ApiException
import com.dalrano.base.utils.FileUtil
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.manager.picture.PictureHelper
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.net.StorageDirectory
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class UploadModel : BaseViewModel() {
    companion object {
        /**
         * Each path is appended to LoginManager's uploadAddress, so a base address "A" gives
         * "A/club/upload/form/picture/".
         */
        const val URL_PICTURE = "/club/upload/form/picture/"
        const val URL_VIDEO = "/club/upload/form/video/"
        const val URL_AUDIO = "/club/upload/form/audio/"
    }

    /**
     * The file part is named "picture" and uses the URL-encoded full path as its filename, next to
     * "filetype", "width" and "height" text fields; every call shown passes no size, so the server
     * gets "0" for both.
     */
    private fun newUploadImageMultipartBody(uploadFor: UploadFor, filePath: String, width: Long = 0, height: Long = 0): MultipartBody {
        val file = File(filePath)
        // RequestBody.create with a File reads the file only when the request is written, not
        // here.
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        return MultipartBody.Builder().run {
            setType(MultipartBody.FORM)
            // URLEncoder.encode without a charset uses the platform default; "/sdcard/a b.jpg"
            // becomes "%2Fsdcard%2Fa+b.jpg".
            addFormDataPart("picture", URLEncoder.encode(filePath), requestBody)
            addFormDataPart("filetype", uploadFor.value.toString())
            addFormDataPart("width", width.toString())
            addFormDataPart("height", height.toString())
            return@run build()
        }
    }

    /**
     * Same layout as the image body, but the file part is named "audio" and there are no size
     * fields.
     */
    private fun newUploadVoiceMultipartBody(uploadFor: UploadFor, filePath: String): MultipartBody {
        val file = File(filePath)
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        return MultipartBody.Builder().run {
            setType(MultipartBody.FORM)
            addFormDataPart("audio", URLEncoder.encode(filePath), requestBody)
            addFormDataPart("filetype", uploadFor.value.toString())
            return@run build()
        }
    }

    /**
     * Each video path gets its own thumbnail file path, and the lock keeps two builds from writing
     * it at the same time.
     */
    @Synchronized
    private fun newUploadVideoMultipartBody(uploadFor: UploadFor, filePath: String, width: Long = 0, height: Long = 0, secs: Long = 0): MultipartBody {
        val file = File(filePath)
        val exist = file.exists()
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

        // MINI_KIND asks for a reduced-size frame; a null result means nothing is saved and no
        // "thumb" part is added.
        val videoCoverBitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND)

        val thumbDirectory = StorageDirectory.getImageDirectory()
        // The name comes from the path's hashCode, so the same video path always maps to the same
        // file and overwrites it; a path hashing to -12 gives "upload_thumb_-12.jpg".
        val thumbName = "upload_thumb_${filePath.hashCode()}.jpg"
        val thumbPath = "$thumbDirectory/$thumbName"
        if (videoCoverBitmap != null) FileUtil.saveFile(videoCoverBitmap, thumbDirectory, thumbName)

        // Fall back to the thumbnail's size when no size was given
        var videoWidth = width
        // These are the thumbnail's pixel sizes, not the video's: width 0 with a 512×384 thumbnail
        // sends 512; with no thumbnail both stay 0.
        if (width == 0L) videoWidth = videoCoverBitmap?.width?.toLong() ?: 0L
        var videoHeight = height
        if (height == 0L) videoHeight = videoCoverBitmap?.height?.toLong() ?: 0L
        // Recycled only after its sizes are read and it is saved; the later null check compares
        // only the reference, so it still works on the recycled bitmap.
        videoCoverBitmap?.recycle()

        // The thumb body is always built but only attached at the "thumb" part when a bitmap was
        // produced and saved.
        val thumbRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(thumbPath))

        return MultipartBody.Builder().run {
            setType(MultipartBody.FORM)
            addFormDataPart("video", URLEncoder.encode(filePath), requestBody)
            addFormDataPart("filetype", uploadFor.value.toString())
            if (videoCoverBitmap != null) addFormDataPart("thumb", URLEncoder.encode(thumbPath), thumbRequestBody)
            addFormDataPart("width", videoWidth.toString())
            addFormDataPart("height", videoHeight.toString())
            // Every call shown passes no duration, so "secs" is sent as "0".
            addFormDataPart("secs", secs.toString())
            return@run build()
        }
    }

    /**
     * The address is read when the observable is built, and the body is built right away, before
     * anyone subscribes.
     */
    private fun newUploadImageObservable(uploadFor: UploadFor, filePath: String, width: Long = 0, height: Long = 0) : Observable<UploadInfo> {
        val address = LoginManager.get().uploadAddress+ URL_PICTURE
        val body = newUploadImageMultipartBody(uploadFor, filePath, width, height)
        // Only the body's parts go to the API call, not the body itself.
        return Api.getUpload().uploadImage(address, body.parts)
    }

    private fun newUploadVoiceObservable(uploadFor: UploadFor, filePath: String): Observable<UploadInfo> {
        val address = LoginManager.get().uploadAddress+ URL_AUDIO
        val body = newUploadVoiceMultipartBody(uploadFor, filePath)
        return Api.getUpload().uploadVoice(address, body.parts)
    }

    private fun newUploadVideoObservable(uploadFor: UploadFor, filePath: String, width: Long = 0, height: Long = 0, secs: Long = 0): Observable<UploadInfo> {
        val address = LoginManager.get().uploadAddress+ URL_VIDEO
        // Thumbnail decoding and the file write happen here on the calling thread; uploadVideo
        // runs them on whatever thread calls it.
        val body = newUploadVideoMultipartBody(uploadFor, filePath, width, height, secs)
        return Api.getUpload().uploadVideo(address, body.parts)
    }

    /**
     * With an empty list, merge completes at once without any items.
     */
    fun uploadImages(uploadFor: UploadFor, filePaths: List<String> , observer: ApiObserver<UploadInfo>?){
        val observables = arrayListOf<Observable<UploadInfo>>()
        for (path in filePaths) {
            observables.add(newUploadImageObservable(uploadFor, path))
        }
        Observable.merge(observables)
                .compose(subscribe(object : ApiObserver<UploadInfo>() {
                    override fun onError(exception: ApiException) {
                        dismissLoading()
                        showToast(exception.message!!)
                        observer?.onError(exception)
                    }
                    override fun onNext(info: UploadInfo) {
                        observer?.onNext(info)
                    }
                    override fun onCompleted() {
                        dismissLoading()
                        observer?.onCompleted()
                    }
                }))
    }

    /**
     * Only one item is expected, so loading is dismissed after it arrives and onCompleted is not
     * overridden.
     */
    fun uploadImage(uploadFor: UploadFor, path: String, observer: ApiObserver<UploadInfo>?){
        newUploadImageObservable(uploadFor, path)
                .compose(subscribe(object : ApiObserver<UploadInfo>() {
                    override fun onError(exception: ApiException) {
                        dismissLoading()
                        showToast(exception.message!!)
                        observer?.onError(exception)
                    }
                    override fun onNext(info: UploadInfo) {
                        observer?.onNext(info)
                        dismissLoading()
                    }
                }))
    }

    /**
     * Profile voice uploads always use UploadFor_Zero.
     */
    fun uploadVoiceForProfile(path: String, observer: ApiObserver<UploadInfo>?) {
        uploadVoice(UploadFor.UploadFor_Zero, path, observer)
    }

    fun uploadVoice(uploadFor: UploadFor, path: String, observer: ApiObserver<UploadInfo>?){
        newUploadVoiceObservable(uploadFor, path)
                .compose(subscribe(object : ApiObserver<UploadInfo>() {
                    override fun onError(exception: ApiException) {
                        dismissLoading()
                        showToast(exception.message!!)
                        observer?.onError(exception)
                    }
                    override fun onNext(info: UploadInfo) {
                        observer?.onNext(info)
                    }
                }))
    }

    /**
     * No size or duration is passed, so the thumbnail's size fills width and height.
     */
    fun uploadVideo(uploadFor: UploadFor, path: String, observer: ApiObserver<UploadInfo>?){
        newUploadVideoObservable(uploadFor, path)
                .compose(subscribe(object : ApiObserver<UploadInfo>() {
                    override fun onError(exception: ApiException) {
                        dismissLoading()
                        showToast(exception.message!!)
                        observer?.onError(exception)
                    }
                    override fun onNext(info: UploadInfo) {
                        observer?.onNext(info)
                        dismissLoading()
                    }
                }))
    }

    /**
     * The path lookups and body builds, including video thumbnail extraction, run inside map on
     * Schedulers.io(); only the list of observables comes back to the main thread, where it is
     * merged and subscribed.
     */
    fun uploadLocalMedia(uploadFor: UploadFor, mediaList: List<LocalMedia> , observer: ApiObserver<UploadInfo>?){
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .map {
                    val observables = arrayListOf<Observable<UploadInfo>>()
                    for (data in mediaList) {
                        // A null path becomes "" so the item still produces a body.
                        val path = PictureHelper.getPath(data) ?: ""
                        // Video is checked before image, and items that are neither are skipped; a
                        // list of three with one audio item yields two uploads.
                        if (PictureMimeType.isHasVideo(data.mimeType)) {
                            observables.add(newUploadVideoObservable(uploadFor, path))
                        } else if (PictureMimeType.isHasImage(data.mimeType)) {
                            observables.add(newUploadImageObservable(uploadFor, path))
                        }
                    }
                    return@map observables
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Observable.merge(it)
                            .compose(subscribe(object : ApiObserver<UploadInfo>() {
                                override fun onError(exception: ApiException) {
                                    dismissLoading()
                                    showToast(exception.message!!)
                                    observer?.onError(exception)
                                }
                                override fun onNext(info: UploadInfo) {
                                    observer?.onNext(info)
                                }
                                override fun onCompleted() {
                                    dismissLoading()
                                    observer?.onCompleted()
                                }
                            }))
                }, {
                    dismissLoading()
                    showToast(it.message ?: it.toString())
                })
    }
}
