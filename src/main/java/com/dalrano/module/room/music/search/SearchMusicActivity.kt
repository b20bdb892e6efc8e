/*
 * Searches remote music as the user types and lists the matching tracks. Each text change stores
 * the query in searchText and then either asks MusicDownloadModel to search or empties the list
 * straight away. Results come back through the model's searchMusicList LiveData, whose observer is
 * registered in the getViewModel lambda. searchText is shared by the typing path and that
 * observer, so a result that arrives after the box has emptied is replaced by an empty list.
 */
package com.dalrano.module.room.music.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrano.base.utils.KeyboardUtil
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.base.viewmodel.IUIEventObserver
import com.dalrano.module.room.R
import com.dalrano.module.room.music.download.MusicDownloadModel

class SearchMusicActivity : BaseActivity() {
    /**
     * The lambda reads searchText and adapter when results arrive, not when the observer is
     * registered.
     */
    private val viewModel: MusicDownloadModel by getViewModel(MusicDownloadModel::class.java) { model, owner ->
        model.searchMusicList.observe(owner, {
            // Results that arrive after the search box was cleared are discarded
            if (TextUtils.isEmpty(searchText)) {
                adapter.setList(ArrayList())
            } else {
                adapter.setList(it)
            }
        })
    }
    /**
     * Null until the first edit; TextUtils.isEmpty treats null like "", so results are not shown
     * before anything is typed.
     */
    private var searchText: String? = null
    private val adapter =
        SearchMusicAdapter(R.layout.music_download_list_item)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_search_fragment)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finishView()
        }
        adapter.setOnItemClickListener { adapter, view, position ->

        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<EditText>(R.id.search_content)
            .addTextChangedListener(object : TextWatcher {
                // Runs after every edit, so each keystroke, deletion or paste starts a search with
                // the whole current text.
                override fun afterTextChanged(s: Editable?) {
                    searchMusic(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        KeyboardUtil.showKeyboard(findViewById<EditText>(R.id.search_content))
    }

    /**
     * Example: type "a", then delete it. "a" starts a search, "" clears the list and sets
     * searchText to empty, and a late result for "a" is then dropped by the observer.
     */
    private fun searchMusic(text: String) {
        searchText = text
        if (text.length > 0) {
            viewModel.searchMusic(text)
        } else {
            adapter.setList(ArrayList())
        }
    }
}
