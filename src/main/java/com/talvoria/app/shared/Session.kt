package com.talvoria.app.shared

import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.domain.OldHttpHeaders
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.MessageDigest

/** 访问令牌有效期（秒） */
private const val ACCESS_TOKEN_LIFETIME = 2 * 60 * 60L

/** 刷新令牌有效期（秒） */
private const val REFRESH_TOKEN_LIFETIME = 7 * 24 * 60 * 60L

/**
 * Stores both tokens with their expiry. An empty or null token is stored already expired, so it
 * reads back as absent.
 */
fun updateTokenAndRefreshToken(accessToken: String?, refreshToken: String?, userInfoDao: UserInfoDao) {
    val now = getSystemTimeInSecond()
    userInfoDao.putAccessToken(
        accessToken.orEmpty(), if (accessToken.isNullOrEmpty()) 0 else now + ACCESS_TOKEN_LIFETIME
    )
    userInfoDao.putRefreshToken(
        refreshToken.orEmpty(), if (refreshToken.isNullOrEmpty()) 0 else now + REFRESH_TOKEN_LIFETIME
    )
}

/**
 * 旧接口需要的 AppInfo 与 sign：AppInfo 为当前应用、账套、用户与组织的 JSON 的 Base64，sign 为
 * AppInfo 加 appSecret 的 MD5。没有 appKey/appSecret 时不更新。
 */
fun updateOldHttpHeaders(companyDao: CompanyDao, userInfoDao: UserInfoDao) {
    val appKey = userInfoDao.getAppKey() ?: return
    val appSecret = userInfoDao.getAppSecret() ?: return
    val appInfo = buildJsonObject {
        put("AppKey", appKey)
        put("UCode", companyDao.getNetcallAccount()?.ucode.orEmpty())
        put("UserId", userInfoDao.getUserName().orEmpty())
        put("OrgId", companyDao.getOrgInfo()?.orgId.orEmpty())
    }.toString().toBase64()
    val sign = MessageDigest.getInstance("MD5").digest((appInfo + appSecret).encodeToByteArray()).toHexString()
    companyDao.putOldHttpHeaders(OldHttpHeaders(appInfo, sign))
}
