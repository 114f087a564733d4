/*
 * Wraps the app's default SharedPreferences in typed getters and setters, and declares the key
 * names stored there. Every write opens an editor, makes one change and calls commit, which writes
 * to disk on the calling thread before returning. Objects are stored as JSON strings through
 * defaultJson, using the serializer of the reified type, so a value must be read back as the same
 * type it was written as.
 */
package com.talvoria.app.shared.dao.platform

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class)
class Setting constructor(private val context: Context) {

    /**
     * This is public because the public inline putObject and getObject use it, and Kotlin does not
     * let public inline functions touch private members.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun putString(key: String, value: String) {
        preferences.edit().apply {
            putString(key, value)
            // The Boolean that commit returns is not used.
            commit()
        }
    }

    /**
     * Returns null when the key has never been written.
     */
    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().apply {
            putLong(key, value)
            commit()
        }
    }

    /**
     * A missing key reads as 0, so an absent value and a stored 0 look the same.
     */
    fun getLong(key: String): Long {
        return preferences.getLong(key, 0)
    }

    /**
     * The serializer is resolved from T at each call site. For example,
     * putObject<List<String>>("k", listOf("a")) stores the string ["a"].
     */
    inline fun <reified T> putObject(key: String, value: T) {
        preferences.edit().apply {
            putString(key, defaultJson.encodeToString(serializer(), value))
            commit()
        }
    }

    /**
     * Returns null only when the key is missing. A stored string that does not decode as T makes
     * decodeFromString throw.
     */
    inline fun <reified  T> getObject(key: String): T? {
        val str = preferences.getString(key, null)?: return null
        return defaultJson.decodeFromString(serializer(), str)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().apply {
            putBoolean(key, value)
            commit()
        }
    }

    /**
     * Unless the caller passes another default, an unset key reads as false.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun remove(key: String) {
        preferences.edit().apply {
            remove(key)
            commit()
        }
    }
}

/**
 * These are the key strings used inside the preferences file. Changing a string's value leaves
 * data saved under the old key unreachable.
 */
const val APP_KEY = "app_key"
const val APP_SECRET = "app_secret"
const val USER_ID_KEY = "user_id"
const val USER_NAME_KEY = "user_name"
const val CLIENT_ID_KEY = "client_id"
const val ENTERPRISE_INFO_KEY = "enterprise_info"
const val ORG_INFO_KEY = "org_info"
const val NETCALL_ADDRESS_KEY = "netcall_address"
const val NETCALL_ACCOUNT = "netcall_account"
const val SOCKET_ADDRESS_KEY = "socket_address"
const val PRODUCT_ADDRESS_KEY = "product_address"
const val OLD_HTTP_HEADERS_KEY = "old_http_headers"
const val USER_PASSWORD = "user_password"
const val USER_NICK_NAME = "user_nick_name"
const val APP_PUSH_TOKEN = "app_push_token"//app推送token
const val APP_PUSH_TYPE = "app_push_type"//app推送类型
const val APP_PHOTO_SAVE_LOCAL = "app_photo_save_local"
const val APP_VIDEO_SAVE_LOCAL = "app_video_save_local"
const val APP_WATER_MARKER = "waterMark"
const val CURRENT_SERVICE_VERSION = "current_service_version"
const val PUBLIC_PRODUCT_VERSION = "public_product_version"
const val USER_AGREEMENT = "user_agreement"
const val BOTTOM_NAVIGATION_SETTING = "bottom_navigation_setting"
const val BOTTOM_NAVIGATION_SETTING_BUILD_CODE = "bottom_navigation_setting_build_code"
const val MODULE_SERVER_TIMESTAMP = "module_server_timestamp"
const val CHAT_DOMAIN = "chat_domain"
const val NOTIFICATION_SETTING = "notification_setting_bool"
const val STAFF_INFO = "staff_info"
const val SHOW_D6C_NOTICE = "show_d6c_notice"
const val UPDATE_GROUP_DATE = "update_group_date"
// 个人配置
const val PERSONAL_SETTING = "personal_setting"
// 历史版本
const val HISTORY_CODE = "history_code"
// 免密登录
const val AUTO_LOGIN = "auto_login"
//系统通知权限设置
const val IS_SHOW_APP_NOTICE_PERMISSION = "is_show_app_notice_permission"
// 只能设置一次，已有值时忽略新值
var PRODUCT: String = ""
    set(value) {
        // An empty value leaves the field empty and still open. For example, PRODUCT = "" followed
        // by PRODUCT = "a" stores "a", but PRODUCT = "a" followed by PRODUCT = "b" keeps "a".
        if (field.isEmpty()) {
            field = value
        }
    }
const val SHOW_CONTACT_SHORT = "show_contact_short"
//商机
const val BUSINESS_OPP_SPECIAL = "business_opp_special"
// 绑定手机号
const val AUTH_PHONE_NUMBER = "auth_phone_number"
//修改密码
const val CHANGE_PWD = "change_pwd"
const val CHANGE_PWD_MSG = "change_pwd_msg"
const val CLOCK_IN_LATE_UNTIL_TIME = "clock_in_late_until_time"
const val DOWNLOAD_NATIVE_PATH = "download_native_path"
const val HR_ID_KEY = "hr_id"
const val AUTHORIZED_ACCOUNTS= "authorized_accounts"

const val ACCESS_TOKEN_KEY = "user_info_access_token" //访问令牌
const val ACCESS_TOKEN_EXPIRE_KEY = "user_info_access_token_expire" //访问令牌过期时间
const val REFRESH_TOKEN_KEY = "user_info_refresh_token" //刷新令牌
const val REFRESH_TOKEN_EXPIRE_KEY = "user_info_refresh_token_expire" //刷新令牌过期时间
