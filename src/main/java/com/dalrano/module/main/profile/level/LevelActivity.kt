/*
 * Shows the logged-in user's rank screen. onCreate inflates the layout, wires the back button and
 * asks LevelModel for the current user's level. When the model's userlevel LiveData emits,
 * updateUI fills in the avatar, name badge, level id, score and the points still needed to level
 * up.
 */
package com.dalrano.module.main.profile.level

import android.os.Bundle
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.main.R
import com.lantalix.proto.UserLevel
import kotlinx.android.synthetic.main.profile_level_activity.*

class LevelActivity : BaseActivity() {
    // The block registers the userlevel observer with it as the lifecycle owner, so each UserLevel
    // the model posts reaches updateUI.
    private val viewModel: LevelModel by getViewModel(LevelModel::class.java) {
        userlevel.observe(it) { userLevel ->
            updateUI(userLevel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_level_activity)
        toolbar.setTitle("我的爵位")
        toolbar.setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        level_introduce_layout.setOnClickListener {

        }
        // The fetch runs after setContentView, so the synthetic views that updateUI writes to
        // already exist when the result arrives.
        viewModel.getUserLevel(
            LoginManager.get().getUserId()
        )
    }

    private fun updateUI(userLevel: UserLevel) {
        user_icon.load(LoginManager.get().getLoginUser().avatar)
        user_name_view.display(userLevel.lvId, userLevel.lvName)
        level_value.text = "等级: ${userLevel.lvId}"
        level_score.text = "爵位值: ${userLevel.score}"
        level_diff_score.text = "距离下次升级还需${userLevel.diffscore}爵位值"
    }
}
