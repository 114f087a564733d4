/*
 * Backs a ViewPager2 survey with one page per question, plus a trailing rank page while isRank is
 * true. createFragment picks the page type from surveyType and the question's type. It records
 * each page in fragmentMap, keyed by item id, and in fragmentList, in creation order, and the
 * answer queries read these records back. Item ids come from question hash codes, so getItemId and
 * containsItem must agree, and setQuestionList prunes records whose ids the new list lacks.
 */
package com.sellelor.interaction.ui.dialog.vote

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sellelor.interaction.model.Answer
import com.sellelor.interaction.model.QuestionInfo

class QuestionTypeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    companion object {
        // Item id of the rank page when there are no questions
        const val RANK_ID = 1027307L
    }

    private val questionList: ArrayList<QuestionInfo> by lazy {
        return@lazy ArrayList<QuestionInfo>()
    }

    private val fragmentList: ArrayList<Fragment> by lazy {
        return@lazy ArrayList<Fragment>()
    }

    /**
     * Holds one fragment per item id, the same fragments fragmentList holds for iteration.
     */
    private val fragmentMap: HashMap<Long, Fragment> by lazy {
        return@lazy HashMap<Long, Fragment>()
    }

    var isRank: Boolean = false
        set(value) {
            field = value
            // Every tracked answer page is told to show its answer view before
            // notifyDataSetChanged lets the pager add the rank page that getItemCount now counts.
            if (value) {
                fragmentList.forEach { fragment ->
                    if (fragment is IVoteFragment) {
                        fragment.setAnswerView()
                    }
                }
            }
            notifyDataSetChanged()
        }

    var surveyId: Long = 0

    /**
     * A value of 1 gives choice or judgment pages per question, 2 gives vote pages, and any other
     * value gives choice pages.
     */
    var surveyType: Int = 0

    fun setQuestionList(list: List<QuestionInfo>) {
        questionList.clear()
        // Fragments whose pages are not in the new list are dropped so they no longer feed answers or counts.
        questionList.addAll(list)
        fragmentMap.keys.retainAll { containsItem(it) }
        fragmentList.retainAll(fragmentMap.values)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 4 questions with isRank true give 5 pages, and the rank page sits at position
        // 4.
        return questionList.size + (if (isRank) 1 else 0)
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        // Any position past the questions, including position 0 of an empty list, becomes the rank
        // page.
        if (questionList.isNotEmpty() && position < questionList.size) {
            val questionInfo = questionList[position]
            fragment = when (surveyType) {
                1 -> {
                    when (questionInfo.questionType) {
                        1 -> {
                            ChoiceFragment.newInstance(position, isRank)
                        }
                        2 -> {
                            JudgmentFragment.newInstance(position, isRank)
                        }
                        else -> {
                            ChoiceFragment.newInstance(position, isRank)
                        }
                    }
                }
                2 -> {
                    VoteFragment.newInstance(position, isRank)
                }
                else -> {
                    ChoiceFragment.newInstance(position, isRank)
                }
            }
            trackFragment(position, fragment)
        } else {
            fragment = RankFragment.newInstance(surveyId)
            trackFragment(position, fragment)
        }
        return fragment
    }

    private fun trackFragment(position: Int, fragment: Fragment) {
        // put returns the fragment stored earlier under the same id, and removing it keeps a
        // recreated page from being counted twice.
        fragmentMap.put(getItemId(position), fragment)?.let { fragmentList.remove(it) }
        fragmentList.add(fragment)
    }

    fun getAnswerList(): List<Answer> {
        val list = mutableListOf<Answer>()
        // Answers come in creation order, which need not match page order.
        fragmentList.forEach {
            if (it is IVoteFragment) {
                list.add(it.getResult())
            }
        }
        return list
    }

    /**
     * Gives an empty list when the page at position is not yet created or is not an answer page.
     */
    fun getAnswer(position: Int): List<Int?> {
        val fragment: Fragment? = fragmentMap[getItemId(position)]
        val list = mutableListOf<Int?>()
        if (fragment is IVoteFragment) {
            list.addAll(fragment.getResult().answerIndex)
        }
        return list
    }

    fun getUnansweredCount(): Int {
        val surveyAnswerInfoList = getAnswerList()
        var unfinished: Int = 0
        surveyAnswerInfoList.forEach {
            // Pages never created give no Answer, so they are not counted.
            if (it.answerIndex.isNullOrEmpty()) {
                unfinished++
            }
        }
        // With no answer pages at all, every question counts. For example, 5 questions with none
        // created give 5, while 5 questions with 3 created and 1 answered give 2.
        if (surveyAnswerInfoList.isNullOrEmpty()) {
            unfinished = questionList.size
        }
        return unfinished
    }

    /**
     * A first page that has not been created yet gives false.
     */
    fun firstQuestionResult(): Boolean {
        val fragment = fragmentMap[getItemId(0)]
        var isRight: Boolean = false
        if (fragment is IVoteFragment) {
            isRight = fragment.isRight()
        }
        return isRight
    }

    override fun getItemId(position: Int): Long {
        if (questionList.isEmpty()) {
            return RANK_ID
        }
        // The rank page takes the last question's hash plus one, which containsItem also accepts.
        return if (position == questionList.size) {
            questionList[questionList.size - 1].hashCode() + 1L
        } else {
            questionList[position].hashCode().toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        if (questionList.size == 0) {
            return itemId == RANK_ID
        }
        val contain: Boolean = questionList.any {
            it.hashCode().toLong() == itemId
        }
        return contain || questionList[questionList.size - 1].hashCode() + 1L == itemId
    }

    fun getFragmentList(): List<Fragment> {
        // The live list is returned, so callers see later changes.
        return fragmentList
    }

    fun setFragmentList(list: List<out Fragment>) {
        fragmentList.clear()
        fragmentList.addAll(list)
        // Restored pages carry the pager's "f" + itemId tag, which keys them as createFragment does.
        fragmentMap.clear()
        list.forEach { fragment -> fragment.tag?.removePrefix("f")?.toLongOrNull()?.let { fragmentMap[it] = fragment } }
    }
}
