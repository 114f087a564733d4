/*
 * Serves the fragments held in nativeFragments as ViewPager2 pages. Page count and order follow
 * that list, and createFragment returns the stored instance instead of creating one.
 */
package com.talvoria.nova.ui.moremodels

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonViewPageAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    var nativeFragments = mutableListOf<CommonNativeModuleFragment>()

    override fun getItemCount(): Int {
        return nativeFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return nativeFragments[position]
    }
}
