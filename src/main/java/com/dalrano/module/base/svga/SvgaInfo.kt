/*
 * One queued animation: its source URL, with optional overlay text and a target image key.
 */
package com.dalrano.module.base.svga

data class SvgaInfo(
        val url: String,
        val key: String? = null,
        val text: String? = null,
        val jumpUrl: String? = null
)
