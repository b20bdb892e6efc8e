/*
 * Keeps one room ball on screen across the app's activities while the user is in a room, reacting
 * to activity resume and pause. A single BallDragFrameLayout is moved into the content view of
 * each resumed activity that canShowBallView allows. When no activity is resumed half a second
 * after a pause and overlay permission is granted, the in-app ball is replaced by a system-level
 * FloatWindow holding a new BallView. reset must be called with the current room so both balls can
 * load its cover or the owner's avatar. Dropping the in-app ball leaves the room, and tapping
 * either ball opens the room screen.
 */
package com.dalrano.module.room.ball

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.app.ApplicationProxy
import com.dalrano.base.app.SampleActivityLifecycleCallbacks
import com.dalrano.base.utils.FloatWindowManager
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.utils.UIUtils
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.bean.RoomJoinParam
import com.fenggit.floatwindow.FloatWindow
import com.orhanobut.logger.Logger
import com.lantalix.proto.RoomInfo

class BallLifecycle : SampleActivityLifecycleCallbacks() {

    /**
     * Bound to the main looper, so the delayed switch to the system ball runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shared by all activities; showBallView keeps it in at most one content view at a time.
     */
    private var ballView: BallDragFrameLayout? = null

    /**
     * Rebuilt by every showSystemBallView; hideSystemBallView nulls floatWindow but keeps this
     * last view.
     */
    var floatBallView: BallView? = null

    var floatWindow: FloatWindow? = null

    private var roomInfo: RoomInfo? = null

    init {
        val context = ApplicationProxy.get().applicationContext

        // Built on the application context, so the view holds no activity and can be moved between
        // activities' content views.
        ballView = BallDragFrameLayout(context)
        ballView!!.setCallBack(object : BallDragFrameLayout.CallBack {
            override fun onDrop() {
                hideBallView()
                // The in-app ball is removed before the room is left.
                RoomEngine.get().forceLeaveRoom()
            }

            override fun onClick() {
                if (!RoomEngine.get().isInRoom()) {
                    return
                }
                // The room id comes from the engine's current room, not from the roomInfo given to
                // reset.
                val roomInfo = RoomEngine.get().roomInfo
                ARouter.getInstance()
                    .build("/room/joinroom")
                    .withSerializable(
                        "joinRoom",
                        RoomJoinParam(roomInfo!!.rbase.roomId)
                    )
                    .navigation()
            }
        })
    }

    fun release() {
        hideBallView()
    }

    fun reset(roomInfo: RoomInfo) {
        // Stored for showSystemBallView; the in-app ball gets the same room through its own reset.
        this.roomInfo = roomInfo
        ballView?.reset(roomInfo)
    }

    override fun onActivityResumed(activity: Activity) {
        // Any resume dismisses the system ball, even in an activity where the in-app ball is not
        // allowed.
        hideSystemBallView()
        if (canShowBallView(activity::class.java)) {
            showBallView(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Drops any earlier pending check and any other queued message on this handler, so a burst
        // of pauses leaves only the last check.
        handler.removeCallbacksAndMessages(null)
        // Switch to the system-level float ball once the app has no resumed activity
        handler.postDelayed({
            // Evaluated when the 500 ms delay ends, so moving between activities keeps the in-app
            // ball as long as the next activity resumes within that time.
            if (!ActivityWatcher.hasResumeActivity()) {
                val context = ApplicationProxy.get().applicationContext

                if (FloatWindowManager.getInstance().checkPermission(context) &&
                    RoomEngine.get().isInRoom()
                ) {
                    hideBallView()
                    showSystemBallView()
                }
            }
        }, 500)
    }

    /**
     * True only while in a room, and only for activities in "com.dalrano." that are not in the
     * ignore list.
     */
    private fun canShowBallView(clazz: Class<*>): Boolean {
        if (!RoomEngine.get()
                .isInRoom()
        ) {
            return false
        }
        val name = clazz.name
        if (name.startsWith("com.dalrano.")) {
            InitManager.get().ignoreBallActivityList.forEach {
                // Class objects are compared by identity, so a subclass of an ignored activity
                // does not match and still shows the ball.
                if (it == clazz) {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun showBallView(activity: Activity?) {
        val contentView: FrameLayout? = activity?.window?.findViewById(android.R.id.content)
        contentView?.let {
            ballView?.let {
                showBallView(contentView, it)
            }
        }
    }

    private fun showBallView(contentView: FrameLayout, ballView: BallDragFrameLayout) {
        // A view can have only one parent, so it is detached from the previous activity's content
        // view before being added here. If it already sits in this content view, nothing changes.
        if (ballView.parent == null) {
            contentView.addView(ballView)
        } else if (ballView.parent is FrameLayout && contentView != (ballView.parent as FrameLayout)) {
            Logger.i("BallLifecycle , showBallView  removeView")
            (ballView.parent as FrameLayout).removeView(ballView)
            contentView.addView(ballView)
            Logger.i("BallLifecycle , showBallView  addView")
        }
    }

    private fun hideBallView() {
        ballView?.let {
            val contentView = it.parent
            // Nothing is removed when the parent is not a FrameLayout.
            if (null != contentView && contentView is FrameLayout) {
                contentView.removeView(it)
                Logger.i("BallLifecycle , hideBallView  removeView")
            }
            // Runs even when the in-app ball had no parent, so release also clears the system
            // ball.
            hideSystemBallView()
        }
    }

    private fun showSystemBallView() {
        // Prevents a second window while one is showing.
        if (floatWindow?.isShowing() == true) {
            return
        }
        val context = ApplicationProxy.get().applicationContext

        // At density 3 this is 180 px.
        val size = UIUtils.dip2px(context, 60)

        floatBallView = BallView(context)
        floatBallView!!.layoutParams = ViewGroup.LayoutParams(size, size)

        // Starts at the right edge, 70% of the way down: a 1080 x 2000 px screen with a 180 px
        // ball gives (900, 1400).
        floatWindow = FloatWindow.With(context, floatBallView)
            .setAutoAlign(true)
            .setModality(false)
            .setMoveAble(true)
            .setStartLocation(
                (UIUtils.getScreenWidth(context) - size),
                (UIUtils.getScreenHeight(context) * 0.7).toInt()
            )
            .create()

        floatWindow?.show()
        // Falls back to the owner's avatar when the stored room has no cover url; if reset was
        // never called, load receives null.
        if (roomInfo?.rbase?.coverurl.isNullOrEmpty()) {
            floatBallView?.getIconView()?.load(roomInfo?.owner?.avatar)
        } else {
            floatBallView?.getIconView()?.load(roomInfo?.rbase?.coverurl)
        }
        roomInfo?.let { roomInfo ->
            val url = if (roomInfo.rbase.coverurl.isNullOrEmpty()) roomInfo.owner.avatar
                else roomInfo.rbase.coverurl
            floatBallView?.start(url, roomInfo.owner.gender)
        }
        floatBallView?.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                if (!RoomEngine.get().isInRoom()) {
                    return
                }
                val roomInfo = RoomEngine.get().roomInfo
                ARouter.getInstance()
                    .build("/room/joinroom")
                    .withSerializable(
                        "joinRoom",
                        RoomJoinParam(roomInfo!!.rbase.roomId)
                    )
                    .navigation()
                // Removes the window after starting navigation to the room screen.
                hideSystemBallView()
            }
        })
    }

    private fun hideSystemBallView() {
        // Acts only once a system ball has been built; clearing floatWindow makes the next
        // showSystemBallView create a new one.
        floatBallView?.let {
            floatWindow?.remove()
            floatWindow = null
        }
    }
}
