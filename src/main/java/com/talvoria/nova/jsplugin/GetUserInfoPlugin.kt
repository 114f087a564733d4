/*
 * Builds one JSON answer from the values UserInfoDao holds and sends it once through the callback
 * for each getUserInfo call.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.encodeToString
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Gives the page the signed-in user: {isSuccess, userId, userName, userNickName, hrId, staffInfo}
 * (staffInfo is the stored staff record, or null before it was fetched).
 */
class GetUserInfoPlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) :
    BasePlugin(data, context, callBackFunction) {
    private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

    fun getUserInfo() {
        val result = JSONObject()
        try {
            // A missing id, name or hrId becomes an empty string. The nickname is put as returned,
            // and JSONObject.put removes the key when the value is null.
            result.put("userId", userInfoDao.getUserId() ?: "")
            result.put("userName", userInfoDao.getUserName() ?: "")
            result.put("userNickName", userInfoDao.getUserNickName())
            result.put("hrId", userInfoDao.getHrId() ?: "")
            // The staff record is encoded with defaultJson and parsed again, so it nests as an
            // object rather than as a string. JSONObject.NULL keeps the key present when there is
            // no record.
            result.put("staffInfo", userInfoDao.getStaffInfo()?.let { JSONObject(defaultJson.encodeToString(it)) } ?: JSONObject.NULL)
            result.put("isSuccess", true)
        } catch (e: Exception) {
            // Any failure, such as a staff record that cannot be encoded, ends with isSuccess
            // false. Keys put before the failure stay in the answer.
            result.put("isSuccess", false)
            result.put("errorMsg", "获取用户信息失败")
        }
        callBackFunction?.onCallBack(result.toString())
    }
}
