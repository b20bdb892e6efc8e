/*
 * Holds one page of list results, tagged with whether it came from a refresh or a load-more.
 */
package com.dalrano.module.base.model

open class PageList<T>(val type: Int, data: List<T>) {
    companion object {
        const val REFRESH = 0
        const val LOAD_MORE = 1
        const val PAGE_SIZE = 20
    }

    val data = data

    val isNoMoreData: Boolean
        get() {
            // With PAGE_SIZE 20, a page of 19 items ends paging, while exactly 20 still allows
            // another request.
            return data.size < PAGE_SIZE
        }
}
