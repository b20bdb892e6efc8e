/*
 * Same three fields as DecorateInfo: id, name and icon path.
 */
package com.dalrano.module.base.manager.zip

data class DecorateInfo2(val decorateId: Int, val name: String, val iconPath: String)
