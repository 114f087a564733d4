/*
 * Implements the SDK feedback interface on top of LogManager. Construction calls init, which sets
 * the SDK version and log path, routes area-code selection to AreaChoiceActivity, and then starts
 * LogManager with the application. The other methods forward user details and open the feedback
 * and report screens.
 */
package com.sellelor.onemeeting.proxy

import android.app.Activity
import android.content.Intent

import com.blankj.utilcode.util.Utils
import com.sellelor.log.LogManager
import com.sellelor.log.UserConfig
import com.cydelix.TangSdkApp
import com.cydelix.call.AreaChoiceActivity
import com.cydelix.modules.feedback.IFeedbackProxy
import com.cydelix.sdk.TangInterface

class FeedbackProxy : IFeedbackProxy {

    init {
        // Running init in the constructor means LogManager is configured before the proxy can be
        // bound.
        init()
    }

    override fun init() {
        LogManager.setGNetTangVersion(TangInterface.getTangSdkVersion())
            .setLogPath(TangSdkApp.getLogPath())
            .setOnAreaChoiceListener(object : LogManager.OnAreaChoiceListener {
                override fun chooseAreaCode(activity: Activity) {
                    AreaChoiceActivity.chooseAreaCode(activity)
                }

                override fun onActivityResult(
                    requestCode: Int, resultCode: Int, data: Intent?,
                    success: ((areaCode: String) -> Unit)?
                ) {
                    // The optional success callback is passed through unchanged and receives the
                    // chosen area code.
                    AreaChoiceActivity.onActivityResult(requestCode, resultCode, data, success)
                }
            })
        // This runs after the chained setters, so version, path and listener are already in place.
        LogManager.initFSFT(Utils.getApp())
    }

    override fun setUserConfig(userId: Int?, name: String?, mobile: String?, email: String?) {
        // Each call builds a new UserConfig, and any null argument is stored as null.
        LogManager.setConfig(UserConfig().apply {
            this.userId = userId
            this.name = name
            this.mobile = mobile
            this.email = email
        })
    }

    override fun openFeedback(activity: Activity) {
        LogManager.openFeedback(activity)
    }

    override fun openReport(activity: Activity) {
        LogManager.openReport(activity)
    }
}
