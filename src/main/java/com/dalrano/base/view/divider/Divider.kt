/*
 * Holds an immutable divider spec that can be built only through Builder: a color, a thickness in
 * pixels, and the two end insets that DividerItemDecoration reads. Builder defaults are
 * transparent, size 0 and no margins, and a size of 0 reserves no space and draws nothing.
 */
package com.dalrano.base.view.divider

import android.graphics.Color

/**
 * 分割线：颜色、粗细和两端留白（横线为左右，竖线为上下）
 */
class Divider private constructor(
    val color: Int,
    val size: Int,
    val marginStart: Int,
    val marginEnd: Int
) {

    class Builder {
        private var color = Color.TRANSPARENT
        private var size = 0
        private var marginStart = 0
        private var marginEnd = 0

        fun color(color: Int): Builder {
            this.color = color
            return this
        }

        fun size(size: Int): Builder {
            this.size = size
            return this
        }

        fun margin(start: Int, end: Int): Builder {
            this.marginStart = start
            this.marginEnd = end
            return this
        }

        fun build(): Divider {
            return Divider(color, size, marginStart, marginEnd)
        }
    }
}
