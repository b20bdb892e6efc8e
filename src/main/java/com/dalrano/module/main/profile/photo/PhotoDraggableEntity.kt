/*
 * Photo grid item that pairs a view type with an optional picked media.
 */
package com.dalrano.module.main.profile.photo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia

data class PhotoDraggableEntity(
        override val itemType: Int,
        val media: LocalMedia? = null) : MultiItemEntity
