/*
 * Ranking page for one rank type, split into four sub-pages labelled 日, 周, 月 and 总, each a
 * RankingListFragment for the same type and room. onViewCreated reads the type from the "type"
 * argument. A zero or missing type shows a toast and leaves the view with no navigator or pages.
 * Otherwise the navigator is built first, followed by the child fragments, the pager adapter and
 * the ViewPagerHelper binding.
 */
package com.dalrano.module.main.ranking

import android.graphics.Color
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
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

/**
 * 排行榜
 */
@Route(path = "/main/RankingFragment")
class RankingFragment : BaseFragment() {
    @JvmField
    var rankType = RankType.RT_ZERO.value//排行榜类型

    /**
     * This value is passed unchanged to every list page, and this class never assigns it, so it
     * stays 0 unless the injector sets it.
     */
    @JvmField
    var roomId: Long = 0

    /**
     * Four list pages in title order, added once by initFragments.
     */
    private val fragments = ArrayList<BaseFragment>()//Fragment集合

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because the parent is null, layout params declared on the layout's root are not applied
        // from any container.
        return inflater.inflate(R.layout.ranking_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RT_ZERO is the fallback when arguments are absent or lack "type", and the next check
        // rejects it.
        rankType = arguments?.getInt("type", RankType.RT_ZERO.value) ?: RankType.RT_ZERO.value
        if (rankType == RankType.RT_ZERO.value) {
            showToast("参数错误，rankType == 0")
            return
        }
        //初始化MagicIndicator
        initMagicIndicator()

        //初始化Fragments
        initFragments()
    }


    /**
     * Builds four tabs whose positions 0 to 3 line up with the pages added in initFragments.
     */
    private fun initMagicIndicator() {
        val list = arrayListOf("日", "周", "月", "总")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val clipPagerTitleView: ClipPagerTitleView = ClipPagerTitleView(context)
                // 20 dp of left and right padding spaces the four titles apart.
                val padding = UIUtils.dip2px(context, 20)
                clipPagerTitleView.setPadding(padding, 0, padding, 0)
                clipPagerTitleView.setText(list[index])
                clipPagerTitleView.setTextSize(UIUtils.sp2px(context, 16f).toFloat())

                // Each period gets its own text color, while an index outside 0 to 3 keeps the
                // view's default.
                when (index) {
                    0 -> clipPagerTitleView.setTextColor(Color.parseColor("#f75eb2"))
                    1 -> clipPagerTitleView.setTextColor(Color.parseColor("#2fdff9"))
                    2 -> clipPagerTitleView.setTextColor(Color.parseColor("#5e69f7"))
                    3 -> clipPagerTitleView.setTextColor(Color.parseColor("#faa951"))
                }

                // Black is drawn over the part of a title being selected, growing with the scroll
                // percent.
                clipPagerTitleView.setClipColor(Color.BLACK)
                clipPagerTitleView.setOnClickListener {
                    // The pager is looked up through requireView at tap time and jumps to this
                    // title's page.
                    requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem = index
                }
                return clipPagerTitleView
            }

            // The line is 30 dp minus a 1 dp border on each side, giving 28 dp, lifted 1 dp with 8
            // dp corners. Its color has alpha 0x66, about 40 percent opaque.
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val navigatorHeight = UIUtils.dip2px(context, 30)
                val borderWidth = UIUtils.dip2px(context, 1)
                val lineHeight = navigatorHeight - 2 * borderWidth
                indicator.lineHeight = lineHeight.toFloat()
                indicator.roundRadius = UIUtils.dip2px(context, 8).toFloat()
                indicator.yOffset = borderWidth.toFloat()
                indicator.setColors(Color.parseColor("#66fa2b83"))
                return indicator
            }

        })

        requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
            .setBackgroundResource(R.drawable.ranking_filter_bg)
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
    }

    /**
     * 初始化Fragment
     */
    private fun initFragments() {
        // The second argument runs 1 to 4 in title order, and every page gets the same rankType
        // and roomId.
        fragments.add(RankingListFragment(rankType, 1,roomId))
        fragments.add(RankingListFragment(rankType, 2,roomId))
        fragments.add(RankingListFragment(rankType, 3,roomId))
        fragments.add(RankingListFragment(rankType, 4,roomId))

        // A limit of 4 keeps all list pages alive off screen. The adapter uses
        // childFragmentManager because these pages are nested inside this fragment.
        requireView().findViewById<CustomViewPager>(R.id.view_pager)
            .offscreenPageLimit = fragments.size

        //绑定ViewPager
        val viewPager = requireView().findViewById<CustomViewPager>(R.id.view_pager)


        // 设置适配器给ViewPager
        viewPager.adapter =
            CommonFragmentPagerAdapter(childFragmentManager, fragments)

        val indicator = requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
        // Ties pager scrolling and selection to the indicator so the titles and the line follow
        // swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }
}
