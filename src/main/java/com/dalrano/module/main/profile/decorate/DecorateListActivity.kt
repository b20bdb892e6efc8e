/*
 * Shows the signed-in user's decorations as one pager tab per decoration type, with a preview
 * fragment on top and the user's blurred avatar behind it. onCreate sets up the toolbar,
 * pull-to-refresh, background sizing and preview, then asks the view model for the user's
 * decorations. Each result either rebuilds every page or refreshes the lists of the existing ones.
 * Picking an item in a page, or switching pages, records it in selectDecoInfo and updates the
 * preview. The save button sends that recorded item through the view model. The preview fragment
 * must be added before the first result arrives, which is why onCreate creates it before querying.
 */
package com.dalrano.module.main.profile.decorate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.dalrano.base.utils.imageloader.DisplayImageOptions
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.base.view.refresh.DefaultMultiListener
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.DecorateManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.DecoType
import com.lantalix.proto.UserDeco

import kotlinx.android.synthetic.main.profile_decorate_activity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 *    Desc:装扮列表
 */
class DecorateListActivity : BaseActivity() {

    /**
     * 当前被选中的装扮
     */
    var selectDecoInfo: UserDeco? = null

    /**
     * The observer is registered inside getViewModel's setup block. It ends both the refresh and
     * the load-more state on every result, whichever was pending. It then chooses a full rebuild
     * when isRefresh is set, and otherwise only an update of the existing pages.
     */
    val viewModel by getViewModel(DecorateListModel::class.java) {
        userDecorates.observe(it, Observer {
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
            if (it.isRefresh) {
                // toMutableList makes a new list, so later changes made here do not touch the
                // emitted decoList.
                initFragments(it.decoList.toMutableList())
            } else {
                refreshFragment(it.decoList.toMutableList())
            }
        })
    }

    /**
     * 存放所有的Fragment
     */
    val fragments = ArrayList<DecorateListFragment>()
    /**
     * Stays null until initPreviewFragment runs; switchPreviewView does nothing while it is null
     * or not yet added.
     */
    private var previewFragment: DecoratePreviewFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        superSetContentView(R.layout.profile_decorate_activity)

        // Sizes and colours the bars around the toolbar so the blurred background can show behind
        // the status bar.
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .barColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init()

        toolbar.setBackgroundColor(resources.getColor(R.color.transparent))
        toolbar.setTitle("我的装扮").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        toolbar.setMenuText("商城").setOnClickListener {
            startActivity(Intent(this, DecorateMarketActivity::class.java))
        }

        //保存装扮配置
        save_button.setOnClickListener {
            // Nothing is sent until an item has been picked or a page change has set
            // selectDecoInfo. The preview chosen during initFragments does not set it.
            selectDecoInfo?.let { viewModel.updateUserDecorate(it) }
        }

        // Load-more is switched off, so onLoadMore below never fires and only a pull-down
        // re-queries.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.queryUserDecorate(LoginManager.get().userId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })
        refresh_layout.setOnMultiListener(object : DefaultMultiListener() {
            // Keeps the background's resting height, read on the first header move. Example: with
            // a resting height of 600 and a drag offset of 120, the view becomes 720, and it
            // returns to 600 when the offset is back to 0.
            var blurViewHeight = 0
            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                if (blurViewHeight == 0) {
                    blurViewHeight = blur_view.layoutParams.height
                }
                blur_view.layoutParams.height = blurViewHeight + offset
                blur_view.requestLayout()
            }
        })

        // Removes itself first so it runs on the first layout pass only. It then sizes the blurred
        // background to cover the preview plus the toolbar.
        preview_layout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                preview_layout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val height = preview_layout!!.measuredHeight + toolbar!!.measuredHeight
                blur_view?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            }
        })

        val options = DisplayImageOptions.Builder()
                .blur(10, 30)
                .build()
        // The blurred avatar is the page background. It is loaded into blur_view, the same view
        // the listeners above resize.
        ImageLoader.displayImage(this, LoginManager.get().loginUser?.avatar, blur_view,options)
        // Must come before the query below, so switchPreviewView finds the preview already added
        // when the first result lands.
        initPreviewFragment()
        viewModel.queryUserDecorate(LoginManager.get().userId)
    }

    /**
     * Tab count and titles come from DecorateHelper.data, in the same order as the pages built in
     * initFragments, so tab index equals page index.
     */
    private fun initMagicIndicator() {
        //顶部TAB导航的初始化
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return DecorateHelper.data.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val titleView = object : SimplePagerTitleView(context) {
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / 2.0f
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / 2.0f
                        // The tab being left shrinks toward 90%: halfway through (leavePercent
                        // 0.5), its scale is 0.95.
                        badgePagerTitleView.scaleX = 1.0f - 0.1f * leavePercent
                        badgePagerTitleView.scaleY = 1.0f - 0.1f * leavePercent
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / 2.0f
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / 2.0f
                        // The tab being entered grows from 0.9 back to full size 1.0, so the
                        // selected tab always looks largest.
                        badgePagerTitleView.scaleX = 0.9f + 0.1f * enterPercent
                        badgePagerTitleView.scaleY = 0.9f + 0.1f * enterPercent
                    }

                }
                //初始状态下的颜色
                titleView.setText(DecorateHelper.data[index].name)
                titleView.normalColor = resources.getColor(R.color.item_summary_color)
                //选中状态下的颜色
                titleView.selectedColor = resources.getColor(R.color.item_title_color)
                titleView.setTextSize(16f)
                //点击
                titleView.setOnClickListener {
                    view_pager.setCurrentItem(index, true)
                }
                badgePagerTitleView.setInnerPagerTitleView(titleView)
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // A zero-height line hides the indicator; only colour and scale mark the selected
                // tab.
                indicator.lineHeight = 0f
                return indicator
            }
        }

        magic_indicator.navigator = commonNavigator
    }


    /**
     * 初始化界面显示内容
     */
    private fun initFragments(data: MutableList<UserDeco>) {
        fragments.clear()
        // The tab navigator is rebuilt on each full rebuild, before the new adapter is attached.
        initMagicIndicator()

        val listener = object : DecorateListFragment.OnSelectListener {
            override fun onSelected(decorate: UserDeco) {
                selectDecoInfo = decorate
                switchPreviewView(decorate)
            }
        }
        var currentDeco: UserDeco? = null
        DecorateHelper.data.forEachIndexed { index, decorateGroup ->
            val decoType = decorateGroup.type
            val decorate = getUserDecorate(data, decoType)
            val mutableList = mutableListOf(DecorateHelper.emptyUserDeco(decorateGroup.type))
            mutableList.addAll(getDecorateGroup(data, decoType))
            val fragment = DecorateListFragment(mutableList, decorate, listener)
            fragments.add(fragment)
            // view_pager.currentItem still holds the old position during a rebuild (0 on the first
            // build), so the preview follows the tab already on screen.
            if (view_pager.currentItem == index) {
                currentDeco = decorate
            }
        }
        currentDeco?.let { switchPreviewView(it) }

        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        view_pager.adapter = adapter
        // With every page kept alive, the fragments in this list stay the live ones that
        // refreshFragment and instantiateItem reach.
        view_pager.offscreenPageLimit = fragments.size
        // Clears earlier listeners so repeated rebuilds do not stack them.
        view_pager.clearOnPageChangeListeners()
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                // The page on screen: one built above or, after a rotation, the one the system
                // rebuilt. Either is a DecorateListFragment, so this cast holds.
                val fragment = adapter.instantiateItem(view_pager, position) as DecorateListFragment
                // If the page has no selected item, the selection and preview are left as they
                // were.
                val decorate = fragment.selectUserDeco
                decorate?.let {
                    selectDecoInfo = it
                    switchPreviewView(it)
                }
            }

        })
        // Bound after the adapter is set, so the tabs track swipes and page changes.
        ViewPagerHelper.bind(magic_indicator, view_pager)

    }


    //获取data列表中decoType所在类型下的装扮列表
    private fun getDecorateGroup(data: MutableList<UserDeco>, decoType: Int): MutableList<UserDeco> {
        val mutableListOf = mutableListOf<UserDeco>()
        for (decorate in data) {
            if (decorate.decoType == decoType) {
                mutableListOf.add(decorate)
            }
        }
        return mutableListOf
    }

    //获取data列表中decoType所在类型下的用户装扮
    private fun getUserDecorate(data: MutableList<UserDeco>, decoType: Int): UserDeco {
        // An item counts as worn only if its status is 1. The generated fallback also gets status
        // 1, so it is treated like a worn item.
        return data.firstOrNull { it.decoType == decoType && it.status == 1 }
                ?: DecorateHelper.emptyUserDeco(decoType).apply { status = 1 }
    }

    /**
     * Used for results that are not refreshes. If no pages exist yet, it falls back to a full
     * rebuild. Otherwise each page, matched by index to DecorateHelper.data, gets a new list but
     * no new selected item.
     */
    private fun refreshFragment(data: MutableList<UserDeco>) {
        if (fragments.isEmpty()) {
            initFragments(data)
        } else {
            DecorateHelper.data.forEachIndexed { index, decorateGroup ->
                val decoType = decorateGroup.type
                val mutableListOf = mutableListOf(DecorateHelper.emptyUserDeco(decorateGroup.type))
                mutableListOf.addAll(getDecorateGroup(data, decoType))
                val fragment = fragments[index]
                fragment.refreshFragment(mutableListOf)
            }
        }
    }

    /**
     * 初始化预览界面
     */
    private fun initPreviewFragment() {
        // The preview starts with the user and empty info for the head decoration type.
        val headFragment = DecoratePreviewFragment(LoginManager.get().loginUser,
                DecorateHelper.emptyDecoInfo(DecoType.DT_HEAD_DECO.value))
        this.previewFragment = headFragment
        // Committed synchronously, so the preview is already added when the first query result
        // reaches switchPreviewView. Replacing drops the preview the system rebuilt after a
        // rotation, which nothing would update.
        supportFragmentManager.beginTransaction().replace(R.id.preview_layout, headFragment).commitNowAllowingStateLoss()
    }

    //切换预览内容
    internal fun switchPreviewView(userDeco: UserDeco) {
        // Calls that arrive before the preview is attached are silently dropped.
        if (previewFragment == null || previewFragment?.isAdded == false) {
            return
        }
        // Falls back to empty info for the item's type when DecorateManager returns nothing for
        // it.
        val decoInfo = DecorateManager.get().getDecoInfo(userDeco)
                ?: DecorateHelper.emptyDecoInfo(userDeco.decoType)
        previewFragment?.switchPreviewView(decoInfo)
    }
}
