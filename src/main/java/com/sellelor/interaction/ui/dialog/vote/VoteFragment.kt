/*
 * Shows one vote question as a title above a vertical list of options, restores any selection
 * already cached for that question, and reports the current selection as an Answer. newInstance
 * writes the arguments, while the question data, view model and answer-view flag are read through
 * the base fragment. initView runs from onViewCreated and creates the adapter, so getResult and
 * isChose must only be called once the view has been created.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.model.Answer
import kotlinx.android.synthetic.main.gnet_fragment_vote.*

/**
 * 投票的内容填充
 */
class VoteFragment : IVoteFragment() {

    private lateinit var adapter: VoteAdapter

    companion object {
        /**
         * Stores the question id and the show-answer flag as fragment arguments, so they are kept
         * when the fragment is recreated.
         */
        fun newInstance(questionId: Int, isShowAnswer: Boolean): VoteFragment {
            val bundle = Bundle()
            bundle.putInt("QUESTION_ID", questionId)
            bundle.putBoolean("IS_SHOW_ANSWER", isShowAnswer)
            val fragment = VoteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {

        return inflater.inflate(R.layout.gnet_fragment_vote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        question_title.text = questionInfo.questionTitle

        option_list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = VoteAdapter().apply {
            isMultiple = isMultiChoose()
            setOptionList(questionInfo.optionList)
            // Looks up the cached answer by question id; if there is no cache or no entry for this
            // id, the adapter starts with no option chosen.
            setAnswerList(if (interactionViewModel.answerTempInfoLiveData.value?.get(questionInfo.questionId) == null) emptyList() else interactionViewModel.answerTempInfoLiveData.value!![questionInfo.questionId]!!.answerIndex)
            // Passes the view model's shared count LiveData to the adapter.
            updateAnswerLiveData = this@VoteFragment.updateAnswerLiveData
        }.also {
            option_list.adapter = it
        }
        adapter.isAnswerView = isShowAnswer
    }

    override fun getQuestionType(): Int {
        return questionInfo.questionType
    }

    override fun isMultiChoose(): Boolean {
        return questionInfo.multiple == 1
    }

    // Any selection counts as right, and no selection counts as wrong.
    override fun isRight(): Boolean {
        return isChose()
    }

    // Sorting makes the index list independent of click order, e.g. picking option 3 and then
    // option 0 gives [0, 3].
    override fun getResult(): Answer {
        return Answer(
            questionInfo.questionId,
            getScore(),
            if (isRight()) 1 else 0,
            adapter.answerList.sorted().toMutableList()
        )
    }

    override fun isChose(): Boolean {
        return adapter.answerList.isNotEmpty()
    }

    // Read from the view model on every access instead of being cached in the fragment.
    private val updateAnswerLiveData: MutableLiveData<Boolean>
        get() = RealInteraction.interactionViewModel.updateAnswerCountLiveData
}
