/*
 * A routed screen that lets the person choose one followed user and returns that user to the
 * caller as the activity result. The userId comes from the "userId" intent extra through the
 * Autowired injector class, and the picking is done by a hosted FollowPickerFragment.
 */
package com.dalrano.module.main.share

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.main.R
import com.lantalix.proto.UserInfo

@Route(path = "/main/DouYinShareActivity")
class PickerUserForShareActivity : BaseActivity() {

    /**
     * A plain field, so the injector can assign it directly. It stays 0 when the extra is missing.
     */
    @JvmField
    var userId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (userId == 0L) {
            finishView()
            return
        }

        setContentView(R.layout.relation_fans_activity)

        findViewById<BToolBar>(R.id.toolbar).setTitle("选择好友").setOnBackClickListener(object :
            BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })

        // After recreation, the fragment manager may already hold the fragment. Reusing it gives
        // that instance the listener and avoids adding a second copy.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? FollowPickerFragment
            ?: FollowPickerFragment.newInstance(userId)
        fragment.setOnFriendPickedListener(object : FollowPickerFragment.OnFriendPickedListener {
            override fun onPicked(user: UserInfo) {

                val intent = Intent()
                // The caller reads the picked user from the "info" extra under result code 1001.
                intent.putExtra("info", user)
                setResult(1001, intent)
                finish()
            }
        })
        // commitNow attaches the fragment at once, inside onCreate.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment)
                .commitNowAllowingStateLoss()
        }
    }
}
