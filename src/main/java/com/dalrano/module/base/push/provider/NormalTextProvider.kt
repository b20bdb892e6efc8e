/*
 * Renders a plain-text push row by writing the entity's String data into the content view. The
 * constructor's reference parameter is not kept as a property.
 */
package com.dalrano.module.base.push.provider

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrano.module.base.R
import com.dalrano.module.base.push.AppPushActivity
import com.dalrano.module.base.push.PushEntity
import java.lang.ref.SoftReference

class NormalTextProvider(softReference: SoftReference<AppPushActivity>) :
    BaseItemProvider<PushEntity>() {

    override val itemViewType: Int get() = PushEntity.TYPE_NORMAL_TEXT

    override val layoutId: Int get() = R.layout.push_provider_normal_text_item

    override fun convert(helper: BaseViewHolder, item: PushEntity) {
        // Data of any other type leaves the row's views as they were.
        if (item.data is String) {
            helper.getView<ConstraintLayout>(R.id.layout)
            helper.getView<TextView>(R.id.content).text = item.data
        }
    }

}
