/*
 * Lists the kinds of bottom navigation tab, serialized by their constant names.
 */
package com.talvoria.app.shared.service

import kotlinx.serialization.Serializable

/** 底部导航的页签类型 */
@Serializable
enum class BottomNavigationType {
    CONTACT,
    NOTIFY,
    MI8_WORK,
    MINE,
    WORK,
    WEBVIEW,
    REPORT,
}
