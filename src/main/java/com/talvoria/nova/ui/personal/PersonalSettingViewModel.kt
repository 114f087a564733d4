package com.talvoria.nova.ui.personal

import androidx.lifecycle.ViewModel
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.domain.MEADefaultTab
import com.talvoria.app.shared.domain.MEAHistorySort
import com.talvoria.app.shared.domain.MEAStatus
import com.talvoria.app.shared.domain.PersonalSettingInfo
import org.koin.java.KoinJavaComponent.inject

/**
 * The user's personal settings: the approval (MEA) options and whether taken photos and videos
 * are also kept in the phone's gallery. Every change is stored at once.
 */
class PersonalSettingViewModel : ViewModel() {

    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)

    /** The stored approval options. */
    val setting: PersonalSettingInfo = userInfoDao.getPersonalSetting()

    /** The approval options to edit; each assignment is stored. */
    val info = Info()

    inner class Info {
        var defaultTab: MEADefaultTab
            get() = setting.defaultTab
            set(value) = setSetting(defaultTab = value)

        var historySort: MEAHistorySort
            get() = setting.historySort
            set(value) = setSetting(historySort = value)

        var status: MEAStatus
            get() = setting.status
            set(value) = setSetting(status = value)
    }

    val saveImageSaveSetting: Boolean
        get() = userInfoDao.getPhotoSaveLocalSetting()

    val saveVideoSaveSetting: Boolean
        get() = userInfoDao.getVideoSaveLocalSetting()

    fun setSetting(
        defaultTab: MEADefaultTab = setting.defaultTab,
        historySort: MEAHistorySort = setting.historySort,
        status: MEAStatus = setting.status,
        autoLoad: Boolean = setting.autoLoad,
    ) {
        setting.defaultTab = defaultTab
        setting.historySort = historySort
        setting.status = status
        setting.autoLoad = autoLoad
        userInfoDao.putPersonalSetting(setting)
    }

    fun setSaveImageSetting(save: Boolean) {
        userInfoDao.putPhotoSaveLocalSetting(save)
    }

    fun setSaveVideoSetting(save: Boolean) {
        userInfoDao.putVideoSaveLocalSetting(save)
    }
}
