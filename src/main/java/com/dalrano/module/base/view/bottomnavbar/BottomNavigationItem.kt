package com.dalrano.module.base.view.bottomnavbar

/**
 * 底部导航的一项：svga动画图标（assets里的文件名）和标题
 */
class BottomNavigationItem(val svgaAsset: String, val title: String)
