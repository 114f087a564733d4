package com.cydelix.sdk.config;

import java.util.concurrent.ConcurrentHashMap;

public class MeetingConfig {

    private static final MeetingConfig config = new MeetingConfig();
    /**
     * Static and shared by every caller. The map starts empty; enableConfig adds keys.
     */
    private static ConcurrentHashMap<Integer, Boolean> cachedConfig = new ConcurrentHashMap<>();

    private MeetingConfig() {
    }

    public static MeetingConfig getMeetingConfig() {
        return config;
    }

    /**
     * These are instance fields, not constants. Each enable method below passes one of them as its
     * key.
     */
    private int CRASH = 10000;

    private int SERVICE = 60000;

    private int MS_NOTIFY = 60001;

    private int APPLY_MEETING = 60002;

    private int CONFINFO = 60003;


    /**
     * 当前需要的配置项是否存在
     *
     * @param keyConfig 配置项key
     * @return 该配置项是否存在
     */
    public boolean isConfigEnabled(int keyConfig) {
        // Returns true only when the key is present and the boolean stored under it is true.
        return Boolean.TRUE.equals(cachedConfig.get(keyConfig));
    }

    public static void enableConfig(int keyConfig, boolean enable) {
        // Stores the setting, inserting the key if it is not present yet.
        cachedConfig.put(keyConfig, enable);
    }

    /**
     * 设置是否继续使用闪退处理
     *
     * @param enable 是否继续使用true
     */
    public void enableCrashHandler(boolean enable) {
        enableConfig(CRASH, enable);
    }

    /**
     * 设置是否使用客服
     *
     * @param enable 是否开启true
     */
    public void enableCustomerService(boolean enable) {
        enableConfig(SERVICE, enable);
    }

    /**
     * 会议服务会议提醒开关
     *
     * @param enable 是否开启提醒true
     */
    public void enableMeetingServiceNotification(boolean enable) {
        enableConfig(MS_NOTIFY, enable);

    }

    /**
     * 云平台申请账号开关
     *
     * @param enable 是否开启true
     */
    public void enableAccountApply(boolean enable) {
        enableConfig(APPLY_MEETING, enable);
    }

    /**
     * 云平台会议详情
     *
     * @param enable 是否开启true
     */
    public void showConfInfo(boolean enable) {
        enableConfig(CONFINFO, enable);
    }

}
