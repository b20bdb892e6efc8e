/*
 * Runs the room search screen: typed text or a tapped history tag is sent to
 * SearchModel.searchRoom, and each result list it emits fills SearchRoomAdapter. A data observer
 * switches between the result list and the history layout, depending on whether the results are
 * empty. Search history lives in tempSearchList, newest first. It is mirrored tag-for-tag in
 * tags_layout and written back through the Preference-backed searchRoomHistory after every search.
 * onViewCreated must fill tempSearchList before the tags are built so that list indexes and tag
 * positions line up.
 */
package com.dalrano.module.main.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrano.base.utils.Preference
import com.dalrano.base.view.CommonEmptyView
import com.dalrano.module.base.base.BaseFragment
import com.dalrano.module.base.util.TagContainerHelper
import com.dalrano.module.main.R
import com.dalrano.module.room.bean.RoomJoinParam

class SearchRoomFragment : BaseFragment() {
    /**
     * Each list that searchRoom emits replaces the adapter data through setList. This in turn
     * drives the visibility switch in the data observer registered in onViewCreated.
     */
    val viewModel: SearchModel by getViewModel(SearchModel::class.java) {
        searchRoom.observe(it) { list ->
            adapter.setList(list)
        }
    }
    private val adapter = SearchRoomAdapter(R.layout.search_room_result_list_item)
    /**
     * Read and written through the Preference delegate under the key search_room_history, with a
     * new SearchHistory() as the fallback. Each assignment stores the history again.
     */
    private var searchRoomHistory: SearchHistory by Preference("search_room_history", SearchHistory())
    /**
     * The working copy of the history, newest first. Its order must match the tags in tags_layout,
     * because syncSearchHistory uses an index from this list to remove a tag.
     */
    private val tempSearchList = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_room_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment object can outlive its view, so clearing first keeps a recreated view from
        // doubling the history entries.
        tempSearchList.clear()
        tempSearchList.addAll(searchRoomHistory.list)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setEmptyView(CommonEmptyView(requireContext(),
            0,
            "没有找到相关的房间",
            resources.getColor(R.color.theme_light_color_alpha_80)))

        // Opens the join-room route, passing the roomId of the tapped row wrapped in a
        // RoomJoinParam.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            ARouter.getInstance().build("/room/joinroom")
                .withSerializable("joinRoom", RoomJoinParam(item.roomId))
                .navigation()
        }

        // Only onChanged is overridden, so only full-change notifications toggle between results
        // and history.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (adapter.data.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.history_layout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.history_layout).visibility = View.GONE
                }

            }
        })

        requireView().findViewById<EditText>(R.id.search_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Emptying the field hides the clear button and returns to the history view. Typing
            // alone never shows the result list; that happens only when new results arrive.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<EditText>(R.id.search_content).text.toString().isEmpty()) {
                    requireView().findViewById<ImageView>(R.id.clear_view).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.history_layout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.clear_view).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<ImageView>(R.id.clear_view).setOnClickListener {
            requireView().findViewById<EditText>(R.id.search_content).setText("")
        }
        // Blank input is ignored. The history is updated before the request is sent.
        requireView().findViewById<TextView>(R.id.search_button).setOnClickListener {
            val content = requireView().findViewById<EditText>(R.id.search_content).text.toString()
            if (content.isNotEmpty()) {
                syncSearchHistory(content)
                viewModel.searchRoom(content)
            }
        }
        TagContainerHelper.setTags(requireView().findViewById<TagContainerLayout>(R.id.tags_layout), tempSearchList)
        requireView().findViewById<TagContainerLayout>(R.id.tags_layout)?.setOnTagClickListener(object : TagView.OnTagClickListener {
            // Fills the field with the tag text and puts the cursor at its end, swallowing any
            // exception. It then searches and moves that entry to the front of the history.
            override fun onTagClick(position: Int, text: String?) {
                try {
                    requireView().findViewById<EditText>(R.id.search_content).also {
                        it.setText(text!!)
                        it.setSelection(text.length)
                    }
                } catch (e: Exception) {
                }
                viewModel.searchRoom(text!!)
                syncSearchHistory(text)
            }

            override fun onTagLongClick(position: Int, text: String?) {
            }

            override fun onTagCrossClick(position: Int) {
            }

            override fun onSelectedTagDrag(position: Int, text: String?) {
            }
        })
    }

    /**
     * Moves or inserts searchContent at the front of both the list and the tags, trims the history
     * when it grows too long, and then persists it.
     */
    private fun syncSearchHistory(searchContent: String) {
        if (tempSearchList.contains(searchContent)) {
            // For example, with [a, b, c] and a search for "c", index 2 is removed and "c" is
            // reinserted at 0, giving [c, a, b]. The tag at position 2 is moved the same way.
            val index = tempSearchList.indexOf(searchContent)
            tempSearchList.removeAt(index)
            tempSearchList.add(0, searchContent)
            requireView().findViewById<TagContainerLayout>(R.id.tags_layout)?.removeTag(index)
            requireView().findViewById<TagContainerLayout>(R.id.tags_layout)?.addTag(searchContent, 0)
        } else {
            tempSearchList.add(0, searchContent)
            requireView().findViewById<TagContainerLayout>(R.id.tags_layout)?.addTag(searchContent, 0)
        }
        // Once the history grows past 50 entries, keep only the 30 newest
        if (tempSearchList.size > 50) {
            // subList is a view of tempSearchList, so it is copied before clear(). For example, at
            // 51 entries this keeps entries 0 to 29, and the tags are then rebuilt as a whole.
            val list = ArrayList(tempSearchList.subList(0, 30))
            tempSearchList.clear()
            tempSearchList.addAll(list)
            TagContainerHelper.setTags(requireView().findViewById<TagContainerLayout>(R.id.tags_layout), tempSearchList)
        }
        // Assigning a new SearchHistory triggers the Preference write.
        searchRoomHistory = SearchHistory(tempSearchList)
    }
}
