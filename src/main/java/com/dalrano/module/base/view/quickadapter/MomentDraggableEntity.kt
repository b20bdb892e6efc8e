/*
 * Pairs a list item type with an optional LocalMedia for a multi-type draggable list.
 */
package com.dalrano.module.base.view.quickadapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia

data class MomentDraggableEntity(override val itemType: Int, val media: LocalMedia? = null) :
    MultiItemEntity
