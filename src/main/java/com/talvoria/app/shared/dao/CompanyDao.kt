/*
 * Saves and reads company-level values through Setting. Client id, server addresses, chat domain
 * and authorized accounts are stored as strings. Enterprise, organization, netcall account and old
 * HTTP headers are stored as objects via putObject and getObject. Each value has its own key
 * constant, and the nullable getters return whatever Setting gives for an unset key. getDomain
 * instead turns an unset value into an empty string. removeLogoutInfo removes only two keys, so
 * everything else survives logout.
 */
package com.talvoria.app.shared.dao

import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.dao.platform.AUTHORIZED_ACCOUNTS
import com.talvoria.app.shared.dao.platform.AUTH_PHONE_NUMBER
import com.talvoria.app.shared.dao.platform.CHAT_DOMAIN
import com.talvoria.app.shared.dao.platform.CLIENT_ID_KEY
import com.talvoria.app.shared.dao.platform.ENTERPRISE_INFO_KEY
import com.talvoria.app.shared.dao.platform.NETCALL_ACCOUNT
import com.talvoria.app.shared.dao.platform.NETCALL_ADDRESS_KEY
import com.talvoria.app.shared.dao.platform.OLD_HTTP_HEADERS_KEY
import com.talvoria.app.shared.dao.platform.ORG_INFO_KEY
import com.talvoria.app.shared.dao.platform.PRODUCT_ADDRESS_KEY
import com.talvoria.app.shared.dao.platform.SOCKET_ADDRESS_KEY
import com.talvoria.app.shared.dao.platform.Setting
import com.talvoria.app.shared.domain.EnterpriseInfo
import com.talvoria.app.shared.domain.OldHttpHeaders
import com.talvoria.app.shared.domain.OrgInfo

/**
 * 企业（公司）相关的本地存储：服务器地址、企业信息、组织、账套及旧接口请求头
 */
class CompanyDao(private val setting: Setting) {

    /**
     * Each put/get pair shares one key constant. Changing a constant leaves values saved under the
     * old key unreadable through the new one.
     */
    fun putClientId(clientId: String) = setting.putString(CLIENT_ID_KEY, clientId)

    fun getClientId(): String? = setting.getString(CLIENT_ID_KEY)

    fun putProductAddress(address: String) = setting.putString(PRODUCT_ADDRESS_KEY, address)

    fun getProductAddress(): String? = setting.getString(PRODUCT_ADDRESS_KEY)

    fun putNetCallAddress(address: String) = setting.putString(NETCALL_ADDRESS_KEY, address)

    fun getNetCallAddress(): String? = setting.getString(NETCALL_ADDRESS_KEY)

    fun putSocketAddress(address: String) = setting.putString(SOCKET_ADDRESS_KEY, address)

    fun getSocketAddress(): String? = setting.getString(SOCKET_ADDRESS_KEY)

    /**
     * getObject takes its type from the declared return type here, so a value must be read back as
     * the same class it was saved as.
     */
    fun putEnterpriseInfo(enterpriseInfo: EnterpriseInfo) = setting.putObject(ENTERPRISE_INFO_KEY, enterpriseInfo)

    fun getEnterpriseInfo(): EnterpriseInfo? = setting.getObject(ENTERPRISE_INFO_KEY)

    fun putOrgInfo(orgInfo: OrgInfo) = setting.putObject(ORG_INFO_KEY, orgInfo)

    fun getOrgInfo(): OrgInfo? = setting.getObject(ORG_INFO_KEY)

    fun putNetcallAccount(account: NetcallAccount) = setting.putObject(NETCALL_ACCOUNT, account)

    fun getNetcallAccount(): NetcallAccount? = setting.getObject(NETCALL_ACCOUNT)

    fun putOldHttpHeaders(headers: OldHttpHeaders) = setting.putObject(OLD_HTTP_HEADERS_KEY, headers)

    fun getOldHttpHeaders(): OldHttpHeaders? = setting.getObject(OLD_HTTP_HEADERS_KEY)

    /** 聊天服务的域名，未登录聊天时为空 */
    fun putDomain(domain: String) = setting.putString(CHAT_DOMAIN, domain)

    /**
     * An unset domain reads as "", never null, so callers must test for empty rather than null.
     */
    fun getDomain(): String = setting.getString(CHAT_DOMAIN) ?: ""

    /** 本设备已授权的账套（逗号分隔的 ucode） */
    fun putAuthorizedAccounts(accounts: String) = setting.putString(AUTHORIZED_ACCOUNTS, accounts)

    /**
     * Returns the comma-separated text exactly as saved, or null if unset. Splitting it into
     * ucodes is left to the caller.
     */
    fun getAuthorizedAccounts(): String? = setting.getString(AUTHORIZED_ACCOUNTS)

    fun putAuthPhoneNumber(phoneNumber: String) = setting.putString(AUTH_PHONE_NUMBER, phoneNumber)

    /**
     * 退出登录时清除当前会话的组织和旧接口请求头；企业、地址与账套保留，供下次登录使用
     */
    fun removeLogoutInfo() {
        // Client id, netcall account, chat domain and phone number are also kept, because only
        // these two keys are removed.
        setting.remove(ORG_INFO_KEY)
        setting.remove(OLD_HTTP_HEADERS_KEY)
    }
}
