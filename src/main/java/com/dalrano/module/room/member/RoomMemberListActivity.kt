/*
 * Hosts a two-tab screen with RoomMembersFragment and a ranking fragment obtained through ARouter,
 * paged with a CustomViewPager. A MagicIndicator CommonNavigator draws bold white titles that
 * shrink as they lose selection and grow as they gain it, with a thin line under the current tab.
 * onCreate builds the indicator before the fragments. ViewPagerHelper.bind then ties the indicator
 * to the pager so that swipes and title taps stay in step.
 */
package com.dalrano.module.room.member

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.lantalix.proto.RankType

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

class RoomMemberListActivity : BaseActivity() {

    /**
     * Pages are kept in tab order, so each index must line up with the same index in titleList.
     */
    private val fragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.room_member_list_activity)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finishView()
        }
        initMagicIndicator()
        initFragments()
    }

    private fun initMagicIndicator() {
        // Its size sets the tab count, so any new title needs a matching fragment in
        // initFragments.
        val titleList = arrayListOf(
            "在线用户",
            "富豪榜",
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = BadgePagerTitleView(context)
                // Scaling is applied to the badge wrapper, not to the inner title
                val content = object : SimplePagerTitleView(context) {
                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean,
                    ) {
                        // The pivot is centred so the wrapper shrinks in place instead of toward
                        // its top-left corner.
                        view.pivotX = view.width / 2.0f
                        view.pivotY = view.height / 2.0f
                        // Scale falls from 1.0 at leavePercent 0 to 0.8 at 1; for example, halfway
                        // gives 1.0 - 0.5 * 0.2 = 0.9.
                        val scale = 1.0f - leavePercent * 0.2f
                        view.scaleX = scale
                        view.scaleY = scale
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean,
                    ) {
                        view.pivotX = view.width / 2.0f
                        view.pivotY = view.height / 2.0f
                        // Mirror of onLeave: 0.8 at enterPercent 0, rising to 1.0 at 1, so the
                        // selected tab ends at full size.
                        val scale = 0.8f + 0.2f * enterPercent
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                }
                content.text = titleList[index]
                // Normal and selected colours are the same, so selection shows only through scale
                // and the line indicator.
                content.normalColor = resources.getColor(R.color.white)
                content.selectedColor = resources.getColor(R.color.white)
                content.textSize = 18f
                content.typeface = Typeface.DEFAULT_BOLD
                content.setOnClickListener {
                    // Each title captures its own index, so a tap smooth-scrolls the pager to that
                    // page.
                    findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(index, true)
                }
                view.setInnerPagerTitleView(content)
                return view
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val line = LinePagerIndicator(context)
                // MODE_WRAP_CONTENT makes the line as wide as the title content rather than the
                // whole tab.
                line.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                line.lineHeight = UIUtil.dip2px(context, 0.5).toFloat()
                line.setColors(resources.getColor(R.color.white))
                return line
            }

        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
    }

    private fun initFragments() {
        fragments.add(RoomMembersFragment())
        fragments.add(
            ARouter.getInstance().build("/main/RankingFragment")
                .withInt("type", RankType.RT_WELTH.value)
                .withLong("room_id", RoomEngine.get().getRoomBaseInfo()?.roomId!!)
                .navigation() as BaseFragment)
        // With the limit equal to the page count, both pages stay attached while the user switches
        // tabs.
        findViewById<CustomViewPager>(R.id.view_pager).offscreenPageLimit = fragments.size
        findViewById<CustomViewPager>(R.id.view_pager).adapter =
            CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        ViewPagerHelper.bind(findViewById(R.id.magic_indicator), findViewById(R.id.view_pager))
    }

}
