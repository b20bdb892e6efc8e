/*
 * Hosts a FollowFragment for userId, filled from the "userId" intent extra by the generated
 * syringe, inside the same layout the fans screen uses. With userId 0 it finishes at once.
 * Otherwise it sets a titled toolbar whose back button finishes the activity, then mounts the
 * fragment synchronously.
 */
package com.dalrano.module.main.relation

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.main.R

@Route(path = "/main/FollowActivity")
internal class FollowActivity : BaseActivity() {
    @JvmField
    var userId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero means no user was passed, so it finishes before inflating anything and no fragment
        // is created.
        if (userId == 0L) {
            finishView()
            return
        }
        setContentView(R.layout.relation_fans_activity)
        findViewById<BToolBar>(R.id.toolbar).setTitle("关注").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        // add places the fragment on top of anything already in the container, unlike the replace
        // in FansActivity, and commitNow runs the transaction immediately.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, FollowFragment.newInstance(userId)).commitNowAllowingStateLoss()
    }
}
