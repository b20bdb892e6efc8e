/*
 * Takes over navigation to the join-room route when the postcard carries a URI, and replays it as
 * a plain path-built postcard with parameters parsed from that URI. The room id comes from the
 * roomid query parameter. A missing id means a random room, and an id that does not parse stops
 * the join. A resumed room screen that is in a different room is finished first. With no activity
 * in the stack, the home page is opened and the join runs 400 ms after home arrives.
 */
package com.dalrano.module.room.router

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.module.base.DouYinConst
import com.dalrano.module.base.arouter.IPreInterceptor
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.room.RoomActivity
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.bean.RoomJoinParam

@Route(path = "/room/RoomRouterInterceptor")
class RoomRouterInterceptor : IPreInterceptor, PretreatmentService {

    override fun init(context: Context?) {}

    // ARouter asks before every navigation: a postcard taken over here goes no further.
    override fun onPretreatment(context: Context?, postcard: Postcard) = !intercept(postcard)


    /**
     * Bound to the main looper, so the delayed join queued after opening home runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun intercept(postcard: Postcard): Boolean {

        when (postcard.path) {
            "/room/joinroom" -> {
                // Only postcards that carry a URI are taken over. Those built by path in
                // startJoinRoom have a null uri and pass through, which keeps the replayed
                // navigation from being intercepted again.
                val guri = postcard.uri
                if (guri != null) {
                    joinRoom(guri)
                    return true
                }
            }
        }

        return false
    }

    private fun joinRoom(uri: Uri) {
        val code = uri.getQueryParameter("roomid")
        // For example, roomid=123 gives 123L, no parameter gives 0L (a random room), and
        // roomid=abc returns without navigating.
        var  roomid = if(code==null) 0L else code.toLongOrNull() ?: return
        val activity =
            ActivityWatcher.findActivity(RoomActivity::class.java)
        if (activity != null && activity is RoomActivity) {
            // A room screen that is not resumed, not in a room, or already in the requested room
            // stays open; the join proceeds in every case.
            if (activity.isResumeActivity() && RoomEngine.get()
                    .isInRoom() && RoomEngine.get().roomId != roomid
            ) {
                activity.finish()
            }
            startJoinRoom(roomid)
        } else {
            // 判断 stack 中是否有 activity
            if (ActivityWatcher.hasActivity()) {
                startJoinRoom(roomid)
                return
            }
            startHome {
                // The delay starts only once home reports arrival; the join then navigates on top
                // of it.
                handler.postDelayed(Runnable {
                    startJoinRoom(roomid)
                }, 400)
            }
        }
    }

    private fun startJoinRoom(roomid:Long) {
        // 0L marks a random join, which is sent with JOIN_FROM_RANDOM and no joinRoom param.
        if(roomid==0L){
            ARouter.getInstance().build("/room/joinroom")
                .withInt(DouYinConst.JOIN_FROM, DouYinConst.JOIN_FROM_RANDOM)
                .navigation(null, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {}
                })
            return
        }
        // Any other id is passed as a RoomJoinParam with JOIN_FROM_NORMAL.
        ARouter.getInstance().build("/room/joinroom")
            .withSerializable("joinRoom", RoomJoinParam(roomId = roomid))
            .withInt(DouYinConst.JOIN_FROM, DouYinConst.JOIN_FROM_NORMAL)
            .navigation(null, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {}
            })
    }

    private fun startHome(runnable: Runnable?) {
        ARouter.getInstance()
            .build("/home/HomePageActivity")
            .navigation(null, object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {}
                override fun onLost(postcard: Postcard?) {}
                override fun onArrival(postcard: Postcard?) {
                    runnable?.run()
                }

                override fun onInterrupt(postcard: Postcard?) {}
            })
    }

}
