/*
 * Holds extra information about a conference as a tree of plain beans. At the top level sit role,
 * join-tag rules, waiting room, watchword, host, time and room values. Beside them are a
 * ConfPropsBean of conference properties and an EventSettingsBean whose guest and audience entries
 * are each a PropertyBean split into a NetBean and a PhoneBean. Every member stores or returns its
 * value unchanged, except getTags, which derives a list from joinConfTags only when joinConfSelTag
 * is 1. Numeric fields read as 0 and object fields as null until set, and many switch-like values
 * in the nested beans are Strings rather than ints.
 */
package com.cydelix.data;

import java.util.Arrays;
import java.util.List;

public class ExtraInfoResp {

    /**
     * Null until setConfProps is called, so callers reaching into getConfProps() must check it
     * before reading nested values.
     */
    private ConfPropsBean confProps;
    private int role;
    private int parJoinConfLogined;
    private int joinConfSelTag;
    private String joinConfTags;
    /**
     * Null until set; it is the only route to the guest and audience property trees.
     */
    private EventSettingsBean eventSettings;
    /**
     * An int here, while NetBean has its own String videoConferenceMode; the two are separate
     * fields and nothing in this class keeps them in step.
     */
    private int videoConferenceMode;
    private int useWaitingRoom;
    private int waitingRoomWhoStay;
    private int openWatchword;
    private String eventWatchword;
    private String hostUserId;
    private String hostOtherTempConferenceId;
    /**
     * confStartTime, confEndTime, effectiveEndTime and timestamp are longs that read 0 when never
     * set, which cannot be told apart from a real zero.
     */
    private long confStartTime;
    private long confEndTime;
    /**
     * An int that reads 0 when never set, so a caller cannot tell a missing code from a code of 0.
     */
    private int remoteVideoConferenceRoomErrorCode;
    private int remoteVideoConferenceRoomType;
    private long timestamp;
    private String virtualRoomBookUserId;
    private long effectiveEndTime;
    private String roomBuyUrl;


    public ConfPropsBean getConfProps() {
        return confProps;
    }

    public void setConfProps(ConfPropsBean confProps) {
        this.confProps = confProps;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getParJoinConfLogined() {
        return parJoinConfLogined;
    }

    public void setParJoinConfLogined(int parJoinConfLogined) {
        this.parJoinConfLogined = parJoinConfLogined;
    }

    public int getJoinConfSelTag() {
        return joinConfSelTag;
    }

    public void setJoinConfSelTag(int joinConfSelTag) {
        this.joinConfSelTag = joinConfSelTag;
    }

    public String getJoinConfTags() {
        return joinConfTags;
    }

    public void setJoinConfTags(String joinConfTags) {
        this.joinConfTags = joinConfTags;
    }

    /**
     * Builds a new list on every call from the current joinConfTags, so it reflects later setter
     * calls, and when joinConfSelTag is 1 two calls return different list objects.
     */
    public List<String> getTags() {
        // Stays null for any joinConfSelTag other than 1, so callers get null rather than an empty
        // list when tag selection is off.
        List<String> tags = null;
        if (joinConfSelTag == 1) {//需要选择tag，拆分标签

            // Splits on commas without trimming and drops trailing empty pieces, as String.split
            // does, so "a, b,," gives ["a", " b"]. joinConfTags must be non-null here or split
            // throws NullPointerException. Arrays.asList gives a fixed-size list backed by the
            // cloned array, so add or remove throw UnsupportedOperationException, while set
            // changes only that copy.
            tags = Arrays.asList(joinConfTags.split(",").clone());
        }
        return tags;
    }

    public EventSettingsBean getEventSettings() {
        return eventSettings;
    }

    public void setEventSettings(EventSettingsBean eventSettings) {
        this.eventSettings = eventSettings;
    }

    public int getVideoConferenceMode() {
        return videoConferenceMode;
    }

    public void setVideoConferenceMode(int videoConferenceMode) {
        this.videoConferenceMode = videoConferenceMode;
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

    public int getOpenWatchword() {
        return openWatchword;
    }

    public void setOpenWatchword(int openWatchword) {
        this.openWatchword = openWatchword;
    }

    public String getEventWatchword() {
        return eventWatchword;
    }

    public void setEventWatchword(String eventWatchword) {
        this.eventWatchword = eventWatchword;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public String getHostOtherTempConferenceId() {
        return hostOtherTempConferenceId;
    }

    public void setHostOtherTempConferenceId(String hostOtherTempConferenceId) {
        this.hostOtherTempConferenceId = hostOtherTempConferenceId;
    }

    public long getConfStartTime() {
        return confStartTime;
    }

    public void setConfStartTime(long confStartTime) {
        this.confStartTime = confStartTime;
    }

    public long getConfEndTime() {
        return confEndTime;
    }

    public void setConfEndTime(long confEndTime) {
        this.confEndTime = confEndTime;
    }

    public int getRemoteVideoConferenceRoomType() {
        return remoteVideoConferenceRoomType;
    }

    public void setRemoteVideoConferenceRoomType(int remoteVideoConferenceRoomType) {
        this.remoteVideoConferenceRoomType = remoteVideoConferenceRoomType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRemoteVideoConferenceRoomErrorCode() {
        return remoteVideoConferenceRoomErrorCode;
    }

    public void setRemoteVideoConferenceRoomErrorCode(int remoteVideoConferenceRoomErrorCode) {
        this.remoteVideoConferenceRoomErrorCode = remoteVideoConferenceRoomErrorCode;
    }

    public long getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(long effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getRoomBuyUrl() {
        return roomBuyUrl;
    }

    public void setRoomBuyUrl(String roomBuyUrl) {
        this.roomBuyUrl = roomBuyUrl;
    }

    public String getVirtualRoomBookUserId() {
        return virtualRoomBookUserId;
    }

    public void setVirtualRoomBookUserId(String virtualRoomBookUserId) {
        this.virtualRoomBookUserId = virtualRoomBookUserId;
    }

    /**
     * Conference properties, held as ints except hostsLayout, which is a String; each getter
     * returns the stored value and reads 0 or null when the field was never set.
     */
    public static class ConfPropsBean {

        private int estimateSize;
        private int confNodeType;
        private int passwordFlag;
        private String hostsLayout;
        private int watchMcuVideoMode;
        private int joinLogin;
        private int confMode;

        public int getConfNodeType() {
            return confNodeType;
        }

        public void setConfNodeType(int confNodeType) {
            this.confNodeType = confNodeType;
        }

        public int getEstimateSize() {
            return estimateSize;
        }

        public void setEstimateSize(int estimateSize) {
            this.estimateSize = estimateSize;
        }

        public int getWatchMcuVideoMode() {
            return watchMcuVideoMode;
        }

        public void setWatchMcuVideoMode(int watchMcuVideoMode) {
            this.watchMcuVideoMode = watchMcuVideoMode;
        }


        public String getHostsLayout() {
            return hostsLayout;
        }

        public void setHostsLayout(String hostsLayout) {
            this.hostsLayout = hostsLayout;
        }

        public int getJoinLogin() {
            return joinLogin;
        }

        public void setJoinLogin(int joinLogin) {
            this.joinLogin = joinLogin;
        }

        public int getConfMode() {
            return confMode;
        }

        public void setConfMode(int confMode) {
            this.confMode = confMode;
        }

        public int getPasswordFlag() {
            return passwordFlag;
        }

        public void setPasswordFlag(int passwordFlag) {
            this.passwordFlag = passwordFlag;
        }
    }

    /**
     * Groups the needVerifyWhiteList text with two PropertyBean instances, one under
     * guest_properties and one under audience_properties. Either may be null, so chained calls
     * such as getGuest_properties().getNet() need a check at each step.
     */
    public static class EventSettingsBean {
        /**
         * Kept as a String, so a check on it compares text rather than a boolean or int.
         */
        private String needVerifyWhiteList;
        private PropertyBean guest_properties;
        private PropertyBean audience_properties;

        public String getNeedVerifyWhiteList() {
            return needVerifyWhiteList;
        }

        public void setNeedVerifyWhiteList(String needVerifyWhiteList) {
            this.needVerifyWhiteList = needVerifyWhiteList;
        }

        public PropertyBean getGuest_properties() {
            return guest_properties;
        }

        public void setGuest_properties(PropertyBean guest_properties) {
            this.guest_properties = guest_properties;
        }

        public PropertyBean getAudience_properties() {
            return audience_properties;
        }

        public void setAudience_properties(PropertyBean audience_properties) {
            this.audience_properties = audience_properties;
        }

    }

    /**
     * Splits one set of properties into a net part and a phone part; the two hold separate
     * confMute and enableRelieveMute fields that nothing here keeps equal.
     */
    public static class PropertyBean {

        private NetBean net;
        private PhoneBean phone;

        public PhoneBean getPhone() {
            return phone;
        }

        public void setPhone(PhoneBean phone) {
            this.phone = phone;
        }

        public NetBean getNet() {
            return net;
        }

        public void setNet(NetBean net) {
            this.net = net;
        }
    }

    /**
     * Every value here is a String even where it acts as a switch, so comparisons are done on text
     * such as "1" and "0", and null means the value was never set.
     */
    public static class NetBean {

        private String videoConferenceMode;
        private String confMute;
        private String showPreview;
        private String isFreeChat;
        private String chat;
        private String showWholeAttendList;
        private String shareNotes;
        private String share;
        private String enableRelieveMute;

        public String getConfMute() {
            return confMute;
        }

        public void setConfMute(String confMute) {
            this.confMute = confMute;
        }

        /**
         * 旁听嘉宾是否可以主动解除全场静音
         * 1：允许申请发言者发言后，其他与会者不可主动解除全体静音
         * 0:允许主持人主动解除全场静音后，允许其他与会者主动解除全场静音
         */
        public String getEnableRelieveMute() {
            return enableRelieveMute;
        }

        public void setEnableRelieveMute(String enableRelieveMute) {
            this.enableRelieveMute = enableRelieveMute;
        }


        public String getVideoConferenceMode() {
            return videoConferenceMode;
        }

        public void setVideoConferenceMode(String videoConferenceMode) {
            this.videoConferenceMode = videoConferenceMode;
        }

        public String getShowPreview() {
            return showPreview;
        }

        public void setShowPreview(String showPreview) {
            this.showPreview = showPreview;
        }


        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShareNotes() {
            return shareNotes;
        }

        public void setShareNotes(String shareNotes) {
            this.shareNotes = shareNotes;
        }

        public String getShowWholeAttendList() {
            return showWholeAttendList;
        }

        public void setShowWholeAttendList(String showWholeAttendList) {
            this.showWholeAttendList = showWholeAttendList;
        }

        public String getChat() {
            return chat;
        }

        public void setChat(String chat) {
            this.chat = chat;
        }

        public String getIsFreeChat() {
            return isFreeChat;
        }

        public void setIsFreeChat(String isFreeChat) {
            this.isFreeChat = isFreeChat;
        }
    }

    /**
     * Carries only confMute and enableRelieveMute, the two settings also found on NetBean, again
     * as Strings.
     */
    public static class PhoneBean {
        private String confMute;
        private String enableRelieveMute;

        public String getConfMute() {
            return confMute;
        }

        public void setConfMute(String confMute) {
            this.confMute = confMute;
        }

        /**
         * 参会者、旁听参会者申请发言后
         * 1：允许申请发言者发言后，其他与会者不可主动解除全体静音
         * 0:允许主持人主动解除全场静音后，允许其他与会者主动解除全场静音
         */
        public String getEnableRelieveMute() {
            // Returns the raw String, so per the values listed above it is compared with "1" or
            // "0" as text, and null means it was never set.
            return enableRelieveMute;
        }

        public void setEnableRelieveMute(String enableRelieveMute) {
            this.enableRelieveMute = enableRelieveMute;
        }
    }
}
