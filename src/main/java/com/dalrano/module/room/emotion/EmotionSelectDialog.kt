/*
 * Shows a bottom dialog of emoticons in up to four tabs: micro emotions, mini games, grouped
 * static emoticons and the default set. When one is tapped it goes to listener and the dialog
 * closes. bindView first decides whether the blocking cover is shown. Then initData fills the four
 * lists, and bindViewPager turns every non-empty list into a tab whose page is a paged grid. Both
 * grid builders share one click path: they save the chosen tab, grid page, emotion id and a
 * busy-until time in Preference fields, and the next opening reads these back to restore position,
 * highlight and cover.
 */
package com.dalrano.module.room.emotion

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.Preference
import com.dalrano.base.utils.imageloader.ImageLoader
import com.dalrano.base.view.CustomViewPager
import com.dalrano.module.base.manager.zip.ZipConfig
import com.dalrano.module.base.view.CircleNavigator
import com.dalrano.module.base.view.dialog.BaseBottomDialog
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.dalrano.module.room.seat.game.GameHelper
import com.kevin.gridpager.GridPagerView
import com.kevin.gridpager.extras.ClickableGridViewAdapter
import com.lantalix.proto.MicroArea

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import sj.qqkeyboard.DefaultEmoticonList
import sj.qqkeyboard.DefaultEmoticonManager

class EmotionSelectDialog : BaseBottomDialog() {

    /**
     * Filled by initData on each bindView; which lists are empty decides which tabs exist and in
     * what order.
     */
    private val gameEntityList = mutableListOf<EmotionEntity>()
    private val dynamicEntityList = mutableListOf<EmotionEntity>()
    private val staticEntityList = mutableListOf<EmotionEntity>()
    private val defaultEntityList = mutableListOf<EmotionEntity>()

    var listener: OnSelectEmotionListener? = null

    /**
     * Wall-clock milliseconds until which the cover stays up. It is set on each selection and read
     * on the next opening, so the block outlasts the dialog; the default 0 never blocks.
     */
    private var emotionDurationTime by Preference("emotion_duration_time", 0L)
    /**
     * Grid page index saved at the last selection; one value is shared by every tab and applied to
     * whichever grid is built.
     */
    private var currentPage by Preference("emotion_current_page", 0)
    /**
     * Tab position saved at the last selection; it indexes titleArr, so it points to a different
     * list when the set of non-empty lists changes.
     */
    private var currentGroup by Preference("emotion_current_group", 0)
    /**
     * Id of the last selected item; grids highlight any item with an equal id, compared by id
     * alone across all lists.
     */
    private var currentEmotionId by Preference("emotion_current_emotion", 0)

    override val layoutRes: Int get() {
        return R.layout.emotion_layout
    }

    override fun bindView(v: View) {

        val cover = v.findViewById<View>(R.id.cover)
        // The empty listener makes the cover take taps, so the grids beneath can't be used while
        // it is visible.
        cover.setOnClickListener { }
        // The turntable end time takes priority over the emotion block. If a game ends at
        // now+5000, the cover hides after 5000 ms even when emotionDurationTime is later.
        val curTime = System.currentTimeMillis()
        //转盘游戏中
        if (curTime < GameHelper.turntableGameEndTime) {
            cover.visibility = View.VISIBLE
            val time = GameHelper.turntableGameEndTime - curTime
            // Hides the cover by itself once the remaining time passes while the dialog is still
            // open.
            cover.postDelayed({ cover.visibility = View.GONE }, time)
        } else {
            // Example: a selection at 10000 with duration 1500 stored 11700, so opening at 11000
            // shows the cover for 700 ms.
            if (curTime >= emotionDurationTime) {
                cover.visibility = View.GONE
            } else {
                cover.visibility = View.VISIBLE
                val time = emotionDurationTime - curTime
                cover.postDelayed({ cover.visibility = View.GONE }, time)
            }
        }

        // The lists must be filled before bindViewPager, which builds tabs from their sizes.
        initData()
        bindViewPager(v)
    }

    private fun initData() {
        // Micro emotions, games and grouped emoticons are offered only when the user's own seat is
        // in the big micro area; when mySelfMicro is null the comparison is false.
        val isBigMicro = RoomEngine.get().mySelfMicro?.areaId == MicroArea.MA_BIG_MICRO.value
        //动态表情
        if (isBigMicro) {
            ZipConfig.getMicroEmotion()?.forEach {
                val info = it.value
                // Play time is one cycle times the repeats; circleDuration 500 and repeatCount 3
                // give 1500 ms.
                val duration = info.let { emotionInfo -> emotionInfo.circleDuration * emotionInfo.repeatCount }
                // The first constructor argument is 1 here, 2 for games and 0 for emoticons. Here
                // the icon is a path that ImageLoader loads later, and the resource is 0.
                dynamicEntityList.add(
                    EmotionEntity(
                        1,
                        info.id,
                        0,
                        info.iconPath,
                        info.name,
                        duration,
                        info
                    )
                )
            }
            ZipConfig.getMicroGame()?.forEach {
                val info = it.value
                // Games add the result display time: 500 × 3 + 1000 gives 2500 ms.
                val duration =
                    info.let { gameInfo -> gameInfo.circleDuration * gameInfo.repeatCount + gameInfo.resultDuration }
                gameEntityList.add(
                    EmotionEntity(
                        2,
                        info.id,
                        0,
                        info.iconPath,
                        info.name,
                        duration,
                        info
                    )
                )
            }
        }
        //静态表情
        DefaultEmoticonList.list.forEach {
            // Group 0 emoticons always go to the default list. Other groups reach the static list
            // only for a big micro seat, so a user elsewhere sees the default tab alone.
            if (it.group == 0) {
                defaultEntityList.add(
                    EmotionEntity(
                        0,
                        it.id,
                        it.res,
                        duration = 2000
                    )
                )
            } else {
                if (isBigMicro) {
                    staticEntityList.add(
                        EmotionEntity(
                            0,
                            it.id,
                            it.res,
                            duration = 2000
                        )
                    )
                }
            }
        }
    }

    /**
     * 绑定表情分类 indicator
     */
    private fun bindViewPager(view: View): CustomViewPager {
        // Holds the tab icons in the fixed order dynamic, game, static, default, skipping empty
        // lists. Both adapters read it, so index i is the same tab in pager and indicator. A big
        // micro seat with no games gives three tabs: dynamic, static, default.
        val titleArr = arrayListOf<Int>()
        if (dynamicEntityList.isNotEmpty()) {
            titleArr.add(R.drawable.emotion_selector_dynamic)
        }
        if (gameEntityList.isNotEmpty()) {
            titleArr.add(R.drawable.emotion_selector_game)
        }
        if (staticEntityList.isNotEmpty()) {
            titleArr.add(R.drawable.emotion_selector_static)
        }

        if (defaultEntityList.isNotEmpty()) {
            titleArr.add(R.drawable.emotion_selector_default)
        }

        val viewPager = view.findViewById<CustomViewPager>(R.id.view_pager)
        val indicatorView = view.findViewById<MagicIndicator>(R.id.pager_indicator)

        viewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount(): Int {
                return titleArr.size
            }

            override fun instantiateItem(
                viewPager: ViewGroup,
                position: Int
            ): Any {
                var view: View? = null
                // Each page is chosen by the tab icon that titleArr holds at its position.
                // When only default emoticons exist there is a single page, and it always shows
                // the default grid.
                if (dynamicEntityList.isEmpty() && gameEntityList.isEmpty() && staticEntityList.isEmpty() && defaultEntityList.isNotEmpty()) {
                    // Every page gets a fresh grid, so pages destroyed and recreated by the pager
                    // reread the saved page and highlight.
                    view = initDefaultGridView(position)
                } else if (titleArr[position] == R.drawable.emotion_selector_dynamic) {
                    view = initEmotionGridView(position)
                } else if (titleArr[position] == R.drawable.emotion_selector_game) {
                    view = initGameGridView(position)
                } else if (titleArr[position] == R.drawable.emotion_selector_static) {
                    view = initStaticGridView(position)
                } else if (defaultEntityList.isNotEmpty()) {
                    // A tab reaching this branch is the default one, since its icon matched none
                    // of the other three.
                    view = initDefaultGridView(position)
                }
                if (view == null) {
                    // Placeholder so the pager always gets a view to add and later remove.
                    view = View(context)
                }

                // instantiateItem must add the page itself; destroyItem removes the same object,
                // which isViewFromObject matches by equality.
                viewPager.addView(view)
                return view
            }

            override fun destroyItem(
                container: ViewGroup,
                position: Int,
                obj: Any
            ) {
                container.removeView(obj as View)
            }
        }

        val navigator = CommonNavigator(context)
        // Adjust mode spreads the tabs over the full width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titleArr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The badge wrapper only holds the icon layout; no badge is set.
                val titleView = BadgePagerTitleView(context)
                val commonTitleView = CommonPagerTitleView(context)
                commonTitleView.setContentView(R.layout.emotion_indicator_item)
                val icon = commonTitleView.findViewById<ImageView>(R.id.icon)
                icon.setImageResource(titleArr[index])
                commonTitleView.setOnClickListener {
                    // Passing false jumps straight to the tab without scrolling through the pages
                    // between.
                    viewPager.setCurrentItem(index, false)
                }
                commonTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        icon.isSelected = false
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        // The selected state switches the icon drawable to its selected look,
                        // marking the active tab.
                        icon.isSelected = true
                    }

                    override fun onLeave(index: Int, totalCount: Int, p2: Float, p3: Boolean) {}
                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        p2: Float,
                        p3: Boolean
                    ) {
                    }
                }
                )
                titleView.innerPagerTitleView = commonTitleView
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator line is drawn; the selected icon alone marks the tab.
                return null
            }
        }
        indicatorView.navigator = navigator
        // Binding keeps the tab selection and the pager page in step when either changes.
        ViewPagerHelper.bind(indicatorView, viewPager)
        // Restores the last tab; it is set after binding so the indicator follows.
        viewPager.currentItem = currentGroup
        return viewPager
    }

    /**
     * 动态表情 pagerView
     */
    private fun initEmotionGridView(group: Int): View {
        val view: View = View.inflate(context, R.layout.emotion_layout_grid_view_dynamic, null)
        val gridPagerView = initDynamicGridView(view, group)
        gridPagerView?.setDataItems(dynamicEntityList)
        // The saved page is set after the data so the grid has pages to move to.
        gridPagerView?.currentItem = currentPage
        return view
    }

    /**
     * 小游戏 pagerView
     */
    private fun initGameGridView(group: Int): View {
        // Game and dynamic pages differ only in layout; both use the adapter built by
        // initDynamicGridView.
        val view: View = View.inflate(context, R.layout.emotion_layout_grid_view_static, null)
        val gridPagerView = initDynamicGridView(view, group)
        gridPagerView?.setDataItems(gameEntityList)
        gridPagerView?.currentItem = currentPage
        return view
    }

    /**
     * Adds the clickable adapter for micro emotions and games to the grid; each cell shows a
     * loaded image and a name. It also adds a dot indicator. group is the tab position recorded on
     * click.
     */
    private fun initDynamicGridView(view: View, group: Int): GridPagerView {
        val gridPagerView = view.findViewById<GridPagerView>(R.id.grid_page)
        val indicatorView = view.findViewById<MagicIndicator>(R.id.grid_indicator)
        gridPagerView?.setGridViewAdapter(object :
            ClickableGridViewAdapter<EmotionEntity, BaseViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.emotion_layout_item_dynamic, parent, false)
                )
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                position: Int,
                pagePosition: Int,
                item: EmotionEntity
            ) {
                super.onBindViewHolder(holder, position, pagePosition, item)
                val icon = holder.getView<ImageView>(R.id.icon)
                val name = holder.getView<TextView>(R.id.name)
                val content = holder.getView<View>(R.id.content)
                ImageLoader.displayImage(icon.context, item.icon, icon)
                name.text = item.name
                // The stored id gets the pick background and every other cell is cleared with
                // resource 0, since recycled holders may carry an old background.
                if (currentEmotionId == item.id) {
                    content.setBackgroundResource(R.drawable.common_pick_item_force_bg_8)
                } else {
                    content.setBackgroundResource(0)
                }
            }

            override fun onItemClick(
                itemView: View,
                item: EmotionEntity,
                position: Int,
                pagePosition: Int
            ) {
                // The preferences are written before notify and dismiss, so the next opening
                // restores this tab, grid page and highlight.
                currentGroup = group
                currentPage = gridPagerView?.currentItem!!
                currentEmotionId = item.id
                // Busy-until time: at now 10000 with duration 2500 it stores 12700, 200 ms beyond
                // the play time.
                emotionDurationTime = System.currentTimeMillis() + item.duration + 200
                // Rebinds the cells so the highlight moves to the new id before the dialog closes.
                gridPagerView?.adapter?.notifyDataSetChanged()
                listener?.onSelect(item)
                dismiss()
            }
        })

        var circleNavigator: CircleNavigator? = null
        // The dot navigator is built in the observer because the page count is known only after
        // data is set.
        gridPagerView?.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                // The guard keeps the first navigator with a positive count, so later changes,
                // such as the one after a click, don't rebuild it. A zero count is retried on the
                // next change.
                if (circleNavigator != null && circleNavigator!!.circleCount > 0) return
                circleNavigator = CircleNavigator(context)
                circleNavigator?.setCircleCount(gridPagerView?.adapter?.count!!)
                circleNavigator?.setCircleColor(Color.parseColor("#ACACAC"))
                circleNavigator?.setCircleBgColor(Color.parseColor("#99ACACAC"))
                indicatorView.navigator = circleNavigator
                // Binds the dots to this inner grid pager, apart from the tab indicator.
                ViewPagerHelper.bind(indicatorView, gridPagerView)
            }
        })

        return gridPagerView
    }

    /**
     * 静态表情 pagerView
     */
    private fun initStaticGridView(group: Int): View {
        val view: View = View.inflate(context, R.layout.emotion_layout_grid_view_static, null)
        // Calls the overload taking a view, which adds the emoticon adapter.
        val gridPagerView = initStaticGridView(view, group)
        gridPagerView?.setDataItems(staticEntityList)
        gridPagerView?.currentItem = currentPage
        return view
    }

    /**
     * 默认表情 pagerView
     */
    private fun initDefaultGridView(group: Int): View {
        val view: View = View.inflate(context, R.layout.emotion_layout_grid_view_static, null)
        val gridPagerView = initStaticGridView(view, group)
        gridPagerView?.setDataItems(defaultEntityList)
        gridPagerView?.currentItem = currentPage
        return view
    }

    /**
     * Same flow as initDynamicGridView, but each cell shows only the emoticon drawable looked up
     * by id, with no name.
     */
    private fun initStaticGridView(view: View, group: Int): GridPagerView {
        val gridPagerView = view.findViewById<GridPagerView>(R.id.grid_page)
        val indicatorView = view.findViewById<MagicIndicator>(R.id.grid_indicator)
        gridPagerView?.setGridViewAdapter(object :
            ClickableGridViewAdapter<EmotionEntity, BaseViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.emotion_layout_item_static, parent, false)
                )
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                position: Int,
                pagePosition: Int,
                item: EmotionEntity
            ) {
                super.onBindViewHolder(holder, position, pagePosition, item)

                val icon = holder.getView<ImageView>(R.id.icon)
                val content = holder.getView<View>(R.id.content)
                // The drawable is fetched through DefaultEmoticonManager by item id for each bind.
                icon.setImageDrawable(DefaultEmoticonManager.getDrawable(this@EmotionSelectDialog.context, item.id))
                if (currentEmotionId == item.id) {
                    content.setBackgroundResource(R.drawable.common_pick_item_force_bg_8)
                } else {
                    content.setBackgroundResource(0)
                }
            }

            override fun onItemClick(
                itemView: View,
                item: EmotionEntity,
                position: Int,
                pagePosition: Int
            ) {
                currentGroup = group
                currentPage = gridPagerView?.currentItem!!
                currentEmotionId = item.id
                // The fixed 2000 ms equals the duration initData gives every emoticon, plus the
                // same 200 ms margin.
                emotionDurationTime = System.currentTimeMillis() + 2000 + 200
                gridPagerView?.adapter?.notifyDataSetChanged()
                listener?.onSelect(item)
                dismiss()
            }
        })

        var circleNavigator: CircleNavigator? = null
        gridPagerView?.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                if (circleNavigator != null && circleNavigator!!.circleCount > 0) return
                circleNavigator = CircleNavigator(context)
                circleNavigator?.setCircleCount(gridPagerView?.adapter?.count!!)
                circleNavigator?.setCircleColor(Color.parseColor("#ACACAC"))
                circleNavigator?.setCircleBgColor(Color.parseColor("#99ACACAC"))
                indicatorView.navigator = circleNavigator
                ViewPagerHelper.bind(indicatorView, gridPagerView)
            }
        })
        return gridPagerView
    }

    /**
     * Receives the tapped entity; both grids call it after saving the selection and just before
     * dismissing.
     */
    interface OnSelectEmotionListener {
        fun onSelect(emotion: EmotionEntity)
    }
}
