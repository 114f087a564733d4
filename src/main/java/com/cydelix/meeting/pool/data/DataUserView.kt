/*
 * Shows a user placeholder tile with the data-user layout and adds two voice indicator circles.
 * The circles show while the user is speaking and otherwise turn INVISIBLE, which keeps their
 * space in the layout.
 */
package com.cydelix.meeting.pool.data

import android.content.Context
import android.view.View
import com.cydelix.meeting.pool.PlaceHolderView
import com.cydelix.meeting.pool.tip.CircleView
import com.cydelix.tangmeeting.R

open class DataUserView : PlaceHolderView {
    constructor(context: Context) : super(context)
    override fun provideContentLayout(): Int {
        return R.layout.gnet_layout_data_user
    }

    /**
     * The superclass handling always runs first; the indicators are changed only while this view
     * is not GONE.
     */
    override fun voiceInspire(inspire: Boolean) {
        super.voiceInspire(inspire)
        if (visibility == View.GONE) {
            return
        }
        findViewById<CircleView>(R.id.gnet_voice_tip_1)?.visibility = if (inspire) View.VISIBLE else View.INVISIBLE
        findViewById<CircleView>(R.id.gnet_voice_tip_2)?.visibility = if (inspire) View.VISIBLE else View.INVISIBLE
    }
}
