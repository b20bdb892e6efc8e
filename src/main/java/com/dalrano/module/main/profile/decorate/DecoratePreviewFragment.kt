/*
 * Previews one decoration item for a user by showing one of four preview panels in the inflated
 * layout, chosen by the item's decoType. The user and the first item come from the fragment
 * arguments. onViewCreated previews that first item, and the host can call switchPreviewView later
 * with other items. currentSelectType remembers which panel type is showing, so panels are hidden
 * only when the type changes. pendingBubbleUrl lets a late bubble download be dropped once another
 * choice has been made. Each panel shows the item when decoId is positive and showUrl is
 * non-empty; otherwise it shows a default look or placeholder text.
 */
package com.dalrano.module.main.profile.decorate

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.utils.imageloader.DownloadCallback
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.util.NinePatchHelper
import com.dalrano.module.base.view.SvgaImageView
import com.dalrano.module.base.view.UserIconView
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.main.R
import com.dalrano.module.room.view.RoomUserJoinAnimLayout
import com.lantalix.proto.DecoInfo
import com.lantalix.proto.DecoType
import com.lantalix.proto.UserInfo

/**
 * 装修预览界面
 */
class DecoratePreviewFragment(): BaseFragment() {

    // Kept in the arguments, so the fragment the system rebuilds after a rotation shows the same.
    constructor(userInfo: UserInfo, defaultDecorate: DecoInfo) : this() {
        arguments = Bundle().apply { putSerializable("userInfo", userInfo); putSerializable("defaultDecorate", defaultDecorate) }
    }

    /**
     * Both getters read the arguments afresh on each access, and requireArguments throws if no
     * arguments were set.
     */
    private val userInfo get() = requireArguments().getSerializable("userInfo") as UserInfo
    private val defaultDecorate get() = requireArguments().getSerializable("defaultDecorate") as DecoInfo

    /**
     * Holds the decoType of the panel last shown; -1 before any preview, so the first call hides
     * every panel unless a decoType equals -1.
     */
    private var currentSelectType:Int = -1

    /**
     * showUrl of the bubble background currently wanted, or null when the default one is shown.
     */
    private var pendingBubbleUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_decorate_preview_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here because every show method reaches into the view with view!!, so the view
        // must already exist.
        switchPreviewView(defaultDecorate)
    }

    fun switchPreviewView(decorate: DecoInfo){
        val type = decorate.decoType
        // Example: two DT_HEAD_DECO items in a row leave the head panel visible and only redisplay
        // it, while DT_HEAD_DECO followed by DT_CHAT_BG hides all four panels first. A type that
        // matches none of the branches below still hides everything, leaves nothing shown and is
        // stored as current.
        if(type != currentSelectType){
            hideAllPreviewLayout()
        }
        currentSelectType = type
        if(type == DecoType.DT_HEAD_DECO.value){
            showHeadPreviewLayout(decorate)
        } else if(type == DecoType.DT_CHAT_BG.value){
            showScreenPreviewLayout(decorate)
        } else if(type == DecoType.DT_JOIN_ROOM.value){
            showJoinRoomPreviewLayout(decorate)
        } else if(type == DecoType.DT_ROOM_BG.value){
            showRoomBgPreviewLayout(decorate)
        }
    }

    /**
     * Besides hiding the panels, this stops the entrance animation so it does not keep playing
     * inside a hidden panel.
     */
    private fun hideAllPreviewLayout(){
        view!!.findViewById<FrameLayout>(R.id.head_preview_layout).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.screen_preview_layout).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.join_preview_layout).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout).visibility = View.GONE

        val joinPreviewLayout = view!!.findViewById<FrameLayout>(R.id.join_preview_layout)
        val joinAnimView = joinPreviewLayout?.findViewById<RoomUserJoinAnimLayout>(R.id.join_anim_view)
        joinAnimView?.stopAnim()
    }

    private fun showHeadPreviewLayout(decorate: DecoInfo?){
        view!!.findViewById<FrameLayout>(R.id.head_preview_layout).visibility = View.VISIBLE
        val headView = view!!.findViewById<UserIconView>(R.id.head_user_icon_view)
        // A null item falls back to decoId 0.
        headView.display(userInfo?.avatar, decorate?.decoId ?: 0)
    }

    private fun showScreenPreviewLayout(decorate: DecoInfo?){
        view!!.findViewById<FrameLayout>(R.id.screen_preview_layout).visibility = View.VISIBLE
        val screenUserIconView = view!!.findViewById<CompatImageView>(R.id.screen_user_icon_view)
        screenUserIconView.load(userInfo?.avatar)
        val nameView = view!!.findViewById<UserNameView>(R.id.screen_user_name_view)
        nameView.display(userInfo, false)

        // The same test is used by the other panels. Example: decoId 12 with a showUrl loads that
        // url, while decoId 0 or an empty showUrl takes the default branch.
        if((decorate?.decoId ?: 0) > 0 && !decorate?.showUrl.isNullOrEmpty()){
            val url = decorate!!.showUrl!!
            // The url is recorded before the download starts, so the callback can tell whether it
            // is still the wanted one.
            pendingBubbleUrl = url
            ImageLoader.downloadBitmap(requireContext(), url, object : DownloadCallback {
                override fun onComplete(bitmap: Bitmap) {
                    // If the view has been destroyed by the time the bitmap arrives, the result is
                    // dropped.
                    val root = view ?: return
                    // Example: bubble A is picked and then bubble B, which sets pendingBubbleUrl
                    // to B; when A's bitmap finishes late it is discarded, so it cannot replace B.
                    if (url != pendingBubbleUrl) return
                    val drawable = NinePatchHelper.convertDefaultAcross(root.context, bitmap)
                    root.findViewById<TextView>(R.id.screen_text_view).background = drawable
                }
            })
        } else {
            // Clearing the url makes any bubble download still in flight discard its bitmap, so it
            // cannot overwrite the default background set below.
            pendingBubbleUrl = null
            view!!.findViewById<TextView>(R.id.screen_text_view).setBackgroundResource(com.dalrano.module.room.R.drawable.message_item_bg)
        }
    }

    private fun showJoinRoomPreviewLayout(decorate: DecoInfo?){
        view!!.findViewById<FrameLayout>(R.id.join_preview_layout).visibility = View.VISIBLE
        // The entrance text uses the nickname of LoginManager's logged-in user rather than the
        // userInfo argument.
        val user = LoginManager.get().loginUser
        if((decorate?.decoId ?: 0) > 0 && !decorate?.showUrl.isNullOrEmpty()){
            val joinTextView = view!!.findViewById<FrameLayout>(R.id.join_preview_layout)?.findViewById<TextView>(R.id.join_text_view)
            // When an item is set, the placeholder text is hidden and the animation view plays
            // showUrl together with the nickname text.
            joinTextView?.visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.join_preview_layout)?.findViewById<RoomUserJoinAnimLayout>(R.id.join_anim_view)?.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.join_preview_layout)?.findViewById<RoomUserJoinAnimLayout>(R.id.join_anim_view)?.startAnim(decorate!!.showUrl ?: "", "${user?.nickName}来了", 0, null)
        } else {
            val joinTextView = view!!.findViewById<FrameLayout>(R.id.join_preview_layout)?.findViewById<TextView>(R.id.join_text_view)
            joinTextView?.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.join_preview_layout)?.findViewById<TextView>(R.id.join_text_view)?.text = "入场特效未装扮"

            // Any animation from an earlier item is stopped before its view is hidden, and the
            // placeholder text is shown instead.
            view!!.findViewById<FrameLayout>(R.id.join_preview_layout)?.findViewById<RoomUserJoinAnimLayout>(R.id.join_anim_view)?.stopAnim()
            view!!.findViewById<FrameLayout>(R.id.join_preview_layout)?.findViewById<RoomUserJoinAnimLayout>(R.id.join_anim_view)?.visibility = View.GONE
        }
    }


    private fun showRoomBgPreviewLayout(decorate: DecoInfo?){
        view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout).visibility = View.VISIBLE
        if((decorate?.decoId ?: 0) > 0 && !decorate?.showUrl.isNullOrEmpty()){
            // The SvgaImageView is given showUrl and made visible, while the placeholder text is
            // hidden.
            view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout)?.findViewById<SvgaImageView>(R.id.roombg_svga_image_view)?.display(decorate!!.showUrl)
            view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout)?.findViewById<SvgaImageView>(R.id.roombg_svga_image_view)?.visibility = View.VISIBLE

            view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout)?.findViewById<TextView>(R.id.roombg_text_view)?.visibility = View.GONE
        } else {
            // With no item set, the animation view is hidden and the placeholder text is shown in
            // its place.
            view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout)?.findViewById<SvgaImageView>(R.id.roombg_svga_image_view)?.visibility = View.GONE

            view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout)?.findViewById<TextView>(R.id.roombg_text_view)?.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.roombg_preview_layout)?.findViewById<TextView>(R.id.roombg_text_view)?.text = "房间特效背景未装扮"
        }
    }
}
