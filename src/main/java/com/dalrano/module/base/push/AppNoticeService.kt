/*
 * Shows an SVGA banner notice on top of whichever activity is in the foreground. One notice view
 * is inflated once and reused. A lifecycle callback tracks the resumed activity and detaches the
 * view whenever any activity pauses. showNotice(UserStdMsg) turns a message into an SvgaInfo.
 * showNotice(SvgaInfo) then attaches the view to the current activity's content frame and hands
 * its SVGA view to the appNotice player.
 */
package com.dalrano.module.base.push

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.app.SampleActivityLifecycleCallbacks
import com.dalrano.module.base.R
import com.dalrano.module.base.svga.SvgaInfo
import com.dalrano.module.base.svga.SvgaPlayerManager
import com.opensource.svgaplayer.SVGAImageView
import com.lantalix.proto.TalkType
import com.lantalix.proto.UserStdMsg

class AppNoticeService {

    private var currentActivity: Activity? = null

    private var noticeView: View? = null

    /**
     * Detaches the shared view from whatever parent holds it, regardless of which activity paused.
     */
    private fun removeNotice(activity: Activity?) {
        if (activity != null) {
            val parent = noticeView?.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(noticeView)
            }
        }
    }

    init {
        noticeView = View.inflate(
            ApplicationProxy.get().applicationContext, R.layout.push_notice_layout,
            null
        )
        ApplicationProxy.get().application.registerActivityLifecycleCallbacks(object : SampleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                removeNotice(activity)
            }
        })
    }

    fun showNotice(msg: UserStdMsg) {
        val msgPbBody = msg.msgPbBody
        // The banner text depends on the message type: plain text, link text, or a fixed text for
        // any other type.
        if (msgPbBody.type == TalkType.TT_Text.value.toLong()) {
            showNotice(SvgaInfo("http://files.example/resource/android/test/banner.svga", text = msgPbBody.text))
        } else if (msgPbBody.type == TalkType.TT_LinkText.value.toLong()) {
            showNotice(SvgaInfo("http://files.example/resource/android/test/banner.svga", text = msgPbBody.linkText.toString()))
        } else {
            showNotice(SvgaInfo("http://files.example/resource/android/test/banner.svga", text = "1111"))
        }
    }

    fun showNotice(svgaInfo: SvgaInfo) {
        // Nothing is shown until an activity has resumed.
        currentActivity?.let {
            val content = it.findViewById<FrameLayout>(android.R.id.content)
            val parent = noticeView?.parent
            // Attaches the view only if it is not already in this content frame, moving it from
            // another parent if needed.
            if (parent == null) {
                content?.addView(noticeView)
            } else if (parent is ViewGroup && parent != content) {
                parent.removeView(noticeView)
                content?.addView(noticeView)
            }
            val svgaView = content.findViewById<SVGAImageView>(R.id.svga_view)
            val appNotice = SvgaPlayerManager.get().appNotice
            appNotice.play(svgaView, svgaInfo)
        }
    }
}
