/*
 * Searches users by typed text, lists the results with SearchUserAdapter, and keeps recent
 * searches as clickable tags stored through Preference. The search button or a tag click records
 * the text in the history and calls SearchModel.searchUser. The searchUser LiveData then replaces
 * the adapter list, and a data observer swaps between the result list and the history layout.
 * tempSearchList mirrors the tag view's order and is written back after every change, so both must
 * be edited at matching indices.
 */
package com.dalrano.module.main.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagView

import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.Preference
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.model.RelationStatus
import com.dalrano.module.base.util.TagContainerHelper
import com.dalrano.module.base.viewmodel.RelationModel
import com.dalrano.module.main.R
import com.dalrano.module.room.bean.RoomJoinParam
import com.lantalix.proto.UserInfo
import com.lantalix.proto.UserRelationAction
import com.lantalix.proto.UserRelationType

import java.util.ArrayList

import kotlinx.android.synthetic.main.search_user_fragment.view.*

private const val SEARCH_USER_HISTORY = "search_user_history"

class SearchUserFragment: BaseFragment() {

    /**
     * Every search result replaces the adapter data with setList. That change reaches the
     * AdapterDataObserver registered below.
     */
    private val viewModel: SearchModel by getViewModel(SearchModel::class.java) {
        searchUser.observe(it) {
            adapter?.setList(it)
        }
    }

    /**
     * After any relation change every row is redrawn, not just the one that was tapped.
     */
    private val relationModel: RelationModel by getViewModel(RelationModel::class.java) {
        relationState.observe(it) {
            adapter?.notifyDataSetChanged()
        }
    }
    private var adapter: SearchUserAdapter?= SearchUserAdapter(R.layout.search_user_result_list_item)
    /**
     * This is read once when the view is created and reassigned at the end of syncSearchHistory.
     * Its key holds the user search history.
     */
    private var searchRoomHistory: SearchHistory by Preference(SEARCH_USER_HISTORY, SearchHistory())
    private val tempSearchList = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_user_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing first keeps a recreated view from appending the stored history a second time.
        tempSearchList.clear()
        tempSearchList.addAll(searchRoomHistory.list)
        requireView().recycler_view.layoutManager = LinearLayoutManager(context)
        requireView().recycler_view.adapter = adapter
        adapter!!.setEmptyView(CommonEmptyView(requireContext(),0, "没有找到相关的用户", resources.getColor(R.color.theme_light_color_alpha_80)))
        adapter?.setOnItemClickListener { adapter, view, position ->
            val userInfo = adapter.data[position] as UserInfo
            ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", userInfo).navigation()
        }

        adapter?.addChildClickViewIds(R.id.relation_state, R.id.room_state_view, R.id.user_icon)

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val userInfo = adapter.data[position] as UserInfo
            if (view.id == R.id.relation_state) {
                // The relation is flipped locally before the request is sent: a followed user
                // becomes the fans value, anyone else becomes the atten value. notifyItemChanged
                // then redraws the label at once.
                if (RelationStatus(userInfo.relation).isFollow()) {
                    userInfo?.relation = UserRelationType.UR_Fans.value
                    relationModel.setRelation(UserRelationAction.UR_DelAtten, userInfo?.userId!!)
                } else {
                    userInfo?.relation = UserRelationType.UR_Atten.value
                    relationModel.setRelation(UserRelationAction.UR_AddAtten, userInfo?.userId!!)
                }
                adapter?.notifyItemChanged(position)
            } else if (view.id == R.id.room_state_view) {
                val param = RoomJoinParam(0, null, userInfo)
                ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", param).navigation()
            } else if (view.id == R.id.user_icon){
                if (userInfo.roomId > 0){
                    val param = RoomJoinParam(0, null, userInfo)
                    ARouter.getInstance().build("/room/joinroom").withSerializable("joinRoom", param).navigation()
                } else {
                    ARouter.getInstance().build("/main/ProfileActivity").withSerializable("userInfo", userInfo).navigation()
                }
            }
        }

        // setList and notifyDataSetChanged reach onChanged here, so an empty result set shows the
        // history instead of an empty list.
        adapter?.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (adapter?.data!!.isEmpty()) {
                    requireView().recycler_view.visibility = View.GONE
                    requireView().history_layout.visibility = View.VISIBLE
                } else {
                    requireView().recycler_view.visibility = View.VISIBLE
                    requireView().history_layout.visibility = View.GONE
                }
            }
        })

        requireView().search_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Emptying the field hides the results but leaves the adapter data in place, so
                // the old results reappear only after the next search.
                if (requireView().search_content.text.toString().isNullOrEmpty()) {
                    requireView().clear_view.visibility = View.GONE
                    requireView().recycler_view.visibility = View.GONE
                    requireView().history_layout.visibility = View.VISIBLE
                } else {
                    requireView().clear_view.visibility = View.VISIBLE
                }
            }
        })

        requireView().clear_view.setOnClickListener {
           requireView().search_content.setText("")
        }

        requireView().search_button.setOnClickListener {
            val content = requireView().search_content.text.toString()
            // Only an empty string is skipped. Whitespace-only text is searched and recorded in
            // the history.
            if (content.isNotEmpty()) {
                syncSearchHistory(content)
                viewModel.searchUser(content)
            }
        }

        TagContainerHelper.setTags(requireView().tags_layout, tempSearchList)

        requireView().tags_layout?.let {
            it.setOnTagClickListener(object: TagView.OnTagClickListener{
                override fun onTagCrossClick(p0: Int) {

                }

                override fun onTagClick(position: Int, text: String?) {
                    // A failure while filling the field is swallowed, and the search and history
                    // update below still run.
                    try {
                        requireView().search_content.setText(text!!)
                        requireView().search_content.setSelection(text.length)
                    } catch (e:Exception) {

                    }
                    viewModel.searchUser(text!!)
                    syncSearchHistory(text)
                }

                override fun onTagLongClick(p0: Int, p1: String?) {

                }
                override fun onSelectedTagDrag(p0: Int, p1: String?) {
                }
            })
        }
    }

    /**
     * Moves the search text to the front of both the list and the tag view. For an existing entry,
     * the same index is removed from both so they stay aligned. Example: searching "b" in [a, b,
     * c] removes index 1 and gives [b, a, c]. A new entry is only prepended.
     */
    private fun syncSearchHistory(searchContent: String) {
        if (tempSearchList.contains(searchContent)) {
            val index = tempSearchList.indexOf(searchContent)
            tempSearchList.removeAt(index)
            tempSearchList.add(0, searchContent)
            requireView().tags_layout?.removeTag(index)
            requireView().tags_layout?.addTag(searchContent, 0)
        } else {
            tempSearchList.add(0, searchContent)
            requireView().tags_layout?.addTag(searchContent, 0)
        }

        // Keep only the newest entries once the history grows too long
        if (tempSearchList.size > 50) {
            // When a 51st entry arrives, only the 30 newest are kept. The tags are then rebuilt
            // from the trimmed list so they match it again.
            val list = ArrayList(tempSearchList.subList(0, 30))
            tempSearchList.clear()
            tempSearchList.addAll(list)
            TagContainerHelper.setTags(requireView().tags_layout, tempSearchList)
        }

        // A new SearchHistory is assigned so that the Preference delegate stores the current
        // order.
        searchRoomHistory = SearchHistory(tempSearchList)
    }
}
