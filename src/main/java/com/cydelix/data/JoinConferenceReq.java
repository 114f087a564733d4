/*
 * Describes one request to join a conference. It carries who is joining (user id, name, email,
 * temp user id, country code), which conference and entry route, and what client is calling (app
 * id, client type, OS and version descriptors). It also carries options such as login status,
 * waiting room, ext type and audience support. Several fields start with fixed values: appId and
 * clientType at 6, clientOsFrom at "android", ccvf at "3.3", isQsp at 1, sv at 2 and holdback at
 * 1. A caller that sets only identity and conference fields therefore still carries these. Every
 * accessor stores or returns its field unchanged, and extPrama alone carries an @Expose marking.
 */
package com.cydelix.data;

import com.google.gson.annotations.Expose;

import java.util.HashMap;

public class JoinConferenceReq {
    /**
     * userId and tempUserId are separate fields; the class does not choose between them, so
     * callers decide which to fill.
     */
    private String userId;
    private String name;
    private String email;
    private String pcode;
    private String iconUrl;
    private String conferenceId;
    private String from;
    private String ucDomain;
    private int appId = 6;           //appid
    private int clientType = 6;         //终端(PC,MAC,MOBILE,PAD,TV,WM,JOINT)
    private String reqFrom;            //接口来源，关系到召回等功能
    private String tempUserId;               //临时userId
    private String countryCode;           //国家代码
    /**
     * Starts at 0, the deferred-verification case, so a request built without setLoginStatus asks
     * for checking after entering the room.
     */
    private int loginStatus = 0;    //判断是否需要验证 1，已经登录，不用验证。0 到会议室之后再验证
    private String deviceInfo;         //设备信息
    private int joinConfType;        //本次入会使用何种方式
    private int joinType2;
    /**
     * clientOsFrom, clientCurrentVersion and ccvf start non-null, unlike the other String fields,
     * which stay null until set.
     */
    private String clientOsFrom = "android";  //android
    private String clientCurrentVersion = "";
    private String language;
    private int upignore = 0;
    private String ccvf = "3.3";
    private int  isQsp = 1;
    private int  sv = 2;
    private String os_type;
    private String os_version;
    private String customstr;
    private String jointid;
    /**
     * These are int fields with the same names as useWaitingRoom and waitingRoomWhoStay in
     * ExtraInfoResp. Nothing in this class copies values between the two, and both read 0 until
     * set.
     */
    private int useWaitingRoom; //设置是否使用候会室
    private int waitingRoomWhoStay; //候会室主持人需要入会后设置主持人入会后等待其他人入会，设置21，其他人入会后主持人在会议室，设置12
    /**
     * Default 0 is outside the listed values 1 and 2, so a request that never calls setExtType
     * carries neither choice.
     */
    private int extType; //企微入会的类型 1跳小程序 2不跳小程序 需在发送端设置 根据客户端进行处理
    private String extName; //企微客户联系名称

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUcDomain() {
        return ucDomain;
    }

    public void setUcDomain(String ucDomain) {
        this.ucDomain = ucDomain;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getReqFrom() {
        return reqFrom;
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }

    public String getTempUserId() {
        return tempUserId;
    }

    public void setTempUserId(String tempUserId) {
        this.tempUserId = tempUserId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getJoinConfType() {
        return joinConfType;
    }

    public void setJoinConfType(int joinConfType) {
        this.joinConfType = joinConfType;
    }

    public int getJoinType2() {
        return joinType2;
    }

    public void setJoinType2(int joinType2) {
        this.joinType2 = joinType2;
    }

    public String getClientOsFrom() {
        return clientOsFrom;
    }

    public void setClientOsFrom(String clientOsFrom) {
        this.clientOsFrom = clientOsFrom;
    }

    public String getClientCurrentVersion() {
        return clientCurrentVersion;
    }

    public void setClientCurrentVersion(String clientCurrentVersion) {
        this.clientCurrentVersion = clientCurrentVersion;
    }

    //判断是否需要验证 1，已经登录，不用验证。0 到会议室之后再验证
    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Expose(serialize = false, deserialize = false)
    private HashMap<String, String> extPrama;

    /**
     * getExtParma and setExtParma are the accessors for the field extPrama; the getter returns the
     * stored map itself, null until set.
     */
    public HashMap<String, String> getExtParma() {

        return extPrama;
    }


    /**
     * Starts at 1 and is changed only through setHoldback.
     */
    private int holdback = 1;


    public int getHoldback() {
        return holdback;
    }

    public void setHoldback(int holdback) {
        this.holdback = holdback;
    }

    public int getIsQsp() {
        return isQsp;
    }

    public void setIsQsp(int isQsp) {
        this.isQsp = isQsp;
    }

    /**
     * Stores the caller's map by reference, so later edits to that map show up in this request.
     */
    public void setExtParma(HashMap<String, String> extParma) {
        this.extPrama = extParma;
    }

    public String getCcvf() {
        return ccvf;
    }

    public void setCcvf(String ccvf) {
        this.ccvf = ccvf;
    }

    public int getSv() {
        return sv;
    }

    public void setSv(int sv) {
        this.sv = sv;
    }

    public int getUpignore() {
        return upignore;
    }

    public void setUpignore(int upignore) {
        this.upignore = upignore;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getCustomstr() {
        return customstr;
    }

    public void setCustomstr(String customstr) {
        this.customstr = customstr;
    }

    public String getJointid() {
        return jointid;
    }

    public void setJointid(String jointid) {
        this.jointid = jointid;
    }

    public int getUseWaitingRoom() {
        return useWaitingRoom;
    }

    public void setUseWaitingRoom(int useWaitingRoom) {
        this.useWaitingRoom = useWaitingRoom;
    }

    public int getWaitingRoomWhoStay() {
        return waitingRoomWhoStay;
    }

    public void setWaitingRoomWhoStay(int waitingRoomWhoStay) {
        this.waitingRoomWhoStay = waitingRoomWhoStay;
    }

    public int getExtType() {
        return extType;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    /**
     * Defaults to 0 until setSupportPubRoom is called, so a request reports 0 unless told
     * otherwise.
     */
    private int supportPubRoom; //主要是通知服务端客户端目前是否支持观众入会（如果服务端是公共会议，但是客户端目前因为版本问题或者这个客户不支持观众，则需要跟服务端疑似会议可能准许参会者和主持人入会但是不能转化为观众）

    public int getSupportPubRoom() {
        return supportPubRoom;
    }

    public void setSupportPubRoom(int supportPubRoom) {
        this.supportPubRoom = supportPubRoom;
    }
}
