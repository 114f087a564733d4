package com.cydelix.modules.customerservice

import java.io.Serializable

class UrlParam() : Serializable {
    enum class CsSource(val source: Int, val sourceName: String) {
        unLogin(1, "未登录"),        //未登陆
        beforeMeeting(2, "会前"),     //未进会
        inMeeting(3, "会中"),
        firstLogin(4, "首次登录"),    //第一次登陆
        afterMeeting(5, "会后调研"),  //会议后调研
        unMute(6, "会中人数多没静音")
    }

    enum class Status(val state: Int) {
        normal(0),
        unRead(1),//未读
        closed(2)
    }

    var uid: String? = ""
        get() = if ("0" == field) "" else field    //接入系统用户id
    var userName: String? = ""   //接入系统用户名
    var email: String? = ""      //用户联系邮箱
    var phone: String? = ""      //用户联系电话
    var customerCode: String? = ""   //接入系统用户代码
    var company: String? = ""    //用户所属企业
    var pType: String? = "云会议"  //传值类型
    var env: String? = ""            //来源页
    /**
     * The defaults 2 and "会前" match CsSource.beforeMeeting. Change source and sourceName together
     * so they keep describing the same CsSource.
     */
    var source: Int = 2      //1未登陆 2未进会 3会中 4首次登陆 5调研 6会中人数多没静音
    var sourceName: String = "会前"     //自定义新来源 来源名
    var confId: String? = ""   //接入系统会议ID
    var subConfId: String? = ""//接入系统关联会议id


}
