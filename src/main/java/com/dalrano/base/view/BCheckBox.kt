/*
 * Checkbox that hands every constructor straight to AppCompatCheckBox.
 */
package com.dalrano.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class BCheckBox : AppCompatCheckBox {
    /**
     * A null context throws NullPointerException here before the superclass runs.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr)
}
