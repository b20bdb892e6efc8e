/*
 * Shows a blacklist screen with a toolbar, a pull-to-refresh layout and a list. The list is filled
 * locally in onCreate with default-built UserInfo entries, and its adapter binds nothing onto the
 * rows. A pull-to-refresh closes its spinner after a fixed delay without loading any data.
 */
package com.dalrano.module.room.setting

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.refresh.DefaultRefreshLayout
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.room.R
import com.lantalix.proto.UserInfo

/**
 * 黑名单
 */
class SettingRoomBlackListActivity : BaseActivity() {
    
    private val adapter = object : BaseQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.setting_room_black_list_item
    ) {
        // No fields are bound, so each row shows the item layout as it was inflated.
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_room_black_list_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("黑名单")
            .setOnBackClickListener(object: BToolBar.OnBackClickListener {
                override fun onClick() {
                    finish()
                }
            })
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<DefaultRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Ends the refresh spinner 1000 ms after the pull, through the view's postDelayed.
            findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.postDelayed({
                findViewById<DefaultRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }, 1000)
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Clicks on user_icon reach the listener below.
        adapter.addChildClickViewIds(R.id.user_icon)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            
        }
        
        val data = ArrayList<UserInfo>()
        // The range 0..40 is inclusive, so the list gets 41 entries, each built with default
        // values.
        for (index in 0..40) {
            data.add(UserInfo.Builder().build())
        }
        adapter.setList(data)
    }
}
