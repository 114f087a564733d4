/*
 * Shows a user's avatar inside a media view. init finds the avatar layout in the inflated root,
 * and startLoad runs each time the view attaches to a window. startLoad shows the image avatar
 * when a URL exists, and otherwise a one-letter name avatar.
 */
package com.cydelix.meeting.pool.data

import android.content.Context
import com.cydelix.components.UserAvatarLayout
import com.cydelix.meeting.pool.BaseMediaView
import com.cydelix.tangmeeting.R

open class UserAvatarView(context: Context) : BaseMediaView(context) {
    private lateinit var mAvatarView: UserAvatarLayout

    override fun provideContentLayout(): Int {
        return R.layout.gnet_layout_avatar_view
    }

    override fun init(context: Context) {
        super.init(context)
        // mAvatarView is lateinit, so init must run before startLoad can use it.
        mAvatarView = mRootView.findViewById(R.id.gnet_avatar)
    }

    override fun startLoad() {
        val avatarUrl = viewInstance.avatarUrl
        if (avatarUrl.isNullOrEmpty()) {
            // For example, a userName of "alice" gives "A", and an empty userName gives an empty
            // string.
            val name = viewInstance.userName.take(1).toUpperCase()
            mAvatarView.setNameAvatar(name)
        } else {
            mAvatarView.updateAvatar(viewInstance.avatarUrl, viewInstance.userName)
        }
    }

    override fun onPullUp() {

    }

    override fun onPullDown() {

    }

    override fun onAttachedToWindow() {
        // The avatar is loaded before super.onAttachedToWindow runs.
        startLoad()
        super.onAttachedToWindow()
    }
}
