/*
 * Hosts a tabbed audit screen whose pages are chosen by whether DouYinID.isCustomer accepts the
 * logged-in user id. Customer ids get two pages and all other ids get five. The title list in
 * initNavigator is kept in the same order as the fragment list in loadFragments, so each tab index
 * opens its matching page. onCreate sets the layout and toolbar before initView runs, because
 * initView looks up views that only exist once the layout is set. ViewPagerHelper then links the
 * indicator to the pager, so tab highlighting follows page selection.
 */
package com.dalrano.module.main.audit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.CustomViewPager
import com.dalrano.base.view.fragment.CommonFragmentPagerAdapter
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.util.DouYinID
import com.dalrano.module.main.R
import com.dalrano.module.main.audit.feedback.AuditFeedBackFragment
import com.dalrano.module.main.audit.moment.AuditMomentFragment
import com.dalrano.module.main.audit.newuser.NewOnlineUserFragment
import com.dalrano.module.main.audit.newuser.NewUserFragment
import com.dalrano.module.main.audit.reprot.AuditReportFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class SystemAuditActivity : BaseActivity() {
    private lateinit var viewPagerAdapter: CommonFragmentPagerAdapter
    /**
     * Index of the last selected page, updated by onPageSelected; initView selects it while it
     * still holds 0, so the screen opens on the first tab.
     */
    private var currentItem = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.system_audit_activity)

        // The toolbar's back button closes the screen through finishView.
        findViewById<BToolBar>(R.id.toolbar).setTitle("超管审核").setOnBackClickListener(object :
            BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })

        initView()
    }

    private fun initView() {
        // A non-empty youngModelPassword counts as young mode; the flag is handed to
        // loadFragments.
        val isYoungModel = InitManager.get().youngModelPassword.isNotEmpty()
        // Titles come from a name list chosen by the same customer check that loadFragments uses.
        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(initNavigator())

        val fragments = loadFragments(isYoungModel)
        viewPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)

        // A limit equal to the page count (5 for non-customer ids) keeps every created page
        // fragment attached, so switching tabs does not destroy their views and list state.
        findViewById<CustomViewPager>(R.id.view_pager).setOffscreenPageLimit(fragments.size)
        findViewById<CustomViewPager>(R.id.view_pager).setScrollEnable(false)
        // Binding forwards the pager's scroll and selection events to the navigator, which then
        // calls each title's onSelected and onDeselected.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<CustomViewPager>(R.id.view_pager)
        )
        findViewById<CustomViewPager>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The adapter is attached only after the page limit and listeners are in place;
        // setCurrentItem then shows page currentItem.
        findViewById<CustomViewPager>(R.id.view_pager).setAdapter(viewPagerAdapter)
        findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(currentItem)
    }

    /**
     * Builds a new fragment for each page, in the order the titles expect: feedback then report
     * for customer ids; otherwise moment, feedback, report, new user and new online user. The size
     * of the returned list also sets the offscreen limit in initView.
     */
    private fun loadFragments(isYoungModel: Boolean): List<BaseFragment> {
        val userId = LoginManager.get().userId
        val list = mutableListOf<BaseFragment>()
        if (DouYinID.isCustomer(userId)) {
            val fb = AuditFeedBackFragment()
            val ar = AuditReportFragment()
            list.add(fb)
            list.add(ar)
        } else {
            val am = AuditMomentFragment()
            val fb = AuditFeedBackFragment()
            val ar = AuditReportFragment()
            val nu = NewUserFragment()
            val nou = NewOnlineUserFragment()
            list.add(am)
            list.add(fb)
            list.add(ar)
            list.add(nu)
            list.add(nou)
        }
        return list
    }

    /**
     * Builds the tab strip. names has two entries for customer ids and five otherwise, and
     * getCount returns its size, so the tab count matches the pages loadFragments builds.
     */
    private fun initNavigator(): CommonNavigator {
        val names = if (DouYinID.isCustomer(LoginManager.get().userId)) arrayListOf("反馈", "举报")
        else arrayListOf("动态", "反馈", "举报", "萌新", "新登")
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the navigator width instead of laying them
        // out in a scrolling row.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return names.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                // Each tab is a CommonPagerTitleView with an inflated text item, wrapped in a
                // BadgePagerTitleView; no badge is set on it here.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = CommonPagerTitleView(context)
                simplePagerTitleView.setContentView(R.layout.system_audit_navbar_item)
                val menuTextView = simplePagerTitleView.findViewById<TextView>(R.id.menu_text)
                menuTextView.text = names[index]
                simplePagerTitleView.setOnClickListener {
                    // Jumps straight to the tapped page without a scroll animation; onPageSelected
                    // then records the new index.
                    findViewById<CustomViewPager>(R.id.view_pager).setCurrentItem(index, false)
                }

                simplePagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {

                        override fun onSelected(index: Int, totalCount: Int) {
                            menuTextView.setTextColor(Color.RED)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            menuTextView.setTextColor(resources.getColor(R.color.item_summary_color))
                        }

                        override fun onLeave(
                            index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean
                        ) {
                        }
                    }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No indicator is drawn, so the red text set in onSelected is the only mark of the
                // selected tab.
                return null
            }
        }
        return commonNavigator
    }
}
