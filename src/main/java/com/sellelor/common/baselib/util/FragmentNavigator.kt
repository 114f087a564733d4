/*
 * Switches one container between fragments identified by tags. navigateByTag reuses the fragment
 * already registered under a tag or builds one from the factory, then adds it if needed. It then
 * hides every other fragment whose tag is in the constructor list and shows the chosen one.
 * Fragments with tags missing from that list are never hidden here.
 */
package com.sellelor.common.baselib.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Des: Fragment导航
 */
class FragmentNavigator(private val tags: List<String>, private val containerId: Int) {

    companion object {
        private const val TAG = "FragmentNavigator"
    }

    fun navigateByTag(fragmentManager: FragmentManager, tag: String, getFragmentInstance: () -> Fragment) {
        LogUtil.i(TAG, "navigateByTag -> tag = " + tag)
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = getFragmentInstance()
            LogUtil.i(TAG, "navigateByTag -> getFragmentInstance: tag = " + tag)
        }
        // An already visible fragment needs no transactions, so navigating again to the current
        // tag returns early.
        if (fragment.isVisible) {
            return
        }
        LogUtil.i(TAG, "navigateByTag -> fragment.isAdded: " + fragment.isAdded)
        LogUtil.i(TAG, "navigateByTag -> fragmentManager.findFragmentByTag(tag): " + fragmentManager.findFragmentByTag(tag))
        // 通过查询 tag 来判断 Fragment 是否被添加，避免重复添加
        if (!fragment.isAdded && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction()
                    .add(containerId, fragment, tag)
                    .commit()
        }
        hideFragmentsExceptCurrent(fragmentManager, tag)
        // 立即执行显示操作，允许状态丢失
        fragmentManager.beginTransaction()
                .show(fragment)
                .commitNowAllowingStateLoss()
    }

    private fun hideFragmentsExceptCurrent(fragmentManager: FragmentManager, currentFragmentTag: String) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        tags.forEach {
            if (it == currentFragmentTag) {
                return@forEach // return at the forEach
            }
            val fragmentToHide = fragmentManager.findFragmentByTag(it)
            fragmentToHide?.let {
                if (!fragmentToHide.isHidden) {
                    fragmentTransaction.hide(fragmentToHide)
                }
            }
        }
        fragmentTransaction.commitNowAllowingStateLoss()
    }
}
