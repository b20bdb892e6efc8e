/*
 * Hosts the app's main screen: a four-page pager driven by a bottom tab bar, whose pages are the
 * real home, moments, message and mine screens, or placeholder pages for the first three when a
 * young-mode password is set. The view model's update and young-mode observers rebuild the adapter
 * or open an update screen, while `currentItem` keeps the selected page across those rebuilds.
 * Pause and resume timestamps decide when every auto-refreshable page is reloaded, and a second
 * back press within two seconds exits.
 */
package com.dalrano.module.main

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.BadgeManager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.play.VoicePlayManager
import com.dalrano.module.base.ui.EmptyFragment
import com.dalrano.module.base.view.BindBadgeView
import com.dalrano.module.base.view.bottomnavbar.BottomNavigationBar
import com.dalrano.module.base.view.bottomnavbar.BottomNavigationItem
import com.dalrano.module.chat.service.ChatNotifyManager
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.main.home.HomeFragment
import com.dalrano.module.main.message.MessageFragment
import com.dalrano.module.main.mine.MineFragment
import com.dalrano.module.main.moment.MomentFragment
import com.dalrano.module.main.setting.dialog.SettingYoungDialog
import kotlinx.android.synthetic.main.main_activity.*

@Route(path = "/home/HomePageActivity")
class HomePageActivity : BaseActivity() {

    // Observers are registered against `it`, so they follow its lifecycle; the block reads the
    // model's own `updateModel` and `showSettingYoungDialog`.
    private val homeModel by getViewModel(HomePageModel::class.java) {
        updateModel.appUpdate.observe(it) { info ->
            if (info.status >= 3) {
                ARouter.getInstance().build("/main/UpdateActivity")
                    .withSerializable("update_info", info).navigation()
            } else {
                if (showSettingYoungDialog()) {
                    SettingYoungDialog().show(supportFragmentManager, "")
                }
            }
        }

        // Rebuild the pages whenever the young-mode password changes
        InitManager.get().appModel.updateYoungModel.observe(it) { youngPw ->
            val fragmentList = loadFragments(youngPw.isNotEmpty())
            // A new adapter replaces the old one so the page types match the new mode.
            viewPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragmentList)
            view_pager.setAdapter(viewPagerAdapter)
            // Restores the page that was selected before the swap, without animation, since a new
            // adapter would otherwise start at page 0.
            view_pager.setCurrentItem(currentItem, false)
        }
        InitManager.get().appModel.updateLoginUser.observe(it) {
            LoginManager.get().isLogin()
        }
    }

    private var viewPagerAdapter: CommonFragmentPagerAdapter? = null

    // Updated by the page listener and read when the adapter is rebuilt.
    private var currentItem: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before `initView`, which reaches `view_pager` and `bottomNavBar`
        // through the layout.
        super.setContentView(R.layout.main_activity)
        initView()
        homeModel.initHome()
    }

    private fun initView() {
        val fragmentList = loadFragments(InitManager.get().youngModelPassword.isNotEmpty())
        viewPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragmentList)
        // Keeps all four pages alive off screen, so switching tabs does not recreate them.
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.setScrollEnable(false)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentItem = position
                // Index 2 is the message page in the order `loadFragments` builds.
                ChatNotifyManager.get().setConversationPage(position == 2)
                // Any playing voice is stopped whenever the page changes.
                VoicePlayManager.get().playModel.stop()
            }

        })
        view_pager.setAdapter(viewPagerAdapter)
        view_pager.setCurrentItem(currentItem)
        initNavigator()
    }

    // Both branches return four pages in the same order (room, topic, message, mine), so tab
    // indexes match in either mode; only the mine page is real in young mode.
    private fun loadFragments(isYoungModel: Boolean): List<BaseFragment> {
        val fragmentList = ArrayList<BaseFragment>()
        if (isYoungModel) {
            val roomFragment = EmptyFragment("青少年模式\n无法进入房间")
            val topicFragment = EmptyFragment("青少年模式\n无法浏览动态列表")
            val messageFragment = EmptyFragment("青少年模式\n无法查看消息内容")
            val mineFragment = MineFragment()
            fragmentList.add(roomFragment)
            fragmentList.add(topicFragment)
            fragmentList.add(messageFragment)
            fragmentList.add(mineFragment)
        } else {
            val roomFragment = HomeFragment()
            val topicFragment = MomentFragment()
            val messageFragment = MessageFragment()
            val mineFragment = MineFragment()
            fragmentList.add(roomFragment)
            fragmentList.add(topicFragment)
            fragmentList.add(messageFragment)
            fragmentList.add(mineFragment)
        }
        return fragmentList
    }

    private fun initNavigator() {
        // Tabs are added in the same order as the pages from `loadFragments`.
        val homeItem = BottomNavigationItem("home_page_tab_home.svga", "首页")
        bottomNavBar.addItem(homeItem)
        val topicItem = BottomNavigationItem("home_page_tab_live.svga", "动态")
        bottomNavBar.addItem(topicItem)
        val messageItem = BottomNavigationItem("home_page_tab_message.svga", "消息")
        bottomNavBar.addItem(messageItem)
        val mineItem = BottomNavigationItem("home_page_tab_mine.svga", "我的")
        bottomNavBar.addItem(mineItem)
        bottomNavBar.selectedPosition = 0
        bottomNavBar.setActiveColor(R.color.theme_light_color)
        bottomNavBar.setInActiveColor(R.color.item_title_color)
        // Links the bar to the pager so tab taps and page changes stay in step.
        bottomNavBar.setupWithViewPager(view_pager)
        bottomNavBar.addTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabReselected(position: Int) {
                (viewPagerAdapter?.getItem(position) as? AutoRefreshFragment)?.autoRefresh()
            }

            override fun onTabSelected(position: Int) {
            }

            override fun onTabSelectedBefore(positon: Int): Boolean {
                return false
            }

            override fun onTabUnselected(position: Int) {
            }

        })

        bottomNavBar.setSvgaTabBindViewListener(object : BottomNavigationBar.OnSvgaTabBindViewListener {
            override fun onBindView(view: View, index: Int) {
                when (index) {
                    // Tab 2 (messages) shows the message badge; tab 3 (mine) shows the update
                    // badge.
                    2 -> {
                        // One dp in pixels is turned into a Float for the badge offsets; for
                        // example, on a density of 3 this gives 3.0f.
                        val originPx = UIUtils.dip2px(this@HomePageActivity, 1) * 1f
                        BindBadgeView(view,
                                intArrayOf(BadgeManager.Badge.TYPE_APP_MESSAGE), offsetX = originPx, offsetY = originPx)
                    }
                    3 -> {
                        val originPx = UIUtils.dip2px(this@HomePageActivity, 1) * 1f
                        BindBadgeView(view,
                                intArrayOf(BadgeManager.Badge.TYPE_APP_UPDATE), offsetX = originPx, offsetY = originPx)
                    }
                }
            }
        })
        // Called last, after all items, colors and listeners are set.
        bottomNavBar.initialise()
    }

    override fun onResume() {
        super.onResume()
        // Update info is checked on each resume, which can fire the update observer.
        homeModel.checkUpgradeInfo()
        // Pages are refreshed only after a pause of more than 180000 ms; pauseTime is 0 until the
        // first pause, so the first resume never refreshes. For example, pausing at 1000000 and
        // resuming at 1200000 gives 200000 ms, which refreshes every auto-refreshable page.
        if (pauseTime != 0L && System.currentTimeMillis() - pauseTime > 3 * 60 * 1000) {
            viewPagerAdapter?.let { adapter ->
                for (i in 0 until adapter.count) {
                    (adapter.getItem(i) as? AutoRefreshFragment)?.autoRefresh()
                }
            }
        }
    }

    private var pauseTime = 0L

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
    }

    private var lastBackPressedTime = 0L
    override fun onBackPressed() {
        // A second press within 2000 ms exits. Since lastBackPressedTime starts at 0, the first
        // press always shows the toast and records the time.
        if (System.currentTimeMillis() - lastBackPressedTime < 2 * 1000) {
            super.onBackPressed()
        } else {
            lastBackPressedTime = System.currentTimeMillis()
            showToast("再按一次退出应用")
        }
    }
}
