/*
 * Shows a FollowFragment and a FansFragment for one user in a swipeable pager, with a two-title
 * tab strip above it. onCreate relies on userId and page having been filled from the intent
 * extras, and closes the screen at once when either is unusable. initMagicIndicator builds the
 * titles and underline. initFragments then creates the pages, gives them to the adapter and binds
 * the strip to the pager, so swipes and taps move both. It finally opens the pager on the
 * requested page.
 */
package com.dalrano.module.main.relation

import com.alibaba.android.arouter.facade.annotation.Route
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

@Route(path = "/main/RelationActivity")
class RelationActivity : BaseActivity() {

    /**
     * Pages in pager order, filled once by initFragments and handed to the adapter.
     */
    private val fragments = ArrayList<BaseFragment>()

    // Filled from the intent extras by RelationActivity$$ARouter$$Autowired
    @JvmField
    var userId: Long = 0

    @JvmField
    var page: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A user id of 0 or a page index past the two tabs (2 or more) closes the screen before
        // any layout is set, so nothing below runs.
        if (userId == 0L || page >= 2) {
            finishView()
            return
        }
        setContentView(R.layout.relation_activity)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finishView()
        }
        // The strip gets its navigator first, and initFragments then binds that strip to the pager
        // and selects the starting page.
        initMagicIndicator()
        initFragments()
    }

    private fun initMagicIndicator() {
        // Index i of this list labels page i, so its order must match the fragments added in
        // initFragments.
        val items = arrayListOf("关注", "粉丝")
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = items.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                // The inner title scales its badge wrapper rather than itself, so the whole tab
                // shrinks and grows together.
                val clipPagerTitleView: SimplePagerTitleView = object : SimplePagerTitleView(context) {
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        // Pivoting on the centre keeps the scaled tab in place instead of
                        // shrinking toward its top-left corner.
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / (2.0f)
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / (2.0f)
                        // A leaving tab shrinks from full size toward 80%: leavePercent 0.5 gives
                        // scale 0.9, and 1.0 gives 0.8.
                        badgePagerTitleView.scaleX = 1 - leavePercent * (0.2f)
                        badgePagerTitleView.scaleY = 1 - leavePercent * (0.2f)
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        badgePagerTitleView.pivotX = badgePagerTitleView.width / (2.0f)
                        badgePagerTitleView.pivotY = badgePagerTitleView.height / (2.0f)
                        // An entering tab grows back from 0.8 to 1.0, mirroring onLeave;
                        // enterPercent 0.5 gives 0.9.
                        badgePagerTitleView.scaleX = 0.8f + enterPercent * (0.2f)
                        badgePagerTitleView.scaleY = 0.8f + enterPercent * (0.2f)
                    }
                }

                clipPagerTitleView.text = items[index]
                // Normal and selected colours are both white, so the current tab stands out only
                // by its size and the underline.
                clipPagerTitleView.normalColor = resources.getColor(R.color.white)
                clipPagerTitleView.selectedColor = resources.getColor(R.color.white)
                clipPagerTitleView.textSize = 18f
                clipPagerTitleView.typeface = Typeface.DEFAULT_BOLD
                // A tap scrolls the pager, with animation, to the position this title was built
                // for.
                clipPagerTitleView.setOnClickListener {
                    findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(index, true);
                }

                badgePagerTitleView.innerPagerTitleView = clipPagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The underline matches the title's text width, and its height is 0.5 dp converted
                // to pixels.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.lineHeight = UIUtil.dip2px(context, 0.5).toFloat()
                indicator.setColors(resources.getColor(R.color.white))
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
    }

    private fun initFragments() {
        // FollowFragment at 0 and FansFragment at 1 must line up with the titles list, and both
        // get the same userId.
        fragments.add(FollowFragment.newInstance(userId))
        fragments.add(FansFragment.newInstance(userId))
        // A limit equal to the page count keeps both pages attached while the user switches tabs.
        findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = fragments.size
        findViewById<CustomViewPager>(R.id.view_pager).adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<CustomViewPager>(R.id.view_pager))
        // The page is selected after binding so the strip follows to the same tab; only 0 or 1
        // gets past the check in onCreate.
        findViewById<CustomViewPager>(R.id.view_pager).currentItem = page
    }
}
