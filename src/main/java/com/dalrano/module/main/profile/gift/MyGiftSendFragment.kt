/*
 * Shows the logged-in user's sent-gift records in a pull-to-refresh, paged list, with a header
 * that highlights one record. Refresh and load-more gestures are forwarded to MyGiftSendListModel,
 * and the fragment observes its giftRecordList to replace or append adapter data, redraw the
 * header from maxGiftRecord and close the refresh layout's spinners. Tapping a row asks UserModel
 * for that row's user, and the reply triggers navigation to the profile route. The first load is
 * started at the end of onViewCreated, after the listener, adapter and header are wired.
 */
package com.dalrano.module.main.profile.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.utils.imageloader.ImageLoader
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

class MyGiftSendFragment : BaseFragment() {

    /**
     * Every emission also updates the header and closes both the refresh and the load-more states,
     * so the spinners stop even when the model publishes an empty page after an error.
     */
    private val viewModel by getViewModel(MyGiftSendListModel::class.java) { model, owner ->
        model.giftRecordList.observe(owner) {
            // type 0 replaces the list, anything else appends a page
            if (it.type == PageList.REFRESH) {
                adapter.setList(it.data)
            } else {
                adapter.addData(it.data)
            }
            // The header is redrawn on load-more pages too; loadMoreGifts never changes
            // maxGiftRecord, so it shows the same record again.
            updateMaxGift(model.maxGiftRecord)

            // finishRefresh is called for every page type, so a pull-down spinner stops no matter
            // which request answered; the footer is then closed either as exhausted or as ready
            // for another page.
            view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            if (it.isNoMoreData) {
                view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                    ?.finishLoadMoreWithNoMoreData()
            } else {
                view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                    ?.finishLoadMore()
            }
        }
    }

    private val userModel by getViewModel(UserModel::class.java) { model, owner ->
        model.queryUserInfo.observe(owner) {
            // Navigation fires on each queryUserInfo emission and passes the received value as a
            // serializable extra under "userInfo".
            ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", it)
                .navigation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_mygift_send_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-down restarts paging from offset 0 in the model, while pull-up fetches the next
        // page at the model's current skip offset.
        this.view!!.findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreGifts()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshGifts()
                }

            })
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter

        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
                // One Divider is built per decoration and returned for every position: 15dp
                // margins on both sides and 1dp thick.
                val divider = Divider.Builder()
                    .color(resources.getColor(R.color.default_background_gap_color))
                    .margin(
                        UIUtils.dip2px(context, 15),
                        UIUtils.dip2px(context, 15)
                    )
                    .size(UIUtils.dip2px(context, 1))
                    .build()

                override fun getHorizontalDivider(position: Int): Divider {
                    return divider
                }
            })
        )

        // The adapter and header fields belong to the fragment and outlive its view, so the old
        // header is removed before a new one is inflated; otherwise a recreated view would stack a
        // second header above the list.
        headerView?.let { adapter.removeHeaderView(it) }
        headerView = View.inflate(context, R.layout.profile_mygift_list_header_view, null)
        bigGiftIconView = headerView?.findViewById<ImageView>(R.id.gift_icon)
        bigGiftUserNameView = headerView?.findViewById<TextView>(R.id.gift_user_name)
        bigGiftTimeView = headerView?.findViewById<TextView>(R.id.gift_time)
        // The header is added before any data arrives; updateMaxGift hides it until the model
        // supplies a highlighted record.
        adapter.addHeaderView(headerView!!)
        adapter.setEmptyView(
            CommonEmptyView(
                context!!, 0,
                "还没有给任何人送礼物",
                resources.getColor(R.color.theme_light_color_alpha_80)
            )
        )

        adapter.addChildClickViewIds(R.id.user_layout)
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.data.get(position) as GiftRecord
            // A record without a user falls back to id 0 for the lookup.
            userModel.getUserInfo(item.user?.userId ?: 0)
        }

        // Loading starts only here, with the id of the logged-in user.
        viewModel.initGifts(LoginManager.get().userId)
    }

    /**
     * The header and its child views are kept so updateMaxGift can write to them without looking
     * them up; they stay null until onViewCreated runs.
     */
    private var headerView: View? = null
    private var bigGiftIconView: ImageView? = null
    private var bigGiftUserNameView: TextView? = null
    private var bigGiftTimeView: TextView? = null

    /**
     * A null record hides the whole header; otherwise the header is shown and filled with the gift
     * icon, the user's nickname (empty when missing) and the formatted time.
     */
    private fun updateMaxGift(maxGiftRecord: GiftRecord?) {
        if (maxGiftRecord == null) {
            headerView?.visibility = View.GONE
            return
        }
        headerView?.visibility = View.VISIBLE
        ImageLoader.displayImage(
            context!!,
            maxGiftRecord?.gInfo?.giftUrl,
            bigGiftIconView!!
        )
        bigGiftUserNameView?.text = maxGiftRecord?.user?.nickName ?: ""
        // giftTime is multiplied by 1000 before formatting, the same scaling the list rows use; a
        // value of 1,700 becomes 1,700,000.
        bigGiftTimeView?.text = DateUtil.toDate(
            maxGiftRecord.giftTime * 1000,
            DateUtil.DATE_FORMAT
        )
    }

    /**
     * Binds one GiftRecord per row: the gift icon, the name and count (giftName "Rose" with
     * giftNum 3 shows "Rose x3"), a price label, the user's avatar and name, and the formatted
     * time.
     */
    private val adapter = object : BaseQuickAdapter<GiftRecord, BaseViewHolder>(R.layout.profile_mygift_list_send_item) {
        override fun convert(helper: BaseViewHolder, item: GiftRecord) {
            helper.getView<CompatImageView>(R.id.gift_icon).load(item.gInfo.giftUrl)
            helper.getView<TextView>(R.id.gift_name_count)
                .setText(item.gInfo.giftName + " x" + item.giftNum)
            helper.getView<TextView>(R.id.gift_price).setText("\u4EF7\u683C:" + item.gInfo.price + "\u94BB")
            helper.getView<CompatImageView>(R.id.user_icon).load(item.user.avatar)
            helper.getView<TextView>(R.id.user_name).setText(item.user?.nickName)
            helper.getView<TextView>(R.id.gift_time)
                .setText(DateUtil.toDate(item.giftTime * 1000, DateUtil.DATE_FORMAT).toString())
            val desView = helper.getView<TextView>(R.id.gift_des)
            // Rows are recycled, so the description view is hidden explicitly when desc is empty;
            // a reused row that showed a description would otherwise keep showing it.
            if (item.desc.length > 0) {
                desView.text = item.desc
                desView.visibility = View.VISIBLE
            } else {
                desView.visibility = View.GONE
            }
        }
    }

}
