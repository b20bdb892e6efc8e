/*
 * Shows a paged, pull-to-refresh list of the users that a given user follows, and reports the row
 * the person taps. The user id travels in the arguments from newInstance to onViewCreated, which
 * wires the list, the divider, the empty view and the refresh callbacks, then asks FollowModel to
 * start loading. Pages come back through the model's followList observer, which either replaces or
 * extends the adapter's rows. A tap goes to the OnFriendPickedListener, which the host must set.
 */
package com.dalrano.module.main.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.dalrano.module.main.relation.FollowModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.lantalix.proto.UserInfo

class FollowPickerFragment : BaseFragment() {

    companion object {

        private const val USER_ID = "userId"

        fun newInstance(userId: Long): FollowPickerFragment {
            val fragment = FollowPickerFragment()
            val bundle = Bundle()
            bundle.putLong(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnFriendPickedListener {
        fun onPicked(user: UserInfo)
    }

    private var onFriendPickedListener: OnFriendPickedListener? = null

    /**
     * The setup block registers two observers on the model, and both act on the adapter.
     */
    val viewModel by getViewModel(FollowModel::class.java) {
        // Both spinners are stopped on every page, since the page may answer either a pull-down
        // refresh or a load-more.
        followList.observe(it, Observer { list ->
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                ?.finishLoadMore()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
                ?.finishRefresh()

            // type 0 replaces the whole list, anything else appends a further page
            if (list.type == PageList.REFRESH) {
                adapter.setList(list.data)
            } else {
                adapter.addData(list.data)
            }
        })

        // A change in relationState redraws every row without reloading data.
        relationState.observe(it, Observer {
            adapter?.notifyDataSetChanged()
        })
    }

    private val adapter =
        object : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.relation_follow_picker_list_item) {
            override fun convert(holder: BaseViewHolder, item: UserInfo) {
                val userIcon = holder.getView<WaveIconView>(R.id.user_icon)
                val nameView = holder.getView<UserNameView>(R.id.user_name_view)
                val desView = holder.getView<TextView>(R.id.user_des)
                // A user with a positive roomId gets the animated icon, which also uses gender;
                // any other user gets a still avatar.
                if (item.roomId > 0L) {
                    userIcon.start(item.avatar, item.gender)
                } else {
                    userIcon.stop(item.avatar)
                }
                nameView.display(item)

                // An empty signature is replaced by a fixed placeholder text.
                desView.text = if (item.signature.isNotEmpty()) {
                    item.signature.toString()
                } else {
                    "TA还没有签名"
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.relation_contaner_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getLong gives 0 when the key is absent, so this only returns when there are no
        // arguments at all. In that case nothing is wired and no load starts.
        val userId = arguments?.getLong(USER_ID) ?: return

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(
                object : DividerItemDecoration.SimpleDividerLookup() {
                    // One Divider is built per lookup and returned for every position: 15dp inset
                    // on each side and 1dp thick.
                    val divider =
                        Divider.Builder().color(resources.getColor(R.color.default_background_gap_color))
                            .margin(
                                UIUtils.dip2px(context, 15),
                                UIUtils.dip2px(context, 15)
                            ).size(UIUtils.dip2px(context, 1)).build()

                    override fun getHorizontalDivider(position: Int): Divider {
                        return divider
                    }
                }
            )
        )

        // The empty view shows only while the adapter holds no rows, for example when the first
        // page comes back empty.
        adapter.setEmptyView(
            CommonEmptyView(
                context!!, 0, "你还没有关注TA人", resources.getColor(
                    R.color.theme_light_color_alpha_80
                )
            )
        )

        // A tap passes the tapped row's UserInfo on. Taps do nothing until a listener is set.
        adapter?.setOnItemClickListener { _, view, position ->
            val user = adapter.data[position]
            if (user != null) {
                onFriendPickedListener?.onPicked(user)
            }
        }

        // Pull-down calls refreshFollow and scrolling to the end calls loadMoreFollow. The results
        // arrive through the followList observer, not here.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreFollow()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshFollow()
                }
            })

        // Loading starts only after the adapter and refresh callbacks are in place, so the first
        // page has somewhere to go.
        viewModel.initFollow(userId)


    }

    fun setOnFriendPickedListener(listener: OnFriendPickedListener) {
        this.onFriendPickedListener = listener
    }
}
