/*
 * Listener for user changes. Joins, leaves, waiting-room moves and role loss arrive as lists of
 * long ids, while property changes come one user at a time with an IUserPropertiesEvent.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IUserPropertiesEvent;

import java.util.List;

public interface UserCallBack {

    void onUsersAdded(List<Long> userId);

    void onUsersRemoved(List<Long> userId);

    void onUserPropertiesChanged(long userId, IUserPropertiesEvent user);

    void onWaitingRoomUsersAdded(List<Long> userId);

    void onWaitingRoomUsersRemoved(List<Long> userId);

    void onRoleLost(List<Long> userId);


}
