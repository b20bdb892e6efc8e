/*
 * Shows privacy switches and keeps two of them in step with stored state. The chat switch starts
 * from the logged-in user's strangeMsg value and sends each toggle as a partial UserInfo through
 * UserModel.updateSelfInfo. The recommendation switch reads and writes InitManager's
 * recommendSetting directly. The two switches are independent and share no state.
 */
package com.dalrano.module.main.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.dalrano.base.view.BToolBar
import com.dalrano.base.view.SettingItem
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.InitManager
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.viewmodel.UserModel
import com.dalrano.module.main.R
import com.lantalix.proto.UserInfo

@Route(path = "/main/SettingPrivacyActivity")
class SettingPrivacyActivity : BaseActivity() {
    private val viewModel by getViewModel(UserModel::class.java) { }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_privacy_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("隐私设置")
        findViewById<BToolBar>(R.id.toolbar).setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })

        // Only exactly 1 shows as on; any other value, such as 0 or -1, shows the switch off.
        val privacy = LoginManager.get().loginUser.strangeMsg == 1
        findViewById<SettingItem>(R.id.chat_privacy_item).setChecked(privacy)
        findViewById<SettingItem>(R.id.chat_privacy_item).setOnCheckedChangeListener { item, checked ->
            val userInfo = UserInfo.Builder().strangeMsg(if (checked) 1 else -1).build()
            viewModel.updateSelfInfo(userInfo)
        }

        // Unlike the chat switch, this value is kept through InitManager, and this screen makes no
        // network call for it.
        val recommendSetting = InitManager.get().recommendSetting
        findViewById<SettingItem>(R.id.recommend_privacy_item).setChecked(recommendSetting)
        findViewById<SettingItem>(R.id.recommend_privacy_item).setOnCheckedChangeListener { item, checked ->
            InitManager.get().recommendSetting = checked
        }
        findViewById<SettingItem>(R.id.decorate_privacy_item).setOnCheckedChangeListener { item, checked ->
        }
    }
}
