/*
 * Builds a new UserListFragment on each invoke and binds it to the user list container view. It
 * attaches a state listener that reaches the activity back through this provider.
 */
package com.cydelix.meeting.ui

import android.view.View

import com.cydelix.tangmeeting.R
import com.cydelix.user.ui.UserListFragment


internal class UserListFragmentProvider(private val activity: InMeetingActivity) : () -> UserListFragment {
    override fun invoke(): UserListFragment {
        val view = activity.findViewById<View>(R.id.user_list_container)
        val userListFragment = UserListFragment.newInstance(view)
        userListFragment.setStateChangeListener(UserListFragmentStateListener(this))
        return userListFragment
    }

    fun getActivity(): InMeetingActivity {
        return activity
    }
}
