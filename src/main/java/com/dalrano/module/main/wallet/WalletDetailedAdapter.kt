/*
 * Binds one CoinRecord to a list row. BaseQuickAdapter calls convert for each visible row. It
 * picks a title from the record's billType, shows the amount with its sign and formats the
 * record's time.
 */
package com.dalrano.module.main.wallet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.base.utils.DateUtil
import com.dalrano.module.main.R
import com.lantalix.proto.CoinRecord
import com.lantalix.proto.CoinRecordType

class WalletDetailedAdapter(layout_id: Int) : BaseQuickAdapter<CoinRecord, BaseViewHolder>(layout_id, null) {

    override fun convert(helper: BaseViewHolder, item: CoinRecord) {
        val titleView = helper.getView<TextView>(R.id.title_view)
        val timeView = helper.getView<TextView>(R.id.time_view)
        val iconView = helper.getView<ImageView>(R.id.icon_view)
        val countView = helper.getView<TextView>(R.id.count_view)
        // Compares billType against each CoinRecordType value in turn and stops at the first
        // match; any value not listed falls through to the generic title.
        when {
            item.billType == CoinRecordType.CRT_CHARGE_IN.value -> {
                titleView.text = "充值"
            }
            item.billType == CoinRecordType.CRT_GIFT_OUT.value -> {
                // Gift spending shows the gift name and count, for example a name followed by "
                // x3" for three gifts.
                titleView.text = "${item.giftName} x${item.giftNum}"
            }
            item.billType == CoinRecordType.CRT_COIN_EXCH.value -> {
                titleView.text = "兑换"
            }
            item.billType == CoinRecordType.CRT_RED_IN.value -> {
                titleView.text = "抢红包"
            }
            item.billType == CoinRecordType.CRT_RED_OUT.value -> {
                titleView.text = "发红包"
            }
            item.billType == CoinRecordType.CRT_ACT_OUT.value -> {
                titleView.text = "活动支出"
            }
            item.billType == CoinRecordType.CRT_OM_IN.value -> {
                titleView.text = "运营发放"
            }
            item.billType == CoinRecordType.CRT_OM_OUT.value -> {
                titleView.text = "运营回收"
            }
            else -> {
                titleView.text = "其他"
            }
        }
        // Only positive amounts get an explicit plus; negatives keep their own minus and zero
        // prints bare, e.g. 50 → "+50", -30 → "-30", 0 → "0".
        if (item.alter > 0) {
            countView.text = "+" + item.alter
        } else {
            countView.text = "" + item.alter
        }
        // upTime is multiplied by 1000 before formatting, so it is read as seconds and passed on
        // as milliseconds.
        timeView.text = DateUtil.toDate(item.upTime * 1000, DateUtil.DATE_FORMAT)
    }
}
