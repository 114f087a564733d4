/*
 * Contract for one queued tip: a gate, the shown step, and a cleanup step.
 */
package com.cydelix.meeting.pool.tip

interface IShowTipAction {

    fun beforeAction(): Boolean

    fun action(): Any?

    fun beforeEnd(result: Any?)

}
