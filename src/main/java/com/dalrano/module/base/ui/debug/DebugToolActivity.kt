/*
 * Shows a debug screen that lists selectable server addresses and the logged-in user's data.
 * onCreate sets the layout, then initView wires the toolbar, the address list and the user panel,
 * and initData fills the adapter. Tapping an address stores it in InitManager, finishes every
 * activity tracked by ActivityWatcher and exits the process 100 ms later. Each row shows its HTTP
 * address in red when it equals InitManager's current HTTP URL, so the address in use stands out.
 */
package com.dalrano.module.base.ui.debug

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.env.ApiException
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.ActivityWatcher
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.ApiObserver
import com.dalrano.module.base.util.JsonFormatUtil
import com.dalrano.module.base.viewmodel.UserModel
import com.lantalix.proto.UserInfo

@Route(path = "/debug/DebugToolActivity")
class DebugToolActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because every findViewById call there depends on
        // it.
        setContentView(R.layout.debug_tool_activity)
        initView()
        initData()
    }

    fun initView() {
        findViewById<BToolBar>(R.id.toolbar).setTitle("开发工具")
        findViewById<BToolBar>(R.id.toolbar).setBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                this@DebugToolActivity.finishView()
            }
        })

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The adapter property is initialised when the activity is constructed, before onCreate,
        // so the !! here and in initData does not fail.
        adapter!!.setOnItemClickListener { adapter1, view, position ->
            val item = adapter1.data[position]
            // adapter1 is typed with wildcard items, so this check narrows the clicked item to
            // DebugAddress before it is stored.
            if (item is DebugAddress) {
                // The address is stored before any activity is finished, so it is already set when
                // the process exits.
                InitManager.get().debugAddress = item
                ActivityWatcher.finishAllActivity()
                // exit the process once the new address has been stored
                findViewById<RecyclerView>(R.id.recycler_view).postDelayed({
                    System.exit(0)
                }, 100)

            }
        }
        // The user panel is filled only for a logged-in user; tapping its title fetches the user
        // again from the server.
        if (LoginManager.get().isLogin()) {
            val loginUser = LoginManager.get().loginUser
            findViewById<TextView>(R.id.user_info_view).text = JsonFormatUtil.formatJson(loginUser.toString())
            findViewById<TextView>(R.id.user_info_title).setOnClickListener {
                showLoading("正在同步")
                // On success the panel text is replaced with the freshly fetched UserInfo,
                // formatted as JSON; the loading dialog is dismissed in both callbacks.
                UserModel().getUserInfo(LoginManager.get().userId, object : ApiObserver<UserInfo>() {
                    override fun onNext(t: UserInfo) {
                        this@DebugToolActivity.showToast("同步成功")
                        this@DebugToolActivity.dismissLoading()
                        this@DebugToolActivity.findViewById<TextView>(R.id.user_info_view).text = JsonFormatUtil.formatJson(t.toString())
                    }

                    // On failure the panel keeps its previous text, and only the exception text is
                    // shown.
                    override fun onError(exception: ApiException) {
                        this@DebugToolActivity.dismissLoading()
                        this@DebugToolActivity.showToast(exception.toString())
                    }
                })
            }
        } else {
            findViewById<TextView>(R.id.user_info_view).text = "没有登录，无法查看用户信息"
        }
    }

    private fun initData() {
        val list = ArrayList<DebugAddress>()
        // Neither entry sets tcp, so the tcp view of each row is given null text.
        list.add(DebugAddress("正式地址","http://api.service.example"))
        list.add(DebugAddress("测试地址","http://api.service.example:80"))
        adapter!!.setList(list)
    }

    private val adapter: BaseQuickAdapter<DebugAddress, BaseViewHolder>? =
        object : BaseQuickAdapter<DebugAddress, BaseViewHolder>(R.layout.debug_tool_address_item) {
            override fun convert(holder: BaseViewHolder, item: DebugAddress) {
                // The comparison uses String equality on nullable values, so a null http matches
                // only a null current URL.
                if (InitManager.get().getHttpUrl() == item.http)
                    holder.setTextColor(R.id.http, Color.RED)
                else
                    holder.setTextColor(R.id.http, resources.getColor(R.color.text_gray_color))
                // The tcp text is always gray; only the http text can be highlighted.
                holder.setTextColor(R.id.tcp, resources.getColor(R.color.text_gray_color))
                holder.setText(R.id.title, item.title)
                holder.setText(R.id.http, item.http)
                holder.setText(R.id.tcp, item.tcp)

            }
        }
}
