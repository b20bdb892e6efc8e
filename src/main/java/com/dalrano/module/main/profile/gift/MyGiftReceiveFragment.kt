/*
 * Shows a paginated list of gifts received by the logged-in user, with a header card for the top
 * gift and a badge on gifts newer than the last recorded view time. MyGiftReceiveListModel fetches
 * pages and publishes each one through giftRecordList. The observer here copies the model's
 * lastTime and maxGiftRecord into the fragment, replaces or appends the adapter data, and then
 * closes the pull-to-refresh or load-more spinner. onViewCreated wires the refresh listener and
 * the RecyclerView, and adds the header and empty views before calling initGifts. Tapping a row
 * asks UserModel for that sender's profile, and its result opens the profile screen.
 */
package com.dalrano.module.main.profile.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.GiftRecord

class MyGiftReceiveFragment : BaseFragment() {
    /**
     * Read by convert to decide the new-gift badge; 0 turns the badge off for every row.
     */
    var lastRefreshTime: Long = 0
    private val viewModel: MyGiftReceiveListModel by getViewModel(
        MyGiftReceiveListModel::class.java) { model, provider ->
            model.giftRecordList.observe(provider, {
                // Copied before setList/addData so that rows bound by the data change compare
                // against the newest time, not the previous one.
                lastRefreshTime = model.lastTime
                // A REFRESH page replaces the whole list, including the empty page sent on error;
                // any other type is appended to the rows already shown.
                if (it.type == PageList.REFRESH) {
                    adapter.setList(it.data)
                } else {
                    adapter.addData(it.data)
                }
                updateMaxGift(model.maxGiftRecord)
                // Called on every page, whichever way it was triggered, so a pull-to-refresh
                // spinner never stays stuck after a load-more reply or an error.
                requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                if (it.isNoMoreData) {
                    requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                        ?.finishLoadMoreWithNoMoreData()
                } else {
                    requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                        ?.finishLoadMore()
                }
            })
        }


    /**
     * Row taps request a user through getUserInfo; each user this LiveData then delivers is
     * serialized and passed to the profile route.
     */
    private val userModel: UserModel by getViewModel(
        UserModel::class.java
    ) { model, provider ->
        model.queryUserInfo.observe(provider, { user ->
            ARouter.getInstance()
                .build("/main/ProfileActivity")
                .withSerializable("userInfo", user)
                .navigation()
        })

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout params from XML are not applied against
        // the container.
        return inflater.inflate(R.layout.profile_mygift_recevie_fragment, null)
    }

    /**
     * Kept as a fragment field, so it outlives view recreation; this is why onViewCreated removes
     * any previous header first.
     */
    private val adapter = object : BaseQuickAdapter<GiftRecord, BaseViewHolder>(
        R.layout.profile_mygift_list_receive_item
    ) {
        override fun convert(helper: BaseViewHolder, item: GiftRecord) {
            val img = helper.getView<CompatImageView>(R.id.gift_icon)
            val giftNameCount = helper.getView<TextView>(R.id.gift_name_count)
            val giftPrice = helper.getView<TextView>(R.id.gift_price)

            val userIcon = helper.getView<CompatImageView>(R.id.user_icon)
            val userName = helper.getView<TextView>(R.id.user_name)
            val giftTime = helper.getView<TextView>(R.id.gift_time)
            val corner = helper.getView<TextView>(R.id.corner)
            val giftDes = helper.getView<TextView>(R.id.gift_des)

            img.load(item.gInfo.giftUrl)
            giftNameCount.text = item.gInfo.giftName + " x" + item.giftNum
            giftPrice.text = "价格:" + item.gInfo.price + "钻"

            userIcon.load(item.user?.avatar)
            userName.text = item.user?.nickName
            // giftTime is in seconds and toDate takes milliseconds, so it is scaled by 1000: 1700
            // s becomes 1,700,000 ms.
            giftTime.text = DateUtil.toDate(item.giftTime * 1000, DateUtil.DATE_FORMAT)
            // Marks gifts received after the last recorded view time
            corner.visibility = if (lastRefreshTime != 0L && lastRefreshTime < item.giftTime)
                View.VISIBLE
            else
                View.GONE
            // Rows are recycled, so the view is explicitly hidden when desc is empty; otherwise it
            // could keep text from an earlier row.
            if (item.desc.isNotEmpty()) {
                giftDes.text = item.desc;
                giftDes.visibility = View.VISIBLE
            } else {
                giftDes.visibility = View.GONE
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshGifts()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreGifts()

                }

            })
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            ?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.addItemDecoration(
            DividerItemDecoration()
                .setDividerLookup(object :
                        DividerItemDecoration.SimpleDividerLookup() {
                        override fun getHorizontalDivider(position: Int): Divider {
                            return divider
                        }

                        val divider: Divider = Divider.Builder()
                                .color(resources.getColor(R.color.default_background_gap_color))
                                .margin(UIUtils.dip2px(context, 15), UIUtils.dip2px(context, 15))
                                .size(UIUtils.dip2px(context, 1))
                                .build()
                    })
        )
        // Drops the header inflated for an earlier view of this fragment, so the adapter does not
        // collect one header per view recreation.
        headerView?.let { adapter.removeHeaderView(it) }
        headerView =
            View.inflate(context, R.layout.profile_mygift_list_header_view, null)
        bigGiftIconView = headerView?.findViewById(R.id.gift_icon)
        bigGiftUserNameView = headerView?.findViewById(R.id.gift_user_name)
        bigGiftTimeView = headerView?.findViewById(R.id.gift_time)
        // The !! holds because headerView was assigned just above, and View.inflate returns the
        // inflated root.
        adapter.addHeaderView(headerView!!)
        adapter.setEmptyView(
            CommonEmptyView(
                requireContext(),
                0,
                "\u8FD8\u6CA1\u6709\u8FC7\u522B\u4EBA\u7684\u793C\u7269",
                resources.getColor(R.color.theme_light_color_alpha_80)
            )
        )
        adapter.emptyLayout
        adapter.addChildClickViewIds(R.id.user_layout)
        // Tapping a row looks up its sender; a record with no user falls back to id 0.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as GiftRecord
            userModel.getUserInfo(item.user?.userId ?: 0L)
        }
        // Runs on every view creation, so returning to this screen resets paging and reloads from
        // the first page.
        viewModel.initGifts(LoginManager.get().userId)
    }

    /**
     * Header views are reassigned on every onViewCreated, and updateMaxGift writes to whichever
     * set is current.
     */
    private var headerView: View? = null
    private var bigGiftIconView: CompatImageView? = null
    private var bigGiftUserNameView: TextView? = null
    private var bigGiftTimeView: TextView? = null
    /**
     * With no top gift the whole header is hidden. Otherwise its icon, sender name (blank when
     * absent) and date are filled in, using the same seconds-to-milliseconds scaling as the rows.
     */
    private fun updateMaxGift(maxGift: GiftRecord?) {
        if (maxGift == null) {
            headerView?.visibility = View.GONE
            return
        }
        headerView?.visibility = View.VISIBLE
        bigGiftIconView?.load(maxGift.gInfo?.giftUrl)
        bigGiftUserNameView?.text = maxGift.user?.nickName ?: ""
        bigGiftTimeView?.text = DateUtil.toDate(maxGift.giftTime * 1000, DateUtil.DATE_FORMAT)

    }
}
