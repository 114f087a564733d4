/*
 * Runs as a step that abandons the join and closes the screen.
 */
package com.cydelix.ready.ui

internal class CancelJoinStep(
    private val observer: ExtraInfoObserver,
    private val nextStep: () -> Unit
) : () -> Unit {
    override fun invoke() {
        observer.activity.cancelJoin()
    }


}
