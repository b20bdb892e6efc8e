/*
 * Base for fragments that can be told to refresh; by default refreshing does nothing.
 */
package com.dalrano.module.main.helper

import com.dalrano.module.base.base.BaseFragment

open class AutoRefreshFragment : BaseFragment() {
    open fun autoRefresh() {}
}
