/*
 * Holds one quiz question with its answer statistics and options; no field has a default, so every
 * value, createDate and optionList included, must be passed.
 */
package com.sellelor.interaction.model

import java.util.Date

data class QuestionInfo(
    //题目id
    val questionId: Int,
    //题目标题
    val questionTitle: String,
    //题目类型
    val questionType:Int,
    //分数
    val score:Int,
    //正确人数
    val rightCount: Int,
    //正确率
    val rightRate: Int,
    //已答人数
    val answerCount: Int,
    //多选类型
    val multiple: Int,
    //正确答案
    val answerValue:String,
    //创建日期
    val createDate: Date,
    //选项
    val optionList: List<OptionInfo>
) {
    /**
     * Prints every field; each option appears through OptionInfo's own toString.
     */
    override fun toString(): String {
        return "QuestionInfo(questionId=$questionId, questionTitle='$questionTitle', questionType=$questionType, score=$score, rightCount=$rightCount, rightRate=$rightRate, answerCount=$answerCount, multiple=$multiple, answerValue='$answerValue', createDate=$createDate, optionList=$optionList)"
    }


}
