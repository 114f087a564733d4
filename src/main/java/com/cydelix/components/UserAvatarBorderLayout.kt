/*
 * Reuses UserAvatarLayout unchanged, except that getLayout returns the bordered avatar layout
 * resource.
 */
package com.cydelix.components

import android.content.Context
import android.util.AttributeSet
import com.cydelix.tangmeeting.R

class UserAvatarBorderLayout constructor(context: Context, attrs: AttributeSet?) : UserAvatarLayout(context, attrs) {
    override fun getLayout(): Int = R.layout.gnet_layout_user_avatar_border
}
