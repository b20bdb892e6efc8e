/*
 * Two-tab screen of received and sent gifts: each tab is a fragment in a CustomViewPager, with a
 * MagicIndicator title strip above it. initMagicIndicator builds one title per label, and
 * initFragments adds the fragments in the same order, so title i always opens page i.
 * ViewPagerHelper then links the strip and the pager, so swiping moves the underline and title
 * scaling, and tapping a title moves the pager. Both titles use white for normal and selected
 * states, so the selected tab is marked only by its larger size and the underline.
 */
package com.dalrano.module.main.profile.gift

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.main.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class MyGiftListActivity: BaseActivity(){

    /**
     * Order must match the title list in initMagicIndicator: received first, sent second.
     */
    private val fragments = arrayListOf<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_mygift_list_activity)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        // Both calls look views up by id, so they must run after setContentView.
        initMagicIndicator()
        initFragments()
    }

    private fun initMagicIndicator() {
        val list = arrayListOf("收到的礼物", "送出的礼物")
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            // The title is wrapped in a BadgePagerTitleView, and the scaling is applied to that
            // wrapper, so any badge scales with the text.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView: SimplePagerTitleView = object : SimplePagerTitleView(context) {
                    // As a tab is left, its scale falls from 1.0 to 0.8; halfway (leavePercent
                    // 0.5) gives 1.0 − 0.1 = 0.9.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        // Pivot at the centre makes the title shrink around its middle rather than
                        // toward its top-left corner.
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / 2.0f
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / 2.0f
                        badgePagerTitleView.scaleX = 1.0f - 0.2f * leavePercent
                        badgePagerTitleView.scaleY = 1.0f - 0.2f * leavePercent
                    }

                    // The mirror of onLeave: scale rises from 0.8 to 1.0, so at enterPercent 0.5
                    // it is 0.8 + 0.1 = 0.9, and both tabs meet at the same size mid-swipe.
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / 2.0f
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / 2.0f
                        badgePagerTitleView.scaleX = 0.8f + 0.2f * enterPercent
                        badgePagerTitleView.scaleY = 0.8f + 0.2f * enterPercent
                    }
                }
                simplePagerTitleView.text = list[index]
                // Normal and selected colours are the same, so the colour never changes as the
                // selection moves.
                simplePagerTitleView.normalColor = resources.getColor(R.color.white)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.white)
                simplePagerTitleView.setTextSize(18f)
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                // Tapping a title scrolls the pager smoothly to that index, and the bound
                // indicator follows.
                simplePagerTitleView.setOnClickListener { findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(index, true) }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val wrapPagerIndicator = LinePagerIndicator(context)
                wrapPagerIndicator.mode = 1
                // dip2px converts 0.5 dp to whole pixels for the current density, and lineHeight
                // needs a Float.
                wrapPagerIndicator.lineHeight = UIUtil.dip2px(context, 0.5).toFloat()
                wrapPagerIndicator.setColors(resources.getColor(R.color.white))
                return wrapPagerIndicator
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
    }

    private fun initFragments() {
        fragments.add(MyGiftReceiveFragment())
        fragments.add(MyGiftSendFragment())
        // A limit equal to the page count keeps every fragment alive, so switching tabs doesn't
        // destroy and rebuild the other page.
        findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = fragments.size
        findViewById<CustomViewPager>(R.id.view_pager).adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        // Must come after the adapter is set so the indicator tracks real pages; it forwards pager
        // scroll and selection events to the indicator.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<CustomViewPager>(R.id.view_pager))
    }
}
