/*
 * Holds the switches that decide which buttons, invite channels, sharing entries and pages a
 * client shows, plus a product type and an optional list of market type codes. Every value comes
 * from a field initializer. All boolean switches start true except listLayoutEnabled, which starts
 * false; productType starts at 1 and marketTypes at null. Most switches are read through accessors
 * named after the flag, with no get or is prefix. Only contactsEnabled, feedbackEnabled,
 * settingEnabled, meetingWechatInviteEnabled and marketTypes have setters here, so the other
 * switches keep their initial values within this class.
 */
package com.cydelix.config;

import java.util.List;

public class QsDefaultConfiguration {
    private boolean speakerEnabled = true;// 是否展示扬声器开关
    private boolean videoEnabled = true;// 是否展示视频开关

    private boolean listLayoutEnabled = false;// 列表展示默认关闭

    private boolean wechatInviteEnabled = true;// 是否可以显示微信邀请
    // 数据中微信分享开关
    private boolean meetingWechatInviteEnabled = true;

    private boolean qqInviteEnabled = true;// 是否可以显示qq邀请

    private boolean contactsInviteEnabled = true;// 是否展示联系人邀请
    private boolean dialInviteEnabled = true;// 是否展示电话邀请

    private boolean handupEnabled = true;// 是否展示举手按钮
    private boolean chatEnabled = true;// 是否展示聊天按钮

    private boolean accessEnabled = true;// 是否展示分权入口
    /**
     * multiCallEnabled through lockEnabled have no description but follow the same pattern: they
     * are true by default, exposed only through a same-named accessor, and not changed by any
     * method of this class.
     */
    private boolean multiCallEnabled = true;
    private boolean monitorEnabled = true;
    private boolean rollcallEnabled = true;
    private boolean arcEnabled = true;
    private boolean audioRecEnabled = true;
    private boolean lockEnabled = true;
    private boolean translateEnabled = true;// 是否展示字幕翻译入口

    private boolean contactsEnabled = true;// 是否展示通讯录列表入口
    private boolean meetingContactsEnabled = true;

    private boolean desktopEnable = true;// 是否展示桌面共享入口
    private boolean docEnabled = true;// 是否展示文档共享入口
    private boolean whiteBoardEnabled = true;// 是否展示白板入口
    private boolean phoneDesktopEnabled = true;// 是否展示手机桌面分享入口
    private boolean movieEnabled = true;// 是否展示视频分享入口
    private boolean syncEnabled = true;// 是否展示会议同步分享入口
    private boolean summaryEnabled = true;

    private boolean hasBox = true;

    /**
     * There is no setter in this class, so getProductType() returns this initial value.
     */
    private int productType = 1;//1：TV版   2：平板

    private boolean feedbackEnabled = true;// 意见反馈page list item是否展示

    /**
     * Stays null until setMarketTypes is called, so readers of getMarketTypes must handle null as
     * well as an empty list.
     */
    private List<Integer> marketTypes = null;

    private boolean settingEnabled = true; //设置page list item是否展示

    public void update() {


    }

    // 设置的是数据中的微信分享开关
    public void setWechatInviteEnabled(boolean wechatInviteEnabled) {
        // Only meetingWechatInviteEnabled changes; wechatInviteEnabled, the display switch
        // declared above it, keeps its initial true.
        this.meetingWechatInviteEnabled = wechatInviteEnabled;
    }

    public boolean speakerEnabled() {
        return speakerEnabled;
    }

    public boolean videoEnabled() {
        return videoEnabled;
    }

    public boolean contactsInviteEnabled() {
        return contactsInviteEnabled;
    }

    public boolean dialInviteEnabled() {
        return dialInviteEnabled;
    }

    public boolean handupEnabled() {
        return handupEnabled;
    }

    public boolean chatEnabled() {
        return chatEnabled;
    }

    public boolean accessEnabled() {
        return accessEnabled;
    }

    public boolean multiCallEnabled() {
        return multiCallEnabled;
    }

    public boolean monitorEnabled() {
        return monitorEnabled;
    }

    public boolean rollcallEnabled() {
        return rollcallEnabled;
    }

    public boolean arcEnabled() {
        return arcEnabled;
    }

    public boolean audioRecEnabled() {
        return audioRecEnabled;

    }

    public boolean lockEnabled() {
        return lockEnabled;
    }

    public boolean translateEnabled() {
        return translateEnabled;
    }

    public void setContactsEnabled(boolean contactsEnabled) {
        this.contactsEnabled = contactsEnabled;
    }

    public boolean contactsEnabled() {
        return contactsEnabled;
    }

    public boolean meetingContactsEnabled() {
        return meetingContactsEnabled;
    }

    public boolean desktopEnable() {
        return desktopEnable;
    }


    public boolean docEnabled() {
        return docEnabled;
    }


    public boolean whiteBoardEnabled() {
        return whiteBoardEnabled;
    }

    public boolean phoneDesktopEnabled() {
        return phoneDesktopEnabled;
    }


    public boolean movieEnabled() {
        return movieEnabled;
    }

    public boolean syncEnabled() {
        return syncEnabled;
    }

    public boolean summaryEnabled() {
        return summaryEnabled;
    }

    public boolean hasBox() {
        return hasBox;
    }

    public int getProductType() {
        return productType;
    }

    public void setFeedbackEnabled(boolean feedbackEnabled) {
        this.feedbackEnabled = feedbackEnabled;
    }

    public boolean feedbackEnabled() {
        return feedbackEnabled;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this object.
     */
    public List<Integer> getMarketTypes() {
        return marketTypes;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; passing null puts the object
     * back to its initial state.
     */
    public void setMarketTypes(List<Integer> marketTypes) {
        this.marketTypes = marketTypes;
    }

    public boolean settingEnabled() {
        return settingEnabled;
    }

    public void setSettingEnabled(boolean settingEnabled) {
        this.settingEnabled = settingEnabled;
    }
}
