/*
 * Hosts the voice room screen by watching room state from RoomEngine and SocketManager through
 * LiveData observers registered in the constructor, redrawing the toolbar, heat wave and member
 * count when they change. onCreate leaves at once when the user is not in a room. Otherwise it
 * inflates the layout, adds the seat and guest fragments, wires the toolbar and menu, draws the
 * current room and takes a wake lock. Gift playback asks the seat fragment, then the guest pager,
 * for the view of each uid, falling back to a shared member view. A null room info finishes the
 * screen.
 */
package com.dalrano.module.room

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.app.imageloader.ui.imageview.CompatImageView
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.dialog.CommonTextDialog
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.socket.SocketManager
import com.dalrano.module.base.svga.SvgaPlayerManager
import com.dalrano.module.room.active.game.GameCardBinder
import com.dalrano.module.room.gift.anim.GiftAnimPlayerManager
import com.dalrano.module.room.gift.anim.GiftViewCallBack
import com.dalrano.module.room.guest.GuestMessagePagerFragment
import com.dalrano.module.room.member.RoomMemberListActivity
import com.dalrano.module.room.menu.MenuDialogFragment
import com.dalrano.module.room.seat.SeatFragment
import com.dalrano.module.room.setting.SettingRoomChannelDialog
import com.dalrano.module.room.setting.SettingRoomNoticeDialog
import com.dalrano.module.room.view.RoomSkinView
import com.dalrano.module.room.view.RoomUserJoinAnimLayout
import com.github.florent37.viewanimator.ViewAnimator
import com.opensource.svgaplayer.SVGAImageView
import com.lantalix.proto.RoomInfo
import com.lantalix.proto.RoomStatic
import com.lantalix.proto.UserHead
import de.hdodenhof.circleimageview.CircleImageView
import me.itangqi.waveloadingview.WaveLoadingView

class RoomActivity : BaseActivity() {

  /**
   * Fragments added by updateFragment, kept so that a later call can remove them before adding new
   * ones.
   */
  private val fragments = ArrayList<Fragment>()
  private var seatFragment: SeatFragment? = null
  private var guestPagerFragment: GuestMessagePagerFragment? = null
  /**
   * Built on first access, which is the initial call at the end of onCreate.
   */
  private val gameCardBinder by lazy { GameCardBinder(this) }
  private var rootLayoutAnimator: ViewAnimator? = null
  private var wakeLock: PowerManager.WakeLock? = null

  // 由 RoomActivity$$ARouter$$Autowired 从 Intent 注入
  @JvmField
  var joinFrom = 0

  /**
   * Observers are registered while the lifecycle is still INITIALIZED, and LiveData delivers only
   * once the activity is started. That is after onCreate has set the content view that these
   * findViewById calls need.
   */
  init {
    // 处理网络开关
    SocketManager.get().connectStateChange.observe(this, Observer<Boolean> {
      findViewById<CircleImageView>(R.id.net_status_view)?.visibility = if (it) View.GONE else View.VISIBLE
    })

    // 房间信息变更，为空时退出房间
    RoomEngine.get().roomModel.roomInfoChange.observe(this, Observer<RoomInfo?> {
      if (it != null) {
        updateUI(it)
      } else {
        finishView()
      }
    })

    // 监听礼物发送
    RoomEngine.get().roomModel.userReceiverGift.observe(this, Observer {
      // The isResume check stops gift playback while the room is started but not resumed.
      it?.apply {
        if (isResume()) {
          if (gInfo.showUrl.isNotEmpty()) {
            // Queues one animation URL per gift per receiver. For example, giftNum 3 with 2
            // receivers queues 6 plays, and a null receiver list queues none.
            val list = ArrayList<String>()
            (0 until giftNum * (recvs?.size ?: 0)).forEach { _ -> list.add(gInfo.showUrl) }
            SvgaPlayerManager.get().roomGift.play(findViewById<SVGAImageView>(R.id.big_svga_layout), list)
          } else GiftAnimPlayerManager.get().play(it)
        }
      }
    })

    // 房间热度和在线人数变更
    RoomEngine.get().roomModel.roomStaticChange.observe(this, Observer<RoomStatic?> {
      updateHotAndMember(it!!.curHot, it.curNum)
    })

    // 用户进房动画
    RoomEngine.get().roomModel.userJoinRoom.observe(this, Observer<UserHead?> {
      val userHead = it
      // The entrance banner plays only when the user's decorations yield join decoration info;
      // otherwise nothing is shown.
      DecorateManager.get().getJoinDecoInfo(userHead?.decos)?.apply {
        findViewById<RoomUserJoinAnimLayout>(R.id.join_anim_view)
          .startMoveAnim(showUrl ?: "", "${userHead?.nickName}来了")
      }
    })

    GiftAnimPlayerManager.get().setGiftViewCallBack(object : GiftViewCallBack {

      override fun onGetSendView(uid: Long): View? {
        // Sender lookup tries the seat fragment first, then the guest pager, then the general
        // member gift view.
        return seatFragment?.getViewByUid(uid) ?: guestPagerFragment?.getViewByUid(uid)
        ?: findViewById(R.id.room_member_gift_view)
      }

      override fun onGetReceiveViews(uids: List<Long>): List<View>? {
        val list = ArrayList<View>()
        uids.forEach {
          val seatView = seatFragment?.getViewByUid(it)
          if (seatView != null) {
            list.add(seatView)
          } else {
            val guestView = guestPagerFragment?.getViewByUid(it)
            if (guestView != null) {
              list.add(guestView)
            }
          }
        }
        // The fallback view is added once however many uids were unresolved. For example, 3 uids
        // with only 1 found gives 2 views.
        if (uids.size != list.size) {
          list.add(findViewById(R.id.room_member_gift_view))
        }
        return list
      }

      override fun onGetGiftLayout(): FrameLayout {
        return findViewById(R.id.small_gift_anim_layout)
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    super.setContentView(R.layout.room_activity)
    UIUtils.setStatusBarTransparent(this, false)

    // Without an active room there is nothing to show, so the screen closes before any view or
    // fragment setup.
    if (!RoomEngine.get().isInRoom()) {
      finishView()
      return
    }

    // Fades the whole layout in from half opacity over 300 ms; the animator is kept so that
    // onDestroy can cancel it.
    rootLayoutAnimator = ViewAnimator
      .animate(findViewById<FrameLayout>(R.id.root_layout))
      .alpha(0.50f, 0.75f, 1f)
      .duration(300)
      .start()

    updateFragment()
    initToolbar()
    initMenu()

    RoomEngine.get().getRoomInfo()?.apply {
      updateUI(this)
      wakeLock(this)
    }

    gameCardBinder.initial(this)
  }

  private fun initToolbar() {
    val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
      // 20 dp converted to pixels for the current screen density.
      private val minUpFlingPx = UIUtils.dip2px(this@RoomActivity, 20)
      // Returning true claims the gesture so that onFling is delivered later.
      override fun onDown(e: MotionEvent?): Boolean {
        return true
      }

      override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // e1.y - e2.y is how far the finger moved up. Any fling on the toolbar that rises less
        // than 20 dp, including a downward one, closes the room.
        if ((e1.y - e2.y) < minUpFlingPx) finishView()
        return true
      }
    })

    findViewById<LinearLayout>(R.id.toolbar).apply {
      setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    findViewById<TextView>(R.id.room_notice_view).apply {
      setOnClickListener {
        // 公告
        if (RoomEngine.get().isRoomManager()) {
          SettingRoomNoticeDialog().show(supportFragmentManager, "")
        } else {
          val noticeStr = RoomEngine.get().getRoomBaseInfo()?.notice
          CommonTextDialog(noticeStr, "公告").show(supportFragmentManager, "")
        }
      }
    }

    findViewById<TextView>(R.id.room_member_view).apply {
      setOnClickListener {
        startActivity(Intent(this@RoomActivity, RoomMemberListActivity::class.java))
      }
    }

    findViewById<TextView>(R.id.channel_view).apply {
      setOnClickListener {
        // Only managers can open the channel dialog; for others the click does nothing.
        if (RoomEngine.get().isRoomManager()) {
          SettingRoomChannelDialog().show(supportFragmentManager, "")
        }
      }
    }

    // Sets the initial indicator state; the observer in init keeps it current afterwards.
    findViewById<CircleImageView>(R.id.net_status_view)?.visibility =
      if (SocketManager.get().isConnect()) View.GONE else View.VISIBLE
  }

  private fun initMenu() {
    findViewById<ImageView>(R.id.menu_view).apply {
      setOnClickListener {
        MenuDialogFragment().show(supportFragmentManager, "")
      }
    }
  }

  private fun updateUI(roomInfo: RoomInfo) {
    val rbase = roomInfo.rbase

    // 房主头像
    findViewById<CompatImageView>(R.id.owner_icon).load(roomInfo.owner?.avatar)

    // 房间名称
    findViewById<TextView>(R.id.room_name_view)?.apply {
      text = if (TextUtils.isEmpty(rbase.roomName)) "我的房间" else rbase.roomName
    }

    // 房间皮肤
    findViewById<RoomSkinView>(R.id.room_skin_view)?.updateSkin(roomInfo)

    // 房间密码
    findViewById<ImageView>(R.id.lock_view)?.apply {
      // Hidden when passwd is null or empty, since null != false is true.
      visibility = if (rbase.passwd?.isEmpty() != false) View.GONE else View.VISIBLE
    }

    // 频道
    findViewById<TextView>(R.id.channel_view)?.apply {
      text = if (rbase.chanName.isNotEmpty()) rbase.chanName else "未知"
    }

    // 热度
    findViewById<WaveLoadingView>(R.id.hotWaveView).apply {
      // progressValue is the ratio as a percentage. For example, hot 7500 gives 65.
      progressValue = (getWaterLevelRatio(roomInfo.curHot) * 100).toInt()
    }

    updateHotAndMember(roomInfo.curHot, roomInfo.memCount)
  }

  private fun updateHotAndMember(hot: Int, memberCount: Int) {
    // Negative heat and a zero member count leave the previous values on screen.
    if (hot >= 0) {
      findViewById<WaveLoadingView>(R.id.hotWaveView).apply {
        waterLevelRatio = getWaterLevelRatio(hot)
        bottomTitle = hot.toString()
      }
    }
    if (memberCount > 0) {
      findViewById<TextView>(R.id.room_member_view).apply {
        text = "在线${memberCount}人"
      }
    }
  }

  private fun updateJoinAnimView(seatLayoutHeight: Int) {
    // Places the join animation just below the toolbar plus the seats. For example, a 120 px
    // toolbar and a 400 px seat area give a 520 px top margin.
    val topHeight = findViewById<LinearLayout>(R.id.toolbar).measuredHeight + seatLayoutHeight
    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT)
    params.topMargin = topHeight
    params.gravity = Gravity.TOP
    findViewById<RoomUserJoinAnimLayout>(R.id.join_anim_view)?.layoutParams = params
  }

  private fun updateFragment() {
    // Fragments from an earlier call are removed and the new pair is added in the same
    // transaction. commitAllowingStateLoss lets the commit run even after state has been saved.
    val beginTransaction = supportFragmentManager.beginTransaction()
    fragments.forEach {
      beginTransaction.remove(it)
    }

    seatFragment = SeatFragment(object : SeatFragment.OnSeatLayoutChangeListener {
      override fun onSeatLayoutChanged(seatLayoutHeight: Int) {
        updateJoinAnimView(seatLayoutHeight)
      }
    })
    guestPagerFragment = GuestMessagePagerFragment()

    fragments.add(seatFragment!!)
    fragments.add(guestPagerFragment!!)

    beginTransaction.add(R.id.seat_layout, seatFragment!!, "SeatFragment")
    beginTransaction.add(R.id.guest_pager_layout, guestPagerFragment!!)
    beginTransaction.commitAllowingStateLoss()
  }

  private fun wakeLock(roomInfo: RoomInfo) {
    val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
    // The partial wake lock has no timeout and is held until onDestroy releases it. The screen-on
    // flag keeps the display lit, and the volume keys adjust the voice call stream.
    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "room")
    wakeLock?.acquire()
    window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    volumeControlStream = AudioManager.STREAM_VOICE_CALL
  }

  override fun onDestroy() {
    super.onDestroy()
    rootLayoutAnimator?.cancel()
    // Releases the lock taken in wakeLock; the field is still null when no room info was available
    // in onCreate.
    wakeLock?.release()
    wakeLock = null
    RoomEngine.get().roomModel.roomInfoChange.removeObservers(this)
  }

  override fun finish() {
    super.finish()
    // Applied after finish so that activity_bottom_out plays as the exit animation, with no enter
    // animation.
    overridePendingTransition(0, R.anim.activity_bottom_out)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The toolbar is hidden in landscape and restored in portrait.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
      findViewById<LinearLayout>(R.id.toolbar)?.visibility = View.GONE
    } else { // 竖屏
      findViewById<LinearLayout>(R.id.toolbar)?.visibility = View.VISIBLE
    }
  }

  override fun onBackPressed() {
    // Back only turns landscape back to portrait. Because super is not called, the back key does
    // not close the room in portrait.
    if ((requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //竖屏
    }
  }

  /**
   * 取Hotwave的水位线，按hot的区间进行不同的映射
   * 1. hot < 5000 时，返回 0.1 + 0.4 * hot / 5000
   * 2. 5000 <= hot < 10000 时，返回 0.5 + 0.3 * (hot - 5000) / 5000
   * 3. 10000 <= hot < 100000 时，返回 0.8 + 0.2 * (hot - 10000) / 90000
   * 4. 其余情况返回 1.0f
   */
  private fun getWaterLevelRatio(hot: Int): Float {
    // Example: hot 2500 gives 0.1 + 0.4 * 0.5 = 0.3.
    if (hot < 5000) {
      return 0.1f + 0.4f * hot / 5000.0f
    } else if (hot < 10000) {
      // For example, hot 7500 gives 0.65.
      return 0.5f + 0.3f * (hot - 5000) / 5000.0f
    } else if (hot < 100000) {
      // Example: hot 55000 gives 0.8 + 0.2 * 45000 / 90000 = 0.9. From 100000 up, the ratio stays
      // at 1.0.
      return 0.8f + 0.2f * (hot - 10000) / 90000.0f
    }
    return 1.0f
  }

}
