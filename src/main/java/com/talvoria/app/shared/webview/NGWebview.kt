package com.talvoria.app.shared.webview

import android.content.Context
import android.webkit.WebSettings
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.PRODUCT
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * App 内网页的设置
 */
class NGWebview : KoinComponent {
    private val context: Context by inject()
    private val deviceInfoDao: DeviceInfoDao by inject()

    /**
     * The system WebView user agent followed by the product and app version, so pages can tell
     * they run inside the app.
     */
    val userAgent: String
        get() = "${WebSettings.getDefaultUserAgent(context)} $PRODUCT/${deviceInfoDao.getVersion()}"
}
