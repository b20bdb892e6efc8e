/*
 * Holds the wallet requests for bank cards and the Alipay account. Each request shows loading,
 * goes through subscribe from BaseViewModel, and dismisses loading in every callback. Errors only
 * show the exception as a toast, except that a failed card query also publishes an empty card.
 * Results reach screens through two LiveData fields: bankCard carries the current card and
 * bindAliInfo the reply to an Alipay update. The bank names come from a fixed list in the code.
 */
package com.dalrano.module.main.wallet

import androidx.lifecycle.MutableLiveData
import com.dalrano.base.env.ApiException
import com.dalrano.module.base.base.viewmodel.BaseViewModel
import com.dalrano.module.base.manager.LoginManager
import com.dalrano.module.base.net.Api
import com.dalrano.module.base.net.ApiObserver
import com.lantalix.proto.AliInfo
import com.lantalix.proto.BankCard
import com.lantalix.proto.IdQuery
import com.lantalix.proto.UtilRet

class BankCardModel : BaseViewModel() {

    /**
     * An empty built BankCard stands for no card; it is posted after a failed query and after
     * unbinding.
     */
    val bankCard = MutableLiveData<BankCard>()

    val bindAliInfo = MutableLiveData<UtilRet>()

    fun queryUserBankCard() {
        showLoading()
        // The query is built with no fields set.
        val idQuery = IdQuery.Builder().build()
        Api.logic.queryUserBankCard(idQuery).compose(subscribe(object : ApiObserver<BankCard>() {
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
                bankCard.value = BankCard.Builder().build()
            }

            override fun onNext(t: BankCard) {
                dismissLoading()
                bankCard.value = t
            }

        }))
    }

    fun bindUserBankCard(card: BankCard) {
        showLoading()
        Api.logic.bindUserBankCard(card).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: UtilRet) {
                dismissLoading()
                // Stores the card that was sent, not anything from the server reply, which is only
                // a UtilRet.
                bankCard.value = card
                showToast("绑定成功")
            }

        }))
    }

    fun unBindUserBankCard(card: BankCard) {
        showLoading()
        Api.logic.unBindUserBankCard(card).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: UtilRet) {
                dismissLoading()
                // After unbinding, the card is cleared and the screen is closed through
                // finishView.
                bankCard.value = BankCard.Builder().build()
                showToast("解绑成功")
                finishView()
            }

        }))
    }

    fun getBankList(): List<String> {
        // A new ArrayList is built on every call, holding 18 names in this fixed order.
        val bankList = ArrayList<String>()
        bankList.add("中国工商银行")
        bankList.add("中国农业银行")
        bankList.add("中国银行")
        bankList.add("中国建设银行")
        bankList.add("交通银行")
        bankList.add("中国邮政储蓄银行")
        bankList.add("中信银行")
        bankList.add("光大银行")
        bankList.add("华夏银行")
        bankList.add("民生银行")
        bankList.add("广发银行")
        bankList.add("深圳发展银行")
        bankList.add("招商银行")
        bankList.add("兴业银行")
        bankList.add("浦发银行")
        bankList.add("恒丰银行")
        bankList.add("浙商银行")
        bankList.add("渤海银行")
        return bankList
    }

    fun updateAliInfo(realName: String, aliId: String) {
        showLoading()
        val userId = LoginManager.get().getUserId()
        // The user id comes from LoginManager, not from the caller.
        val aliInfo = AliInfo.Builder().userId(userId).realName(realName).aliId(aliId).build()
        Api.user.updateAliInfo(aliInfo).compose(subscribe(object : ApiObserver<UtilRet>() {
            override fun onError(exception: ApiException) {
                dismissLoading()
                showToast(exception.toString())
            }

            override fun onNext(t: UtilRet) {
                dismissLoading()
                // Published before the toast; BankCardActivity reacts by closing itself.
                bindAliInfo.value = t
                showToast("绑定成功")
            }

        }))
    }
}
