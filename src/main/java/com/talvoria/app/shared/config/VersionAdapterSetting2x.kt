/*
 * Fixed feature set for the 5.1.20 server. It has four enabled default tabs (WORK, NOTIFY,
 * CONTACT, MINE), and every support flag and both check functions return false.
 */
package com.talvoria.app.shared.config

import com.talvoria.app.shared.service.BottomNavigationSetting
import com.talvoria.app.shared.service.BottomNavigationType

/**
 * 5.1.20 服务端：账号由 netcall 管理，没有消息设置、个性化、收藏与手机号隐私接口
 */
class VersionAdapterSetting2x : VersionAdapterSettingInterface {
    /**
     * Listed as WORK, NOTIFY, CONTACT, MINE, each created with true as the first argument.
     */
    override val bottomSetting: List<BottomNavigationSetting> = listOf(
        BottomNavigationSetting(true, BottomNavigationType.WORK),
        BottomNavigationSetting(true, BottomNavigationType.NOTIFY),
        BottomNavigationSetting(true, BottomNavigationType.CONTACT),
        BottomNavigationSetting(true, BottomNavigationType.MINE),
    )
    override val isSupportMessageSetting: Boolean = false
    override val isSupportPersonalSetting: Boolean = false
    override val isSupportFavSetting: Boolean = false

    override fun isSupportMobilePhonePrivacySetting(): Boolean = false

    override fun isShowModifyPassword(): Boolean = false
}
