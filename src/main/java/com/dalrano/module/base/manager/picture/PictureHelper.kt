/*
 * Returns the most processed file path a LocalMedia has, checking cut, compress, real, original
 * and plain path in that order; a cropped and compressed item gives its cut path, and a null media
 * gives null.
 */
package com.dalrano.module.base.manager.picture

import com.luck.picture.lib.entity.LocalMedia

object PictureHelper {
    fun getPath(media: LocalMedia?): String? {
        if (media?.getCutPath() != null) {
            return media.getCutPath()
        }
        if (media?.getCompressPath() != null) {
            return media.getCompressPath()
        }
        if (media?.getRealPath() != null) {
            return media.getRealPath()
        }
        if (media?.getOriginalPath() != null) {
            return media.getOriginalPath()
        }
        return if (media?.getPath() != null) {
            media.getPath()
        } else null
    }
}
