/*
 * Option holder for SDK features: crash handling, customer service and the meeting service
 * notification default to enabled, and account application defaults to disabled. Most setters
 * return this so calls can chain. enableAccountApply returns void, so it can only end a chain.
 * enableCrashHandler is overloaded: without an argument it reads the flag, and with a boolean it
 * sets the flag.
 */
package com.cydelix.sdk;

public class TangSdkConfig {

    private boolean enableCrashHandler = true;//是否启用崩溃处理，默认启用

    private boolean enableCustomerService = true;//是否启用客服，默认启用

    private boolean enableMeetingServiceNotification = true;//会议服务前台通知，默认显示

    private boolean enableAccountApply = false;//是否支持账号申请，默认不支持

    public boolean enableCrashHandler() {
        return enableCrashHandler;
    }

    /**
     * 设置是否启用崩溃处理
     */
    public TangSdkConfig enableCrashHandler(boolean enableCrashHandler) {
        this.enableCrashHandler = enableCrashHandler;
        return this;
    }


    public TangSdkConfig enableCustomerService(boolean enableCustomerService) {
        this.enableCustomerService = enableCustomerService;
        return this;
    }

    public boolean isCustomerServiceEnabled() {
        return enableCustomerService;
    }


    public boolean isEnableMeetingServiceNotification() {
        return enableMeetingServiceNotification;
    }

    public TangSdkConfig enableMeetingServiceNotification(boolean enable) {
        enableMeetingServiceNotification = enable;
        return this;
    }

    public boolean isEnableAccountApply() {
        return enableAccountApply;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be followed by another chained call.
     */
    public void enableAccountApply(boolean enable) {
        enableAccountApply = enable;
    }
}
