/*
 * Shows two swipeable pages of moment lists, recommended and newest, under a row of tab titles,
 * and opens the publish screen from a button. initViewPager builds the pages and the titles,
 * stores the pager adapter in viewPagerAdapter, and binds the indicator to the pager so that page
 * scrolling drives the title scaling. autoRefresh reads viewPagerAdapter to pass the refresh on to
 * whichever page is showing. When the publish screen returns RESULT_OK while the second page is
 * showing, a refresh is scheduled for 100 ms later. The status bar setup made in onViewCreated is
 * undone in onDestroyView.
 */
package com.dalrano.module.main.moment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.main.moment.publish.MomentPublishActivity
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class MomentFragment : AutoRefreshFragment() {

    /**
     * Set only by initViewPager; while it is null, autoRefresh finds no page and does nothing.
     */
    private var viewPagerAdapter: CommonFragmentPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.dalrano.module.main.R.layout.moment_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the toolbar as the title bar with dark status bar icons; the matching
        // ImmersionBar.destroy in onDestroyView releases this setup.
        ImmersionBar.with(this, true)
            .titleBar(R.id.toolbar)
            .statusBarDarkFont(true)
            .init()
        requireView().findViewById<ImageView>(R.id.dynamic_publish).setOnClickListener {
            // Request code 1001: moment publish
            startActivityForResult(
                Intent(context, MomentPublishActivity::class.java),
                1001
            )
        }
        initViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.destroy(this, true)
    }

    private fun initViewPager() {
        // The title order must match fragmentList, because getTitleView uses the same index to
        // look up both the title and the page.
        val titleList = arrayListOf("推荐", "最新")

        val fragmentList = ArrayList<BaseFragment>()
        // Each page is a MomentListFragment that takes its list type through its arguments, so the
        // system can rebuild it with the right type.
        val recommendFragment = MomentListFragment(MomentListModel.TYPE_RECOMMEND)
        val newestFragment = MomentListFragment(MomentListModel.TYPE_NEWEST)
        fragmentList.add(recommendFragment)
        fragmentList.add(newestFragment)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = fragmentList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = BadgePagerTitleView(context)
                // Only the outer BadgePagerTitleView is scaled, around its centre, so the title
                // shrinks or grows in place as the pager scrolls.
                val simplePagerTitleView: SimplePagerTitleView = object : SimplePagerTitleView(context) {
                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                        titleView.pivotX = titleView.width / 2f
                        titleView.pivotY = titleView.height / 2f
                        // A leaving title goes from 1.0 down to 0.8, for example leavePercent 0.5
                        // gives 1.0 - 0.1 = 0.9.
                        val scale = 1.0f - leavePercent * 0.2f
                        titleView.scaleX = scale
                        titleView.scaleY = scale
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                        titleView.pivotX = titleView.width / 2f
                        titleView.pivotY = titleView.height / 2f
                        // An entering title goes from 0.8 up to 1.0, for example enterPercent 0.5
                        // gives 0.8 + 0.1 = 0.9, matching the leaving title halfway through the
                        // swipe.
                        val scale = 0.8f + enterPercent * 0.2f
                        titleView.scaleX = scale
                        titleView.scaleY = scale
                    }
                }
                simplePagerTitleView.text = titleList[index]
                // Normal and selected colours are the same white, so only the scale shows which
                // tab is selected.
                simplePagerTitleView.normalColor = this@MomentFragment.resources.getColor(R.color.white)
                simplePagerTitleView.selectedColor = this@MomentFragment.resources.getColor(R.color.white)
                simplePagerTitleView.textSize = 22f
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                // The listener keeps this title's index and smooth-scrolls the pager to that page.
                simplePagerTitleView.setOnClickListener {
                    requireView().findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(index, true)
                }
                titleView.innerPagerTitleView = simplePagerTitleView
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn under the titles.
                return null
            }
        }

        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)

        viewPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<CustomViewPager>(R.id.view_pager).setScrollEnable(true)
        // With a limit equal to the page count (2), both pages stay attached, so switching tabs
        // keeps each list and its scroll position.
        requireView().findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        requireView().findViewById<CustomViewPager>(R.id.view_pager).adapter = viewPagerAdapter

        // Pager scroll and selection events are passed on to the indicator, and this is what calls
        // the onEnter and onLeave scaling above.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magic_indicator), requireView().findViewById<CustomViewPager>(R.id.view_pager))
    }

    override fun autoRefresh() {
        // The current pager index picks the page from the adapter; if that page is not an
        // AutoRefreshFragment, the call is dropped.
        val fragment = viewPagerAdapter?.getItem(requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem)
        if (fragment is AutoRefreshFragment) {
            fragment.autoRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the same request code used to start MomentPublishActivity, so only a successful
        // publish gets past this check.
        if (requestCode == 1001
            && resultCode == Activity.RESULT_OK
        ) {
            // Index 1 is the newest page, the second entry in fragmentList; on the recommended
            // page nothing is refreshed.
            if (requireView().findViewById<CustomViewPager>(R.id.view_pager) != null
                && requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem == 1
            ) {
                if (requireView().findViewById<CustomViewPager>(R.id.view_pager) != null) {
                    // The refresh is posted 100 ms later instead of running at once inside the
                    // result callback.
                    requireView().findViewById<CustomViewPager>(R.id.view_pager).postDelayed(
                        { autoRefresh() }, 100L
                    )
                }
            }
        }
    }

}
