/*
 * Callback for a tapped link in message text, receiving its url.
 */
package com.dalrano.module.room.message.provider

interface LinkTextClickListener {

    fun onLinkClick(url: String)
}
