/*
 * A bottom sheet with up to two gallery buttons and a cancel button. Each gallery button reports
 * to the CallBack and then dismisses the sheet, and cancel only dismisses it. An empty label hides
 * its button and also the gap view, so the gap shows only when both buttons do. With the default
 * labels, only the photo button appears next to cancel.
 */
package com.dalrano.module.base.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.dalrano.module.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class TakePhotoDialog(
    context: Context,
    callback:CallBack,
    photoButtonText:String = "打开相册",
    videoButtonText:String = ""
): BottomSheetDialog(context) {
    init {
        val dialog = this
        val view = View.inflate(context, R.layout.take_photo_bottom_layout, null)
        dialog.setContentView(view)
        val gapView = view.findViewById<View>(R.id.gap_view)
        val openPhotoBn = view.findViewById<TextView>(R.id.open_photo_button)
        openPhotoBn.setOnClickListener(View.OnClickListener {
            callback.onOpenPhotoGallery()
            dismiss()
        })
        val openVideoBn = view.findViewById<TextView>(R.id.open_video_button)
        openVideoBn.setOnClickListener(View.OnClickListener {
            callback.onOpenVideoGallery()
            dismiss()
        })
        val cancelBn = view.findViewById<TextView>(R.id.cancel_button)
        cancelBn.setOnClickListener(View.OnClickListener { dismiss() })

        if (photoButtonText.isEmpty()){
            openPhotoBn.visibility = View.GONE
            gapView.visibility = View.GONE
        }else {
            openPhotoBn.visibility = View.VISIBLE
            openPhotoBn.text = photoButtonText
        }
        // Either empty label hides the gap. With labels "打开相册" and "", the video button and the
        // gap are gone.
        if (videoButtonText.isEmpty()){
            openVideoBn.visibility = View.GONE
            gapView.visibility = View.GONE
        }else{
            openVideoBn.visibility = View.VISIBLE
            openVideoBn.text = videoButtonText
        }

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            // Clears the background of the design_bottom_sheet container when it is found, which
            // leaves any background to the inflated layout.
            val background = dialogWindow.findViewById<View>(R.id.design_bottom_sheet)
            background?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Each method runs just before the sheet dismisses itself.
     */
    interface CallBack{
        fun onOpenPhotoGallery()
        fun onOpenVideoGallery()
    }
}
