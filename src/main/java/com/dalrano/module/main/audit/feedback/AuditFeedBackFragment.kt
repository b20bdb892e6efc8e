/*
 * Shows a paged, pull-to-refresh list of user feedback entries that AuditFeedBackModel loads. The
 * model's feedbacks LiveData drives the adapter: a REFRESH page replaces the list, and any other
 * page type is appended to it. onViewCreated sets up the RecyclerView, the item click handlers and
 * the refresh listener, then starts the first refresh. Taps on the avatar, the image or the text
 * open a profile, an image preview or a chat.
 */
package com.dalrano.module.main.audit.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import com.alibaba.android.arouter.launcher.ARouter
import com.app.imageloader.ui.imageview.CompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.PageList
import com.dalrano.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.UserFeedback

import android.widget.TextView

class AuditFeedBackFragment : BaseFragment() {

    /**
     * The observer registered in this block receives every page the model emits, including the
     * empty pages sent on errors, so the spinners stop even when a request fails.
     */
    private val viewModel by getViewModel(AuditFeedBackModel::class.java) {
        feedbacks.observe(it) { pageList ->
            if (pageList.type == PageList.REFRESH) {
                adapter?.setList(pageList.data)
            } else {
                adapter?.addData(pageList.data)
            }

            // Both finish calls run for every page, so the spinner stops whether the page came
            // from a refresh or a load-more.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }
    }


    /**
     * Binds one UserFeedback per row: its content as the title, the sender's avatar, the attached
     * image URL, and ctTime formatted by DateUtil.getStandardDate.
     */
    private val adapter: BaseQuickAdapter<UserFeedback, BaseViewHolder>? =
        object : BaseQuickAdapter<UserFeedback, BaseViewHolder>(R.layout.system_audit_feedback_list_item_layout) {
            override fun convert(holder: BaseViewHolder, fb: UserFeedback) {
                val titleView = holder.getView<TextView>(R.id.title_view)
                val timeView = holder.getView<TextView>(R.id.time_view)
                val user = holder.getView<CompatImageView>(R.id.user_icon)
                val iconView = holder.getView<CompatImageView>(R.id.image_view)

                titleView.text = fb.content
                user.load(fb.user?.avatar)
                iconView.load(fb.imgurl)
                timeView.text = DateUtil.getStandardDate(fb.ctTime)
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.system_audit_feedback_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(
                object : DividerItemDecoration.SimpleDividerLookup() {

                    // Built once per lookup and returned for every row, giving a 1 dp line in the
                    // gap color between items.
                    val divider = Divider.Builder().color(
                        resources.getColor(R.color.default_background_gap_color)
                    ).size(UIUtils.dip2px(context, 1)).build()

                    override fun getHorizontalDivider(position: Int): Divider {
                        return divider
                    }
                }
            )
        )

        // Only these three child views report clicks; the listener below tells them apart by view
        // id.
        adapter?.addChildClickViewIds(R.id.user_icon, R.id.image_view, R.id.content_view)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val feedback = adapter?.data!![position]
            if (view.id == R.id.image_view) {
                // Previews the single feedback image, so the start index is 0.
                ImagePreview.getInstance().setContext(requireContext()).setIndex(0)
                    .setImage(feedback.imgurl).setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .start()
            } else if (view.id == R.id.user_icon) {
                // Passes the sender's userId to the profile route.
                ARouter.getInstance().build("/main/ProfileActivity")
                    .withLong("userId", feedback.user.userId).navigation()
            } else if (view.id == R.id.content_view) {
                // Passes the whole sender object, serialized as userHead, to the chat route.
                ARouter.getInstance().build("/chat/ChatDialog")
                    .withSerializable("userHead", feedback.user).navigation()
            }
        }

        // 刷新
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // A load-more continues from the model's skip offset, while a refresh resets that
                // offset to the first page.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMoreUserFeedBack()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.freshUserFeedBack()
                }
            })

        // Initial fetch when the view is created; its REFRESH page fills the empty list.
        viewModel.freshUserFeedBack()
    }
}
