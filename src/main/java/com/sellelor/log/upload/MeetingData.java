/*
 * Holds conference and client-environment details that a caller attaches to LogSubmitReq; sendMail
 * copies each field, by getter, onto the feedback mail request, and only when the object is
 * present. Fields have no validation or defaults of their own, so unset strings travel as null.
 */
package com.sellelor.log.upload;

public class MeetingData {
    /**
     * An int, so an unset status goes to the mail as 0 rather than as absent.
     */
    private int meetStatus;
    private String conferenceId;
    private String tempConferenceId;
    private String billingCode;
    private String pcode1;
    private String pcode2;
    private String hostUserId;
    private String osVersion;
    private String osLanguage;
    /**
     * Also an int, so it reaches the mail as 0 when never set.
     */
    private int formSDK;
    private String platFromVersion;
    private String netWorkConnetType;
    /**
     * The last field sendMail copies; a new field here reaches the mail only if sendMail also
     * copies it.
     */
    private String confTitle;

    /**
     * Getters and setters only store and return the value; sendMail reads every getter once when
     * building the mail.
     */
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
