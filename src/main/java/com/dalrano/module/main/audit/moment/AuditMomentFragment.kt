/*
 * Shows two moment lists as swipeable pages under a tab strip whose titles shrink and grow as the
 * user swipes. onViewCreated calls initViewPager once the layout exists; it builds one
 * MomentListFragment per title and a CommonNavigator whose adapter makes a badge-wrapped title
 * view per page. It then gives the fragments to the pager and binds the indicator to the pager so
 * swipes and tab taps stay in sync. Titles and fragments are matched by index, so the two lists
 * must keep the same length and order.
 */
package com.dalrano.module.main.audit.moment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.main.R
import com.dalrano.module.main.moment.MomentListFragment
import com.dalrano.module.main.moment.MomentListModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class AuditMomentFragment : BaseFragment() {
    /**
     * Set once in initViewPager and kept for the fragment's life so the pager's adapter is not
     * collected.
     */
    private var viewPagerAdapter: CommonFragmentPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root, the layout root's own layout params are not resolved against any
        // container.
        return inflater.inflate(R.layout.system_audit_moment_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists: initViewPager calls requireView(), which throws if there
        // is no view yet.
        initViewPager()
    }

    private fun initViewPager() {
        // getTitleView reads title[index] for each index below fragmentList.size, so a fragment
        // added without a title here would throw IndexOutOfBoundsException.
        val title: MutableList<String> = arrayListOf("候选贴", "待审核")
        //开始组装列表
        val fragmentList: MutableList<BaseFragment> = java.util.ArrayList<BaseFragment>()

        // Adding order sets tab order: index 0 is the candidate list and index 1 is the audit
        // list.
        fragmentList.add(MomentListFragment(MomentListModel.TYPE_CANDIDATE))
        fragmentList.add(MomentListFragment(MomentListModel.TYPE_AUDIT))

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The badge wrapper is what gets scaled; the inner title view's callbacks capture
                // it.
                val titleView = BadgePagerTitleView(context)
                // Scales the surrounding badge view while the tab is entered or left
                val simplePagerTitleView: SimplePagerTitleView = object : SimplePagerTitleView(context) {
                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                        // Pivot at the centre so the title shrinks toward its middle rather than
                        // its top-left corner.
                        titleView.pivotX = titleView.width / 2.0f
                        titleView.pivotY = titleView.height / 2.0f
                        // leavePercent 0 gives 1.0, 0.5 gives 0.9 and 1 gives 0.8, so a fully left
                        // tab rests at 80% size.
                        val scale = 1.0f - 0.2f * leavePercent
                        titleView.scaleX = scale
                        titleView.scaleY = scale
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                        titleView.pivotX = titleView.width / 2.0f
                        titleView.pivotY = titleView.height / 2.0f
                        // Mirrors onLeave: enterPercent 0 gives 0.8 and 1 gives 1.0, so only the
                        // selected tab is at full size.
                        val scale = 0.8f + 0.2f * enterPercent
                        titleView.scaleX = scale
                        titleView.scaleY = scale
                    }
                }
                simplePagerTitleView.setText(title[index])
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.item_summary_color))
                simplePagerTitleView.setSelectedColor(resources.getColor(R.color.item_title_color))
                simplePagerTitleView.setTextSize(22f)
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD)
                // Each title view captures its own index, so a tap smooth-scrolls the pager to
                // that page.
                simplePagerTitleView.setOnClickListener { view: View? ->
                    requireView().findViewById<CustomViewPager>(
                        R.id.view_pager
                    ).setCurrentItem(index, true)
                }
                titleView.setInnerPagerTitleView(simplePagerTitleView)
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn, so the selected tab shows only through colour and scale.
                return null
            }
        }

        requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
            .setNavigator(commonNavigator)
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<CustomViewPager>(R.id.view_pager).setScrollEnable(true)
        // With the limit equal to the page count (2 here), both lists stay alive off screen
        // instead of being rebuilt on each swipe.
        requireView().findViewById<CustomViewPager>(R.id.view_pager)
            .setOffscreenPageLimit(fragmentList.size)
        requireView().findViewById<CustomViewPager>(R.id.view_pager)
            .setAdapter(viewPagerAdapter)
        // Binding comes after the navigator and adapter are set, so page scroll offsets drive
        // onEnter/onLeave and selection.
        ViewPagerHelper.bind(
            requireView().findViewById(R.id.magic_indicator),
            requireView().findViewById(R.id.view_pager)
        )
    }
}
