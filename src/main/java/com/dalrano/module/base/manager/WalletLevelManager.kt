/*
 * Exposes one shared instance that passes wallet-title lookups and config loading to a
 * WalletLevelModel. The model comes from getActionModelFast, using the private CommonLifecycle
 * that getActionLifecycle returns. Because the model is built during construction, initConfig and
 * getWalletLevel only forward to it.
 */
package com.dalrano.module.base.manager

import com.dalrano.module.base.base.viewmodel.IActionEventObserver
import com.dalrano.module.base.viewmodel.WalletLevelModel
import com.dalrano.module.base.viewmodel.lifecycle.CommonLifecycle
import com.lantalix.proto.WalletTitle

class WalletLevelManager private constructor() : IActionEventObserver {

    private val _actionLifecycle: CommonLifecycle = CommonLifecycle()

    override fun getActionLifecycle(): CommonLifecycle {
        return this._actionLifecycle
    }

    // Reloads the wallet level config whenever the logged-in user changes
    val walletLevelModel: WalletLevelModel = getActionModelFast(WalletLevelModel::class.java) { owner ->
        InitManager.get().appModel.updateLoginUser.observe(owner) {
            this@getActionModelFast.initConfig()
        }
    }

    fun initConfig() {
        this.walletLevelModel.initConfig()
    }

    /**
     * The model's result is returned unchanged, so callers must handle null.
     */
    fun getWalletLevel(level:Int): WalletTitle? {
       return  this.walletLevelModel.getWalletLevel(level)
    }

    companion object {
        private var manager: WalletLevelManager? = null

        private fun getManager(): WalletLevelManager {
            return if (manager == null) {
                manager = WalletLevelManager()
                manager!!
            } else manager!!
        }

        /**
         * The companion lock makes concurrent first calls share one lazily built instance.
         */
        @Synchronized
        fun get(): WalletLevelManager{
            return getManager()
        }
    }
}
