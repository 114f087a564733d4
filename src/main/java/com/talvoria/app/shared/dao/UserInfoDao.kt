/*
 * Persists session and preference data for the app as key-value entries: login tokens with an
 * absolute expiry, identity fields, UI and notification switches, and JSON-encoded staff,
 * personal-setting and bottom-navigation records. Most values go to setting, while the app key,
 * app secret and password go to secureKVStorage. Several keys embed the id returned by getUserId,
 * so putUserId has to run before those per-user reads and writes; otherwise the string
 * concatenation produces keys containing "null". Tokens are written in pairs (value plus expiry)
 * and read back through getToken, which hides expired ones. removeLogoutInfo clears the session
 * and identity keys on logout.
 */
package com.talvoria.app.shared.dao

import com.talvoria.app.shared.api.response.StaffInfoData
import com.talvoria.app.shared.dao.platform.SecureKVStorage
import com.talvoria.app.shared.dao.platform.Setting
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.domain.MEADefaultTab
import com.talvoria.app.shared.domain.MEAHistorySort
import com.talvoria.app.shared.domain.MEAStatus
import com.talvoria.app.shared.domain.PersonalSettingInfo
import com.talvoria.app.shared.service.BottomNavigationSetting
import com.talvoria.app.shared.getSystemTimeInSecond
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.koin.mp.KoinPlatformTools

class UserInfoDao(
    private val setting: Setting,
    private val secureKVStorage: SecureKVStorage,
) {
    /**
     * Lock shared by putAccessToken and getAccessToken, so the access token and its expiry are
     * written and read as one step under KoinPlatformTools.synchronized.
     */
    private val syn = Any()

    fun putAccessToken(token: String, expirationInSecond: Long): Unit =
        KoinPlatformTools.synchronized(syn) {
            setToken(token, expirationInSecond, "user_info_access_token", "user_info_access_token_expire")
        }

    fun getAccessToken(): String? =
        KoinPlatformTools.synchronized(syn) { getToken("user_info_access_token", "user_info_access_token_expire") }

    /**
     * Reads the stored access token directly, skipping the expiry check in getToken, so it can
     * return a token that getAccessToken reports as null.
     */
    fun getExpiredAccessToken(): String? = setting.getString("user_info_access_token")

    fun putRefreshToken(token: String, expirationInSecond: Long): Unit =
        setToken(token, expirationInSecond, "user_info_refresh_token", "user_info_refresh_token_expire")

    fun getRefreshToken(): String? = getToken("user_info_refresh_token", "user_info_refresh_token_expire")

    fun putUserId(userId: String) = setting.putString("user_id", userId)

    fun getUserId(): String? = setting.getString("user_id")

    fun putUserName(userId: String) = setting.putString("user_name", userId)

    fun getUserName(): String? = setting.getString("user_name")

    fun putUserNickName(userNickName: String) = setting.putString("user_nick_name", userNickName)

    fun getUserNickName(): String = setting.getString("user_nick_name") ?: ""

    fun getContactShortNameShow(): Boolean = setting.getBoolean("show_contact_short")

    fun putContactShortNameShow(showShort: Boolean) = setting.putBoolean("show_contact_short", showShort)

    fun putHrId(hrId: String) = setting.putString("hr_id", hrId)

    fun getHrId(): String? = setting.getString("hr_id")

    fun setModuleSetTimestamp(userId: String, timestamp: String) =
        setting.putString("module_server_timestamp_" + userId, timestamp)

    fun getModuleSetTimestamp(userId: String): String =
        setting.getString("module_server_timestamp_" + userId) ?: ""

    fun putAppKey(appKey: String) =
        secureKVStorage.putString("app_key", appKey)

    fun getAppKey(): String? = secureKVStorage.getString("app_key")

    fun putAppSecret(appSecret: String) =
        secureKVStorage.putString("app_secret", appSecret)

    fun getAppSecret(): String? = secureKVStorage.getString("app_secret")

    /**
     * Expiry is an absolute time in epoch seconds, compared with getSystemTimeInSecond() in getToken.
     */
    private fun setToken(token: String, expirationInSecond: Long, tokenKey: String, expirationKey: String) {
        setting.putString(tokenKey, token)
        setting.putLong(expirationKey, expirationInSecond)
    }

    /**
     * Returns the token only while the expiry has not passed: with a stored expiry of 1000, a
     * current time of 1000 returns the token and 1001 returns null.
     */
    private fun getToken(tokenKey: String, expirationKey: String): String? {
        val expirationInSecond = setting.getLong(expirationKey)
        // An expiry of 0 is treated as no token at all, so the token string is never read in that
        // case.
        if (expirationInSecond == 0L) return null

        return if (getSystemTimeInSecond() > expirationInSecond) {
            null
        } else {
            setting.getString(tokenKey)
        }
    }

    /**
     * Writes through the preferences editor directly and commits, rather than through the setting
     * helpers; getStaffInfo reads the same "staff_info" key.
     */
    fun putStaffInfo(staffInfoData: StaffInfoData) {
        with(setting.preferences.edit()) {
            putString("staff_info", defaultJson.encodeToString(staffInfoData))
            commit()
        }
    }

    fun getStaffInfo(): StaffInfoData? =
        with(setting.preferences) {
            // An absent key gives null without decoding; stored text that is not valid JSON for
            // StaffInfoData makes decodeFromString throw.
            getString("staff_info", null)?.let { defaultJson.decodeFromString<StaffInfoData?>(it) }
        }

    fun putAutoLogin(value: Boolean) = setting.putBoolean("auto_login", value)

    fun getAutoLogin() = setting.getBoolean("auto_login")

    fun putBusinessOppSpecial(value: String) = setting.putString("business_opp_special", value)

    fun getBusinessOppSpecial(): String? = setting.getString("business_opp_special")

    fun putChangePwd(value: String) = setting.putString("change_pwd", value)

    /**
     * A missing value counts as "0"; a non-numeric string such as "abc" makes toInt throw, and the
     * catch returns 0.
     */
    fun getChangePwd(): Int {
        try {
            return (setting.getString("change_pwd") ?: "0").toInt()
        } catch (e: Exception) {
            return 0
        }
    }

    fun putHistoryCode(value: String) = setting.putString("history_code", value)

    fun getHistoryCode(): String? = setting.getString("history_code")

    fun putChangePwdMsg(value: String) = setting.putString("change_pwd_msg", value)

    fun getChangePwdMsg(): String? = setting.getString("change_pwd_msg")

    fun putPassword(password: String) = secureKVStorage.putString("user_password", password)

    fun getPassword(): String? = secureKVStorage.getString("user_password")

    fun putPersonalSetting(personalSetting: PersonalSettingInfo) {
        with(setting.preferences.edit()) {
            // The key is scoped to the current user through getUserId, so getPersonalSetting only
            // finds this entry while the same user id is stored.
            putString("PERSONAL_SETTING_" + getUserId(), defaultJson.encodeToString(personalSetting))
            commit()
        }
    }

    fun putUserAgreement(agree: Boolean) = setting.putBoolean("user_agreement", agree)

    fun getUserAgreement(): Boolean = setting.getBoolean("user_agreement")

    fun getUpdateGroupDate(): String? = setting.getString("update_group_date")

    fun putUpdateGroupDate(timestamp: String) = setting.putString("update_group_date", timestamp)

    /**
     * Stored as the strings "1" and "0" rather than as a boolean.
     */
    fun putOnDutyNotice(onDuty: Boolean) = setting.putString("show_d6c_notice", if (onDuty) "1" else "0")

    /**
     * Only an exact "0" means off, so a value that was never written (null) reads as true.
     */
    fun getOnDutyNotice(): Boolean = setting.getString("show_d6c_notice") != "0"

    fun putDownloadPath(key: String, value: Long) = setting.putLong("download_native_path_" + key, value)

    fun getDownloadPath(key: String): Long = setting.getLong("download_native_path_" + key)

    fun putCurrentServerVersion(currentServiceVersion: String) {
        // Empty input is ignored, so the previously stored version stays in place.
        if (currentServiceVersion.isNotEmpty()) {
            setting.putString("current_service_version", currentServiceVersion)
        }
    }

    fun getCurrentServerVersion(): String = setting.getString("current_service_version") ?: ""

    fun putProductVersion(productVersion: String) = setting.putString("public_product_version", productVersion)

    fun getProductVersion(): String? = setting.getString("public_product_version")

    fun getNotificationSetting(): Boolean = setting.getBoolean("notification_setting_bool", true)

    fun putNotificationSetting(isOpen: Boolean) = setting.putBoolean("notification_setting_bool", isOpen)

    /**
     * Saves the list as JSON under a user-scoped key; the default buildCode of 0 means the stored
     * build code is left as it was.
     */
    fun putBottomNavigationSetting(data: List<BottomNavigationSetting>, buildCode: Long = 0) {
        setting.putString(
            "bottom_navigation_setting_" + getUserId(), defaultJson.encodeToString(data)
        )
        if (buildCode != 0L) setting.putLong(
            "bottom_navigation_setting_build_code_" + getUserId(), buildCode
        )
    }

    fun getBottomNavigationSetting(): List<BottomNavigationSetting>? = setting.getString(
        "bottom_navigation_setting_" + getUserId()
    )?.let { defaultJson.decodeFromString<List<BottomNavigationSetting>?>(it) }

    fun getBottomNavigationCode(): Long = setting.getLong("bottom_navigation_setting_build_code_" + getUserId())

    /**
     * With no stored watermark, this builds "name(number)" from staff info; with no staff info and
     * a user name of "u1", the result is "(u1)".
     */
    fun getWaterMarker(): String = setting.getString("waterMark") ?: getStaffInfo().let {
        "${it?.cName ?: ""}(${it?.cNo ?: getUserName()})"
    }

    fun putWaterMarker(waterMark: String) = setting.putString("waterMark", waterMark)

    fun putPushType(string: String) = setting.putString("app_push_type", string)

    fun getPushType(): String = setting.getString("app_push_type") ?: ""

    fun getPushToken(): String = setting.getString("app_push_token") ?: ""

    fun putPushToken(pushToken: String) = setting.putString("app_push_token", pushToken)

    fun getPhotoSaveLocalSetting() = setting.getBoolean("app_photo_save_local", true)

    fun putPhotoSaveLocalSetting(savePhoto: Boolean) = setting.putBoolean("app_photo_save_local", savePhoto)

    fun getVideoSaveLocalSetting() = setting.getBoolean("app_video_save_local", true)

    fun putVideoSaveLocalSetting(savePhoto: Boolean) = setting.putBoolean("app_video_save_local", savePhoto)

    /**
     * Scoped to the current user id and defaults to true until putShowNoticePermission writes a
     * value.
     */
    fun isShowNoticePermission() = setting.getBoolean(getUserId() + "_is_show_app_notice_permission", true)

    fun putShowNoticePermission(isShowNoticePermission: Boolean) {
        setting.putBoolean(getUserId() + "_is_show_app_notice_permission", isShowNoticePermission)
    }

    /**
     * Scoped per user, so one user's clock-in time is not seen after another user's id is stored.
     */
    fun getClockInLateUntilTime() = setting.getLong(getUserId() + "_clock_in_late_until_time")

    fun putClockInLateUntilTime(timeStamp: Long) {
        setting.putLong(getUserId() + "_clock_in_late_until_time", timeStamp)
    }

    /**
     * Decodes the user-scoped JSON written by putPersonalSetting; when nothing is stored, it
     * returns TASK tab, LAST_AUDITED sort, SHOW_FIRST_LINE status and true.
     */
    fun getPersonalSetting(): PersonalSettingInfo {
        val value = setting.preferences.getString("PERSONAL_SETTING_" + getUserId(), null)
            ?.let { defaultJson.decodeFromString<PersonalSettingInfo?>(it) }
        return value ?: PersonalSettingInfo(
            MEADefaultTab.TASK, MEAHistorySort.LAST_AUDITED, MEAStatus.SHOW_FIRST_LINE, true
        )
    }

    /**
     * Clears only the keys listed below; user_name, the nickname, the app key and secret, and
     * user-id-scoped entries such as bottom navigation and personal settings remain.
     */
    fun removeLogoutInfo() {
        setting.remove("auto_login")
        setting.remove("staff_info")
        setting.remove("user_info_access_token")
        setting.remove("user_info_access_token_expire")
        setting.remove("user_info_refresh_token")
        setting.remove("user_info_refresh_token_expire")
        setting.remove("user_id")
        setting.remove("hr_id")
        setting.remove("business_opp_special")
        setting.remove("change_pwd")
        setting.remove("history_code")
        setting.remove("change_pwd_msg")
        setting.remove("waterMark")
        setting.remove("chat_domain")
        // The password lives in secureKVStorage rather than setting, so it is overwritten with an
        // empty string instead of removed.
        putPassword("")
    }
}
