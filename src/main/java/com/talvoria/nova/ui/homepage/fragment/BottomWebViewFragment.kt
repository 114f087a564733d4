package com.talvoria.nova.ui.homepage.fragment

import android.os.Bundle
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.R
import com.talvoria.nova.utils.ModelCardUtils
import com.talvoria.nova.webview.WebViewFragment
import org.koin.android.ext.android.inject

/**
 * The web tabs of the bottom bar: the report tab (argument "navigationId" nav_bottom_report_view)
 * shows the report module, the web tab the web application's home page.
 */
class BottomWebViewFragment : WebViewFragment() {

    private val versionAdapterFactoryService: VersionAdapterFactoryService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle().also { arguments = it }
        if (args.getString("url").isNullOrEmpty()) {
            val url = if (args.getInt("navigationId") == R.id.nav_bottom_report_view) {
                ModelCardUtils.getModuleResourceUrl("MR")
            } else {
                versionAdapterFactoryService.getModuleSourcePath("")
            }
            args.putString("url", url)
        }
        super.onCreate(savedInstanceState)
    }
}
