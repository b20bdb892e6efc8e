/*
 * Runs a decoration market screen with a tab for each category, a preview of the selected item and
 * a buy button. onCreate installs the preview fragment first, then asks the view model for goods.
 * The observer either rebuilds the pager from scratch or pushes new lists into the existing pages.
 * Picking an item in a page, or switching pages, updates the shared selectGiftInfo, the preview
 * and the price on the buy button. Dragging the refresh header stretches the blurred avatar behind
 * the preview.
 */
package com.dalrano.module.main.profile.decorate

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dalrano.base.utils.imageloader.DisplayImageOptions
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.base.view.refresh.DefaultMultiListener
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.manager.LoginManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dalrano.module.main.R
import com.lantalix.proto.DecoInfo
import com.lantalix.proto.GiftInfo
import kotlinx.android.synthetic.main.profile_decorate_market_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class DecorateMarketActivity : BaseActivity() {

    /**
     * Ends both the load-more and the refresh animations before handling the data. isRefresh then
     * decides between a full pager rebuild and an in-place update of each page's list.
     */
    val viewModel by getViewModel(DecorateMarketModel::class.java) {
        decorateGoodsList.observe(it, Observer { data ->
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
            if (data.isRefresh) {
                initFragments(data.giftList)
            } else {
                refreshFragment(data.giftList)
            }
        })
    }

    /**
     * Created in initPreviewFragment. switchPreviewView ignores calls until this fragment is
     * added.
     */
    private var previewFragment: DecoratePreviewFragment? = null
    /**
     * Holds one page for each DecorateHelper.data entry, in the same order. refreshFragment pairs
     * them by index, so the categories must not change between a rebuild and an update.
     */
    val fragments = arrayListOf<DecorateMarketListFragment>()
    /**
     * Current selection, shared by the list listener, the page-change listener and the buy button.
     * While it is null, buying does nothing and the button text is left as it was.
     */
    private var selectGiftInfo: GiftInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        superSetContentView(R.layout.profile_decorate_market_activity)

        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .barColor(R.color.transparent)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black)
            .init()

        toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
        toolbar.setTitle("装扮商城").setOnBackClickListener { onBackPressed() }
        buy_button.setOnClickListener {
            selectGiftInfo?.let { viewModel.buyDecorate(it.giftId) }
        }

        // Load-more is off, so only pull-to-refresh triggers a new fetch, and that fetch refreshes
        // the whole goods list.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getDecorateGoods()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        // The blur view's base height is captured on the first header move. Its height then
        // follows the drag: a base of 600 with an offset of 120 gives 720, and the view shrinks
        // back as the offset returns to 0.
        refresh_layout.setOnMultiListener(object : DefaultMultiListener(){
            var blurViewHeight = 0
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                if (blurViewHeight == 0) {
                    blurViewHeight = blur_view.layoutParams.height
                }
                blur_view.layoutParams.height = blurViewHeight + offset
                blur_view.requestLayout()
            }
        })
        // A one-shot listener that removes itself, so it runs only after the first layout, when
        // measured heights exist. It sizes the blur view to cover the preview plus the toolbar,
        // for example 500 + 150 = 650.
        preview_layout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                preview_layout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val height = preview_layout?.measuredHeight!! + toolbar?.measuredHeight!!
                blur_view?.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height
                )
            }
        })

        val options = DisplayImageOptions.Builder().blur(10, 30).build()
        // Loads the logged-in user's avatar into blur_view with the blur options above, as the
        // header background.
        ImageLoader.displayImage(this, LoginManager.get().loginUser?.avatar, blur_view, options)

        initPreviewFragment()

        viewModel.getDecorateGoods()

    }

    /**
     * Builds one tab for each DecorateHelper.data entry and scales the whole badge wrapper. A tab
     * being left shrinks from 1.0 to 0.9 and a tab being entered grows from 0.9 to 1.0, so at 0.5
     * both sit at 0.95.
     */
    private fun initMagicIndicator() {
        magic_indicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return DecorateHelper.data.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return BadgePagerTitleView(context).apply {
                        innerPagerTitleView = object : SimplePagerTitleView(context) {
                            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                                // Setting the pivot to the centre keeps the scaled tab centred
                                // instead of shrinking toward its top-left corner.
                                this@apply.pivotX = this@apply.width / 2f
                                this@apply.pivotY = this@apply.height / 2f
                                this@apply.scaleX = 1 - leavePercent * 0.1f
                                this@apply.scaleY = 1 - leavePercent * 0.1f
                            }

                            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                                this@apply.pivotX = this@apply.width / 2f
                                this@apply.pivotY = this@apply.height / 2f
                                this@apply.scaleX = 0.9f + enterPercent * 0.1f
                                this@apply.scaleY = 0.9f + enterPercent * 0.1f
                            }
                        }.apply {
                            text = DecorateHelper.data.get(index).name
                            normalColor = this@DecorateMarketActivity.resources.getColor(R.color.item_summary_color)
                            selectedColor = this@DecorateMarketActivity.resources.getColor(R.color.item_title_color)
                            textSize = 16f
                            // Tapping a tab scrolls the pager to the matching page, which fires
                            // onPageSelected below.
                            setOnClickListener { view_pager.setCurrentItem(index, true) }
                        }
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        // With a zero line height the indicator draws nothing. The selected tab
                        // shows only through its colour and scale.
                        lineHeight = 0f
                    }
                }
            }
        }
    }

    /**
     * Preselects the first item of the unfiltered list, or null when the list is null or empty.
     * Clearing both the fragments and the page listeners stops them from piling up across repeated
     * refreshes.
     */
    private fun initFragments(data: List<GiftInfo>?) {
        selectGiftInfo = data?.firstOrNull()
        initMagicIndicator()

        val listener = object : DecorateMarketListFragment.OnSelectListener {
            override fun onSelected(giftInfo: GiftInfo) {
                selectGiftInfo = giftInfo
                switchPreviewView(giftInfo)
            }
        }
        fragments.clear()
        view_pager.clearOnPageChangeListeners()
        DecorateHelper.data.forEach {
            // A null list is treated as empty, so each category still gets a page, possibly with
            // no items.
            val list = viewModel.filterGoodsList(it.type, data.orEmpty())
            val fragment = DecorateMarketListFragment(list, listener)
            fragments.add(fragment)
        }
        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        // Keeps every page instantiated, so none is torn down when it scrolls out of view.
        view_pager.offscreenPageLimit = fragments.size
        view_pager.adapter = adapter
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // 切换页面时同步选中的商品和预览
                // The page on screen is asked, which after a rotation is the one the system rebuilt.
                (adapter.instantiateItem(view_pager, position) as DecorateMarketListFragment).let {
                    selectGiftInfo = it.getSelectGiftInfo()
                    selectGiftInfo?.let { switchPreviewView(it) }
                }
            }
        })
        // Binds the indicator only after the adapter is set, so its tab count matches the pages.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        view_pager.currentItem = 0

        // Shows the preselected item's price. With no data the button keeps its previous text.
        updateBuyButton()
    }

    /**
     * Falls back to a full build when no pages exist yet. Otherwise it gives each existing page
     * its filtered list and leaves selectGiftInfo and the preview unchanged.
     */
    private fun refreshFragment(data: List<GiftInfo>?) {
        if (fragments.isEmpty()) {
            initFragments(data)
        } else {
            DecorateHelper.data.forEachIndexed { index, dataBean ->
                val list = viewModel.filterGoodsList(dataBean.type, data.orEmpty())
                fragments.get(index)?.refreshFragment(list)
            }
        }
    }

    /**
     * The initial preview uses the first decoration the manager holds for category 0. If there is
     * none, it uses an empty one of that type.
     */
    private fun initPreviewFragment() {
        val userInfo = LoginManager.get().loginUser
        val deInfo = getDefaultDecoInfo(0)
        previewFragment = DecoratePreviewFragment(userInfo, deInfo)
        // Committed synchronously so the preview fragment is already added when the first goods
        // arrive; switchPreviewView does nothing until isAdded is true. Replacing drops the preview
        // the system rebuilt after a rotation, which nothing would update.
        supportFragmentManager.beginTransaction().replace(R.id.preview_layout, previewFragment!!).commitNowAllowingStateLoss()
    }

    /**
     * Looks up the decoration matching the gift's type and id, falling back to an empty decoration
     * of that type. It then refreshes the buy button, so the preview and the price stay in step.
     */
    private fun switchPreviewView(giftInfo: GiftInfo) {
        if (previewFragment?.isAdded != true) {
            return
        }

        val deInfo = DecorateManager.get().getDecoInfo(giftInfo.decoType, giftInfo.decoId)
            ?: DecorateHelper.emptyDecoInfo(giftInfo.decoType)

        previewFragment?.switchPreviewView(deInfo)

        updateBuyButton()
    }

    private fun updateBuyButton() {
        selectGiftInfo?.let {
            // A price of 300 gives "购买 (300钻)".
            buy_button.text = "购买 (${it.price}钻)"
        }
    }

    /**
     * The position indexes DecorateHelper.data and is only ever called with 0. It returns the
     * first listed decoration for that type, or an empty placeholder when the list is null or
     * empty.
     */
    private fun getDefaultDecoInfo(position: Int): DecoInfo {
        val type = DecorateHelper.data.get(position).type
        val infos = DecorateManager.get().getDecoInfoListByType(type)
        return infos?.firstOrNull() ?: DecorateHelper.emptyDecoInfo(type)
    }
}
