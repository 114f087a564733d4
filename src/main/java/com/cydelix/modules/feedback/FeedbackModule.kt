/*
 * Holds an optional feedback proxy set through initFeedback; feedback is enabled only if Modules
 * reports it set up and the SDK config allows feedback.
 */
package com.cydelix.modules.feedback

import com.cydelix.TangSdkApp
import com.cydelix.modules.Modules

interface FeedbackModule {

    var feedbackProxy: IFeedbackProxy?

    fun initFeedback(feedback: IFeedbackProxy) {
        feedbackProxy = feedback
    }

    fun isFeedbackInited() = feedbackProxy != null

    fun feedbackEnable(): Boolean {
        return Modules.isFeedbackInited() && TangSdkApp.qsConfig.feedbackEnabled()
    }

}
