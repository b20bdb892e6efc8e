/*
 * Shows a bottom panel in which the user picks a gift from the shop page or the bag page, a count
 * from a preset row and one or more recipients, then sends it. The recipient list and the entry
 * code travel in the fragment arguments; bindView wires the views, and the view model's observers
 * feed back the send result, balance changes and the two item lists. Selection lives in
 * pickGiftInfo, pickPackageInfo, giftCount and the recipient adapter, which the grid click
 * handlers, the count row and updateUI read and write. On send, the pager's current page and the
 * entry code together choose one of four view-model calls.
 */
package com.dalrano.module.room.gift

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CustomViewPager
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.view.CircleNavigator
import com.dalrano.module.base.view.dialog.BaseBottomDialog
import com.dalrano.module.room.R
import com.dalrano.module.room.RoomEngine
import com.github.florent37.viewanimator.ViewAnimator
import com.kevin.gridpager.GridPagerView
import com.kevin.gridpager.extras.ClickableGridViewAdapter
import com.lantalix.proto.BagItem
import com.lantalix.proto.GiftInfo
import com.lantalix.proto.UserHead
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * @description 直播间礼物面板
 */
class GiftSendDialog(
    list: List<UserHead>? = null, from: Int = 0/** 列表来源，0表示房间导航栏点击入口，1表示房间麦位入口，2表示个人页入口 */,
    private val callback: CallBack? = null
) : BaseBottomDialog() {

    init {
        // Kept in the arguments, so a panel the system rebuilds after a recreation still gives to
        // the same users, from the same entry.
        arguments = Bundle().apply { putSerializable("list", list?.let { ArrayList(it) }); putInt("from", from) }
    }

    /**
     * Read from the arguments on every access rather than cached, so it always reflects the value
     * stored in init, including after the system rebuilds the panel.
     */
    private val from get() = requireArguments().getInt("from")

    /**
     * The values of from: FROM_ROOM_NAV_BAR and FROM_ROOM_CARD send through the in-room calls in
     * doSend, and every other value goes through the plain calls.
     */
    companion object {
        const val FROM_ROOM_NAV_BAR = 0
        const val FROM_ROOM_CARD = 1
        const val FROM_USER_PAGE = 2
    }

    /**
     * May be null. onCreate replaces it with the argument copy, and initPickUsers may swap in a
     * fresh mutable list of seated users for room entries.
     */
    private var list = list

    /**
     * Receives every send result from the view model; on true the panel dismisses itself right
     * after the call.
     */
    interface CallBack {
        fun onSendResult(succeed: Boolean)
    }

    /**
     * Page 0 holds shop gifts and page 1 holds bag items; currentItem decides which selection the
     * send button checks and which send call doSend makes.
     */
    var viewPager: CustomViewPager? = null
    private var indicator: MagicIndicator? = null

    /** 要赠送礼物的用户列表 */
    private var pickUserView: RecyclerView? = null

    /** 要赠送礼物的用户列表空view */
    private var pickUserEmptyView: TextView? = null

    /**
     * Its selection is the recipient set. The all-seats branch of updateUI dereferences it with
     * !!, so it must be assigned first; bindView calls initPickUserView before its own updateUI.
     */
    private var adapter: GiftPickUserAdapter? = null

    /** 要赠送礼物的数量列表 */
    private var giftCountList: RecyclerView? = null
    /**
     * Starts at 1 and changes only when a preset in the count row is tapped; the same count is
     * sent for shop gifts and bag items.
     */
    var giftCount = 1

    /** 全麦赠送选项在UI上的容器，房间麦位入口和个人页入口时隐藏 */
    private var allSeatsLayout: View? = null
    private var allSeatsView: TextView? = null
    private var giftEmptyView: TextView? = null
    private var packageEmptyView: TextView? = null

    /** 当前用户的余额 */
    private var diamondView: TextView? = null
    /**
     * Both grids stay null until the pager instantiates their page, so list refreshes before that
     * only update the selection fields.
     */
    private var giftGridPagerView: GridPagerView? = null
    private var packageGridPagerView: GridPagerView? = null

    /** 当前选中的礼物 */
    private var pickGiftInfo: GiftInfo? = null

    /** 当前选中的背包礼物 */
    private var pickPackageInfo: BagItem? = null

    override val layoutRes: Int get() {
        return R.layout.gift_send_layout
    }

    /**
     * Registers four observers against owner. A successful send result dismisses the panel, while
     * a failed one only reaches the callback. The two list observers check isAdded so emissions
     * arriving while the panel is detached never touch its views.
     */
    private val viewModel by getViewModel(GiftSendModel::class.java) { owner ->
        sendResult.observe(owner) {
            callback?.onSendResult(it)
            if (it) {
                dismiss()
            }
        }

        // Only refreshes when LoginManager accepts the emitted user, so updates about another user
        // leave the balance text alone.
        InitManager.get().appModel.updateLoginUser.observe(owner) {
            if (LoginManager.get().isExists(it)) {
                // 更新当前用户的余额
                updateUI()
            }
        }

        // Each emission re-runs updateGiftListUI, which resets the pick to the first gift and
        // discards whatever the user had chosen.
        InitManager.get().appModel.giftInfoS.observe(owner) {
            if (isAdded) {
                updateGiftListUI()
            }
        }

        InitManager.get().appModel.packageS.observe(owner) {
            if (isAdded) {
                updatePackageListUI()
            }
        }
    }

    // A panel the system rebuilt has its recipients only in the saved arguments.
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments hold an ArrayList or null, so a panel built without a list gets null here
        // and relies on initPickUsers for room entries.
        list = requireArguments().getSerializable("list") as List<UserHead>?
    }

    /**
     * Order matters: the pager, recipient list and count row are built before the click handlers
     * and before updateUI, which needs the adapter. The login refresh and the gift-list request
     * come last, once every view they may update exists.
     */
    override fun bindView(v: View) {
        indicator = v.findViewById(R.id.magic_indicator)
        pickUserView = v.findViewById(R.id.recycler_view)
        pickUserEmptyView = v.findViewById(R.id.recycler_empty)
        giftCountList = v.findViewById(R.id.gift_count_list)
        allSeatsLayout = v.findViewById(R.id.all_seats_layout)
        val sendBtn = v.findViewById<View>(R.id.btn_send)
        val payBtn = v.findViewById<View>(R.id.pay_button)
        viewPager = v.findViewById(R.id.view_pager)
        diamondView = v.findViewById(R.id.diamond_view)
        allSeatsView = v.findViewById(R.id.all_seats)

        initViewPager()
        initPickUserView()
        initGiftCountList()

        // Toggles between all and none: with three users of which two are picked, isSelectAll is
        // false, so selectAllUser(true) picks all three, and updateUI then recolours the label.
        allSeatsView?.setOnClickListener {
            adapter?.also {
                val all = it.isSelectAll()
                it.selectAllUser(!all)
            }
            updateUI()
        }

        // Checks run in order: a selection for the current page, a positive count, then at least
        // one recipient. Because list loads auto-pick the first item, the selection checks fail
        // mainly when that list is empty or not yet loaded. If viewPager is null, currentItem is
        // null and both selection checks are skipped.
        sendBtn.setOnClickListener {
            val currentItem = viewPager?.currentItem
            if (currentItem == 0 && pickGiftInfo == null) {
                showToast("请选择你需要赠送的礼物")
                return@setOnClickListener
            }

            if (currentItem == 1 && pickPackageInfo == null) {
                showToast("请选择你需要赠送的背包礼物")
                return@setOnClickListener
            }

            if (giftCount <= 0) {
                showToast("请选择要送的礼物数")
                return@setOnClickListener
            }

            if (adapter?.getSelectList().isNullOrEmpty()) {
                showToast("请选择要送的人")
                return@setOnClickListener
            }
            doSend()
        }

        payBtn.setOnClickListener {
            ARouter.getInstance().build("/main/WalletActivity").navigation()
        }

        updateUI()

        LoginManager.get().updateLoginUser()
        viewModel.initGiftList()
    }

    /**
     * The !! holds because the send button only reaches here after confirming the selection list
     * is non-empty. A missing selection falls back to id 0, though the earlier checks block that
     * for the current page. Example: from is FROM_ROOM_CARD, page 1 is showing and giftCount is
     * 10, so sendPackageInRoom receives the picked ids, the bag item's itemId and 10.
     */
    private fun doSend() {
        val idList = arrayListOf<Long>()
        adapter?.getSelectList()!!.forEach {
            idList.add(it.userId)
        }

        val pickGiftId = pickGiftInfo?.giftId ?: 0
        val pickPackageId = pickPackageInfo?.itemId ?: 0

        when (from) {
            FROM_ROOM_CARD, FROM_ROOM_NAV_BAR -> {
                // 在房间内发送
                if (viewPager?.currentItem == 0) {
                    viewModel.sendGiftInRoom(idList, pickGiftId, giftCount)
                } else {
                    viewModel.sendPackageInRoom(idList, pickPackageId, giftCount)
                }
            }
            else -> {
                if (viewPager?.currentItem == 0) {
                    viewModel.sendGift(idList, pickGiftId, giftCount)
                } else {
                    viewModel.sendPackage(idList, pickPackageId, giftCount)
                }
            }
        }
    }

    /**
     * On a null or empty list only the empty view is shown, and both the previous pick and the
     * grid's data stay as they were. Otherwise the pick resets to the first gift; if the gift page
     * has not been instantiated yet, only that field changes, and instantiation calls this again.
     */
    private fun updateGiftListUI() {
        val giftInfoS = InitManager.get().appModel.giftInfoS.value
        if (giftInfoS == null || giftInfoS.gifts.isEmpty()) {
            giftEmptyView?.setVisibility(View.VISIBLE)
            return
        }

        pickGiftInfo = giftInfoS.gifts.firstOrNull()
        giftGridPagerView?.setDataItems(giftInfoS.gifts)
        giftEmptyView?.setVisibility(View.GONE)
    }

    /**
     * Same rules as updateGiftListUI, applied to the bag items and pickPackageInfo.
     */
    private fun updatePackageListUI() {
        val packageS = InitManager.get().appModel.packageS.value
        if (packageS == null || packageS.items.isEmpty()) {
            packageEmptyView?.setVisibility(View.VISIBLE)
            return
        }

        pickPackageInfo = packageS.items.firstOrNull()
        packageGridPagerView?.setDataItems(packageS.items)
        packageEmptyView?.setVisibility(View.GONE)
    }

    /**
     * titleList drives both the tab strip and the pager's page count, so it must keep matching the
     * position-0-versus-rest branch in instantiateItem. The navigator draws no indicator line;
     * tapping a title switches the page, and ViewPagerHelper keeps the title colours in step while
     * swiping.
     */
    private fun initViewPager() {
        val titleList = arrayListOf("礼物", "背包")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = titleList[index]
                titleView.textSize = 16f
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleView.normalColor = resources.getColor(R.color.theme_light_color_alpha_80)
                titleView.selectedColor = resources.getColor(R.color.theme_light_color)
                titleView.setOnClickListener {
                    viewPager?.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        indicator?.navigator = commonNavigator
        val container = commonNavigator.titleContainer
        container.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        viewPager?.adapter = object : PagerAdapter() {
            // Each call inflates a fresh page. A re-instantiated page therefore replaces the grid
            // and empty-view fields, and its list refresh re-picks the first item.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val itemView = if (position == 0) {
                    initGiftGridView()
                } else {
                    initPackageGridView()
                }
                container.addView(itemView)
                return itemView
            }

            // The page view itself is the key object returned by instantiateItem, so identity is
            // the match.
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return titleList.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }

        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * Only room entries with a null or empty list are filled, using seats that have a user id
     * above zero, a non-null user and are not the current user. Example: seats holding ids 0, the
     * current user and 7 yield only user 7. A FROM_USER_PAGE list is used as given, even when
     * null. The cast succeeds because list was just set to an ArrayList.
     */
    private fun initPickUsers() {
        if (from == FROM_ROOM_CARD || from == FROM_ROOM_NAV_BAR) {
            // 列表为空时，获取麦上用户列表
            if (list.isNullOrEmpty()) {
                list = arrayListOf()
                val userId = LoginManager.get().userId
                RoomEngine.get().dataCenter.getRoomBigMicroList()?.forEach { p ->
                    if (p.userId > 0 && p.user != null && p.userId != userId) {
                        (list as MutableList<UserHead>).add(p.user!!)
                    }
                }
            }
        }
    }

    /**
     * Builds the recipient row after initPickUsers so the adapter starts with the final list. The
     * decoration adds 4dp on each side, giving 8dp between neighbours. Only full onChanged
     * notifications trigger updateUI; range notifications do not.
     */
    private fun initPickUserView() {
        initPickUsers()
        adapter = GiftPickUserAdapter(list)
        pickUserView?.adapter = adapter
        pickUserView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        pickUserView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space = UIUtils.dip2px(context, 4)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = space
                outRect.right = space
            }
        })

        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateUI()
            }
        })
    }

    /**
     * Uses the cached list at once so the page does not wait for the next emission.
     */
    private fun initGiftGridView(): View {
        val view = View.inflate(context, R.layout.gift_layout_grid_view, null)
        giftGridPagerView = initGiftGridView(view)
        giftEmptyView = view.findViewById(R.id.empty_view)
        giftEmptyView?.text = "礼物列表为空"

        // 先使用本地数据
        updateGiftListUI()
        return view
    }

    private fun initPackageGridView(): View {
        val view = View.inflate(context, R.layout.gift_layout_grid_view, null)
        packageGridPagerView = initPackageGridView(view)
        packageEmptyView = view.findViewById(R.id.empty_view)
        packageEmptyView?.text = "你还没有背包礼物哦"

        // 使用本地数据更新
        updatePackageListUI()
        return view
    }

    /**
     * Selection is matched by giftId, not by object identity, so a refreshed list with an equal id
     * keeps its highlight. A tap stores the gift and notifies a full data change, which rebinds
     * every visible cell and replays the pop animation on the picked one.
     */
    private fun initGiftGridView(view: View): GridPagerView {
        val gridPagerView = view.findViewById<GridPagerView>(R.id.grid_page)
        val indicator = view.findViewById<MagicIndicator>(R.id.grid_indicator)
        gridPagerView.setGridViewAdapter(object :
            ClickableGridViewAdapter<GiftInfo, BaseViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_send_layout_item, parent, false)
                return BaseViewHolder(inflate)
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                position: Int,
                pagePosition: Int,
                data: GiftInfo
            ) {
                super.onBindViewHolder(holder, position, pagePosition, data)
                val iconView = holder.getView<CompatImageView>(R.id.icon)
                val countView = holder.getView<TextView>(R.id.count)
                val nameView = holder.getView<TextView>(R.id.name)
                val priceView = holder.getView<TextView>(R.id.price)
                val contentView = holder.getView<View>(R.id.content)
                val imageView = holder.getView<CompatImageView>(R.id.luck_gift)
                iconView.load(data.giftUrl)
                nameView.text = data.giftName
                priceView.text = data.price.toString()
                imageView.setVisibility(View.GONE)
                countView.setVisibility(View.GONE)

                if (pickGiftInfo != null && pickGiftInfo?.giftId == data.giftId) {
                    ViewAnimator.animate(iconView)
                        .scaleX(1.0f, 1.3f, 1.0f)
                        .scaleY(1.0f, 1.3f, 1.0f)
                        .duration(300)
                        .start()
                    contentView.setBackgroundResource(R.drawable.common_pick_item_force_bg_8)
                } else {
                    contentView.setBackgroundResource(0)
                }
            }
            override fun onItemClick(view: View, data: GiftInfo, position: Int, pagePosition: Int) {
                pickGiftInfo = data
                gridPagerView.adapter?.notifyDataSetChanged()
            }
        })

        // The dot indicator is built on the first data change and rebuilt only while it still has
        // no circles. Example: an empty first load makes zero circles, so the next change rebuilds
        // it; once it has circles, later changes keep the first count.
        var commonNavigator: CircleNavigator? = null
        gridPagerView.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                if (commonNavigator != null && commonNavigator!!.circleCount > 0) {
                    return
                }
                val navigator = CircleNavigator(context)
                commonNavigator = navigator
                navigator.setCircleCount(gridPagerView.adapter?.count!!)
                navigator.setCircleColor(Color.parseColor("#ACACAC"))
                navigator.setCircleBgColor(Color.parseColor("#99ACACAC"))
                indicator.navigator = navigator
                ViewPagerHelper.bind(indicator, gridPagerView)
            }
        })
        return gridPagerView
    }

    /**
     * Same structure as the gift grid, but cells also show the owned quantity, and the pick is
     * matched by itemId.
     */
    private fun initPackageGridView(view: View): GridPagerView {
        val gridPagerView = view.findViewById<GridPagerView>(R.id.grid_page)
        val indicator = view.findViewById<MagicIndicator>(R.id.grid_indicator)
        gridPagerView.setGridViewAdapter(object :
            ClickableGridViewAdapter<BagItem, BaseViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_send_layout_item, parent, false)
                return BaseViewHolder(inflate)
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                position: Int,
                pagePosition: Int,
                data: BagItem
            ) {
                super.onBindViewHolder(holder, position, pagePosition, data)
                val iconView = holder.getView<CompatImageView>(R.id.icon)
                val countView = holder.getView<TextView>(R.id.count)
                val nameView = holder.getView<TextView>(R.id.name)
                val priceView = holder.getView<TextView>(R.id.price)
                val contentView = holder.getView<View>(R.id.content)
                val imageView = holder.getView<CompatImageView>(R.id.luck_gift)
                iconView.load(data.itemUrl)
                nameView.text = data.itemName
                priceView.text = data.itemPrice.toString()
                imageView.setVisibility(View.GONE)
                countView.text = data.itemNum.toString()
                countView.setVisibility(View.VISIBLE)

                if (pickPackageInfo != null && pickPackageInfo?.itemId == data.itemId) {
                    ViewAnimator.animate(iconView)
                        .scaleX(1.0f, 1.3f, 1.0f)
                        .scaleY(1.0f, 1.3f, 1.0f)
                        .duration(300)
                        .start()
                    contentView.setBackgroundResource(R.drawable.common_pick_item_force_bg_8)
                } else {
                    contentView.setBackgroundResource(0)
                }
            }
            override fun onItemClick(view: View, data: BagItem, position: Int, pagePosition: Int) {
                pickPackageInfo = data
                gridPagerView.adapter?.notifyDataSetChanged()
            }
        })

        var commonNavigator: CircleNavigator? = null
        gridPagerView.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                if (commonNavigator != null && commonNavigator!!.circleCount > 0) {
                    return
                }
                val navigator = CircleNavigator(context)
                commonNavigator = navigator
                navigator.setCircleCount(gridPagerView.adapter?.count!!)
                navigator.setCircleColor(Color.parseColor("#ACACAC"))
                navigator.setCircleBgColor(Color.parseColor("#99ACACAC"))
                indicator.navigator = navigator
                ViewPagerHelper.bind(indicator, gridPagerView)
            }
        })
        return gridPagerView
    }

    /**
     * The local preset list shadows the RecyclerView field of the same name, which is why the last
     * two lines use this.giftCountList.
     */
    private fun initGiftCountList() {
        val giftCountList = arrayListOf(1, 10, 66, 188, 520, 1314)
        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(
            R.layout.gift_pick_count_item2, giftCountList
        ) {
            override fun convert(helper: BaseViewHolder, item: Int) {
                val view = helper.getView<View>(R.id.item_view)
                val textView = helper.getView<TextView>(R.id.text_view)
                textView.text = "$item 个"
                if (item == giftCount) {
                    ViewAnimator.animate(textView)
                        .scaleX(1.0f, 1.3f, 1.0f)
                        .scaleY(1.0f, 1.3f, 1.0f)
                        .duration(300)
                        .start()
                    view.setBackgroundResource(R.drawable.gift_picker_item_pick_bg)
                } else {
                    view.setBackgroundResource(R.drawable.gift_picker_item_normal_bg)
                }
            }
        }
        // Rebinds every preset so the old highlight clears and the new one animates, then
        // refreshes the rest of the panel.
        adapter.setOnItemClickListener { _, _, position ->
            giftCount = giftCountList[position]
            adapter.notifyDataSetChanged()
            updateUI()
        }
        this.giftCountList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.giftCountList?.adapter = adapter
    }

    /**
     * Rewrites the balance on each call. The all-seats row is hidden for FROM_ROOM_CARD and
     * FROM_USER_PAGE and shown for any other entry, tinted with the theme colour only while every
     * recipient is selected. Example: from 0 with three users all picked gives a visible,
     * theme-coloured label. An adapter with null or empty data swaps the recipient row for its
     * empty view.
     */
    private fun updateUI() {
        // 更新当前用户的余额
        diamondView?.text = "${LoginManager.get().loginUser.coinNum}"
        val isNotSendAll = from == FROM_ROOM_CARD || from == FROM_USER_PAGE
        if (isNotSendAll) {
            allSeatsLayout?.visibility = View.GONE
        } else {
            allSeatsLayout?.visibility = View.VISIBLE
            val isSelectAll = adapter!!.isSelectAll()
            if (isSelectAll) {
                allSeatsView?.setTextColor(resources.getColor(R.color.theme_light_color))
            } else {
                allSeatsView?.setTextColor(Color.parseColor("#000000"))
            }
        }
        if (adapter?.data.isNullOrEmpty()) {
            pickUserView?.visibility = View.GONE
            pickUserEmptyView?.visibility = View.VISIBLE
        } else {
            pickUserView?.visibility = View.VISIBLE
            pickUserEmptyView?.visibility = View.GONE
        }
    }
}
