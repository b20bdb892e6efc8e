/*
 * Shows the room's cover and lets the user replace it with one image from the gallery. It leaves
 * through finishView when not in a room. Otherwise it loads the cover URL, or the owner's avatar
 * when that URL is empty. Tapping the cover opens TakePhotoDialog. Choosing the gallery asks for
 * storage permission, then PicturePicker returns one image whose path goes to takeSuccess.
 * takeSuccess previews the local file and uploads it through UploadModel. On success it sends only
 * the new coverurl to the room model and closes; on error it shows a toast and stays open.
 */
package com.dalrano.module.room.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.manager.picture.PictureHelper
import com.dalrano.module.base.manager.picture.PicturePicker
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.ui.TakePhotoDialog
import com.dalrano.module.base.viewmodel.UploadModel
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.permission.CompatPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lantalix.proto.RoomBase
import com.lantalix.proto.UploadFor
import com.lantalix.proto.UploadInfo

class SettingRoomCoverDialog : BaseDialogFragment() {

    /**
     * The view-model setup block is empty; only takeSuccess uses this model.
     */
    val uploadModel by getViewModel(UploadModel::class.java) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setting_room_cover_dialog,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check comes before the roomBaseInfo!! below.
        if (!RoomEngine.get().isInRoom) {
            finishView()
            return
        }
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<CompatImageView>(R.id.cover_view).setOnClickListener {
            showTakePhotoDialog()
        }
        // fall back to the owner's avatar when the room has no cover
        RoomEngine.get().roomBaseInfo!!.coverurl.let { url ->
            if (url.isEmpty()) {
                requireView().findViewById<CompatImageView>(R.id.cover_view).load(RoomEngine.get().roomInfo?.owner?.avatar)
            } else {
                requireView().findViewById<CompatImageView>(R.id.cover_view).load(url)
            }
        }
    }

    private fun showTakePhotoDialog() {
        TakePhotoDialog(requireContext(), object : TakePhotoDialog.CallBack {
            override fun onOpenPhotoGallery() {
                // pickImage runs only when permission is granted; a refusal leaves the dialog as
                // it is.
                CompatPermission.requestStorage(activity, "normal") { granted ->
                    if (granted) {
                        pickImage()
                    }
                }
            }

            // Choosing video does nothing.
            override fun onOpenVideoGallery() {
            }
        }).show()
    }

    private fun pickImage() {
        PicturePicker.imageOne(activity!!, true, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                // Only the first picked item is used. A null or empty result, or a null path,
                // passes an empty string to takeSuccess.
                takeSuccess(PictureHelper.getPath(result?.firstOrNull()) ?: "")
            }

            override fun onCancel() {
            }
        })
    }

    fun takeSuccess(imagePath: String) {
        showLoading("请稍后，正在上传中")
        // The local file is shown at once, before the upload finishes, and it stays shown if the
        // upload fails.
        requireView().findViewById<CompatImageView>(R.id.cover_view).load(imagePath)
        // The UF_STORE_AVATAR upload type is passed as it stands.
        uploadModel.uploadImage(UploadFor.UF_STORE_AVATAR, imagePath, object : ApiObserver<UploadInfo>() {
            override fun onNext(t: UploadInfo) {
                dismissLoading()
                // Only coverurl is set in this Builder before it goes to setRoomInfo.
                val roomBase = RoomBase.Builder().coverurl(t.fileUrl)
                RoomEngine.get().roomModel.setRoomInfo(roomBase)
                dismiss()
            }

            override fun onError(exception: ApiException) {
                // The dialog stays open after an error, so the user can tap the cover and try
                // again.
                showToast(exception.toString())
                dismissLoading()
            }
        })
    }

}
