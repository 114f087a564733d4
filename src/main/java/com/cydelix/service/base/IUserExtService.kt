/*
 * Declares extra user-list behavior: pinning users to the front, tracking who is sharing, group
 * layout mode and reordering. Changes are pushed to registered UserExtCallback listeners.
 */
package com.cydelix.service.base

import com.cydelix.service.bean.GNetUser

interface IUserExtService : BaseService {

    fun addUserExtCallback(userExtCallBack: UserExtCallback)

    fun removeUserExtCallback(userExtCallBack: UserExtCallback?)

    fun isUserInFront(id: Long): Boolean

    /**
     * 获取当前的用户列表分组模式
     *
     * @return
     */
    fun getGroupMode(): Int

    /**
     * 是否支持分组布局
     *
     * @return
     */
    fun isGroupEnabled(): Boolean

    fun bringUserToFront(user: GNetUser): Boolean

    fun cancelFrontUser(user: GNetUser): Boolean

    /**
     * 更新用户共享
     *
     * @param userId
     * @param isShare true:新共享，释放老共享
     */
    fun updateUserShare(userId: Long, isShare: Boolean)

    /**
     * 切换分组布局后进行排序
     *
     * @return true:排序完成，false:组列表为空
     */
    fun initOrderedUsers(): Boolean

    fun notifyGroupChanged(mode: Int?)

    /**
     * Every method has an empty default body, so a listener overrides only what it needs. In
     * onUserOrderChanged, users is typed List<Any>, so receivers must check the element types
     * themselves.
     */
    interface UserExtCallback {
        fun onUserBringFront(user: GNetUser) {}
        fun onUserCancelFront(user: GNetUser) {}
        fun onUserShareChanged(user: GNetUser, isShare: Boolean) {}

        /**
         * @param users 排序后的用户列表
         * @param topSet 置顶用户
         * @param isGroupEnabled 是否打开了分组布局
         */
        fun onUserOrderChanged(
            users: List<Any>,
            topSet: Set<Long>, isGroupEnabled: Boolean
        ) {
        }

        fun onNewMessageReceived(sender: GNetUser) {}
    }

}
