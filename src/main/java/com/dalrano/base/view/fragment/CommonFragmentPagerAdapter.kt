/*
 * Pages a copied list of fragments; only the current page is resumed, through
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.dalrano.base.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class CommonFragmentPagerAdapter(fm: FragmentManager, list: List<Fragment> = ArrayList()) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()

    /**
     * A null list leaves the current pages as they are, while a non-null list replaces them all.
     */
    fun setItems(list: List<Fragment>?) {
        if (list != null) {
            fragments.clear()
            fragments.addAll(list)
        }
    }

    init {
        setItems(list)
    }

    override fun getItem(position: Int): Fragment {
        // With no pages this returns a new blank Fragment instead of indexing the empty list.
        if (count == 0) return Fragment()
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
