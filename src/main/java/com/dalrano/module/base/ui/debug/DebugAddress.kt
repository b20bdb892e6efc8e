/*
 * Serializable debug server entry: a title plus optional HTTP and TCP addresses.
 */
package com.dalrano.module.base.ui.debug

import java.io.Serializable

class DebugAddress(val title :String? = null,
                   val http :String? = null,
                   val tcp :String? = null) : Serializable {
}
