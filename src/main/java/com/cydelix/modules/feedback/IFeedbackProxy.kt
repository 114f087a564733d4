/*
 * Contract for a pluggable feedback implementation: setup, opening feedback or report screens from
 * an Activity, and passing user details.
 */
package com.cydelix.modules.feedback

import android.app.Activity

interface IFeedbackProxy {
    fun init()
    fun openFeedback(activity: Activity)
    fun openReport(activity: Activity)
    fun setUserConfig(userId: Int? = 0,
                      name: String? = "",
                      mobile: String? = "",
                      email: String? = ""
    )
}
