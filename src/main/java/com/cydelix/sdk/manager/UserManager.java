/*
 * Wraps a meeting's native user service. Query methods read user lists, counts and per-user
 * properties from it, and action methods forward power, kick-out and attribute changes to it.
 * Native user events arrive through the IQSUserServiceEvent overrides and are passed on to
 * registered UserCallBack listeners. The constructor binds to the meeting's user service and
 * registers this object as its event sink, and resetMeeting can rebind later. Methods that call
 * the service check the field for null first, so while unbound they return null, 0 or false
 * instead of calling native code.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.UserCallBack;
import com.cydelix.sdk.utils.CommonUtil;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IQSUserService;
import com.tang.meetingsdk.IQSUserServiceEvent;
import com.tang.meetingsdk.IUser;
import com.tang.meetingsdk.IUserPropertiesEvent;
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_int;
import com.tang.meetingsdk.intArray;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserManager extends IQSUserServiceEvent implements IManager {
    /**
     * Only resetMeeting assigns this field. It stays null, or becomes null, when the meeting has
     * no user service.
     */
    private IQSUserService iUserMgr;
    /**
     * Listeners are called in the order they were registered. addUserCallBackList keeps duplicates
     * out.
     */
    private List<UserCallBack> userCallBackList = new CopyOnWriteArrayList<>();

    /**
     * Construction either binds successfully or throws a RuntimeException that carries only the
     * class name.
     */
    UserManager(IMeeting meeting) {
        if (!resetMeeting(null, meeting)) {
            throw new RuntimeException(getClass().getName());
        }
    }

    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        // A null meeting leaves the previously bound service in place. A meeting whose user
        // service is null clears the field, and every guarded method then falls back to its
        // default.
        if (null != iMeeting) {
            iUserMgr = iMeeting.GetUserService();
            if (null != iUserMgr) {
                // Without this registration the OnUsers*, OnWaitingRoom*, OnUserPropertiesChanged
                // and OnRoleLost overrides below would never be called.
                iUserMgr.SetEvent(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean releaseOnQuit() {
        // Only the listeners are dropped. The service binding and event registration stay as they
        // are.
        TangLogUtil.d("UserManager releaseOnQuit", true);
        clearUserCallBackList();
        return true;
    }

    public long getUserStatus(IUser iUser) {
        // Reads the "status" property and passes -1 as the fallback value. getOnLineUsers compares
        // this result with 1.
        return CommonUtil.getPropertyValue("status", iUser, -1L);
    }

    public long getUserAudioStatus(IUser iUser) {
        return CommonUtil.getPropertyValue("audioStatus", iUser, -1L);
    }

    public boolean getUserIsSpeaking(IUser iUser) {
        return CommonUtil.getPropertyValue("isSpeaking", iUser, false);
    }

    /**
     * The type of the fallback value fixes T. For example, passing 0L makes the result a Long.
     */
    public <T> T getUserProperty(IUser iUser, String type, T value) {
        return CommonUtil.getPropertyValue(type, iUser, value);
    }

    public List<IUser> getOnLineUsers() {
        // Returns null when unbound, not an empty list, so callers must check for null.
        if (null == iUserMgr) {
            return null;
        }
        List<IUser> onLineUsers = new ArrayList<>();
        // count() is re-read on every pass and each user is fetched by index through native code.
        // For example, with three users whose statuses are 1, 0 and 1, the result holds the first
        // and third.
        for (int i = 0; i < count(); i++) {
            IUser user = getAt(i);
            // status 1 means the user is online
            if (getUserStatus(user) == 1L) {
                onLineUsers.add(user);
            }
        }
        return onLineUsers;
    }

    public long count() {
        // The count methods below all return 0 when no service is bound.
        return null == iUserMgr ? 0L : iUserMgr.Count();
    }

    public long waitingRoomUserCount() {
        return null == iUserMgr ? 0L : iUserMgr.WaitingRoomUserCount();
    }

    public long onlineUserCount() {
        return null == iUserMgr ? 0L : iUserMgr.OnlineUserCount();
    }

    public long phoneUserCount() {
        return null == iUserMgr ? 0L : iUserMgr.PhoneUserCount();
    }

    public boolean updateUserCustomStr(String strCustomName, long userID) {
        return null != iUserMgr && iUserMgr.UpdateUserCustomStr(strCustomName, userID);
    }

    public boolean recoverUserPower(long assignId, long toPower) {
        return null != iUserMgr && iUserMgr.RecoverUserPower(assignId, toPower);
    }

    public IUser getAt(long index) {
        return null == iUserMgr ? null : iUserMgr.GetAt(index);
    }

    public IUser getWaitingUserAt(long index) {
        return null == iUserMgr ? null : iUserMgr.GetWaitingUserAt(index);
    }

    public IUser self() {
        return null == iUserMgr ? null : iUserMgr.Self();
    }

    public long myUid() {
        // Calls Self() twice. Returns 0 when unbound or when there is no self user.
        return null != iUserMgr && null != iUserMgr.Self()
                ? iUserMgr.Self().ID()
                : 0L;
    }

    public IUser find(long userId) {
        return null == iUserMgr ? null : iUserMgr.Find(userId);
    }

    public IUser findWaitingRoomUser(long userId) {
        return null == iUserMgr ? null : iUserMgr.FindWaitingRoomUser(userId);
    }

    public boolean setPowers(long assignId, List<Long> vtPowerChanged) {
        // A null or empty list is rejected before any native array is allocated.
        if (null == vtPowerChanged || vtPowerChanged.size() == 0) {
            return false;
        }
        intArray powers = CommonUtil.intArray4List(vtPowerChanged);
        boolean done = null != iUserMgr
                && iUserMgr.SetPowers(assignId, powers.cast(),
                vtPowerChanged.size());
        // Frees the native copy whether or not the call succeeded, including when no service is
        // bound.
        powers.delete();
        return done;
    }

    public boolean addPowers(List<Long> ids, List<Long> powers) {
        // ids and powers go to native code as parallel arrays, so their lengths must match. A
        // mismatch returns false before anything is allocated.
        if (null == ids || null == powers || ids.size() != powers.size()) {
            return false;
        }
        intArray powerArray = CommonUtil.intArray4List(powers);
        boolean done = null != iUserMgr
                && iUserMgr.AddPowers(CommonUtil.intVector4List(ids), powerArray.cast(), ids.size());
        if (powerArray != null) powerArray.delete();
        return done;
    }

    public boolean removePowers(List<Long> vtIds, List<Long> vtPowers) {
        // Same parallel-array rule as addPowers.
        if (null == vtIds || null == vtPowers || vtIds.size() != vtPowers.size()) {
            return false;
        }
        intArray powers = CommonUtil.intArray4List(vtPowers);
        boolean done = null != iUserMgr
                && iUserMgr.RemovePowers(CommonUtil.intVector4List(vtIds), powers.cast(),
                vtIds.size());
        if (powers != null) powers.delete();
        return done;
    }

    public boolean switchUserPower(long assignId, long fromPower, long toPower) {
        return null != iUserMgr && iUserMgr.SwitchUserPower(assignId, fromPower, toPower);
    }

    public boolean kickout(long userID) {
        return null != iUserMgr && iUserMgr.Kickout(userID);
    }

    public boolean updateUserRawData(long userID, String rawdata) {
        return null != iUserMgr && iUserMgr.UpdateUserRawData(userID, rawdata);
    }

    public boolean updateUserStoreAttribute(long userID, String key, String value) {
        return null != iUserMgr && iUserMgr.UpdateUserStoreAttribute(userID, key, value);
    }

    public void setMeetingId(long meetingId) {
        // Re-registers this object as the event sink and logs the caller's own user id. The body
        // does not read meetingId.
        if (null != iUserMgr) {
            iUserMgr.SetEvent(this);
            TangLogUtil.i(String.format(Locale.getDefault(), "find me:%d online.", myUid()), true);
        }
    }

    @Override
    public void OnUsersAdded(SWIGTYPE_p_unsigned_int swigtype_p_unsigned_int, long inNumber) {
        // The native id array of inNumber entries is converted once. That same list instance is
        // then handed to every listener in turn.
        List<Long> aryUsers = CommonUtil.vector2List(swigtype_p_unsigned_int, inNumber);
        TangLogUtil.i(String.format(Locale.getDefault(), "OnUsersAdded:[%s].", aryUsers), true);
        for (UserCallBack userCallBack : getUserCallBackList()) {
            if (userCallBack != null) {
                userCallBack.onUsersAdded(aryUsers);
            }
        }
    }

    @Override
    public void OnUsersRemoved(SWIGTYPE_p_unsigned_int swigtype_p_unsigned_int, long inNumber) {
        List<Long> aryUsers = CommonUtil.vector2List(swigtype_p_unsigned_int, inNumber);
        TangLogUtil.i(String.format(Locale.getDefault(), "OnUsersRemoved:[%s].", aryUsers), true);
        for (UserCallBack userCallBack : getUserCallBackList()) {
            if (userCallBack != null) {
                userCallBack.onUsersRemoved(aryUsers);
            }
        }

    }

    @Override
    public void OnWaitingRoomUsersAdded(SWIGTYPE_p_unsigned_int swigtype_p_unsigned_int, long inNumber) {
        List<Long> aryUsers = CommonUtil.vector2List(swigtype_p_unsigned_int, inNumber);
        TangLogUtil.i(String.format(Locale.getDefault(), "OnWaitingRoomUsersAdded:[%s].", aryUsers), true);
        for (UserCallBack userCallBack : getUserCallBackList()) {
            if (userCallBack != null) {
                userCallBack.onWaitingRoomUsersAdded(aryUsers);
            }
        }
    }

    @Override
    public void OnWaitingRoomUsersRemoved(SWIGTYPE_p_unsigned_int swigtype_p_unsigned_int, long inNumber) {
        List<Long> aryUsers = CommonUtil.vector2List(swigtype_p_unsigned_int, inNumber);
        TangLogUtil.i(String.format(Locale.getDefault(), "OnWaitingRoomUsersRemoved:[%s].", aryUsers), true);
        for (UserCallBack userCallBack : getUserCallBackList()) {
            if (userCallBack != null) {
                userCallBack.onWaitingRoomUsersRemoved(aryUsers);
            }
        }
    }

    @Override
    public void OnUserPropertiesChanged(long userId, IUserPropertiesEvent event) {
        // Unlike the other handlers, this one logs a warning when no listener is registered.
        if (getUserCallBackList() != null && !getUserCallBackList().isEmpty()) {
            for (UserCallBack userCallBack : getUserCallBackList()) {
                if (userCallBack != null) {
                    userCallBack.onUserPropertiesChanged(userId, event);
                }
            }
        } else {
            TangLogUtil.w("OnUserPropertiesChanged without callback, ignore changes.", true);
        }
    }

    /**
     * Role-switch and role-recover failures are received but not forwarded to listeners.
     */
    @Override
    public void OnSwitchRoleFailed(long assignId, long errorCode, long inTargetRole, SWIGTYPE_p_unsigned_int swigtype_p_unsigned_int, long inNumber) {
    }

    @Override
    public void OnRecoverRoleFailed(long assignId, long errorCode, SWIGTYPE_p_unsigned_int swigtype_p_unsigned_int, long inNumber) {

    }

    @Override
    public void OnRoleLost(long inOriRole, SWIGTYPE_p_unsigned_int swigtype_p_unsigned_int, long inNumber) {
        // Only the affected user ids reach listeners. inOriRole is logged nowhere and is dropped.
        List<Long> aryUsers = CommonUtil.vector2List(swigtype_p_unsigned_int, inNumber);
        TangLogUtil.i(String.format(Locale.getDefault(), "OnRoleLost:[%s].", aryUsers), true);
        for (UserCallBack userCallBack : getUserCallBackList()) {
            if (userCallBack != null) {
                userCallBack.onRoleLost(aryUsers);
            }
        }
    }

    @Override
    public synchronized void delete() {
        // The base release runs first, then the class name and native pointer are logged in hex
        // after the literal "ox".
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    @Override
    protected void finalize() {
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s", getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    /**
     * The list is a CopyOnWriteArrayList, created with this object. Native callbacks iterate a
     * snapshot, so adding or removing a listener during dispatch does not throw. The list is never
     * null, so the null check in OnUserPropertiesChanged always passes.
     */
    @SuppressWarnings("WeakerAccess")
    private List<UserCallBack> getUserCallBackList() {
        if (null == userCallBackList) {
            userCallBackList = new CopyOnWriteArrayList<>();
        }
        return userCallBackList;
    }

    public void addUserCallBackList(UserCallBack userCallBack) {
        // An already registered listener, compared by equals, is ignored.
        if (!getUserCallBackList().contains(userCallBack)) {
            getUserCallBackList().add(userCallBack);
        }
    }

    public void removeUserCallBackList(UserCallBack userCallBack) {
        if (getUserCallBackList().contains(userCallBack)) {
            getUserCallBackList().remove(userCallBack);
        }
    }

    public void clearUserCallBackList() {
        // releaseOnQuit uses this to drop all listeners at once.
        getUserCallBackList().clear();
    }
}
