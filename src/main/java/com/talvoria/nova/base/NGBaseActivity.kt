package com.talvoria.nova.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.common.eventbus.Subscribe
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.utils.NGEventBus

/**
 * Base of the app's activities: a shared loading dialog, and registration on NGEventBus so the
 * subclasses' @Subscribe methods receive events. Every activity closes on "finish_activity"
 * (posted on logout).
 */
open class NGBaseActivity : AppCompatActivity() {

    val loading: NGLoadingDialog by lazy { NGLoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NGEventBus.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        NGEventBus.getInstance().unregister(this)
        if (loading.isShowing) {
            loading.dismiss()
        }
    }

    fun showLoading() {
        if (!isFinishing && !loading.isShowing) {
            loading.show()
        }
    }

    fun hideLoading() {
        if (loading.isShowing) {
            loading.dismiss()
        }
    }

    @Subscribe
    fun onFinishActivity(message: NGMessage<*>) {
        if (message.message == "finish_activity") {
            finish()
        }
    }
}
