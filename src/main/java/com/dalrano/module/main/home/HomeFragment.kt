/*
 * Builds the home screen: a toolbar with create-room and search buttons, and a swipeable pager of
 * three child fragments tied to a tab strip. initViewPager creates the pages, the tab titles with
 * their scale animation and the adapter, binds the strip to the pager and opens on the second
 * page. autoRefresh passes the request on to the current page when that page is an
 * AutoRefreshFragment. Before onViewCreated has built the adapter, the call does nothing.
 */
package com.dalrano.module.main.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.OnViewClickListener
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.DouYinConst
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.main.home.hot.HotFragment
import com.dalrano.module.main.home.private_.PrivateRoomFragment
import com.dalrano.module.main.home.recommend.RecommendFragment
import com.dalrano.module.main.search.SearchActivity
import com.dalrano.module.room.bean.RoomCreateParam
import com.github.florent37.viewanimator.ViewAnimator
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.home_fragment.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class HomeFragment : AutoRefreshFragment() {

    val viewModel by getViewModel(HomeModel::class.java) { }
    /**
     * Stays null until initViewPager runs, and autoRefresh checks for that.
     */
    private var viewPagerAdapter: CommonFragmentPagerAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.home_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing the toolbar id makes ImmersionBar pad it below the status bar.
        ImmersionBar.with(this,true)
            .titleBar(R.id.toolbar).statusBarDarkFont(true).init()

        create_room.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                // Opens the room route with a default-constructed RoomCreateParam and the create
                // join source, so the room screen starts a new room rather than joining one.
                ARouter.getInstance()
                    .build("/room/joinroom")
                    .withSerializable("createRoom", RoomCreateParam())
                    .withInt(DouYinConst.JOIN_FROM, DouYinConst.JOIN_FROM_CREATE)
                    .navigation()
            }
        })
        search_view.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
        initViewPager()
    }

    private var roomAnim: ViewAnimator? = null

    private fun initViewPager() {
        // getTitleView looks up titles by page index, so this list must stay in the same order and
        // length as fragments.
        val mDataList = arrayListOf("推荐", "热门", "交友")
        val fragments = ArrayList<BaseFragment>()
        val recommendFragment = RecommendFragment()
        val hotFragment = HotFragment()
        val privateFragment = PrivateRoomFragment()
        fragments.add(recommendFragment)
        fragments.add(hotFragment)
        fragments.add(privateFragment)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The badge wrapper is the view that gets returned and scaled, so any badge grows
                // and shrinks along with its title.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView: SimplePagerTitleView =
                    object : SimplePagerTitleView(context) {
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            // Pivoting on the centre makes the title shrink around its middle and
                            // not toward its top-left corner.
                            badgePagerTitleView.pivotX = badgePagerTitleView.width / 2f
                            badgePagerTitleView.pivotY = badgePagerTitleView.height / 2f
                            // The tab being left scales from 1.0 down to 0.8; at leavePercent 0.5
                            // it is 0.9.
                            badgePagerTitleView.scaleX = 1.0f - 0.2f * leavePercent
                            badgePagerTitleView.scaleY = 1.0f - 0.2f * leavePercent
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            badgePagerTitleView.pivotX = badgePagerTitleView.width / 2f
                            badgePagerTitleView.pivotY = badgePagerTitleView.height / 2f
                            // The tab being entered scales from 0.8 up to 1.0, so the selected tab
                            // sits at full size and the others at 80%.
                            badgePagerTitleView.scaleX = 0.8f + 0.2f * enterPercent
                            badgePagerTitleView.scaleY = 0.8f + 0.2f * enterPercent
                        }
                    }
                simplePagerTitleView.text = mDataList[index]
                // The normal and selected colours are the same and getIndicator returns null, so
                // size alone marks the selected tab.
                simplePagerTitleView.normalColor = resources.getColor(R.color.white)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.white)
                simplePagerTitleView.textSize = 22f
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.setOnClickListener { view_pager.setCurrentItem(index, true) }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magic_indicator.navigator = commonNavigator

        viewPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragments)
        view_pager.setScrollEnable(true)
        // With the limit equal to the page count, all three pages stay alive, and switching tabs
        // never rebuilds them.
        view_pager.offscreenPageLimit = fragments.size
        view_pager.adapter = viewPagerAdapter
        // Passes the pager's scroll events to the strip; these drive the onEnter and onLeave
        // scaling above.
        ViewPagerHelper.bind(magic_indicator, view_pager)
        // Opens on index 1, the second title and the hot page.
        view_pager.currentItem = 1

    }


    override fun onDestroyView() {
        super.onDestroyView()
        roomAnim?.cancel()
        // Releases the ImmersionBar state set up for this fragment in onViewCreated.
        ImmersionBar.destroy(this,true)
    }

    override fun autoRefresh() {
        val f = when (viewPagerAdapter) {
            null -> {
                null
            }
            else -> {
                // Takes whatever the adapter holds at the pager's current index.
                viewPagerAdapter?.getItem(view_pager.currentItem)
            }
        }
        // Skips the null case as well as pages that do not extend AutoRefreshFragment.
        if (f is AutoRefreshFragment) {
            f.autoRefresh()
        }
    }
}
