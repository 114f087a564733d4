/*
 * Base for fragments that each show one vote question, looked up in the shared interaction view
 * model from an index and a show-answer flag passed as arguments. Subclasses report the chosen
 * answer, whether something is chosen and whether it is right, and getScore turns correctness into
 * points. On pause the current answer is saved in the view model's temporary answer map. The
 * fragment is its own main-thread coroutine scope.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.model.Answer
import com.sellelor.interaction.model.QuestionInfo
import com.sellelor.interaction.vm.InteractionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive

/**
 * @Description 投票类型Fragment的抽象类
 *
 */
abstract class IVoteFragment : Fragment(), CoroutineScope by MainScope() {

    /**
     * Argument keys under which a caller stores the question's list position and the show-answer
     * flag.
     */
    companion object {
        const val QUESTION_ID = "QUESTION_ID"
        const val IS_SHOW_ANSWER = "IS_SHOW_ANSWER"
    }

    protected lateinit var interactionViewModel: InteractionViewModel
    protected var questionId: Int = -1// 每个问题的ID
    protected var isShowAnswer = false// 是否显示答案
    protected lateinit var questionInfo: QuestionInfo// 当前问题的详细信息

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactionViewModel = RealInteraction.interactionViewModel
        arguments?.run {
            questionId = getInt(QUESTION_ID, -1)
            isShowAnswer = getBoolean(IS_SHOW_ANSWER, false)
            // 根据ID获取当前的问题详细信息
            interactionViewModel.voteInfoLiveData.value?.run {
                // questionId serves as an index into questionList; questionInfo stays unset when
                // arguments or vote info are absent.
                questionInfo = questionList[questionId]
            }
        }
    }

    /**
     * 获取答案的结果，根据不同类型的问题返回答案选项集合
     * @return 答案集合
     */
    abstract fun getResult(): Answer

    /**
     * 是否已选择
     * @return true表示选择，false表示未选择
     */
    abstract fun isChose(): Boolean

    /**
     * 是否正确
     * @return true表示正确，false表示错误
     */
    abstract fun isRight(): Boolean

    /**
     * 获取当前题目的得分
     */
    open fun getScore(): Int {
        // For example, a right answer on a 5-point question scores 5 and a wrong one scores 0.
        return if (isRight()) questionInfo.score else 0
    }

    /**
     * 是否多选
     */
    abstract fun isMultiChoose(): Boolean

    /**
     * 获取问题类型
     */
    abstract fun getQuestionType(): Int

    /**
     * 处理显示答案
     */
    open fun setAnswerView() {

    }

    override fun onPause() {
        super.onPause()
        // put replaces any earlier answer for this question ID, so the latest pause wins.
        interactionViewModel.answerTempInfoLiveData.value?.put(questionInfo.questionId, getResult())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Jobs started for this view are cancelled; the scope stays usable for a recreated view.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A full cancel ends the scope for good, unlike cancelChildren in onDestroyView.
        if (this.isActive) this.cancel()
    }

}
