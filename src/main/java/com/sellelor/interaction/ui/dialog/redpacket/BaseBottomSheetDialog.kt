/*
 * A bottom sheet dialog that opens its sheet fully each time it starts and hides it when it is
 * dragged down to the collapsed or half-expanded state, so the sheet never rests part way open.
 */
package com.sellelor.interaction.ui.dialog.redpacket

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BaseBottomSheetDialog : BottomSheetDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * This flag keeps a second callback from being added, because onStart runs again each time the
     * dialog is shown after being stopped.
     */
    private var dismissBehaviorAdded = false

    override fun onStart() {
        super.onStart()

        addDismissBehavior()
    }

    /**
     * Expands the sheet and hides it once it is dragged to the collapsed or half-expanded state.
     */
    private fun addDismissBehavior() {
        val behavior = behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Expansion happens on every start, but the callback is attached only once for each dialog
        // instance.
        if (dismissBehaviorAdded) return
        dismissBehaviorAdded = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any settled state below full expansion becomes hidden, while dragging and
                // settling states pass through unchanged.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                    newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                ) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }
}
