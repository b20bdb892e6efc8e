/*
 * Keeps an in-memory map of wallet titles keyed by title id, filled from one remote list query.
 * initConfig starts the first load. getWalletLevel reads the map and starts another query on a
 * miss. The syncing flag stops a new query from starting while one is pending, and the flag is
 * cleared on either success or error.
 */
package com.dalrano.module.base.viewmodel

import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseActionModel
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.IdQuery
import com.lantalix.proto.WalletTitle
import com.lantalix.proto.WalletTitleS

class WalletLevelModel : BaseActionModel() {

    private val walletLevelMap = HashMap<Int, WalletTitle>()
    private var syncing = false

    fun initConfig() {
        queryWalletLevel()
    }

    private fun queryWalletLevel() {
        if (syncing) return
        syncing = true
        Api.sys.queryWalletTitleList(IdQuery(0L, 0, 0, 0, 0))
            .compose(subscribe(object : ApiObserver<WalletTitleS>() {

                override fun onNext(t: WalletTitleS) {
                    t.titles.forEach {
                        walletLevelMap[it.TitleId] = it
                    }
                    syncing = false
                }

                override fun onError(exception: ApiException) {
                    syncing = false
                }

            }))
    }

    fun getWalletLevel(levelId: Int): WalletTitle? {
        val walletTitle = walletLevelMap[levelId]
        if (walletTitle == null) {
            // A miss starts a refresh but this call still returns null, so the caller gets the
            // title only on a later call after the query has filled the map.
            queryWalletLevel()
        }
        return walletTitle
    }

}
