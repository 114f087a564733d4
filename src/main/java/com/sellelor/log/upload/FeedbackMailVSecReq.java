/*
 * Plain mutable bean for the body of ILogHttpService.feedbackMailVSec. Each private field has one
 * getter and one setter and nothing else, so the request carries exactly what the caller set. No
 * setter checks or changes its value. Strings left unset stay null, and the two int fields stay 0.
 */
package com.sellelor.log.upload;

/**
 * Body of the feedback mail request: the log download URL, the user and the meeting data.
 */
public class FeedbackMailVSecReq {
    private String logUrl;
    /**
     * A String here, while UserConfig holds the id as a nullable Int, so callers must convert it.
     */
    private String userId;
    private String deviceType;
    private String email;
    private String name;
    private String phone;
    private String productVersion;
    private String description;
    /**
     * A primitive int, so an unset status is sent as 0 rather than left out.
     */
    private int meetStatus;
    /**
     * Both conference ids travel as strings.
     */
    private String conferenceId;
    private String tempConferenceId;
    private String billingCode;
    private String pcode1;
    private String pcode2;
    private String hostUserId;
    private String osVersion;
    private String osLanguage;
    /**
     * A primitive int, like meetStatus, so it defaults to 0 when never set.
     */
    private int formSDK;
    private String platFromVersion;
    private String netWorkConnetType;
    private String confTitle;

    public String getLogUrl() {
        return logUrl;
    }

    /**
     * Stores the value as given, null included; setting the URL of the uploaded log is left to the
     * caller.
     */
    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMeetStatus() {
        return meetStatus;
    }

    public void setMeetStatus(int meetStatus) {
        this.meetStatus = meetStatus;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getTempConferenceId() {
        return tempConferenceId;
    }

    public void setTempConferenceId(String tempConferenceId) {
        this.tempConferenceId = tempConferenceId;
    }

    public String getBillingCode() {
        return billingCode;
    }

    public void setBillingCode(String billingCode) {
        this.billingCode = billingCode;
    }

    public String getPcode1() {
        return pcode1;
    }

    public void setPcode1(String pcode1) {
        this.pcode1 = pcode1;
    }

    public String getPcode2() {
        return pcode2;
    }

    public void setPcode2(String pcode2) {
        this.pcode2 = pcode2;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public int getFormSDK() {
        return formSDK;
    }

    public void setFormSDK(int formSDK) {
        this.formSDK = formSDK;
    }

    public String getPlatFromVersion() {
        return platFromVersion;
    }

    public void setPlatFromVersion(String platFromVersion) {
        this.platFromVersion = platFromVersion;
    }

    public String getNetWorkConnetType() {
        return netWorkConnetType;
    }

    public void setNetWorkConnetType(String netWorkConnetType) {
        this.netWorkConnetType = netWorkConnetType;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }
}
