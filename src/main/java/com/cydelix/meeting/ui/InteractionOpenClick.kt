/*
 * Stateless click handler that opens the current interaction through InteractionHelper and ignores
 * the clicked view.
 */
package com.cydelix.meeting.ui

import android.view.View
import com.cydelix.interact.InteractionHelper

object InteractionOpenClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        InteractionHelper.openCurrentInteraction()
    }
}
