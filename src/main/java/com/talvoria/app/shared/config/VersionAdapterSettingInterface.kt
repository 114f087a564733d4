/*
 * Declares the switches that vary by server version: the default bottom tabs, three flags as
 * properties, and the privacy and password checks as functions. VersionAdapterSetting2x, 3x and
 * 52x implement it with constant values.
 */
package com.talvoria.app.shared.config

import com.talvoria.app.shared.service.BottomNavigationSetting

/**
 * 随服务端版本变化的功能开关与默认底部导航
 */
interface VersionAdapterSettingInterface {
    val bottomSetting: List<BottomNavigationSetting>
    val isSupportMessageSetting: Boolean
    val isSupportPersonalSetting: Boolean
    val isSupportFavSetting: Boolean

    fun isSupportMobilePhonePrivacySetting(): Boolean

    fun isShowModifyPassword(): Boolean
}
