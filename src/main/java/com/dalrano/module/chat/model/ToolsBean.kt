/*
 * Pairs an integer icon with a name; equality compares both fields.
 */
package com.dalrano.module.chat.model

data class ToolsBean(val icon: Int, val name: String)
