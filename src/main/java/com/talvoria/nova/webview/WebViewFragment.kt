package com.talvoria.nova.webview

/**
 * Bundle keys shared by the web view screens' arguments.
 */
const val KEY_ORIGINAL_URL = "original_url"
const val KEY_LOAD_URL = "url"
const val KEY_IS_NORMAL = "key_is_normal"
