/*
 * Describes one tile that a meeting screen can show: a user's video, a share or a placeholder.
 * Each tile holds a type code, an owning user and user id, a group id, a view mode, and a priority
 * whose score ViewInstancePriorityHelper computes from the instance. Static factories fill a
 * ViewInstanceBuilder, and its build() attaches a priority and scores it as its last step. equals,
 * hashCode and key() treat the pair of type and group id as identity, while isSame also compares
 * user id and view mode. ViewPage.equals compares tiles through isSame, and ViewPageHelper
 * rewrites view modes during layout.
 */
package com.cydelix.meeting.pool;

import com.cydelix.service.bean.GNetUser;

public class ViewInstance {
    /**
     * Each level is an offset below COMMON (10). By value, SHARE 1 is lowest, then SPEAKER 2,
     * SPEAKING 3, TOP 4, VIP 5, H323 6, MASTER 7, JOINT_MASTER 8 and MYSELF 9, so the order of
     * declaration differs from the order of value.
     */
    public static class Priority {
        public static final double COMMON = 10;
        public static final double MYSELF = COMMON - 1;
        public static final double JOINT_MASTER = COMMON - 2;
        public static final double MASTER = COMMON - 3;
        public static final double VIP = COMMON - 5;
        public static final double SPEAKING = COMMON - 7;
        public static final double SPEAKER = COMMON - 8;
        public static final double TOP = COMMON - 6;
        public static final double SHARE = COMMON - 9;
        public static final double H323 = COMMON - 4;
    }

    /**
     * ViewPageHelper.calculateLayoutType writes these codes. An instance whose factory sets no
     * mode keeps 0, which matches none of them.
     */
    public static class ViewMode {
        public static final int FULLSCREEN = 1; // FULL
        public static final int AVERAGE = 2;
        public static final int SMALL = 3;
        public static final int LARGE = 4;
        public static final int FLOAT = 5;
        public static final int FLOAT_2 = 6;
    }

    /**
     * isVideo tests for 1, isShare for 2 to 4 and isOverAll for 7, and newHolderInstance uses -3.
     * Together with groupId this forms the identity used by equals, hashCode and key().
     */
    private int type;
    private long userId;
    private GNetUser user;
    private int viewMode;
    /**
     * Video, desktop, document and whiteboard factories take this from the caller. Holders use
     * their sequence id, and the voice and overall factories reuse the user id.
     */
    private long groupId;
    /**
     * build(), updateScore and updateRoleIndex write its score. copy() passes on the same object,
     * so rescoring a copy also changes the source's score.
     */
    private ViewInstancePriority priority;
    /**
     * Neither build() nor copy() carries this flag, so new instances and copies start false.
     */
    private boolean updated = false;
    private String deviceId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public GNetUser getUser() {
        return user;
    }

    public void setUser(GNetUser user) {
        this.user = user;
    }

    public ViewInstancePriority getPriority() {
        return priority;
    }

    public void setPriority(ViewInstancePriority priority) {
        this.priority = priority;
    }

    /**
     * Gives an empty string rather than null when no user is attached, as with holder tiles;
     * getAvatarUrl does the same.
     */
    public String getUserName() {
        if (user != null) {
            return user.getUserName();
        }

        return "";
    }

    public String getAvatarUrl() {
        if (user != null) {
            return user.getImagePath();
        }

        return "";
    }

    public boolean isVideo() {
        return getType() == 1;
    }

    // 2: 桌面共享, 3: 文档, 4: 白板
    public boolean isShare() {
        return getType() == 2 || getType() == 3 || getType() == 4;
    }

    public boolean isOverAll() {
        return getType() == 7;
    }

    public boolean isInvite() {
        if (user != null) {
            return user.isInviteSpeaking();
        }

        return false;
    }

    /**
     * Requires a share type and a phone user, so it is false for any tile with no user.
     * isLandscapeShare applies the same test with isPC.
     */
    public boolean isPortraitShare() {
        if (user == null) return false;
        return isShare() && user.isPhone();
    }

    public boolean isLandscapeShare() {
        if (user == null) return false;
        return isShare() && user.isPC();
    }

    /**
     * True only for a type-1 tile whose user has the main-speaker role, so a share owned by the
     * main speaker does not count.
     */
    public boolean isMainSpeaker() {
        if (user == null) return false;

        return getType() == 1 && user.isRoleMainSpeaker();
    }

    public boolean isMySelf() {
        if (user != null) {
            return user.isMySelf();
        }

        return false;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**** static part ****/
    public static ViewInstance copy(ViewInstance src) {
        if (src == null) {
            return null;
        }

        ViewInstance dst = new ViewInstance();
        dst.setType(src.getType());
        dst.setViewMode(src.getViewMode());
        dst.setGroupId(src.getGroupId());
        dst.setUser(src.getUser());
        dst.setPriority(src.getPriority());
        dst.setUserId(src.getUserId());
        dst.setDeviceId(src.getDeviceId());

        return dst;
    }

    /**
     * A placeholder with no user and type -3. Its group id is seqId, so holders with different ids
     * differ under equals; for example, seqId 2 gives key "-3-2".
     */
    public static ViewInstance newHolderInstance(int seqId) {
        return new ViewInstanceBuilder()
                .setUser(null)
                .setType(-3)
                .setViewMode(ViewMode.AVERAGE)
                .setGroupId(seqId)
                .setUserId(0)
                .build();
    }

    /**
     * A null user is accepted here and gives user id 0. The three-argument form below also takes
     * an existing priority instead of letting build() create one.
     */
    public static ViewInstance newVideoInstance(GNetUser user, long groupId) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(1)
                .setViewMode(ViewMode.AVERAGE)
                .setGroupId(groupId)
                .setUserId(user == null ? 0 : user.getUserId())
                .build();
    }

    public static ViewInstance newVideoInstance(GNetUser user, long groupId, ViewInstancePriority priority) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(1)
                .setViewMode(ViewMode.AVERAGE)
                .setViewInstancePriority(priority)
                .setGroupId(groupId)
                .setUserId(user == null ? 0 : user.getUserId())
                .build();
    }

    /**
     * Accepts a null user (user id 0) but sets no view mode, so the mode stays 0 until layout
     * assigns one; the whiteboard factory behaves the same way.
     */
    public static ViewInstance newDesktopViewInstance(GNetUser user, long groupId) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(2)
                .setUserId(user != null ? user.getUserId() : 0)
                .setGroupId(groupId)
                .build();
    }

    /**
     * Calls user.getUserId() directly, so a null user throws NullPointerException. The voice and
     * overall factories below have the same precondition.
     */
    public static ViewInstance newDocumentViewInstance(GNetUser user, long groupId) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(3)
                .setUserId(user.getUserId())
                .setGroupId(groupId)
                .build();
    }

    /**
     * The user id also serves as the group id, so equals and key() treat a user's voice tiles as
     * one.
     */
    public static ViewInstance newVoiceViewInstance(GNetUser user) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(5)
                .setUserId(user.getUserId())
                .setGroupId(user.getUserId())
                .build();
    }

    public static ViewInstance newOverAllViewInstance(GNetUser user) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(7)
                .setUserId(user.getUserId())
                .setGroupId(user.getUserId())
                .build();
    }

    public static ViewInstance newOverAllViewInstance(GNetUser user, ViewInstancePriority priority) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(7)
                .setViewInstancePriority(priority)
                .setUserId(user.getUserId())
                .setGroupId(user.getUserId())
                .build();
    }

    public static ViewInstance newWhiteBoardViewInstance(GNetUser user, long groupId) {
        return new ViewInstanceBuilder()
                .setUser(user)
                .setType(4)
                .setUserId(user != null ? user.getUserId() : 0)
                .setGroupId(groupId)
                .build();
    }

    /**
     * Requires a non-null priority, which every builder-made instance has. updateRoleIndex does
     * the same rescoring but skips instances that lack a user or a priority.
     */
    public void updateScore() {
        priority.setScore(ViewInstancePriorityHelper.INSTANCE.calculateScore(this));
    }

    /**
     * The string form of the equals identity; for example, type 1 and group 42 give "1-42".
     */
    public String key() {
        return type + "-" + groupId;
    }

    /**** object part ******/

    @Override
    public String toString() {
        if (user != null) {
            return "ViewInstance{" +
                    "type=" + type +
                    ", userId=" + userId +
                    ", user = " + user +
                    ", viewMode=" + viewMode +
                    ", groupId=" + groupId +
                    ", priority=" + priority +
                    '}';
        } else {
            return "ViewInstance{" +
                    "type=" + type +
                    ", userId=" + userId +
                    ", user = null" +
                    ", viewMode=" + viewMode +
                    ", groupId=" + groupId +
                    ", priority=" + priority +
                    '}';
        }

    }

    @Override
    public boolean equals(Object object) {
        // Ignores user id, user, view mode and priority. Two tiles of one type and group therefore
        // match and share a hash, and collapse in hash-based collections.
        if (object == null) {
            return false;
        }
        ViewInstance viewInstance = (ViewInstance) object;
        if (viewInstance.getGroupId() == getGroupId() && viewInstance.getType() == getType()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit group id to 32 bits by XOR of its halves, as Long.hashCode does, then
        // adds 31 times the type.
        return 31 * type + (int) (groupId ^ (groupId >>> 32));
    }

    /**
     * 比较userId、groupId、type和viewMode是否都相同
     */
    public boolean isSame(ViewInstance instance) {
        if (this.userId != instance.userId) {
            return false;
        }

        if (this.groupId != instance.groupId) {
            return false;
        }

        if (this.type != instance.type) {
            return false;
        }

        if (this.viewMode != instance.viewMode) {
            return false;
        }

        return true;
    }

    public void updateRoleIndex() {
        if (user != null && priority != null) {
            priority.setScore(ViewInstancePriorityHelper.INSTANCE.calculateScore(this));
        }
    }

    /**** builder  ****/
    public static final class ViewInstanceBuilder {
        private int type;
        private long userId;
        private GNetUser user;
        private int viewMode;
        private long groupId;
        private ViewInstancePriority viewInstancePriority;

        public ViewInstanceBuilder() {
        }

        public ViewInstanceBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public ViewInstanceBuilder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public ViewInstanceBuilder setGroupId(long groupId) {
            this.groupId = groupId;
            return this;
        }

        public ViewInstanceBuilder setViewMode(int viewMode) {
            this.viewMode = viewMode;
            return this;
        }

        public ViewInstanceBuilder setUser(GNetUser user) {
            this.user = user;
            return this;
        }

        public ViewInstanceBuilder setViewInstancePriority(ViewInstancePriority viewInstancePriority) {
            this.viewInstancePriority = viewInstancePriority;
            return this;
        }

        public ViewInstance build() {
            ViewInstance viewInstance = new ViewInstance();
            viewInstance.setType(type);
            viewInstance.setUserId(userId);
            viewInstance.setGroupId(groupId);
            viewInstance.setViewMode(viewMode);
            viewInstance.setUser(user);
            // A missing priority is created here, and the builder keeps that object. A second
            // build() from the same builder therefore shares that priority.
            if (viewInstancePriority == null) {
                viewInstancePriority = new ViewInstancePriority();
            }
            viewInstance.setPriority(viewInstancePriority);
            // Scoring runs last, so calculateScore sees the type, user and other fields already
            // set on the new instance.
            viewInstance.priority.setScore(ViewInstancePriorityHelper.INSTANCE.calculateScore(viewInstance));
            return viewInstance;
        }
    }
}
