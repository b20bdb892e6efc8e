/*
 * Supplies the selector's UI style, with the up-in and down-out animations for the window and a
 * default SelectMainStyle.
 */
package com.dalrano.module.base.manager.picture

import com.dalrano.module.base.R
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle

class PictureUiStyle : PictureSelectorStyle() {
    init {
        windowAnimationStyle = PictureWindowAnimationStyle(R.anim.ps_anim_up_in, R.anim.ps_anim_down_out)
        selectMainStyle = SelectMainStyle()
    }
}
