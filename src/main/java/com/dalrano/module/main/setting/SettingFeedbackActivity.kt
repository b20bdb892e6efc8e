/*
 * Collects a feedback message, a contact string and at most one optional picture, then hands them
 * to SettingFeedbackModel.feedback. onCreate sets up the editors and wires both picture views to
 * showTakePhotoDialog. Choosing the gallery asks for storage permission; pickImage then lets the
 * user pick one image, and takeSuccess stores its path in imageUrl and swaps the placeholder for a
 * preview. The commit button reads both editors when tapped, refuses empty values, and sends the
 * combined text with whatever imageUrl holds at that moment.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.view.BEditText
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CommonContentEditor
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.picture.PictureHelper
import com.dalrano.module.base.manager.picture.PicturePicker
import com.dalrano.module.base.ui.TakePhotoDialog
import com.dalrano.module.main.R
import com.dalrano.permission.CompatPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

@Route(path = "/main/FeedbackActivity")
class SettingFeedbackActivity: BaseActivity() {
    /**
     * The model does the upload, the submission and the closing of the screen after success, so
     * this activity makes no network calls itself.
     */
    private val viewModel by getViewModel(SettingFeedbackModel::class.java) { }
    /**
     * Local path of the picked picture, set only by takeSuccess and null until a pick completes;
     * the model treats null or empty as no attachment.
     */
    private var imageUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_feedback_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("意见反馈").setBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        // get() is null-safe here, so each of these three settings is silently skipped when the
        // editor has no inner field.
        findViewById<CommonContentEditor>(R.id.content_editor).get()?.hint = getString(R.string.setting_feedback_content_hint)
        findViewById<CommonContentEditor>(R.id.content_editor).get()?.setTextColor(resources.getColor(R.color.item_title_color))
        // The length caps are applied through setChineseLimit: 200 for the content and 20 for the
        // contact.
        findViewById<CommonContentEditor>(R.id.content_editor).get()?.setChineseLimit(200)
        findViewById<BEditText>(R.id.contact_editor).setChineseLimit(20);
        findViewById<BEditText>(R.id.contact_editor).setHint(getString(R.string.setting_feedback_contact_hint))
        // The placeholder and the preview open the same dialog, so tapping an existing preview
        // replaces the picture.
        findViewById<ImageView>(R.id.add_view).setOnClickListener{
            showTakePhotoDialog()
        }
        findViewById<CompatImageView>(R.id.photo_view).setOnClickListener {
            showTakePhotoDialog()
        }
        findViewById<TextView>(R.id.commit_button).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                // Both values are read at tap time, so edits made after picking a picture are
                // included.
                val content = findViewById<CommonContentEditor>(R.id.content_editor).get()?.text.toString()
                val contact = findViewById<BEditText>(R.id.contact_editor).text.toString()
                // Content is checked before contact, so when both are empty only the content toast
                // appears; raw text is checked, so text of only spaces counts as filled.
                if (content.isEmpty()) {
                    showToast("请输入要反馈的内容")
                    return;
                }
                if (contact.isEmpty()) {
                    showToast("请输入联系方式")
                    return;
                }
                // Example: content "abc" and contact "x" are sent as "abc，联系人:[x]", and imageUrl
                // may still be null here.
                viewModel.feedback("$content，联系人:[$contact]", imageUrl)
            }
        })
    }

    /**
     * A new dialog is built on each call; only the photo-gallery callback does anything, and the
     * video callback is empty.
     */
    private fun showTakePhotoDialog() {
        val takePhoto = TakePhotoDialog(this, object : TakePhotoDialog.CallBack {
            override fun onOpenPhotoGallery() {
                // pickImage runs only when the permission callback reports true; a denial leaves
                // the current picture unchanged.
                CompatPermission.requestStorage(this@SettingFeedbackActivity, "normal") {
                    if (it) {
                        pickImage()
                    }
                }
            }
            override fun onOpenVideoGallery() {
            }
        })
        takePhoto.show()
    }

    /**
     * Records the path first so the preview and a later submit use the same value, then shows the
     * preview, hides the placeholder and loads the image.
     */
    fun takeSuccess(imagePath: String) {
        imageUrl = imagePath
        findViewById<CompatImageView>(R.id.photo_view).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.add_view).visibility = View.GONE
        findViewById<CompatImageView>(R.id.photo_view).load(imageUrl)
    }

    private fun pickImage() {
        PicturePicker.imageOne(this, false, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                // Only the first result is used; an empty list or null path stores "", which still
                // shows the preview but is sent as no attachment.
                takeSuccess(PictureHelper.getPath(result?.firstOrNull()) ?: "")
            }
            // Cancelling keeps the previous picture and imageUrl.
            override fun onCancel() {}
        })
    }
}
