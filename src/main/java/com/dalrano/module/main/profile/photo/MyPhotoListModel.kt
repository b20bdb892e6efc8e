/*
 * Saves the user's album from a picked media list. A media item that has an originalPath is
 * treated as a photo that is already stored and is kept as a URL. Other media are uploaded from
 * compressPath, or from path if compressPath is empty. Once the upload stream completes, the kept
 * and uploaded URLs are sent together as the new album. All calls share the loading indicator, and
 * clearing the model reloads the logged-in user.
 */
package com.dalrano.module.main.profile.photo

import android.text.TextUtils

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.viewmodel.UserModel
import com.luck.picture.lib.entity.LocalMedia
import com.lantalix.proto.StrsQuery
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UtilRet

class MyPhotoListModel : UserModel() {

    fun savePhotos(localMedia: List<LocalMedia>) {
        showLoading("")
        val uploadFiles: MutableList<String> = mutableListOf()
        val photos: MutableList<String> = mutableListOf()
        for (media in localMedia) {
            // A media item with no originalPath, compressPath or path is dropped.
            if (TextUtils.isEmpty(media.originalPath)) {
                if (!TextUtils.isEmpty(media.compressPath)) {
                    uploadFiles.add(media.compressPath)
                } else if (!TextUtils.isEmpty(media.path)) {
                    uploadFiles.add(media.path)
                }
            } else {
                photos.add(media.originalPath)
            }
        }
        if (uploadFiles.isNotEmpty()) {
            uploadImages(UploadFor.UF_STORE_ALBUM, uploadFiles, object : ApiObserver<UploadInfo>() {
                // Collects the fileUrl from each upload result in the order the results arrive.
                val uploadSucceed: MutableList<String> = mutableListOf()
                override fun onError(exception: ApiException) {
                    showToast(exception.toString())
                    dismissLoading()
                    finishView()
                }

                override fun onNext(t: UploadInfo) {
                    uploadSucceed.add(t.fileUrl)
                }

                override fun onCompleted() {
                    if (uploadSucceed.isNotEmpty()) {
                        // Kept photos go first and new uploads after them. For example, kept [a,b]
                        // and uploaded [c] give [a,b,c], whatever order they were picked in. If
                        // nothing uploaded, no album change is sent.
                        uploadSucceed.addAll(0, photos)
                        changePhotos(uploadSucceed)
                    }
                }
            })
        } else {
            // With nothing to upload, the album becomes just the media that have an originalPath.
            changePhotosByLocalMedia(localMedia)
        }
    }

    private fun changePhotosByLocalMedia(medias: List<LocalMedia>) {
        val photos: MutableList<String> = mutableListOf()
        for (media in medias) {
            if (!media.originalPath.isNullOrEmpty()) {
                photos.add(media.originalPath)
            }
        }
        changePhotos(photos)
    }

    /**
     * Replaces the album with urls. Success closes the view, while an error keeps it open so the
     * user can try again.
     */
    fun changePhotos(urls: List<String>) {
        showLoading("")
        Api.user.addAndChangeUserAlbum(StrsQuery.Builder().ids(urls).build())
                .compose(subscribe(object : ApiObserver<UtilRet>() {
                    override fun onNext(t: UtilRet) {
                        dismissLoading()
                        finishView()
                    }

                    override fun onError(exception: ApiException) {
                        showToast(exception.toString())
                        dismissLoading()
                    }
                }))
    }

    override fun onCleared() {
        super.onCleared()
        // Runs when the model is cleared so the stored login user picks up any album change.
        LoginManager.get().updateLoginUser()
    }

    /**
     * Loads the current user's info through UserModel.getUserInfo; the result is not kept here and
     * only ends the loading state.
     */
    fun updatePhotos() {
        getUserInfo(LoginManager.get().userId, object : ApiObserver<UserInfo>() {
            override fun onNext(u: UserInfo) {
                dismissLoading()
            }

            override fun onError(exception: ApiException) {
                showToast(exception.toString())
                dismissLoading()
            }
        })
    }
}
