/*
 * Callback that receives a link node's jump URL when its text is tapped.
 */
package com.dalrano.module.chat.message.provider

interface LinkTextClickListener {
    fun onLinkClick(url: String)
}
