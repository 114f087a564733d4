/*
 * Receives the auto-login result for web-app builds, where MainHomeActivity registers it in place
 * of its inline observer. True shows the loading dialog, connects, opens X5WebViewActivity with
 * the module source path as its url extra and finishes the host; false marks login finished and
 * posts finish_login.
 */
package com.talvoria.nova.ui

import android.content.Intent
import android.os.Bundle
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.utils.NGEventBus
import com.talvoria.nova.webview.X5WebViewActivity

internal class AutoLoginWebObserver(private val activity: MainHomeActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        when (result) {
            true -> {
                activity.loading.show()
                activity.viewModel.connect()

                val appUrl = activity.viewModel.versionAdapterFactoryService.getModuleSourcePath("")

                Intent(activity.applicationContext, X5WebViewActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putString("url", appUrl)
                    this.putExtras(bundle)
                    activity.startActivity(this)
                }
                activity.finish()
            }
            else -> {
                // Setting the shared flag lets the host's onResume start requesting warning
                // alerts.
                MainHomeActivity.loginFinished = true

                activity.loading.dismiss()

                NGEventBus.getInstance().post(NGMessage("finish_login"))
            }
        }
    }
}
