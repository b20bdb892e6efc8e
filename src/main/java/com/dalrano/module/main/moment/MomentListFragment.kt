/*
 * Shows one moment list, recommended or newest, chosen by the type stored in the fragment
 * arguments. The observers set up with the view model deliver pages of moments (a refresh replaces
 * the list, other pages are appended) and the user info that opens a profile. Taps on likes,
 * deletions and audit buttons change the local row first and then send the request to the model.
 * Pull-to-refresh and load-more go to the model, and every page that comes back stops both
 * indicators. onViewCreated builds the adapter before it calls initMoment, so the first results
 * have an adapter to land in.
 */
package com.dalrano.module.main.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.model.PageList
import com.dalrano.module.base.ui.UserReportDialog
import com.dalrano.module.main.R
import com.dalrano.module.main.helper.AutoRefreshFragment
import com.dalrano.module.room.bean.RoomJoinParam
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.MomentInfo
import com.lantalix.proto.MomentStatus
import com.lantalix.proto.UserReport

class MomentListFragment : AutoRefreshFragment {

    /**
     * Results come back through momentList; the PageList type decides whether the adapter's data
     * is replaced or extended.
     */
    private val momentModel by getViewModel(MomentListModel::class.java) { owner ->
        momentList.observe(owner) {
            if (it.type == PageList.REFRESH) {
                adapter?.setList(it.data)
            } else {
                adapter?.addData(it.data)
            }
            // Both indicators are finished whatever started the load, because one observer serves
            // refresh and load-more alike.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
        queryUserInfo.observe(owner) {
            // A null value is ignored; otherwise the profile screen opens with the user info as a
            // serializable extra.
            it?.let { userInfo ->
                ARouter.getInstance().build("/main/ProfileActivity")
                    .withSerializable("userInfo", userInfo)
                    .navigation()
            }
        }
    }

    /**
     * Created in onViewCreated; until then, the observer's adapter?. calls do nothing.
     */
    var adapter: MomentAdapter? = null

    /**
     * Read from the arguments on each access; it is 0 when there are no arguments or no "type"
     * key.
     */
    private val type: Int get() = arguments?.getInt("type") ?: 0

    /**
     * The system rebuilds the fragment through this constructor and gives back the saved
     * arguments; without them type is 0.
     */
    constructor() : super()

    constructor(type: Int) : super() {
        // Keeping the type in the arguments instead of a field lets the no-argument constructor
        // get it back after the system rebuilds the fragment.
        arguments = Bundle().apply { putInt("type", type) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.moment_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MomentAdapter(type)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // With no item animator, notifyItemChanged after a like redraws the row in place, without
        // the default change animation.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration()
                .setDividerLookup(object : DividerItemDecoration.SimpleDividerLookup() {
                    val margin = UIUtils.dip2px(context, 15)
                    // Each position gets the same 8 dp horizontal divider, returned by
                    // getHorizontalDivider.
                    val divider = Divider.Builder()
                        .size(UIUtils.dip2px(context, 8))
                        .build()

                    override fun getHorizontalDivider(position: Int): Divider {
                        return divider
                    }
                })
        )

        // 添加子View的点击事件
        adapter?.addChildClickViewIds(R.id.like_view, R.id.delete_view, R.id.report_view, R.id.user_info_view, R.id.user_icon,
            R.id.audit_recommend_view, R.id.audit_fail_pass_view, R.id.audit_approved_view)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val momentInfo = adapter!!.data[position] as MomentInfo
            when (view.id) {
                R.id.like_view -> {
                    // A like counts only once; taps on an already-liked moment are ignored.
                    // Example: LikeNum 4 becomes 5, and the row is redrawn before likeMoment is
                    // sent.
                    if (!momentInfo.IsLike) {
                        momentInfo.IsLike = true
                        momentInfo.LikeNum = momentInfo.LikeNum + 1
                        adapter?.notifyItemChanged(position)
                        momentModel.likeMoment(momentInfo.MomentId)
                    }
                }
                R.id.delete_view -> {
                    // The row is removed locally at once; the delete request to the model follows
                    // afterwards.
                    adapter?.data?.removeAt(position)
                    adapter?.notifyDataSetChanged()
                    momentModel.deleteMoment(momentInfo.MomentId)
                }
                R.id.report_view -> {
                    // 举报用户
                    UserReportDialog(
                        requireActivity(),
                        momentInfo.Publisher,
                        object : UserReportDialog.CallBack {
                            override fun onReport(report: UserReport) {

                            }
                        }
                    ).run { show() }
                    adapter?.notifyDataSetChanged()
                }
                R.id.user_icon -> {
                    // A positive roomId opens the room join route with the publisher as userHead;
                    // otherwise the user info is loaded, and the queryUserInfo observer then opens
                    // the profile.
                    if (momentInfo.roomId > 0) {
                        ARouter.getInstance()
                            .build("/room/joinroom")
                            .apply {
                                this.withSerializable(
                                    "joinRoom",
                                    RoomJoinParam(userHead = momentInfo.Publisher)
                                )
                            }
                            .navigation()
                    } else {
                        momentModel.getUserInfo(momentInfo.UserId)
                    }
                }
                R.id.user_info_view -> {
                    momentModel.getUserInfo(momentInfo.UserId)
                }
                R.id.audit_recommend_view -> {
                    // The audit buttons map to statuses: recommend sets MS_NeedImport, approve
                    // sets MS_Publish and redraws, fail sets MS_NotPass and removes the row
                    // locally.
                    momentModel.managerEditMomentState(
                        momentInfo.MomentId,
                        MomentStatus.MS_NeedImport
                    )
                }
                R.id.audit_approved_view -> {
                    momentModel.managerEditMomentState(
                        momentInfo.MomentId,
                        MomentStatus.MS_Publish
                    )
                    adapter?.notifyDataSetChanged()
                }
                R.id.audit_fail_pass_view -> {
                    momentModel.managerEditMomentState(
                        momentInfo.MomentId,
                        MomentStatus.MS_NotPass
                    )
                    adapter?.data?.removeAt(position)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        // Both callbacks only make requests; the indicators are stopped when the result reaches
        // the momentList observer.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                momentModel.loadMoreMoment()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                momentModel.refreshMomnet()
            }
        })

        // The first load is started with this page's type and the current user's id.
        momentModel.initMoment(type, LoginManager.get().getUserId())
    }

    override fun autoRefresh() {
        // The list scrolls back to the top before the refresh starts, so the new first page is
        // what the user sees.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }
}
