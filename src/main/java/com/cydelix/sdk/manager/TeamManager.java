/*
 * Wraps the native team service of a meeting group so the app can create, change and stop teams,
 * move users between them, chat inside a team and read team state, and it relays the service's
 * events to app listeners. resetMeeting fetches the service from the group, stores it in iTeamMgr
 * and registers this object as its event sink; the constructor requires that to succeed. Each
 * request method turns Java lists into native vectors (or the reverse), calls the service, and
 * falls back to false, null, 0 or no action when no service is held. Each native On* event is
 * passed to every non-null TeamCallBack in the shared copy-on-write list.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.TeamCallBack;
import com.cydelix.sdk.utils.CommonUtil;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IQSTeamService;
import com.tang.meetingsdk.IQSTeamServiceEvent;
import com.tang.meetingsdk.IUser;
import com.tang.meetingsdk.IUserVector;
import com.tang.meetingsdk.ReferenceHelper;
import com.tang.meetingsdk.SWIGTYPE_p_std__string;
import com.tang.meetingsdk.SWIGTYPE_p_std__vectorT_IUser_p_t;
import com.tang.meetingsdk.SWIGTYPE_p_std__vectorT_TeamInfo_t;
import com.tang.meetingsdk.SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t;
import com.tang.meetingsdk.SWIGTYPE_p_std__vectorT_unsigned_int_t;
import com.tang.meetingsdk.TeamInfo;
import com.tang.meetingsdk.TeamInfoVector;
import com.tang.meetingsdk.TeamMgrError;
import com.tang.meetingsdk.TeamsSettings;
import com.tang.meetingsdk.TeamsStatus;
import com.tang.meetingsdk.TeamsType;
import com.tang.meetingsdk.TeamsTypeHelper;
import com.tang.meetingsdk.UINT32Vector;
import com.tang.meetingsdk.UINT32Vector2;
import com.tang.meetingsdk.intArray;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extends the generated event class so the native team service can call the On* overrides below,
 * and implements IManager so the owner can rebind it to a new meeting group and release listeners
 * on quit.
 */
@SuppressWarnings("all")
public class TeamManager extends IQSTeamServiceEvent implements IManager {

    /**
     * Created on first use by getTeamCallBackList; read it only through that method, because the
     * field stays null until then.
     */
    private List<TeamCallBack> teamCallBackList;
    /**
     * Assigned only in resetMeeting, where it becomes null if the group returns no service. A null
     * group leaves the earlier value in place.
     */
    private IQSTeamService iTeamMgr;

    /**
     * Package-private. It throws a RuntimeException carrying the class name when resetMeeting
     * fails, so a constructed instance starts with a non-null service.
     */
    TeamManager(IMeetingGroup grp) {
        if (!resetMeeting(grp, null)) {
            throw new RuntimeException(getClass().getName());
        }
    }

    /**
     * The meeting argument is not used. On success this object is registered with AddEvent, and
     * that happens again on every successful call.
     */
    @Override
    public boolean resetMeeting(IMeetingGroup meetingGroup, IMeeting meeting) {
        if (meetingGroup == null) return false;
        iTeamMgr = meetingGroup.GetTeamService();
        if (iTeamMgr == null) return false;
        iTeamMgr.AddEvent(this);
        return true;
    }

    /**
     * Only the listeners are dropped; iTeamMgr and the event registration stay as they are. It
     * always returns true.
     */
    @Override
    public boolean releaseOnQuit() {
        TangLogUtil.d("TeamManager releaseOnQuit", true);
        clearTeamCallBackList();
        return true;
    }

    /**
     * 设置服务器地址
     *
     * @param addr
     * @param port
     * @param channel_id
     */
    public void setServerInfo(String addr, long port, long channel_id) {
        // Without a service the call does nothing and gives no sign of failure.
        if (iTeamMgr != null)
            iTeamMgr.SetServerInfo(addr, port, channel_id);
    }

    /**
     * 创建会议的分组信息
     *
     * @param setting 各类参数配置
     * @param teams   团队参数配置 List<TeamInfo>
     * @return true:创建成功，false:创建失败
     */
    public boolean startTeams(final TeamsType teamsType, final TeamsSettings setting, final List<TeamInfo> teams) {
        // teams must not be null, since teams.size() is read before any check. An empty list is
        // still sent as an empty vector, unlike in updateTeamsInfo. The entries are copied in list
        // order.
        SWIGTYPE_p_std__vectorT_TeamInfo_t team = TeamInfoVector.CreateVector();
        for (int i = 0; i < teams.size(); i++) {
            TeamInfoVector.Add(team, teams.get(i));
        }
        return iTeamMgr != null && iTeamMgr.StartTeams(teamsType, setting, team);
    }

    /**
     * 停止分组
     *
     * @return true:执行成功，false:执行失败
     */
    public boolean stopTeams() {
        return iTeamMgr != null && iTeamMgr.StopTeams();
    }

    /**
     * 更改分组信息
     *
     * @param teams 分组信息 List<TeamInfo>
     * @return true:更新成功，false:更新失败（列表为空时也返回false）
     */
    public boolean updateTeamsInfo(final List<TeamInfo> teams) {
        // A null or empty list is rejected before the service is checked or a native vector is
        // built.
        if (teams == null || teams.isEmpty()) {
            return false;
        }
        SWIGTYPE_p_std__vectorT_TeamInfo_t team = TeamInfoVector.CreateVector();
        for (int i = 0; i < teams.size(); i++) {
            TeamInfoVector.Add(team, teams.get(i));
        }
        return iTeamMgr != null && iTeamMgr.UpdateTeamsInfo(team);
    }

    /**
     * 分组信息列表
     *
     * @return List<TeamInfo> TeamInfo by the TeamInfo Obj
     */
    public List<TeamInfo> getTeamsInfo() {
        if (iTeamMgr == null) {
            return null;
        }
        // Empty native vector passed as an out-parameter for the service to fill.
        SWIGTYPE_p_std__vectorT_TeamInfo_t vec = TeamInfoVector.CreateVector();
        if (iTeamMgr.GetTeamsInfo(vec)) {
            // null is returned for no service, a failed call, and an empty result alike, so
            // callers cannot tell an empty team set from a failure.
            if (TeamInfoVector.Size(vec) > 0) {
                List<TeamInfo> teams = new ArrayList<>();
                for (int i = 0; i < TeamInfoVector.Size(vec); i++) {
                    teams.add(TeamInfoVector.Get(vec, i));
                }
                return teams;
            }
        }
        return null;
    }

    /**
     * 分组参数
     *
     * @param settings
     */
    public boolean getTeamsProperty(TeamsType teamsType, TeamsSettings settings) {
        // The Java enum goes through TeamsTypeHelper.Convert before the call. settings is an
        // out-parameter filled by the service and is worth reading only when true is returned.
        return iTeamMgr != null && iTeamMgr.GetTeamsProperty(TeamsTypeHelper.Convert(teamsType), settings);
    }

    /**
     * 获取自己当前所在分组信息
     *
     * @return 当前分组信息，获取失败返回null
     */
    public TeamInfo getCurrentTeamInfo() {
        if (iTeamMgr == null) {
            return null;
        }
        // A fresh TeamInfo is passed for the service to fill; it is returned only when the call
        // reports success.
        TeamInfo groupInfo = new TeamInfo();
        if (iTeamMgr.GetCurrentTeamInfo(groupInfo)) {
            return groupInfo;
        }
        return null;
    }

    /**
     * 是否开启分组
     *
     * @return true:分组已开启，false:分组未开启
     */
    public boolean isTeamsStart() {
        return iTeamMgr != null && iTeamMgr.IsTeamsStart();
    }

    /**
     * 获取当前分组状态
     *
     * @return 分组状态，获取失败返回null
     */
    public TeamsStatus getTeamsStatus() {
        // The out-parameter is created before the service check, so it is allocated even when null
        // will be returned.
        TeamsStatus teamsStatus = new TeamsStatus();
        if (iTeamMgr != null) {
            if (iTeamMgr.GetTeamsStatus(teamsStatus)) {
                return teamsStatus;
            }
        }
        return null;
    }

    // team operation
    /**
     * 修改分组名称
     *
     * @param teamId   分组id
     * @param teamName 分组名称
     * @return true:修改分组名称成功，false:修改分组名称失败
     */
    public boolean updateTeamName(String teamId, String teamName) {
        return iTeamMgr != null && iTeamMgr.UpdateTeamName(teamId, teamName);
    }

    /**
     * 增加分组信息
     *
     * @param teamId   分组id
     * @param teamName 分组名称
     * @return true:增加分组信息成功，false:增加分组信息失败
     */
    public boolean addTeam(String teamId, String teamName) {
        return iTeamMgr != null && iTeamMgr.AddTeam(teamId, teamName);
    }

    /**
     * 删除分组信息
     *
     * @param teamId 分组id
     * @return true:设置成功，false:设置失败
     */
    public boolean removeTeam(String teamId) {
        return iTeamMgr != null && iTeamMgr.RemoveTeam(teamId);
    }

    /**
     * 指定与会者分组
     *
     * @param userId 用户ID
     * @param teamId 分组id
     * @return true:执行操作成功，false:执行操作失败
     */
    public boolean assignUserToTeam(long userId, String teamId) {
        return iTeamMgr != null && iTeamMgr.AssignUserToTeam(userId, teamId);
    }

    /**
     * 将与会者移出分组
     *
     * @param userId 用户ID
     * @param teamId 分组id
     * @return true:执行操作成功，false:执行操作失败
     */
    public boolean removeUserFromTeam(long userId, String teamId) {
        return iTeamMgr != null && iTeamMgr.RemoveUserFromTeam(userId, teamId);
    }

    /**
     * 将与会者从一个分组移到另一分组
     *
     * @param fromUserId userid
     * @param toUserId   userid
     * @param fromTeamId teamid 参看TeamInfo结构
     * @param toTeamId   teamid 参看TeamInfo结构
     * @return true:执行操作成功，false:执行操作失败
     */
    public boolean switchAssignedUserToTeam(long fromUserId, long toUserId,
                                            String fromTeamId,
                                            String toTeamId) {
        return iTeamMgr != null && iTeamMgr.SwitchAssignedUserToTeam(fromUserId, toUserId, fromTeamId, toTeamId);
    }

    /**
     * 加入分组
     *
     * @param teamId 参看结构 TeamInfo
     * @return true:执行操作成功，false:执行操作失败
     */
    public boolean joinTeam(String teamId) {
        return iTeamMgr != null && iTeamMgr.JoinTeam(teamId);
    }

    /**
     * 离开分组
     *
     * @return true:执行操作成功，false:执行操作失败
     */
    public boolean leaveTeam() {
        return iTeamMgr != null && iTeamMgr.LeaveTeam();
    }

    /**
     * 拒绝加入分组
     *
     * @param userId 用户ID
     * @return true:拒绝加入分组成功，false:拒绝加入分组失败
     */
    public boolean ignoreUserInvite(long userId) {
        return iTeamMgr != null && iTeamMgr.IgnoreUserInvite(userId);
    }

    /**
     * 同意加入分组
     *
     * @param userId 用户ID
     * @return true:同意加入分组成功，false:同意加入分组失败
     */
    public boolean acceptUserInvite(long userId) {
        return iTeamMgr != null && iTeamMgr.AcceptUserInvite(userId);
    }

    /**
     * 组内聊天
     *
     * @param userIds 用户列表
     * @param msg     消息内容
     * @return true:组内聊天成功，false:组内聊天失败
     */
    public boolean teamChatMessage(List<Long> userIds, String msg) {
        intArray toUserId = CommonUtil.intArray4List(userIds);
        // The count sent is userIds.size(), so it must match the number of ids that intArray4List
        // converted. A null conversion result sends nothing. The array is held until the call returns.
        boolean done = toUserId != null && iTeamMgr != null && iTeamMgr.TeamChatMessage(toUserId.cast(), userIds.size(), msg);
        // The converted native array is deleted after the call whether the message was sent or
        // not. It cannot be used after this line.
        if (toUserId != null) toUserId.delete();
        return done;
    }

    /**
     * 分组名称
     *
     * @param teamId 分组id
     * @return 分组名称
     */
    public String getTeamName(String teamId) {
        // The native string is created before the service check, so it exists even when no service
        // is held.
        SWIGTYPE_p_std__string teamName = ReferenceHelper.CreateString();
        if (iTeamMgr != null) {
            // The boolean result of GetTeamName is ignored, so the returned text is whatever the
            // native string holds after the call, even if the lookup failed.
            iTeamMgr.GetTeamName(teamId, teamName);
            String name = ReferenceHelper.Value4String(teamName);
            ReferenceHelper.DeleteString(teamName);
            return name;
        }
        return null;
    }

    /**
     * 邀请与会者加入某个已存在的分组
     *
     * @return true:成功, false:失败
     */
    public boolean inviteUserToTeam(long userId, String teamId) {
        return iTeamMgr != null && iTeamMgr.InviteUserToTeam(userId, teamId);
    }

    /**
     * 随机生成分组
     */
    public List<List<Long>> randomGenerateTeam(List<Long> users) {
        // Returns null before any native work for a missing service or a null or empty user list.
        if (iTeamMgr == null || users == null || users.isEmpty()) {
            return null;
        }
        SWIGTYPE_p_std__vectorT_unsigned_int_t vec = UINT32Vector.CreateVector();
        // Each Long is auto-unboxed, so a null element throws a NullPointerException here.
        for (Long userid : users) {
            UINT32Vector.VectorAdd(vec, userid);
        }
        SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t arr = UINT32Vector2.CreateVector();
        // The count passed is users.size(), which matches the number of ids just added to vec.
        if (iTeamMgr.RandomGenerateTeam(vec, users.size(), arr)) {
            // The outer native vector holds one inner vector of user ids per generated team. For
            // example, if it returns two inner vectors of sizes 2 and 3, the result is a list of
            // two lists holding 2 and 3 ids in the native order.
            long perArrSize = UINT32Vector2.Size(arr);
            if (perArrSize > 0) {
                List<List<Long>> teams = new ArrayList<>();
                for (int i = 0; i < perArrSize; i++) {
                    // Each inner vector is read by index and copied into a fresh ArrayList, so the
                    // returned lists are plain Java lists.
                    SWIGTYPE_p_std__vectorT_unsigned_int_t sunpvt = UINT32Vector2.Get(arr, i);
                    long svtUint32Size = UINT32Vector.Size(sunpvt);
                    List<Long> userids = new ArrayList<>();
                    for (int j = 0; j < svtUint32Size; j++) {
                        userids.add(UINT32Vector.Get(sunpvt, j));
                    }
                    teams.add(userids);
                }
                return teams;
            }
        }
        return null;
    }

    /**
     * @return List<IUser>
     * 获取分组成员列表
     */
    public List<IUser> getTeamMembers() {
        SWIGTYPE_p_std__vectorT_IUser_p_t memberlist = IUserVector.CreateVector();
        // The service's boolean result is the only failure signal; a false result and an empty
        // member list both lead to null.
        if (iTeamMgr != null && iTeamMgr.GetTeamMembers(memberlist)) {
            long groupSize = IUserVector.Size(memberlist);
            if (groupSize > 0) {
                List<IUser> users = new ArrayList<>();
                for (int i = 0; i < groupSize; i++) {
                    users.add(IUserVector.Get(memberlist, i));
                }
                return users;
            }
        }
        return null;
    }

    /**
     * @return 获取主持人ID
     */
    public long getHostUserID() {
        if (iTeamMgr != null) {
            // Returns whatever id the service reports.
            return iTeamMgr.GetHostUserID();
        }
        // 0 means no service is held, and callers cannot tell it apart from a reported id of 0.
        return 0;
    }

    /**
     * 获取主持人所在的分组
     * @return String
     */
    public String getHostCurrentTeamId() {
        // This native string and the one in getSelfPresetTeamId are passed to DeleteString after use.
        SWIGTYPE_p_std__string requestInfo = ReferenceHelper.CreateString();
        String teamId = null;
        if (iTeamMgr != null && iTeamMgr.GetHostCurrentTeamId(requestInfo)) {
            // The text is copied into a Java String before the native string is deleted below, so
            // the returned value stays valid.
            teamId = ReferenceHelper.Value4String(requestInfo);
        }
        ReferenceHelper.DeleteString(requestInfo);
        return teamId;
    }

    /**
     * @return
     * 获取自己预设的分组ID
     */
    public String getSelfPresetTeamId() {
        SWIGTYPE_p_std__string requestInfo = ReferenceHelper.CreateString();
        String teamId = null;
        // Same pattern as getHostCurrentTeamId: the text is copied out only on success, and the
        // native string is deleted on both paths.
        if (iTeamMgr != null && iTeamMgr.GetSelfPresetTeamId(requestInfo)) {
            teamId = ReferenceHelper.Value4String(requestInfo);
        }
        ReferenceHelper.DeleteString(requestInfo);
        return teamId;
    }

    /** 主会场获取自己的OBJ
     * @return IUser
     */
    public IUser getMainMeetingSelf() {
        if (iTeamMgr != null) {
            // The IUser is returned just as the service gives it, with no copy made here.
            return iTeamMgr.GetMainMeetingSelf();
        }
        return null;
    }

    /**
     * Each event handler iterates over the copy-on-write list, which works on a snapshot.
     * Listeners can add or remove themselves during dispatch without a
     * ConcurrentModificationException, but such a change only applies to the next event. Null
     * entries are skipped because addUserCallBackList does not reject null.
     */
    @Override
    public void OnStartTeamsSucceed() {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onStartTeamsSucceed();
            }
        }
    }

    @Override
    public void OnStartTeamsFailed(TeamMgrError reason) {
        // The TeamMgrError is passed to listeners unchanged; no mapping is done here.
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onStartTeamsFailed(reason);
            }
        }
    }

    @Override
    public void OnTeamsStatusChanged(boolean bAssignedTeam) {
        // The boolean from the native event is forwarded as-is.
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onTeamsStatusChanged(bAssignedTeam);
            }
        }
    }

    @Override
    public void OnStopTeamsSucceed() {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onStopTeamsSucceed();
            }
        }
    }

    @Override
    public void OnStopTeamsFailed() {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onStopTeamsFailed();
            }
        }
    }

    @Override
    public void OnAssignUserToTeamReceived(long byWhoUser, String status) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onAssignUserToTeamReceived(byWhoUser, status);
            }
        }
    }

    @Override
    public void OnRemoveUserFromTeamReceived(long byWhoUser, String status) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onRemoveUserFromTeamReceived(byWhoUser, status);
            }
        }
    }

    @Override
    public void OnSwitchAssignedUserToTeamReceived(long byWhoUser, String tofromID, String status) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onSwitchAssignedUserToTeamReceived(byWhoUser, tofromID, status);
            }
        }
    }

    @Override
    public void OnJoinTeamSucceed() {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onJoinTeamSucceed();
            }
        }
    }

    @Override
    public void OnJoinTeamFailed(long reason) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onJoinTeamFailed(reason);
            }
        }
    }

    @Override
    public void OnLeaveTeamSucceed() {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onLeaveTeamSucceed();
            }
        }
    }

    @Override
    public void OnLeaveTeamFailed(long reason) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onLeaveTeamFailed(reason);
            }
        }
    }

    @Override
    public void OnInviteUserToTeamReceived(long byWhoUser, String status) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onInviteUserToTeamReceived(byWhoUser, status);
            }
        }
    }

    @Override
    public void OnIgnoreUserInviteReceived(long ignorUser) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onIgnoreUserInviteReceived(ignorUser);
            }
        }
    }

    @Override
    public void OnAcceptUserInviteReceived(long acceptUser) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onAcceptUserInviteReceived(acceptUser);
            }
        }
    }

    @Override
    public void OnUserJoinedTeam(IUser curUser, String teamId) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onUserJoinedTeam(curUser, teamId);
            }
        }
    }

    @Override
    public void OnUserLeftTeam(long userId, String teamId) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onUserLeftTeam(userId, teamId);
            }
        }
    }

    @Override
    public void OnUserLeaveMeeting(long userId) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onUserLeaveMeeting(userId);
            }
        }
    }

    @Override
    public void OnTeamChatMessageReceived(long fromUserId, String chatMsg) {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onTeamChatMessageReceived(fromUserId, chatMsg);
            }
        }
    }

    @Override
    public void OnTeamsInfoChanged() {
        for (TeamCallBack teamCallBack : getTeamCallBackList()) {
            if (teamCallBack != null) {
                teamCallBack.onTeamsInfoChanged();
            }
        }
    }

    /**
     * Synchronized so that delete and other synchronized methods on this object do not run at the
     * same time. The native pointer is read for the log only after super.delete() has run, and it
     * is written in hex after the literal "ox".
     */
    @Override
    public synchronized void delete() {
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(),
                "%s delete:ox%s", this.getClass().getSimpleName(),
                Long.toHexString(this.getCPtr(this))), true);
    }

    /**
     * Runs the superclass finalizer first, then logs the pointer in the same form as delete.
     */
    @Override
    protected void finalize() {
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(),
                "%s finalize:ox%s", this.getClass().getSimpleName(),
                Long.toHexString(this.getCPtr(this))), true);
    }

    /**
     * Synchronized so that two first-time callers on different threads share one list instead of
     * each creating its own.
     */
    private synchronized List<TeamCallBack> getTeamCallBackList() {
        if (teamCallBackList == null) {
            teamCallBackList = new CopyOnWriteArrayList<>();
        }
        return teamCallBackList;
    }

    /**
     * 添加用户的回调
     *
     * @param teamCallBack
     */
    public void addUserCallBackList(TeamCallBack teamCallBack) {
        // Duplicates are skipped through the list's equals check, so the same listener is notified
        // once per event. A null argument can still be added.
        if (!getTeamCallBackList().contains(teamCallBack)) {
            getTeamCallBackList().add(teamCallBack);
        }
    }

    /**
     * 移除用户的回调
     *
     * @param teamCallBack
     */
    public void removeUserCallBackList(TeamCallBack teamCallBack) {
        // Removes the first equal entry; a listener that is not in the list leaves it unchanged.
        if (getTeamCallBackList().contains(teamCallBack)) {
            getTeamCallBackList().remove(teamCallBack);
        }
    }

    /**
     * Also called by releaseOnQuit. After this, events reach no one until a listener is added
     * again.
     */
    public void clearTeamCallBackList() {
        getTeamCallBackList().clear();
    }
}
