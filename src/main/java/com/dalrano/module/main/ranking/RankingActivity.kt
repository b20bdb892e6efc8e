/*
 * Screen with two ranking tabs. Each tab is a RankingFragment fetched through ARouter with a rank
 * type argument and shown in a CustomViewPager under a MagicIndicator title bar. onCreate builds
 * the fragments and pager first, then the navigator. Titles and fragments share list positions:
 * index 0 is the charm list (魅力榜) and index 1 the wealth list (富豪榜). Tapping a title moves the
 * pager, and ViewPagerHelper forwards page scrolls to the indicator.
 */
package com.dalrano.module.main.ranking

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.main.R
import com.lantalix.proto.RankType

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * 排行榜
 */
@Route(path = "/main/ranklist")
class RankingActivity : BaseActivity() {

    /**
     * Pages in tab order, filled once by initFragments and passed to the adapter; the order must
     * match the title list in initMagicIndicator.
     */
    private val fragments = ArrayList<BaseFragment>()//Fragment集合

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initFragments and initMagicIndicator, because both look up views
        // from this layout by id.
        setContentView(R.layout.ranking_activity)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        initFragments()
        //初始化MagicIndicator
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        // The title count drives getCount, and title i must describe fragments[i].
        val list = arrayListOf("魅力榜", "富豪榜")
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)!!
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                // The badge wrapper is the view the navigator lays out, with the clip title inside
                // it, so onLeave and onEnter scale the whole wrapper.
                val badgePagerTitleView = BadgePagerTitleView(context)
                // Scales the badge wrapper while the title is entered or left
                val simplePagerTitleView: ClipPagerTitleView =
                    object : ClipPagerTitleView(context) {
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            // The pivot is reset on every call because width and height are only
                            // known after layout; this keeps the shrink centred.
                            badgePagerTitleView.pivotX = badgePagerTitleView.width / 2f
                            badgePagerTitleView.pivotY = badgePagerTitleView.height / 2f
                            // Scale falls linearly with leavePercent: 0 keeps 1.0, 0.5 gives 0.9,
                            // and 1 gives 0.8.
                            val scale = 1f - 0.2f * leavePercent
                            badgePagerTitleView.scaleX = scale
                            badgePagerTitleView.scaleY = scale
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            badgePagerTitleView.pivotX = badgePagerTitleView.width / 2f
                            badgePagerTitleView.pivotY = badgePagerTitleView.height / 2f
                            // This mirrors onLeave: enterPercent 0 gives 0.8 and 1 gives 1.0, so a
                            // fully selected title sits at full size while the other sits at 0.8.
                            val scale = 0.8f + 0.2f * enterPercent
                            badgePagerTitleView.scaleX = scale
                            badgePagerTitleView.scaleY = scale
                        }
                    }
                simplePagerTitleView.setText(list[index])
                // The sp value is converted to pixels before it is handed to the title view's text
                // size.
                simplePagerTitleView.setTextSize(UIUtils.sp2px(context, 18f).toFloat())
                // Index 0 gets pink text and every other index gets blue; both use white as the
                // clip color.
                if (index == 0) {
                    simplePagerTitleView.setTextColor(Color.parseColor("#fc89ff"))
                    simplePagerTitleView.setClipColor(Color.parseColor("#FFFFFF"))
                } else {
                    simplePagerTitleView.setTextColor(Color.parseColor("#6ab3fe"))
                    simplePagerTitleView.setClipColor(Color.parseColor("#FFFFFF"))
                }
                // Tapping smoothly moves the pager to this page, and the pager's scroll then
                // reaches the indicator through the ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener {
                    findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(index, true)
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            // The bar fills a 30 dp tall navigator minus a 1 dp border on each side, giving 28 dp,
            // shifted 1 dp with 7 dp rounded corners, in white.
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val navigatorHeight = UIUtils.dip2px(context, 30)
                val borderWidth = UIUtils.dip2px(context, 1)
                val lineHeight = navigatorHeight - 2 * borderWidth
                indicator.lineHeight = lineHeight.toFloat()
                indicator.roundRadius = UIUtils.dip2px(context, 7).toFloat()
                indicator.yOffset = borderWidth.toFloat()
                indicator.setColors(resources.getColor(R.color.white))
                return indicator
            }
        })
        findViewById<MagicIndicator>(R.id.magic_indicator)
            .setBackgroundResource(R.drawable.ranking_title_bg)
        // Once the navigator is attached, it calls the adapter above to build the titles and the
        // indicator.
        magicIndicator.navigator = commonNavigator
    }

    /**
     * 初始化Fragment
     */
    private fun initFragments() {
        // The page is resolved through ARouter by route and cast to BaseFragment; the cast throws
        // if the route yields nothing or another type. RankingFragment reads the "type" extra back
        // from its arguments.
        val charmFragment =
            ARouter.getInstance().build("/main/RankingFragment")
                .withInt("type", RankType.RT_CHARM.value).navigation() as BaseFragment
        fragments.add(charmFragment)
        val wealthFragment =
            ARouter.getInstance().build("/main/RankingFragment")
                .withInt("type", RankType.RT_WELTH.value).navigation() as BaseFragment
        fragments.add(wealthFragment)
        // The offscreen limit equals the page count, 2 here, so neither ranking page is torn down
        // when the user switches tabs.
        findViewById<CustomViewPager>(R.id.view_pager)
            .offscreenPageLimit = fragments.size

        //绑定ViewPager
        val viewPager = findViewById<CustomViewPager>(R.id.view_pager)


        // 设置适配器给ViewPager
        viewPager.adapter =
            CommonFragmentPagerAdapter(supportFragmentManager, fragments)

        val indicator = findViewById<MagicIndicator>(R.id.magic_indicator)!!
        // Forwards page scroll and selection events to the indicator, so the highlight and title
        // scaling follow swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }
}
