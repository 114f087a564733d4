/*
 * Holds the ranking inputs of one view instance; initPage and updateVipIndex fill them and
 * ViewInstancePriorityHelper.calculateScore reads topIndex, weights and sequence.
 */
package com.cydelix.meeting.pool

/**
 * Record each video instance's priority.
 */
class ViewInstancePriority {
    var topIndex: Int = 0 //置顶
    var weights: Int = 0 //权重
    var sequence: Int = 0 //常规入场排序
    var joinHost = 0 //参会主持人
    var speaking = 0 //正在发言的人
    var score: Double = 0.toDouble()
    var  inviteSpeaking: Int = 0//邀请发言

    /**
     * The text leaves out speaking.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Priority{")
        sb.append("topIndex=").append(topIndex)
        sb.append(", weights=").append(weights)
        sb.append(", sequence=").append(sequence)
        sb.append(", joinHost=").append(joinHost)
        sb.append(" ,score=").append(score)
        sb.append(" , inviteSpeaking=").append(inviteSpeaking)
        sb.append(" }")
        return sb.toString()
    }


}
