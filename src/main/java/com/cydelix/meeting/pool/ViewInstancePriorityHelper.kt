/*
 * Turns a view instance's user roles and priority fields into a numeric score and hands out
 * increasing top indexes. Each branch gives an integer base plus a fraction that orders instances
 * within that branch. The counter is a plain unsynchronized field.
 */
package com.cydelix.meeting.pool

object ViewInstancePriorityHelper {


    /**
     * The first call to getAndAccTopIndex returns 2, then 3, and so on.
     */
    private var topIndex = 2

    fun getAndAccTopIndex(): Int {

        return topIndex++
    }
    /**
     * 计算分数
     */
    fun calculateScore(viewInstance: ViewInstance): Double {
        val user = viewInstance.user
        val priority = viewInstance.priority

        //默认值，最后分数
        var score = Int.MAX_VALUE.toDouble()

        if (user != null) {
            when (viewInstance.type) {
                -1, 7, 1, 5 -> {

                    if (user.isRoleMainSpeaker) {//主讲人
                        score = 2.0
                    }else if(user.isInviteSpeaking && user.inviteIndex > 0){//邀请发言
                        // An inviteIndex of 2 gives 3.5; an inviteIndex of 1 gives 4.0.
                        score = 3.0 +  1.0 / (user.inviteIndex.toDouble())
                    } else if (priority.topIndex > 0) {
                        score = 4.0 + 1.0 / (priority.topIndex.toDouble())
                    }  else if(priority.weights > 0){// 权重
                        // A weights value of 2 gives 5.0002.
                        score = 5.0 + priority.weights.toDouble() / 10000.toDouble()

                    } else if (user.isOldMcuRoom) {//纯观看用户
                        score = 6.0

                    }else if (user.isRoleMaster) {//普通主持人
                        score = 7.0
                    } else if (user.isJointHost && user.joinHostIndex > 0) {
                        score = 8.0 +  1.0 / (user.joinHostIndex.toDouble())
                    } else if(user.isMySelf){//自己
                        score = 9.0
                    }else  {
                        // A sequence of 3 gives 10.000003.
                        score = 10 + priority.sequence / 1000000.0
                    }
                }
                2, 3 //全局
                , 4 //第一页
                -> score = 1.0

            }
        } else {
            // Without a user, only types 2, 3 and 4 score 1.0.
            when (viewInstance.type) {
                2, 3 //全局
                , 4 //第一页
                -> score = 1.0

            }
        }
        return score
    }
}
