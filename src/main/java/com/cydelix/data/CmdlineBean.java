/*
 * Turns a join key into a bean of meeting start settings through parse. parse copies each known
 * JSON key into a field, then fills the meeting number and login state from the MeetingReq the
 * join was made with. isShowVoip, isShowPstn and checkAudioSelectType all read the one
 * audio-choice field, and isHost compares the two user ids; the rest are plain accessors. Fields
 * keep their declared defaults until parse or a setter changes them, so a bean parsed from an
 * empty or broken key still answers every getter.
 */
package com.cydelix.data;

import com.cydelix.sdk.AllowUserChooseVoiceType;
import com.cydelix.sdk.MeetingReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meeting's start parameters, read from the join key (a JSON object) that joinConference
 * returns: meeting and user ids, the host's settings for video, sharing, chat and audio, and the
 * meeting's size limits.
 */
public class CmdlineBean {
    /**
     * String fields are null when the join key lacks the key. When the key is present, optString
     * also takes a number, so "cid": 123 is stored as "123".
     */
    private String cid;
    private String confId;
    private String huid;
    private String puid;
    private String userId;
    private String customerCode;
    private String pcode;
    private String pinCode;
    private String deployment;
    private String roleList;
    private String allowUserUnmute;
    private String fromProductId;
    private String umsUserId;
    /**
     * Boxed so that null can mean the key was absent, while a present key whose value is not a
     * number becomes 0.
     */
    private Integer videoConferenceMode;
    private Integer videoStandardSet;
    private Integer videoControl;
    private Integer share;
    private Integer attendeeSeq;
    private Integer confscalePSTN;
    /**
     * Stays at Integer.MAX_VALUE when the join key has no scaleThreshold.
     */
    private int scaleThreshold = Integer.MAX_VALUE;
    /**
     * live, productStatus and hwv stay 0 when their keys are absent.
     */
    private int live;
    private int productStatus;
    private int hwv;
    /**
     * These five flags stay false when absent, while isChat, isShowChat, isAllowHostCall and
     * isAutoConnectVoipVoice start true, so a join key without isChat leaves isChat() true.
     */
    private boolean isMyConf;
    private boolean isHidePCode;
    private boolean isCallIn;
    private boolean isWaterMark;
    private boolean isMax;
    private boolean isChat = true;
    private boolean isShowChat = true;
    private boolean isAllowHostCall = true;
    private boolean isAutoConnectVoipVoice = true;
    /**
     * Null until parse finds a constant whose value equals the join key's number; isShowVoip and
     * isShowPstn treat null as no limit on the audio choice.
     */
    private AllowUserChooseVoiceType allowUserChooseVoiceType;
    /**
     * Set only by parse, from the request's user id; the class has no setter for it.
     */
    private boolean isLogin;

    /**
     * Reads a join key. Keys the join key lacks keep their defaults; the meeting number falls back
     * to the one requested, and the user counts as logged in when the request carries a user id.
     * A join key that is no JSON object gives a bean of defaults.
     */
    public static CmdlineBean parse(String joinKey, MeetingReq conf) {
        CmdlineBean bean = new CmdlineBean();
        JSONObject json;
        // A JSONException or NullPointerException from the constructor, for example when the key
        // is a JSON array rather than an object, leaves an empty object. Every lookup below then
        // misses and each field keeps its default, so the join does not fail.
        try {
            json = new JSONObject(joinKey);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
        // has() is tested first so that an absent key gives null instead of the empty string
        // optString returns for a missing key.
        bean.cid = json.has("cid") ? json.optString("cid") : null;
        bean.confId = json.has("confId") ? json.optString("confId") : null;
        bean.huid = json.has("huid") ? json.optString("huid") : null;
        bean.puid = json.has("puid") ? json.optString("puid") : null;
        bean.userId = json.has("userId") ? json.optString("userId") : null;
        bean.customerCode = json.has("customerCode") ? json.optString("customerCode") : null;
        bean.pcode = json.has("pcode") ? json.optString("pcode") : null;
        bean.pinCode = json.has("pinCode") ? json.optString("pinCode") : null;
        bean.deployment = json.has("deployment") ? json.optString("deployment") : null;
        bean.roleList = json.has("roleList") ? json.optString("roleList") : null;
        bean.allowUserUnmute = json.has("allowUserUnmute") ? json.optString("allowUserUnmute") : null;
        bean.fromProductId = json.has("fromProductId") ? json.optString("fromProductId") : null;
        bean.umsUserId = json.has("umsUserId") ? json.optString("umsUserId") : null;
        // Same presence test for the numbers: "share": 2 gives 2, no share key gives null, and
        // "share": "x" gives 0 from optInt's default.
        bean.videoConferenceMode = json.has("videoConferenceMode") ? Integer.valueOf(json.optInt("videoConferenceMode")) : null;
        bean.videoStandardSet = json.has("videoStandardSet") ? Integer.valueOf(json.optInt("videoStandardSet")) : null;
        bean.videoControl = json.has("videoControl") ? Integer.valueOf(json.optInt("videoControl")) : null;
        bean.share = json.has("share") ? Integer.valueOf(json.optInt("share")) : null;
        bean.attendeeSeq = json.has("attendeeSeq") ? Integer.valueOf(json.optInt("attendeeSeq")) : null;
        bean.confscalePSTN = json.has("confscalePSTN") ? Integer.valueOf(json.optInt("confscalePSTN")) : null;
        // Primitive fields pass their current value as the fallback, so a missing or unreadable
        // key keeps the declared default; for example, no scaleThreshold leaves Integer.MAX_VALUE.
        bean.scaleThreshold = json.optInt("scaleThreshold", bean.scaleThreshold);
        bean.live = json.optInt("live", bean.live);
        bean.productStatus = json.optInt("productStatus", bean.productStatus);
        bean.hwv = json.optInt("hwv", bean.hwv);
        // Same for the flags, so the four that start true stay true unless the key holds false.
        bean.isMyConf = json.optBoolean("isMyConf", bean.isMyConf);
        bean.isHidePCode = json.optBoolean("isHidePCode", bean.isHidePCode);
        bean.isCallIn = json.optBoolean("isCallIn", bean.isCallIn);
        bean.isWaterMark = json.optBoolean("isWaterMark", bean.isWaterMark);
        bean.isMax = json.optBoolean("isMax", bean.isMax);
        bean.isChat = json.optBoolean("isChat", bean.isChat);
        bean.isShowChat = json.optBoolean("isShowChat", bean.isShowChat);
        bean.isAllowHostCall = json.optBoolean("isAllowHostCall", bean.isAllowHostCall);
        bean.isAutoConnectVoipVoice = json.optBoolean("isAutoConnectVoipVoice", bean.isAutoConnectVoipVoice);
        // A missing key reads as 0 and is matched like any other number.
        int voiceType = json.optInt("allowUserChooseVoiceType", 0);
        // Every constant is tested without breaking out, so the last match wins; when none
        // matches, the field keeps null.
        for (AllowUserChooseVoiceType type : AllowUserChooseVoiceType.values()) {
            if (type.getValue() == voiceType) {
                bean.allowUserChooseVoiceType = type;
            }
        }
        // Without a request, pcode may stay null and isLogin stays false.
        if (conf != null) {
            // The join key's pcode wins; the request's meeting number is used only when the key
            // has none.
            if (bean.pcode == null) {
                bean.pcode = conf.getPcode();
            }
            // A null id, or a blank one such as "  " that trims to empty, counts as not logged in.
            bean.isLogin = conf.getUserId() != null && !conf.getUserId().trim().isEmpty();
        }
        return bean;
    }

    /**
     * VoIP is offered unless the host limited the choice to phone only.
     */
    public boolean isShowVoip() {
        // A bit test: a value that shares any bit with the VoIP constant's value shows VoIP, and
        // null or Nil show it regardless.
        return allowUserChooseVoiceType == null
                || allowUserChooseVoiceType == AllowUserChooseVoiceType.AllowUserChooseVoiceType_Nil
                || (allowUserChooseVoiceType.getValue() & AllowUserChooseVoiceType.AllowUserChooseVoiceType_VoIP.getValue()) != 0;
    }

    /**
     * Phone is offered unless the host limited the choice to VoIP only.
     */
    public boolean isShowPstn() {
        // Mirrors isShowVoip against the PSTN constant's bits.
        return allowUserChooseVoiceType == null
                || allowUserChooseVoiceType == AllowUserChooseVoiceType.AllowUserChooseVoiceType_Nil
                || (allowUserChooseVoiceType.getValue() & AllowUserChooseVoiceType.AllowUserChooseVoiceType_PSTN.getValue()) != 0;
    }

    /**
     * 0 when the user may switch between VoIP and phone; otherwise the one audio type allowed.
     */
    public int checkAudioSelectType() {
        // Both true also covers null and Nil, so the field is never null on the next line.
        // Reaching that line needs a set, non-Nil value that lacks the bits of one audio constant.
        if (isShowVoip() && isShowPstn()) {
            return 0;
        }
        return allowUserChooseVoiceType.getValue();
    }

    /**
     * May return null when the join key named no known type.
     */
    public AllowUserChooseVoiceType getAllowUserChooseVoiceType() {
        return allowUserChooseVoiceType;
    }

    /**
     * Setting null or Nil lifts the limit in isShowVoip, isShowPstn and checkAudioSelectType.
     */
    public void setAllowUserChooseVoiceType(AllowUserChooseVoiceType allowUserChooseVoiceType) {
        this.allowUserChooseVoiceType = allowUserChooseVoiceType;
    }

    /**
     * False when parse got no request, or a request whose user id is null or blank.
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * This user is the meeting's host: its user id (puid) is the host's (huid).
     */
    public boolean isHost() {
        // A null, empty or "0" puid is rejected first. For example, puid "0" with huid "0" gives
        // false, while "1001" with "1001" gives true.
        return puid != null && !puid.isEmpty() && !"0".equals(puid) && puid.equals(huid);
    }

    public String getUmsUserId() {
        return umsUserId;
    }

    public void setUmsUserId(String umsUserId) {
        this.umsUserId = umsUserId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Either the join key's pcode or, when that was absent, the request's.
     */
    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getDeployment() {
        return deployment;
    }

    public void setDeployment(String deployment) {
        this.deployment = deployment;
    }

    public String getRoleList() {
        return roleList;
    }

    public void setRoleList(String roleList) {
        this.roleList = roleList;
    }

    public String getAllowUserUnmute() {
        return allowUserUnmute;
    }

    public void setAllowUserUnmute(String allowUserUnmute) {
        this.allowUserUnmute = allowUserUnmute;
    }

    public String getFromProductId() {
        return fromProductId;
    }

    public void setFromProductId(String fromProductId) {
        this.fromProductId = fromProductId;
    }

    /**
     * Like the other Integer getters, returns null when the key was absent, so unboxing the result
     * directly throws NullPointerException.
     */
    public Integer getVideoConferenceMode() {
        return videoConferenceMode;
    }

    public void setVideoConferenceMode(Integer videoConferenceMode) {
        this.videoConferenceMode = videoConferenceMode;
    }

    public Integer getVideoStandardSet() {
        return videoStandardSet;
    }

    public void setVideoStandardSet(Integer videoStandardSet) {
        this.videoStandardSet = videoStandardSet;
    }

    public Integer getVideoControl() {
        return videoControl;
    }

    public void setVideoControl(Integer videoControl) {
        this.videoControl = videoControl;
    }

    public Integer getShare() {
        return share;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public Integer getAttendeeSeq() {
        return attendeeSeq;
    }

    public void setAttendeeSeq(Integer attendeeSeq) {
        this.attendeeSeq = attendeeSeq;
    }

    public Integer getConfscalePSTN() {
        return confscalePSTN;
    }

    public void setConfscalePSTN(Integer confscalePSTN) {
        this.confscalePSTN = confscalePSTN;
    }

    /**
     * Integer.MAX_VALUE unless the join key or setScaleThreshold set another value.
     */
    public int getScaleThreshold() {
        return scaleThreshold;
    }

    public void setScaleThreshold(int scaleThreshold) {
        this.scaleThreshold = scaleThreshold;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public int getHwv() {
        return hwv;
    }

    public void setHwv(int hwv) {
        this.hwv = hwv;
    }

    public boolean isMyConf() {
        return isMyConf;
    }

    public void setMyConf(boolean isMyConf) {
        this.isMyConf = isMyConf;
    }

    public boolean isHidePCode() {
        return isHidePCode;
    }

    public void setHidePCode(boolean isHidePCode) {
        this.isHidePCode = isHidePCode;
    }

    public boolean isCallIn() {
        return isCallIn;
    }

    public void setCallIn(boolean isCallIn) {
        this.isCallIn = isCallIn;
    }

    public boolean isWaterMark() {
        return isWaterMark;
    }

    public void setWaterMark(boolean isWaterMark) {
        this.isWaterMark = isWaterMark;
    }

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean isMax) {
        this.isMax = isMax;
    }

    /**
     * True by default, so a join key without isChat leaves chat on.
     */
    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean isChat) {
        this.isChat = isChat;
    }

    public boolean isShowChat() {
        return isShowChat;
    }

    public void setShowChat(boolean isShowChat) {
        this.isShowChat = isShowChat;
    }

    public boolean isAllowHostCall() {
        return isAllowHostCall;
    }

    public void setAllowHostCall(boolean isAllowHostCall) {
        this.isAllowHostCall = isAllowHostCall;
    }

    public boolean isAutoConnectVoipVoice() {
        return isAutoConnectVoipVoice;
    }

    public void setAutoConnectVoipVoice(boolean isAutoConnectVoipVoice) {
        this.isAutoConnectVoipVoice = isAutoConnectVoipVoice;
    }
}
