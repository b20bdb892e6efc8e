/*
 * Routing service contract that is handed push entities on confirm, on cancel, or as a list on
 * clear.
 */
package com.dalrano.module.base.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.dalrano.module.base.push.PushEntity

interface AppPushProvider : IProvider {

    fun onConfirm(entity: PushEntity)

    fun onCancel(entity: PushEntity)

    fun onClear(entices: MutableList<PushEntity>)
}
