/*
 * Feature set for the 5.2.0 server. MI8_WORK takes the first tab in place of WORK. Message,
 * personal, privacy and password settings are on; favourites are off.
 */
package com.talvoria.app.shared.config

import com.talvoria.app.shared.service.BottomNavigationSetting
import com.talvoria.app.shared.service.BottomNavigationType

/**
 * 5.2.0 服务端：应用页（MI8_WORK）取代工作台，没有收藏
 */
class VersionAdapterSetting52x : VersionAdapterSettingInterface {
    override val bottomSetting: List<BottomNavigationSetting> = listOf(
        BottomNavigationSetting(true, BottomNavigationType.MI8_WORK),
        BottomNavigationSetting(true, BottomNavigationType.NOTIFY),
        BottomNavigationSetting(true, BottomNavigationType.CONTACT),
        BottomNavigationSetting(true, BottomNavigationType.MINE),
    )
    override val isSupportMessageSetting: Boolean = true
    override val isSupportPersonalSetting: Boolean = true
    /**
     * The only capability switched off in this adapter.
     */
    override val isSupportFavSetting: Boolean = false

    override fun isSupportMobilePhonePrivacySetting(): Boolean = true

    override fun isShowModifyPassword(): Boolean = true
}
