/*
 * Shows one choice question: a numbered title and its options in a ChoiceAdapter, seeded from any
 * temporary answer saved in the view model. The fragment grades by comparing the adapter's chosen
 * indices with the options whose isAnswer is 1. In show-answer mode, entered either from
 * onViewCreated or later through setAnswerView, the list is locked, a right or wrong status is
 * shown, and the names of the correct options are listed. isRight, getResult and isChose all read
 * the adapter, so they need onViewCreated to have run first.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.model.Answer
import com.sellelor.interaction.ui.view.AnswerView
import com.sellelor.interaction.util.dp2px
import kotlinx.coroutines.launch

class ChoiceFragment : IVoteFragment() {

    private lateinit var adapter: ChoiceAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.gnet_fragment_vote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The title gets questionId + 1, so question 0 shows with the number 1.
        view.findViewById<TextView>(R.id.question_title).text = getString(R.string.question_num, questionId + 1)

        adapter = ChoiceAdapter()
        with(adapter) {
            setMultiple(isMultiChoose())
            setOptionList(questionInfo.optionList)

            // Restores an earlier choice saved for this question's questionId. If no entry exists,
            // the choice starts empty.
            val answerAllInfo = interactionViewModel.answerTempInfoLiveData.value
            val answerInfo = answerAllInfo?.get(questionInfo.questionId)
            if (answerInfo == null)
                setAnswerList(emptyList())
            else
                setAnswerList(answerInfo.answerIndex)

            // Every tap in this fragment's list posts to the shared updateAnswerCountLiveData.
            updateAnswerLiveData = getUpdateAnswerLiveData()
        }

        view.findViewById<RecyclerView>(R.id.option_list).adapter = adapter
        view.findViewById<RecyclerView>(R.id.option_list).setPadding(requireContext().dp2px(24), 0, requireContext().dp2px(24), 0)
        // The layout manager gets a portrait flag taken from the current orientation.
        // onConfigurationChanged rebuilds it when the orientation changes.
        view.findViewById<RecyclerView>(R.id.option_list).layoutManager =
                AutoLineFeedLayoutManager(requireContext().resources.configuration.orientation == ORIENTATION_PORTRAIT)
        if (isShowAnswer) {
            adapter.isAnswerView = true
            view.findViewById<View>(R.id.answer_layout).visibility = View.VISIBLE
            view.findViewById<AnswerView>(R.id.answer_status).setStatus(isRight())

            val answerOptionList = questionInfo.optionList.filter { it.isAnswer == 1 }
            // If no option is marked correct, the answer text is left as it is.
            if (answerOptionList.isEmpty()) return
            view.findViewById<TextView>(R.id.answer).text = answerOptionList.map { it.optionName }.joinToString(separator = "、")
        }
    }

    override fun getQuestionType(): Int {
        return questionInfo.questionType
    }

    override fun isMultiChoose(): Boolean {
        return questionInfo.multiple == 1
    }

    override fun isRight(): Boolean {
        val answerOptionList = questionInfo.optionList.filter { it.isAnswer == 1 }
        // Example: the correct indices are 1 and 3. A choice of {3,1} passes the size check and
        // finds both, so the result is true. A choice of {1} fails the size check and gives false.
        val choiceList = adapter.getAnswerList().sorted()

        if (choiceList.size != answerOptionList.size) return false

        // Each correct index must be among the choices. Together with the equal-size check, this
        // rejects extra or missing choices.
        return answerOptionList.indices.all { choiceList.any { choice -> choice == answerOptionList[it].index } }
    }

    override fun getResult(): Answer {
        // Builds the Answer from the questionId, getScore(), 1 or 0 for correctness, and a sorted
        // copy of the chosen indices.
        return Answer(questionInfo.questionId, getScore(), if (isRight()) 1 else 0, adapter.getAnswerList().sorted().toMutableList())
    }

    /**
     * True once at least one option is chosen. Deselecting every option makes it false again.
     */
    override fun isChose(): Boolean {
        return adapter.getAnswerList().isNotEmpty()
    }

    /**
     * Repeats the show-answer steps of onViewCreated for a fragment that is already shown. The
     * view must exist when the coroutine runs.
     */
    override fun setAnswerView() {
        super.setAnswerView()
        // Update the views from the fragment's coroutine scope
        launch {
            adapter.isAnswerView = true
            view!!.findViewById<View>(R.id.answer_layout).visibility = View.VISIBLE
            view!!.findViewById<AnswerView>(R.id.answer_status).setStatus(isRight())

            val answerOptionList = questionInfo.optionList.filter { it.isAnswer == 1 }
            if (answerOptionList.isEmpty()) return@launch
            view!!.findViewById<TextView>(R.id.answer).text = answerOptionList.map { it.optionName }.joinToString(separator = "、")
        }
    }

    private fun getUpdateAnswerLiveData(): MutableLiveData<Boolean> {
        return RealInteraction.interactionViewModel.updateAnswerCountLiveData
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A new layout manager is needed because the portrait flag is fixed when it is built. The
        // adapter is then redrawn in the new layout.
        view!!.findViewById<RecyclerView>(R.id.option_list).layoutManager =
                AutoLineFeedLayoutManager(newConfig.orientation == ORIENTATION_PORTRAIT)
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Stores the question id and the show-answer flag in the arguments bundle under the keys
         * "QUESTION_ID" and "IS_SHOW_ANSWER".
         */
        fun newInstance(questionId: Int, isShowAnswer: Boolean) = ChoiceFragment().apply {
            arguments = Bundle().apply {
                putInt("QUESTION_ID", questionId)
                putBoolean("IS_SHOW_ANSWER", isShowAnswer)
            }
        }
    }
}
