/*
 * Shows a single love letter and, once it loads, swaps in a page that fits the viewer's role: a
 * send form, a reply form or a status view. The letter is identified by a target UserInfo or by a
 * letter id, both injected from the launching Intent. onCreate checks these, styles the toolbar
 * and header image, fades in the content area and queries LoveLetterModel. Each loveLetter result
 * is kept in currentLetter, redraws the lover icons and replaces the fragment in content_layout.
 */
package com.dalrano.module.main.profile.lover

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R
import com.dalrano.module.main.profile.view.LoverIconView
import com.github.florent37.viewanimator.ViewAnimator
import com.lantalix.proto.GiftInfoS
import com.lantalix.proto.LoveLettle
import com.lantalix.proto.LoveStatus
import com.lantalix.proto.UserInfo

@Route(path = "/main/LoveLetterActivity")
class LoveLetterActivity : BaseActivity() {

    /**
     * Filled from the "userInfo" Intent extra by the injector; when set, it takes priority over
     * loveLetterId for the query.
     */
    @JvmField
    @Autowired(name = "userInfo")
    var user: UserInfo? = null

    /**
     * Filled from the "id" extra; it stays 0 when the extra is missing, and any value of 0 or less
     * counts as no id.
     */
    @JvmField
    @Autowired(name = "id")
    var loveLetterId: Long = 0

    private val viewModel: LoveLetterModel by getViewModel(LoveLetterModel::class.java) {
        loveLetter.observe(it) {
            currentLetter = it
            updateUI(it)
            // Choose the page by the current user's role in the letter
            if (it.loveId == LoginManager.get().userId) {
                // As recipient, a letter still awaiting an answer opens the reply page; any other
                // status only shows its state.
                if (it.status == LoveStatus.LS_NEED_ACK.value) {
                    letterReceiveFragment(it)
                } else {
                    letterStateFragment(it)
                }
            } else if (it.userId == LoginManager.get().userId) {
                // As sender, an LS_Zero letter opens the send page, which needs giftInfoS to hold
                // a value already or the !! throws.
                if (it.status == LoveStatus.LS_Zero.value) {
                    letterSendFragment(giftInfoS.value!!)
                } else {
                    letterStateFragment(it)
                }
            } else {
                letterStateFragment(it)
            }
        }
    }

    /**
     * Holds the latest letter from the observer; it is null until the first result, and the
     * settings menu reads null as not in love.
     */
    private var currentLetter: LoveLettle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_lover_letter_activity)
        // Without either a user or a positive id there is nothing to query, so the screen closes.
        if (user == null && loveLetterId <= 0) {
            finishView()
            return
        }
        findViewById<BToolBar>(R.id.toolbar).setTitle("表白信")
                .findViewById<TextView>(R.id.title).setTextColor(Color.WHITE)
        val settingMenu = findViewById<BToolBar>(R.id.toolbar).setMenuIcon(R.mipmap.ic_setting_menu)
        // imageTintList needs API 21, so older devices keep the icons' default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            findViewById<BToolBar>(R.id.toolbar).back.imageTintList = ColorStateList.valueOf(Color.WHITE)
            settingMenu?.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }

        findViewById<BToolBar>(R.id.toolbar).setBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })

        settingMenu?.setOnClickListener {
            val isLover = currentLetter != null && currentLetter!!.status == LoveStatus.LS_IN_LOVE.value
            // onApart asks the model to end the relationship; onReceives opens
            // LetterReceivesActivity directly by class, not by route.
            LoverSettingDialog(isLover, object : LoverSettingDialog.CallBack {
                override fun onApart() {
                    viewModel.loverApart()
                }

                override fun onReceives() {
                    val intent = Intent(this@LoveLetterActivity, LetterReceivesActivity::class.java)
                    startActivity(intent)
                }

            }).show(supportFragmentManager, "")
        }

        // The header image is the screen width less 100dp, at an 800:418 aspect. For example,
        // 1080px wide at density 3 gives 1080 - 300 = 780px wide and 780*418/800 = 407.55,
        // truncated to 407px high.
        val screenWidth = UIUtils.getScreenWidth(this)
        val imageWidth = screenWidth - UIUtils.dip2px(this, 100)
        val imageHeight = imageWidth * 418F / 800
        val layoutParams = FrameLayout.LayoutParams(imageWidth, imageHeight.toInt())
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        findViewById<ImageView>(R.id.lover_top_bg).layoutParams = layoutParams

        // content_layout fades from transparent to opaque over 1200 ms while the letter loads.
        ViewAnimator.animate(findViewById<FrameLayout>(R.id.content_layout))
            .alpha(0F, 1F)
            .duration(1200)
                .start()

        // A user target wins over an id when both are set.
        if (user != null) {
            viewModel.queryLoveLetter(user!!)
        } else if (loveLetterId > 0){
            viewModel.queryLoveLetter(loveLetterId)
        } else {
            finishView()
        }
    }

    private fun updateUI(letter: LoveLettle) {
        // Both participant icons show and animate only when the letter carries both userInfo and
        // loveInfo; otherwise both are hidden and their animation is turned off.
        if (letter.userInfo != null && letter.loveInfo != null) {
            findViewById<LoverIconView>(R.id.lover_icon1).enableAnim(true)
            findViewById<LoverIconView>(R.id.lover_icon2).enableAnim(true)
            findViewById<LoverIconView>(R.id.lover_icon1).visibility = View.VISIBLE
            findViewById<LoverIconView>(R.id.lover_icon2).visibility = View.VISIBLE
            findViewById<LoverIconView>(R.id.lover_icon1).load(letter.userInfo?.avatar)
            findViewById<LoverIconView>(R.id.lover_icon2).load(letter.loveInfo?.avatar)
        } else {
            findViewById<LoverIconView>(R.id.lover_icon1).visibility = View.GONE
            findViewById<LoverIconView>(R.id.lover_icon2).visibility = View.GONE
            findViewById<LoverIconView>(R.id.lover_icon1).enableAnim(false)
            findViewById<LoverIconView>(R.id.lover_icon2).enableAnim(false)
        }
    }

    private fun letterSendFragment(giftInfoS: GiftInfoS) {
        val fragment = LetterSendFragment()
        // The send callback requests the relationship with the returned user's id, so the fragment
        // must hand back a non-null user.
        fragment.init(user, giftInfoS) { userInfo, giftInfo, text ->
            viewModel.requestToBeLover(userInfo!!.userId, text, giftInfo)
        }
        // Each page replaces whatever is in content_layout; commitNowAllowingStateLoss applies it
        // at once and does not throw if the activity state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commitNowAllowingStateLoss()
    }

    private fun letterReceiveFragment(loveLetter: LoveLettle) {
        val fragment = LetterOpenFragment()
        fragment.init(loveLetter, object : LetterOpenFragment.CallBack {
            override fun onConfirm() {
                viewModel.replyToBeLover(loveLetter.lettleId, true)
            }

            override fun onCancel() {
                viewModel.replyToBeLover(loveLetter.lettleId, false)
            }

        })
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commitNowAllowingStateLoss()
    }

    private fun letterStateFragment(loveLetter: LoveLettle) {
        val fragment = LetterStateFragment()
        fragment.init(loveLetter, object : LetterStateFragment.CallBack {

        })
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commitNowAllowingStateLoss()
    }
}
