package com.talvoria.nova.utils

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back navigation for fragments shown in a navigation graph.
 */
object NavigationUtils {

    /**
     * Pops the fragment's back stack. False when there was nothing to pop or the fragment is not
     * inside a NavHostFragment.
     */
    @JvmStatic
    fun popBackStack(fragment: Fragment): Boolean = try {
        NavHostFragment.findNavController(fragment).popBackStack()
    } catch (e: IllegalStateException) {
        false
    }

    /**
     * The toolbar's navigation (back) icon goes back in the fragment's graph, or closes the
     * activity at its start.
     */
    @JvmStatic
    fun setupWithNavController(fragment: Fragment, toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            if (!popBackStack(fragment)) {
                fragment.activity?.finish()
            }
        }
    }
}
