/*
 * Binds each ActiveInfo row to an SvgaImageView on a BaseQuickAdapter list. A positive drawable
 * resource is shown as a static image. Otherwise, a non-empty asset name is decoded by the shared
 * SVGA parser and played once decoding completes.
 */
package com.dalrano.module.room.active

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.view.SvgaImageView
import com.dalrano.module.room.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ActiveListAdapter(layoutResId: Int) :
    BaseQuickAdapter<ActiveInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: ActiveInfo) {
        val view = holder.getView<SvgaImageView>(R.id.active_icon)
        // The static icon takes precedence, so a row with both values set never loads its asset; a
        // row with neither leaves the view as it was bound before.
        if (item.icon > 0) {
            view.setImageResource(item.icon)
        } else if (!TextUtils.isEmpty(item.iconAssert)) {
            startAnim(item.iconAssert, view)
        }
    }


    /**
     * Decoding is asynchronous. The drawable must be set before startAnimation so the view has
     * frames to play.
     */
    private fun startAnim(fileName: String, view: SVGAImageView?) {
        SVGAParser.shareParser().decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                view?.setImageDrawable(drawable)
                view?.startAnimation()
            }

            override fun onError() {

            }

        })
    }
}
