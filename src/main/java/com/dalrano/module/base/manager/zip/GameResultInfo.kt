/*
 * Holds one result area's position, size and resolved image paths.
 */
package com.dalrano.module.base.manager.zip

data class GameResultInfo(
    val x:Float,
    val y:Float,
    val w:Float,
    val h:Float,
    val resultImageList:List<String>
)
