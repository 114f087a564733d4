package com.cydelix.meeting.pool

import android.view.View

/**
 * Shows a prize type and count, and returns a user's prize view pair or null.
 */
interface IPrizeView {
    fun updatePrize(prizeType:Int, prizeCount:Int)
    fun getPrizeLayout(userId: Long) : Pair<View, View>?
}
