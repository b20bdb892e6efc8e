/*
 * Builds a hot-rooms screen with a banner strip above a pager that has one tab per room channel,
 * plus pull-to-refresh. onViewCreated wires banner clicks and the refresh listener, then asks
 * HotModel to load with cache allowed. The channelRefreshData observer either rebuilds all tabs
 * and pages or passes a refresh to the visible page, and bannerList feeds the banner view.
 * autoRefresh expands the app bar, reloads without cache and refreshes the current page. Views are
 * looked up from the fragment's root view each time they are used, so every one of these paths
 * needs that view to exist.
 */
package com.dalrano.module.main.home.hot

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.main.home.hot.banner.BannerLayout
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.Banner
import com.lantalix.proto.RoomChan
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HotFragment : AutoRefreshFragment() {

    /**
     * Observers are registered in the block given to getViewModel, with it used as the
     * LifecycleOwner, so updates stop when that owner is destroyed.
     */
    val viewModel: HotModel by getViewModel(HotModel::class.java) {
        channelRefreshData.observe(it) { data ->
            view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            // When isRefresh is set, tabs and pages are rebuilt from the new list; otherwise the
            // existing pages stay and only the visible one is told to refresh.
            if (data?.list != null) {
                if (data.isRefresh) {
                    initViewPager(data.list!!)
                } else {
                    refreshChildFragment()
                }
            }
        }
        // If bannerView is still null, the update is skipped.
        bannerList.observe(it) { bannerList ->
            bannerView?.updateView(bannerList)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // No parent is passed, so the layout_* attributes on the XML root are not applied as
        // layout params.
        return inflater.inflate(R.layout.home_hot_fragment, null)
    }

    private var bannerView: BannerLayout? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerView = view.findViewById(R.id.banner_view)
        // Links starting with "http" (which also covers https) open the in-app browser route with
        // the banner title. Any other non-empty link is sent as ACTION_VIEW, and if no app can
        // handle it the exception is swallowed, so the tap does nothing.
        bannerView?.setBannerItemClickListener(object : BannerLayout.OnBannerItemClickListener {
            override fun onClick(data: Banner?) {
                if (data?.jumpUrl?.startsWith("http") == true) {
                    ARouter.getInstance().build("/browser/BrowserActivity")
                            .withString("url", data?.jumpUrl)
                            .withString("title", data?.title)
                            .navigation()
                } else {
                    val jumpUrl = data?.jumpUrl
                    if (!jumpUrl.isNullOrEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl))
                        try {
                            context?.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
        })
        // Load-more is turned off, which is why onLoadMore below is empty; only pull-to-refresh is
        // active.
        this.view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
        this.view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            // A manual pull reloads without using the banner cache.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.initHot(false)
            }

        })

        // The first load may show cached banners before the network reply arrives.
        viewModel.initHot(true)
    }

    /**
     * Expanding the app bar first makes the banner visible again while the data reloads.
     */
    override fun autoRefresh() {
        view!!.findViewById<AppBarLayout>(R.id.appbar_layout)?.setExpanded(true)
        viewModel.initHot(false)
        refreshChildFragment()
    }

    /**
     * The page at the pager's current index is taken from the adapter. Nothing happens while
     * viewPagerAdapter is null (before the first rebuild), and a page that is not an
     * AutoRefreshFragment or is detached is skipped.
     */
    private fun refreshChildFragment() {
        val fragment = viewPagerAdapter?.getItem(view!!.findViewById<CustomViewPager>(R.id.view_pager).currentItem)
        if (fragment is AutoRefreshFragment) {
            if (!fragment.isDetached) {
                fragment.autoRefresh()
            }
        }
    }

    private var viewPagerAdapter: CommonFragmentPagerAdapter? = null

    /**
     * Every channel gets its own HotChannelFragment, and all of them share the view model's
     * channelMap.
     */
    private fun initViewPager(channels: List<RoomChan>) {
        val fragmentList = ArrayList<HotChannelFragment>()
        channels.forEach {
            fragmentList.add(HotChannelFragment(it, viewModel.channelMap))
        }
        val commonNavigator = CommonNavigator(context)
        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return createTitleView(context, index, channels)
            }

            override fun getCount(): Int {
                return channels.size
            }

            // No indicator is drawn under the titles; the selected tab is styled by its own title
            // view in createTitleView.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        commonNavigator.adapter = commonNavigatorAdapter
        view!!.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        viewPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragmentList)
        view!!.findViewById<CustomViewPager>(R.id.view_pager).setScrollEnable(true)
        // The offscreen limit equals the page count, so every page stays alive; with 5 channels
        // the limit is 5 and switching tabs never recreates a page.
        view!!.findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        view!!.findViewById<CustomViewPager>(R.id.view_pager).adapter = viewPagerAdapter
        // Binding keeps the indicator's selection and scroll in step with the pager in both
        // directions.
        ViewPagerHelper.bind(view!!.findViewById<MagicIndicator>(R.id.magic_indicator), view!!.findViewById<CustomViewPager>(R.id.view_pager))
    }

    private fun createTitleView(context: Context, index: Int, channels: List<RoomChan>): IPagerTitleView {
        val channel = channels[index]
        val view = LayoutInflater.from(context).inflate(R.layout.home_hot_room_channel_tab_indicator, null)
        val flTabContainer = view.findViewById<FrameLayout>(R.id.flTabContainer)
        val tvTabName = view.findViewById<TextView>(R.id.tvTabName)
        val flWrapper = view.findViewById<FrameLayout>(R.id.flWrapper)
        val pagerTitleView = CommonPagerTitleView(context)
        pagerTitleView.setContentView(view)

        // The first tab gets 10dp on the left, the last gets 10dp on the right and none on the
        // left, and middle tabs get 6dp on the left. With 3 channels this gives 10 left, 6 left,
        // 10 right. A single channel matches only the first branch.
        if (index == 0) {
            flTabContainer.setPadding(UIUtils.dip2px(context, 10), 0, 0, 0)
        } else if (index == channels.size - 1) {
            flTabContainer.setPadding(0, 0, UIUtils.dip2px(context, 10), 0)
        } else {
            flTabContainer.setPadding(UIUtils.dip2px(context, 6), 0, 0, 0)
        }

        tvTabName.text = channel.chanName
        // Selection is shown by swapping the wrapper background, the text colour and fake bold.
        // onEnter and onLeave are left empty, so there is no gradual transition while swiping.
        pagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onDeselected(index: Int, totalCount: Int) {
                flWrapper.setBackgroundResource(R.drawable.home_room_channel_tab_normal)
                tvTabName.setTextColor(Color.parseColor("#666666"))
                tvTabName.paint.setFakeBoldText(false)
            }

            override fun onSelected(index: Int, totalCount: Int) {
                flWrapper.setBackgroundResource(R.drawable.home_room_channel_tab_selected)
                tvTabName.setTextColor(context.resources.getColor(R.color.theme_light_color))
                tvTabName.paint.setFakeBoldText(true)
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }
        })
        // Tapping a tab jumps straight to its page without the scroll animation.
        pagerTitleView.setOnClickListener {
            this.view!!.findViewById<CustomViewPager>(R.id.view_pager)?.setCurrentItem(index, false)
        }
        return pagerTitleView
    }
}
