package com.talvoria.app.shared.dao.platform

import android.content.Context
import android.content.SharedPreferences
import com.talvoria.app.shared.Aes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 敏感键值（app key/secret、密码）的存储：值经 [Aes] 加密后写入单独的偏好文件，密钥取自本设备编号
 */
class SecureKVStorage(private val context: Context) : KoinComponent {
    private val aes: Aes by inject()
    private val deviceInfoDao: DeviceInfoDao by inject()

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("secure_kv_storage", Context.MODE_PRIVATE)
    }

    /** 16 字节的 AES 密钥 */
    private val key: String
        get() = deviceInfoDao.getDeviceCode().padEnd(16, '0').take(16)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, aes.aesEncrypt(value, this.key)).commit()
    }

    /**
     * A value that no longer decrypts (for example after the device id changed) reads as absent.
     */
    fun getString(key: String): String? {
        val stored = preferences.getString(key, null) ?: return null
        return try {
            aes.aesDecrypt(stored, this.key)
        } catch (e: Exception) {
            null
        }
    }
}
