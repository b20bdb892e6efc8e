/*
 * Lists disk caching choices for an image request; DisplayImageOptions defaults to
 * DISKCACHE_AUTOMATIC.
 */
package com.dalrano.base.utils.imageloader

enum class DiskCacheType {
    DISKCACHE_NONE,
    DISKCACHE_DATA,
    DISKCACHE_AUTOMATIC,
    DISKCACHE_RESOURCE,
    DISKCACHE_RESULT,

    /**
     * 缓存所有版本的数据
     */

    DISKCACHE_ALL
}
