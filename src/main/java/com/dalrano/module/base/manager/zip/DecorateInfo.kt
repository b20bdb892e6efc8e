/*
 * Holds one decoration entry: its id, label and resolved icon path.
 */
package com.dalrano.module.base.manager.zip

data class DecorateInfo(val decorateId: Int, val name: String, val iconPath: String)
