/*
 * Holds one user's session and account state as mutable strings that all start empty: device and
 * access tokens, app credentials, server addresses, enterprise and organization identity, and the
 * user's own name and phone.
 */
package com.talvoria.nova.bean

class UserInfo {
    var deviceToken: String = ""//deviceToken设备token
    var accountNo: String = ""
    var versionName: String = ""
    var userName: String = ""//账号
    var productAdr: String = ""
    var netcallAdr: String = ""
    var appKey: String = ""//appkey
    var appSecret: String = ""//密码
    var accessToken: String = ""
    var refreshToken: String = ""
    var appInfo: String = ""
    var sign: String = ""
    var authPhoneNumber: String = ""

    var enterpriseNo: String = ""
    var enterpriseName: String = ""
    var product: String = ""
    var hrId: String = ""
    var buildTime: String = ""
    var orgCode: String = ""
    var orgName: String = ""
    var orgId: String = ""
    var userId: String = ""
    var name: String = ""
    var phone: String = ""
}
