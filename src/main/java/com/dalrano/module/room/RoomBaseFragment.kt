/*
 * Base room fragment whose uid-to-view lookup yields null unless a subclass overrides it.
 */
package com.dalrano.module.room

import android.view.View
import com.dalrano.module.base.base.BaseFragment

open class RoomBaseFragment : BaseFragment() {

    open fun getViewByUid(uid: Long): View? {
        return null
    }
}
