/*
 * Holds an optional settings proxy set through initSetting; settings are enabled only if Modules
 * reports it set up and the SDK config allows settings.
 */
package com.cydelix.modules.setting

import com.cydelix.TangSdkApp
import com.cydelix.modules.Modules

interface SettingModule {

    var settingProxy: ISettingProxy?

    fun initSetting(setting: ISettingProxy) {
        settingProxy = setting
    }

    fun isSettingInited() = settingProxy != null

    fun settingEnable(): Boolean {
        return Modules.isSettingInited() && TangSdkApp.qsConfig.settingEnabled()
    }

}
