@file:JvmName("ShareQRCodeFragmentKt")

package com.talvoria.nova.ui.shareqrcode

/**
 * This must end with "version=" because the versionName is appended directly.
 */
const val url: String = "http://www.qrshare.example:8096/share/i6s/app.html?version="
