/*
 * Holds two long values, oldUserId and checkShare, which the constructor sets together and which
 * getters and setters then read or replace one at a time; there is no other logic.
 */
package com.cydelix.sdk.bean;

/**
 * Description 共享权限检测信息配置类
 */

public class ShareCheckBean {

    //当前参会者会议id
    private long oldUserId;

    //待切换会议id
    private long checkShare;

    public ShareCheckBean(long oldUserId, long checkShare) {
        this.oldUserId = oldUserId;
        this.checkShare = checkShare;
    }

    public long getOldUserId() {
        return oldUserId;
    }

    public void setOldUserId(long oldUserId) {
        this.oldUserId = oldUserId;
    }

    public long getCheckShare() {
        return checkShare;
    }

    public void setCheckShare(long checkShare) {
        this.checkShare = checkShare;
    }
}
