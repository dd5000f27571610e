package com.taltenex.atom.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.taltenex.atom.model.InfoFragment

/**
 * The tabs of a pager, each a titled fragment; only the tab shown is resumed.
 */
class ClassPagerAdapter(private val data: ArrayList<InfoFragment>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int) = data[position].fragment

    override fun getCount() = data.size

    override fun getPageTitle(position: Int) = data[position].title
}
