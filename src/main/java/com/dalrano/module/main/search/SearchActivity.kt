/*
 * Shows a SearchRoomFragment and a SearchUserFragment in a swipeable pager below a two-title tab
 * strip, starting on the first. onCreate sets the layout and the back button. initMagicIndicator
 * then builds the titles and their underline. initFragments creates the pages, gives them to the
 * adapter and binds the strip to the pager, so swiping and tapping move both. Unlike the relation
 * screen, it reads no extras and always opens on page 0.
 */
package com.dalrano.module.main.search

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

class SearchActivity : BaseActivity() {

    /**
     * Pages in pager order, filled once by initFragments and passed to the adapter.
     */
    private val fragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finishView()
        }

        // The strip gets its navigator before initFragments binds it to the pager.
        initMagicIndicator()
        initFragments()
    }

    private fun initMagicIndicator() {
        // Title i labels fragment i, so this order must match the fragments added in
        // initFragments.
        val items = arrayListOf("找房间", "找朋友")
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = items.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                // The inner title scales its badge wrapper, so the whole tab resizes as one around
                // its centre.
                val clipPagerTitleView: SimplePagerTitleView = object : SimplePagerTitleView(context) {
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / (2.0f)
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / (2.0f)
                        // A leaving tab shrinks toward 80%: leavePercent 0.25 gives 0.95, and a
                        // full leave gives 0.8.
                        badgePagerTitleView.scaleX = 1 - leavePercent * (0.2f)
                        badgePagerTitleView.scaleY = 1 - leavePercent * (0.2f)
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / (2.0f)
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / (2.0f)
                        // An entering tab grows from 0.8 back to 1.0; enterPercent 0.75 gives
                        // 0.95.
                        badgePagerTitleView.scaleX = 0.8f + enterPercent * (0.2f)
                        badgePagerTitleView.scaleY = 0.8f + enterPercent * (0.2f)
                    }
                }

                clipPagerTitleView.text = items[index]
                // Both colours are white, so the selected tab differs only in size and by the
                // underline.
                clipPagerTitleView.normalColor = resources.getColor(R.color.white)
                clipPagerTitleView.selectedColor = resources.getColor(R.color.white)
                clipPagerTitleView.textSize = 18f
                clipPagerTitleView.typeface = Typeface.DEFAULT_BOLD
                // A tap scrolls the pager, with animation, to this title's index.
                clipPagerTitleView.setOnClickListener {
                    findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(index, true);
                }

                badgePagerTitleView.innerPagerTitleView = clipPagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line is as wide as the title text and 0.5 dp tall, converted to pixels.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.lineHeight = UIUtil.dip2px(context, 0.5).toFloat()
                indicator.setColors(resources.getColor(R.color.white))
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
    }

    private fun initFragments() {
        // The room page sits at index 0 and the user page at index 1, matching the titles.
        fragments.add(SearchRoomFragment())
        fragments.add(SearchUserFragment())
        // A limit equal to the page count keeps both search pages attached when switching tabs.
        findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = fragments.size
        findViewById<CustomViewPager>(R.id.view_pager).adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<CustomViewPager>(R.id.view_pager))
        findViewById<CustomViewPager>(R.id.view_pager).currentItem = 0
    }
}
