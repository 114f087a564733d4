/*
 * Adapts the CsManager customer-service module to the ICustomerServiceProxy interface, forwarding
 * most calls to CsManager unchanged, while openCSUI first turns a UrlParam into a CsParam.
 * Listeners live in the list shared on ICustomerServiceProxy. initMeeting registers this object as
 * CsManager's callback, so in-meeting updates from CsManager are passed on to every listener in
 * that list. Those updates can only arrive after initMeeting has run.
 */
package com.sellelor.onemeeting.proxy

import android.app.Activity
import com.sellelor.customer.CsCallBack
import com.sellelor.customer.CsManager
import com.sellelor.customer.bean.CsParam
import com.cydelix.modules.customerservice.ICustomerServiceProxy
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.modules.customerservice.UrlParam

class KefuProxy : ICustomerServiceProxy, CsCallBack {

    override fun initMeeting() {
        CsManager.initMeeting()
        // Copies the debug flag held on ICustomerServiceProxy at the time of this call; a later
        // change to that flag is not passed on by this method.
        CsManager.isDebug = ICustomerServiceProxy.isDebug
        CsManager.register(this)
    }

    override fun register(callBack: OnMessageListener) {
        ICustomerServiceProxy.addCallBack(callBack)
    }

    override fun unRegister(callBack: OnMessageListener) {
        ICustomerServiceProxy.removeCallBack(callBack)
    }

    /**
     * Copies each UrlParam field one by one into a new CsParam, so a field added to UrlParam is
     * not passed on unless it is also copied here.
     */
    override fun openCSUI(activity: Activity, param: UrlParam) {
        val newParam = CsParam().apply {
            company = param.company
            confId = param.confId
            customerCode = param.customerCode
            email = param.email
            env = param.env
            phone = param.phone
            pType = param.pType
            source = param.source
            sourceName = param.sourceName
            subConfId = param.subConfId
            uid = param.uid
            userName = param.userName
        }
        CsManager.openCSUI(activity, newParam)
    }

    override fun updateMessage(source: Int, sourceName: String, status: Int) {
        CsManager.updateMessage(source, sourceName, status)
    }

    override fun hasNewInMeeting(): Boolean {
        return CsManager.hasNewInMeeting()
    }

    override fun isActiveService(): Boolean {
        return CsManager.isActiveService()
    }

    override fun maxUnMuteCount(): Int {
        return CsManager.maxUnMuteCount()
    }

    override fun getSource(source: Int): Int {
        return CsManager.getSource(source)
    }

    override fun getSourceName(default: String): String {
        return CsManager.getSourceName(default)
    }

    override fun update(source: Int, status: Int, hasNew: Boolean) {

    }

    /**
     * Called by CsManager once initMeeting has registered this object; each listener added through
     * register receives the same source, status and hasNew values.
     */
    override fun updateInMeeting(source: Int, status: Int, hasNew: Boolean) {
        ICustomerServiceProxy.callBackList.forEach {
            it.updateInMeeting(source, status, hasNew)
        }
    }
}
