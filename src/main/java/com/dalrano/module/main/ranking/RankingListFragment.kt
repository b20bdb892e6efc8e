/*
 * Shows one ranking board, chosen by rank type, period and room, with the top three in a header
 * above the list, fourth place onward in the list, and the viewer's own entry in a separate row.
 * onViewCreated sets up the list, its header and pull-to-refresh, then starts loading through the
 * model. Each ranking the model emits repaints all three areas at once and ends the refresh
 * spinner. Taps call getUserInfo on the model, and the user info it posts back opens the profile
 * screen. The one exception is the avatar of a list user who is in a room, which joins that room
 * instead.
 */
package com.dalrano.module.main.ranking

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
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.divider.Divider
import com.dalrano.base.view.divider.DividerItemDecoration
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.view.UserNameView
import com.dalrano.module.base.view.WaveIconView
import com.dalrano.module.main.R
import com.dalrano.module.room.bean.RoomJoinParam
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantalix.proto.RankType
import com.lantalix.proto.RankUser

/**
 * The framework calls this no-argument primary constructor when it recreates the fragment; the
 * secondary constructor only fills the arguments bundle.
 */
class RankingListFragment() : BaseFragment() {
    // Kept in the arguments, so the fragment the system rebuilds after a rotation shows the same.
    constructor(rankType: Int, period: Int, roomId: Long = 0) : this() {
        arguments = Bundle().apply { putInt("rankType", rankType); putInt("period", period); putLong("roomId", roomId) }
    }

    /**
     * These getters read the bundle on every access, and requireArguments throws if no bundle was
     * ever set.
     */
    private val rankType get() = requireArguments().getInt("rankType")
    private val period get() = requireArguments().getInt("period")
    private val roomId get() = requireArguments().getLong("roomId")

    /**
     * The block passed to getViewModel registers both LiveData observers on the given owner, and
     * everything shown after onViewCreated comes through them.
     */
    private val viewModel: RankingListModel by getViewModel(RankingListModel::class.java) { model, owner ->
        model.ranking.observe(owner) { s ->
            updateTop3UI(s.rankers)
            updateSelfRankingUI(s.self, rankType)
            // The first three rankers go to the header and the rest to the list. With 10 rankers
            // the header takes indices 0 to 2 and the adapter gets 3 to 9, seven rows. With
            // exactly 3 the sublist is empty.
            if (s.rankers.size >= 3){
                adapter.setList(s.rankers.subList(3, s.rankers.size))
            } else {
                // With fewer than three rankers nothing belongs in the list, so its rows are
                // dropped and the adapter is told to redraw. The header is not touched here.
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            // Ends the spinners the refresh layout started, once the new data is on screen.
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }
        // Ends the tap flow: each tap handler calls getUserInfo, and the value the model posts
        // here is passed under "userInfo" to the profile route.
        model.queryUserInfo.observe(owner) {
            ARouter.getInstance()
                .build("/main/ProfileActivity")
                .withSerializable("userInfo", it)
                .navigation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ranking_list_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Rows are split by a 1dp line in the background gap color, built once and returned for
        // every position.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration().setDividerLookup(object :
                DividerItemDecoration.SimpleDividerLookup() {
                val divider = Divider.Builder()
                    .color(resources.getColor(R.color.default_background_gap_color))
                    .size(UIUtils.dip2px(context, 1))
                    .build()


                override fun getHorizontalDivider(position: Int): Divider {
                    return divider
                }

            })
        )
        // Only the avatar is registered for child clicks, so taps elsewhere on a row go to the
        // item click listener below.
        adapter?.addChildClickViewIds(R.id.user_icon)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val user = adapter.data[position]
            if (view.id == R.id.user_icon) {
                // A positive roomId is the same test convert uses to animate the avatar, so
                // tapping an animated avatar joins the room with the entry's user instead of
                // opening the profile.
                if (user.roomId > 0) {
                    ARouter.getInstance()
                        .build("/room/joinroom")
                        .withSerializable(
                            "joinRoom", RoomJoinParam(
                                0,
                                user.user
                            )
                        )
                        .navigation()
                } else {
                    viewModel.getUserInfo(user.userId)
                }
            }
        }
        // A tap on the row itself always asks for the profile, whether or not the user is in a
        // room.
        adapter?.setOnItemClickListener { _, _, position ->
            val user = adapter.data[position]
            viewModel.getUserInfo(user.userId)
        }
        // Only pull-to-refresh is offered. onRefresh asks the model to reload, and the ranking
        // observer ends the spinner when data arrives.
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setEnableLoadMore(false)
        requireView().findViewById<DefaultRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refreshRanking()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }

            })

        // The adapter is a fragment property and outlives a destroyed and rebuilt view, so the old
        // header is removed first. Without this, each rebuild would stack another header.
        adapter.removeAllHeaderView()
        adapter.addHeaderView(View.inflate(context, R.layout.ranking_list_header_view, null))
        // Loading starts only after the header is added, because updateTop3UI reads
        // adapter.headerLayout with a non-null assertion when the first ranking arrives.
        viewModel.initRanking(rankType, period, roomId)
    }

    /**
     * Built with the fragment, not the view, so its rows and header last across view rebuilds.
     */
    private val adapter = object :
        BaseQuickAdapter<RankUser, BaseViewHolder>(R.layout.ranking_list_item_layout) {

        override fun convert(holder: BaseViewHolder, item: RankUser) {
            val userNameView = holder.getView<UserNameView>(R.id.user_name_view)
            val userIcon = holder.getView<WaveIconView>(R.id.user_icon)
            val rankingView = holder.getView<TextView>(R.id.ranking_view)
            val rankValue = holder.getView<TextView>(R.id.rank_value_view)
            val rankDiffView = holder.getView<TextView>(R.id.rank_diff_view)
            // The adapter position counts the header row. The first list item sits at position 1
            // and shows 1 + 3 = 4, matching rankers[3], the fourth place.
            rankingView.text = (holder.adapterPosition + 3).toString()
            userNameView.display(item.user)
            // Charm boards label the value as charm value and wealth boards as wealth value, each
            // with the gap to the place above. Only these two rank types set the texts.
            if (rankType == RankType.RT_CHARM.value) {
                rankValue.text = "魅力值：" + item.rankVal
                rankDiffView.text = "离上一名还差：" + item.diffVal
            } else if (rankType == RankType.RT_WELTH.value) {
                rankValue.text = "富豪值：" + item.rankVal
                rankDiffView.text = "离上一名还差：" + item.diffVal
            }
            // With a positive roomId, start gets the avatar and gender; otherwise stop gets the
            // avatar alone. With no user the icon is released.
            if (item.user != null) {
                if (item.roomId > 0) {
                    userIcon.start(item.user.avatar, item.user.gender)
                } else {
                    userIcon.stop(item.user.avatar)
                }
            } else {
                userIcon.release()
            }
        }
    }


    /**
     * Fills slots level1, level2 and level3 from list indices 0, 1 and 2, and clears each slot the
     * list is too short to reach. With two rankers, level1 and level2 are filled and level3 is
     * cleared.
     */
    private fun updateTop3UI(list: List<RankUser>) {
        // The slots are in the list's header, which joins the view tree only once the list is
        // laid out; a rebuilt fragment gets its kept ranking before that.
        val header = adapter.headerLayout!!
        //第一名
        if (list.isNotEmpty()) {
            // A filled slot treats its avatar like a list row: start for a positive roomId, stop
            // otherwise, and release when the entry has no user. Name and value are written in
            // every case.
            val rankUser = list.first()
            val user = rankUser?.user
            if (user == null) {
                header.findViewById<View>(R.id.level1).findViewById<WaveIconView>(R.id.user_icon)
                    ?.release()
            } else if ((rankUser.roomId) > 0) {
                header.findViewById<View>(R.id.level1).findViewById<WaveIconView>(R.id.user_icon)
                    .start(user.avatar, user.gender)
            } else {
                header.findViewById<View>(R.id.level1).findViewById<WaveIconView>(R.id.user_icon)
                    .stop(user.avatar)
            }
            header.findViewById<View>(R.id.level1)
                .findViewById<UserNameView>(R.id.name_view)?.display(user)
            header.findViewById<View>(R.id.level1)
                .findViewById<TextView>(R.id.rank_value_view).text =
                rankUser?.rankVal.toString()
            // Only the first slot forces its avatar visible; the other two keep the visibility set
            // by the layout.
            header.findViewById<View>(R.id.level1)
                .findViewById<WaveIconView>(R.id.user_icon).visibility = View.VISIBLE
            // The listener captures this entry, so a tap opens whoever held first place at the
            // last update.
            header.findViewById<View>(R.id.level1).setOnClickListener {
                viewModel.getUserInfo(rankUser!!.userId)
            }
        } else {
            // An empty slot is reset in full, click listener included, so a tap cannot open a user
            // left over from an earlier, longer ranking.
            header.findViewById<View>(R.id.level1).findViewById<WaveIconView>(R.id.user_icon)
                ?.release()
            header.findViewById<View>(R.id.level1)
                .findViewById<UserNameView>(R.id.name_view).display(-1, null)
            header.findViewById<View>(R.id.level1)
                .findViewById<TextView>(R.id.rank_value_view).text = null
            header.findViewById<View>(R.id.level1).setOnClickListener(null)
        }
        //第二名
        if (list.size >= 2) {
            // Second place, with the same steps as the first slot except the visibility change.
            val rankUser = list[1]
            val user = rankUser?.user
            if (user == null) {
                header.findViewById<View>(R.id.level2).findViewById<WaveIconView>(R.id.user_icon)
                    ?.release()
            } else if ((rankUser.roomId) > 0) {
                header.findViewById<View>(R.id.level2).findViewById<WaveIconView>(R.id.user_icon)
                    .start(user.avatar, user.gender)
            } else {
                header.findViewById<View>(R.id.level2).findViewById<WaveIconView>(R.id.user_icon)
                    .stop(user.avatar)
            }
            header.findViewById<View>(R.id.level2)
                .findViewById<UserNameView>(R.id.name_view)?.display(user)
            header.findViewById<View>(R.id.level2)
                .findViewById<TextView>(R.id.rank_value_view).text =
                rankUser?.rankVal.toString()
            header.findViewById<View>(R.id.level2).setOnClickListener {
                viewModel.getUserInfo(rankUser!!.userId)
            }
        } else {
            header.findViewById<View>(R.id.level2).findViewById<WaveIconView>(R.id.user_icon)
                ?.release()
            header.findViewById<View>(R.id.level2)
                .findViewById<UserNameView>(R.id.name_view)?.display(-1, null)
            header.findViewById<View>(R.id.level2)
                .findViewById<TextView>(R.id.rank_value_view).text = null
            header.findViewById<View>(R.id.level2).setOnClickListener(null)
        }
        //第三名
        if (list.size >= 3) {
            // Third place, with the same steps as the second slot.
            val rankUser = list[2]
            val user = rankUser?.user
            if (user == null) {
                header.findViewById<View>(R.id.level3).findViewById<WaveIconView>(R.id.user_icon)
                    ?.release()
            } else if ((rankUser.roomId) > 0) {
                header.findViewById<View>(R.id.level3).findViewById<WaveIconView>(R.id.user_icon)
                    .start(user.avatar, user.gender)
            } else {
                header.findViewById<View>(R.id.level3).findViewById<WaveIconView>(R.id.user_icon)
                    .stop(user.avatar)
            }
            header.findViewById<View>(R.id.level3)
                .findViewById<UserNameView>(R.id.name_view)?.display(user)
            header.findViewById<View>(R.id.level3)
                .findViewById<TextView>(R.id.rank_value_view).text =
                rankUser?.rankVal.toString()
            header.findViewById<View>(R.id.level3).setOnClickListener {
                viewModel.getUserInfo(rankUser!!.userId)
            }
        } else {
            header.findViewById<View>(R.id.level3).findViewById<WaveIconView>(R.id.user_icon)
                ?.release()
            header.findViewById<View>(R.id.level3)
                .findViewById<UserNameView>(R.id.name_view)?.display(-1, null)
            header.findViewById<View>(R.id.level3)
                .findViewById<TextView>(R.id.rank_value_view).text = null
            header.findViewById<View>(R.id.level3).setOnClickListener(null)
        }
    }

    /**
     * The whole row is hidden when there is no user. The rankType parameter shadows the
     * rankType property but carries the same meaning.
     */
    private fun updateSelfRankingUI(self: RankUser, rankType: Int) {
        if (self.user == null) {
            requireView().findViewById<View>(R.id.self_ranking_layout).visibility = View.GONE
            return
        }
        requireView().findViewById<View>(R.id.self_ranking_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.self_ranking_layout)
            ?.findViewById<UserNameView>(R.id.user_name_view)?.display(self.user)
        // The self row loads the avatar as a plain image, with no room animation and no room join.
        requireView().findViewById<View>(R.id.self_ranking_layout)
            ?.findViewById<CompatImageView>(R.id.icon_view)?.load(self.user?.avatar)
        // A positive rankId means the user is placed on the board. The number goes in the ranking
        // view, and the value and gap texts take the same charm or wealth labels as list rows.
        if (self.rankId > 0) {
            requireView().findViewById<View>(R.id.self_ranking_layout)
                ?.findViewById<TextView>(R.id.ranking_view)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.self_ranking_layout)
                ?.findViewById<TextView>(R.id.rank_value_view)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.self_ranking_layout)
                ?.findViewById<TextView>(R.id.ranking_view)?.text =
                self.rankId.toString()
            if (rankType == RankType.RT_CHARM.value) {
                requireView().findViewById<View>(R.id.self_ranking_layout)
                    ?.findViewById<TextView>(R.id.rank_value_view)?.text =
                    "魅力值：" + self.rankVal.toString()
                requireView().findViewById<View>(R.id.self_ranking_layout)
                    ?.findViewById<TextView>(R.id.rank_diff_view)?.text =
                    "离上一名还差：" + self.diffVal.toString()
            } else if (rankType == RankType.RT_WELTH.value) {
                requireView().findViewById<View>(R.id.self_ranking_layout)
                    ?.findViewById<TextView>(R.id.rank_value_view)?.text =
                    "富豪值：" + self.rankVal.toString()
                requireView().findViewById<View>(R.id.self_ranking_layout)
                    ?.findViewById<TextView>(R.id.rank_diff_view)?.text =
                    "离上一名还差：" + self.diffVal.toString()
            }
        } else {
            // An unranked user keeps the row, but the number and value are hidden and the gap text
            // says they are not on the board yet.
            requireView().findViewById<View>(R.id.self_ranking_layout)
                ?.findViewById<TextView>(R.id.ranking_view)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.self_ranking_layout)
                ?.findViewById<TextView>(R.id.rank_value_view)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.self_ranking_layout)
                ?.findViewById<TextView>(R.id.rank_diff_view)?.text = "还没上榜，继续加油哦～"
        }
        // Tapping one's own avatar opens the profile through the same getUserInfo path as every
        // other tap.
        requireView().findViewById<View>(R.id.self_ranking_layout)
            ?.findViewById<CompatImageView>(R.id.icon_view)!!.setOnClickListener {
                viewModel.getUserInfo(self.user.userId)
            }
    }
}
