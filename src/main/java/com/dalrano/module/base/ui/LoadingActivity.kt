/*
 * Shows the loging_activiy layout and adds no logic beyond what BaseActivity provides.
 */
package com.dalrano.module.base.ui

import android.os.Bundle
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity

class LoadingActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loging_activiy)
    }
}
