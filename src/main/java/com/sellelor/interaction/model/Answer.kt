package com.sellelor.interaction.model

/**
 * 单题答案：right为1表示答对，answerIndex为选中的选项序号
 */
data class Answer(
    val questionId: Int,
    val score: Int,
    val right: Int,
    val answerIndex: MutableList<Int>
)
