package com.cydelix.modules.customerservice

import android.app.Activity

interface ICustomerServiceProxy {
    /**
     * 获取来源
     * @param source Int 来源code
     */
    fun getSource(source: Int): Int

    /**
     * 获取自定义来源名
     */
    fun getSourceName(source: String): String

    fun initMeeting()
    fun openCSUI(activity: Activity, param: UrlParam)

    /**
     * 客服是否启用
     */
    fun isActiveService(): Boolean

    /**
     * 有会中未读消息
     */
    fun hasNewInMeeting(): Boolean

    /**
     * 消息变化
     * @param source Int 客服参数的source
     * @param sourceName String 自定义的来源名
     * @param status Int 小红点的状态
     */
    fun updateMessage(source: Int, sourceName: String, status: Int)

    fun maxUnMuteCount(): Int
    fun unRegister(callBack: OnMessageListener)
    fun register(callBack: OnMessageListener)

    /**
     * This list is shared across the whole process and is not synchronised. addCallBack does not
     * skip duplicates, and removeCallBack drops only the first match. A listener added twice stays
     * registered after one removal.
     */
    companion object {
        var isDebug = false

        val callBackList = mutableListOf<OnMessageListener>()
        fun addCallBack(callBack: OnMessageListener) {
            callBackList.add(callBack)
        }

        fun removeCallBack(callBack: OnMessageListener) {
            callBackList.remove(callBack)
        }
    }
}
