/*
 * Hosts a FansFragment for the user in userId, which the generated syringe fills from the "userId"
 * intent extra. With userId 0 the activity finishes at once. Otherwise it sets a titled toolbar
 * whose back button finishes it, and mounts the fragment synchronously.
 */
package com.dalrano.module.main.relation

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.main.R

@Route(path = "/main/FansActivity")
internal class FansActivity : BaseActivity() {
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
        findViewById<BToolBar>(R.id.toolbar).setTitle("粉丝").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                finishView()
            }
        })
        // replace removes any fragment already in the container, and commitNow runs the
        // transaction before onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, FansFragment.newInstance(userId)).commitNowAllowingStateLoss()
    }
}
