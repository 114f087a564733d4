/*
 * Listener for team events in a meeting. Starting, stopping, joining and leaving teams each have
 * separate success and failure methods. Invites, assignments, moves between teams, team chat and
 * membership changes are reported too. Teams are named by String ids and users by long ids, and
 * only onUserJoinedTeam passes a full IUser.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IUser;
import com.tang.meetingsdk.InviteHostResult;
import com.tang.meetingsdk.TeamMgrError;

public interface TeamCallBack {

    void onInviteResultReceived(long operator, InviteHostResult result);

    void onTeamsStatusChanged(boolean enbale);

    void onInviteUserToTeamReceived(long operator, String teamId);

    void onUserLeftTeam(long operator, String teamId);

    void onStartTeamsSucceed();

    /**
     * Start failure gives a TeamMgrError reason, while the join and leave failures give a long and
     * the stop failure gives none.
     */
    void onStartTeamsFailed(TeamMgrError reason);

    void onStopTeamsSucceed();

    void onStopTeamsFailed();

    void onJoinTeamSucceed();

    void onJoinTeamFailed(long reason);

    void onLeaveTeamSucceed();

    void onLeaveTeamFailed(long reason);

    void onTeamsInfoChanged();

    void onAssignUserToTeamReceived(long operator, String teamId);

    void onRemoveUserFromTeamReceived(long operator, String teamId);

    /**
     * Carries both the user's current teamId and the targetTeamId they are moved to.
     */
    void onSwitchAssignedUserToTeamReceived(long operator, String teamId, String targetTeamId);

    void onAcceptUserInviteReceived(long userId);

    void onIgnoreUserInviteReceived(long userId);

    void onTeamChatMessageReceived(long userId, String message);

    void onUserJoinedTeam(IUser user, String teamId);

    void onUserLeaveMeeting(long operator);
}
