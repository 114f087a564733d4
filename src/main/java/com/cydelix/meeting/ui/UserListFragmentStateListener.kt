/*
 * Mirrors the user list panel on the meeting activity. Showing the panel shows the status bar, and
 * hiding the panel hides it.
 */
package com.cydelix.meeting.ui

import android.view.View

import com.cydelix.tangmeeting.R
import com.cydelix.user.ui.UserListFragment

import kotlin.math.abs

internal class UserListFragmentStateListener(private val provider: UserListFragmentProvider) : UserListFragment.StateChangeListener {

    override fun onStateChanged(isShowing: Boolean) {
        if (isShowing) {
            provider.getActivity().showStatusBar()
        } else {
            provider.getActivity().hideStatusBar()
        }
    }

    override fun onSlideChanged(slideOffset: Float) {
        // The absolute slide offset becomes the background alpha, so -0.4 and 0.4 both give 0.4.
        // Nothing happens if the view is absent.
        provider.getActivity().findViewById<View>(R.id.gnet_media_pool_bg)?.alpha = abs(slideOffset)
    }
}
