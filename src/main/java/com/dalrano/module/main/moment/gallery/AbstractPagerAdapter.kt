/*
 * Base PagerAdapter holding a replaceable item list and a layout inflater; subclasses build the
 * page views, and the page count follows the list size.
 */
package com.dalrano.module.main.moment.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.PagerAdapter

/**
 * 用来定义PagerAdapter的一些统一性的东西
 * PagerAdapter 主要用于滑动大图，列表等
 */
abstract class AbstractPagerAdapter<T>(protected val mContext: Context, list: List<T>) : PagerAdapter() {

    protected val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    protected var mList: List<T> = list

    open fun setData(list: List<T>) {
        this.mList = list
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mList.size
    }
    override fun isViewFromObject(view: View, o: Any): Boolean {
        // Identity matching requires instantiateItem to return the page view itself as the page
        // key.
        return view === o
    }
}
