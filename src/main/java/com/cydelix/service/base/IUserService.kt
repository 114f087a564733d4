/*
 * Declares access to meeting participants: lookup by id or index, counts, speaker and self,
 * per-user status codes, renaming, kicking, muting, host and speaker transfer, and role changes.
 * Listeners register as UserService.UserServiceCallBack.
 */
package com.cydelix.service.base

import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser

interface IUserService : BaseService {

    /**
     * List elements are nullable, so callers must skip null entries; the same holds for
     * getOnLineUsers.
     */
    fun getJointHosts(): List<GNetUser?>

    fun findUser(uUserID: Long): GNetUser?

    fun getUserAt(uIndex: Long): GNetUser?

    fun getOnLineUsers(): List<GNetUser?>

    /**
     * Counts and per-user status values come back as Long codes.
     */
    fun getOnlineUserCount(): Long

    fun getUserCount(): Long

    fun getUserIsSpeaking(id: Long): Boolean

    fun getUserAudioStatus(id: Long): Long

    fun getUserStatus(id: Long): Long

    fun getSpeaker(): GNetUser?

    fun getSelf(): GNetUser?

    fun getMyUid(): Long

    fun getClientType(id: Long): Long

    fun getUserType(id: Long): Long

    fun getPhoneUserCount(): Long

    fun isSyncOn(): Boolean

    fun renameDataUser(user: GNetUser, destName: String): Boolean

    fun renamePhoneUser(user: GNetUser, destName: String): Boolean

    /**
     * 设置移除用户
     *
     * @param uUserID
     * @return
     */
    fun kickOutUser(uUserID: Long): Boolean

    /**
     * 设置静音状态
     *
     * @param enableSelfUnMute 是否开启自解静音
     * @return
     */
    fun muteAll(enableSelfUnMute: Boolean): Boolean

    /**
     * 转让主持人权限
     *
     * @return
     */
    fun switchMaster(fromUser: GNetUser, toUser: GNetUser): Boolean

    /**
     * Unlike switchMaster, fromUser may be null here.
     */
    fun switchSpeaker(fromUser: GNetUser?, toUser: GNetUser): Boolean

    /**
     * 设置权限
     *
     * @param uUserID
     * @param roleList
     */
    fun setPowers(uUserID: Long, roleList: List<Long>): Boolean

    /**
     * Both arguments are lists, so one call can cover several users and several roles;
     * removePowers takes the same shape.
     */
    fun addPowers(userIds: List<Long>, userRoles: List<Long>): Boolean

    fun removePowers(userIds: List<Long>, userRoles: List<Long>): Boolean

    fun switchUserPower(uSrcUserID: Long, uDestUserID: Long, uSwitchedRole: Long): Boolean

    fun recoverPower(fromUserId: Long, role: Long): Boolean

    fun addJointHost(userId: Long): Boolean

    fun cancelJointHost(userId: Long): Boolean

    fun addUserCallback(userCallBack: UserService.UserServiceCallBack)

    fun removeUserCallback(userCallBack: UserService.UserServiceCallBack?)

    /**
     * Returns the registered callbacks, whose entries are nullable.
     */
    fun getUserCallbacks(): List<UserService.UserServiceCallBack?>

}
