/*
 * Shows the in-room menu as a dialog. Its content panel slides down into place, and it offers
 * actions on the current room: close by tapping the backdrop, minimize, leave, share, and ask for
 * the float-window permission. onCreateView only inflates the layout. onViewCreated runs after it
 * and wires every listener through requireView(), so it relies on that inflated view. Room data
 * comes from the RoomEngine singleton and user data from LoginManager, and sharing passes both to
 * a routed share screen.
 */
package com.dalrano.module.room.menu

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.FloatWindowManager
import com.dalrano.module.base.base.BaseDialogFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.github.florent37.viewanimator.ViewAnimator
import com.gyf.immersionbar.ImmersionBar

class MenuDialogFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.menu_dialog_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this, true).init()


        // The panel starts 400 pixels above its resting spot and moves to 0 over 300 ms, so it
        // appears to drop in from the top.
        ViewAnimator.animate(requireView().findViewById<LinearLayout>(R.id.content_layout))
            .translationY(-400f, 0f)
            .duration(300)
            .start()

        // Tapping the outer root layout closes the menu.
        requireView().findViewById<FrameLayout>(R.id.root_layout).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.minimize_room).setOnClickListener {
            finishView()
        }
        requireView().findViewById<ImageView>(R.id.exit_room).setOnClickListener {
            // Leaving is handed straight to the engine, and the dialog is not dismissed here.
            RoomEngine.get().forceLeaveRoom()
        }
        requireView().findViewById<ImageView>(R.id.share_room).setOnClickListener {
            // The dialog is dismissed before the share data is built, so the menu is already gone
            // when the share screen opens.
            dismiss()
            val userInfo = LoginManager.get().loginUser
            val acctId = userInfo.acctId
            val nickname = userInfo.nickName
            val avatar = userInfo.avatar
            val roomInfo = RoomEngine.get().roomInfo
            // Room cover, falling back to the owner's avatar
            val coverurl = roomInfo?.rbase?.coverurl ?: roomInfo?.owner?.avatar

            // The app link carries only the room id. The web link carries the user's id, nickname
            // and avatar, and Uri.encode escapes the nickname and avatar so spaces or & in them
            // cannot split the query. acctId goes in as is.
            val appUrl = "douyin:/room/joinroom?roomid=${RoomEngine.get().roomId}"
            val webUrl = "http://www.share-host.example/share/#/share?accid=$acctId&nickname=${Uri.encode(nickname)}&avatar=${Uri.encode(avatar)}"

            // The five values travel as serializable extras to the /share/ShareActivity route.
            // image_url is null when the room has neither a cover nor an owner avatar.
            ARouter.getInstance().build("/share/ShareActivity")
                .withSerializable("title","豆豆语音")
                .withSerializable("summary","填写邀请码获取奖励喔～")
                .withSerializable("image_url", coverurl)
                .withSerializable("web_url", webUrl)
                .withSerializable("url", appUrl)
                .navigation()
        }

        val floatSettingLayout = requireView().findViewById<LinearLayoutCompat>(R.id.float_setting_layout)
        // The float setting row shows only while the permission is missing, and its visibility is
        // decided once, when the view is created.
        if (FloatWindowManager.getInstance().checkPermission(context)) {
            floatSettingLayout.visibility = View.GONE
        } else {
            floatSettingLayout.visibility = View.VISIBLE
        }
        // Tapping the row asks FloatWindowManager to request the permission with the current
        // context.
        requireView().findViewById<LinearLayoutCompat>(R.id.float_setting_layout).setOnClickListener {
            FloatWindowManager.getInstance().applyPermission(context)
        }

    }
}
