package com.cydelix.tangmeeting.util

/**
 * The meeting module's system helpers (app info, dialing, clipboard, browser, permission page) are
 * the shared ones in com.sellelor.common.utils.
 */
typealias SystemUtils = com.sellelor.common.utils.SystemUtils
