/*
 * Shows a two-option true/false question in a voting dialog and reports which side the user
 * picked. Taps, or an answer restored from the shared view model's temporary answer map, set the
 * selection flag and the chosen index, and repaint both buttons. That index later drives isRight
 * and getResult. When answers are to be revealed, either at creation or through setAnswerView,
 * both buttons are disabled and the correct option is shown with a right/wrong status. The button
 * layout is rebuilt in code for the current orientation at creation and on every configuration
 * change.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.interaction.R
import com.sellelor.interaction.model.Answer
import com.sellelor.interaction.ui.view.AnswerView
import com.sellelor.interaction.util.dp2px
import com.sellelor.skin.SkinManager
import kotlinx.coroutines.launch

class JudgmentFragment : IVoteFragment() {

    companion object {
        /**
         * Packs the question id and reveal flag into the argument bundle under the keys
         * "QUESTION_ID" and "IS_SHOW_ANSWER".
         */
        fun newInstance(questionId: Int, isShowAnswer: Boolean): JudgmentFragment {
            val args = Bundle().apply {
                putInt("QUESTION_ID", questionId)
                putBoolean("IS_SHOW_ANSWER", isShowAnswer)
            }
            val frag = JudgmentFragment()
            frag.arguments = args
            return frag
        }
    }

    /**
     * Stays false until a tap or a restored answer picks a side; isRight and getResult treat an
     * unchosen question as wrong with an empty index list.
     */
    private var isChose: Boolean = false
    /**
     * 1 means the left button, which shows optionList[1]; the value is used directly as an index
     * into optionList.
     */
    private var result = 0 // 0:true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gnet_fragment_judgment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // questionId is shown plus one, so question 0 is titled with number 1.
        requireView().findViewById<TextView>(R.id.question_title).text = getString(R.string.question_num,questionId + 1)
        val options = questionInfo.optionList
        // Labels are filled only when there are exactly two options; the right button carries the
        // first option and the left button the second.
        if (options.size == 2) {
            requireView().findViewById<TextView>(R.id.right_option).text = options[0].optionName
            requireView().findViewById<TextView>(R.id.left_option).text = options[1].optionName
        }
        setViewClickable(requireView().findViewById(R.id.right_option), true)
        setViewClickable(requireView().findViewById(R.id.left_option), true)
        // 点击事件处理
        requireView().findViewById<View>(R.id.right_option).setOnThrottledClickListener {
            interactionViewModel.updateAnswerCountLiveData.postValue(true)
            enableTrue()
        }
        requireView().findViewById<View>(R.id.left_option).setOnThrottledClickListener {
            interactionViewModel.updateAnswerCountLiveData.postValue(true)
            enableFalse()
        }
        // Restores an earlier pick for this question from the shared temporary answers, keyed by
        // questionInfo.questionId. This path selects without posting to the answer-count live
        // data.
        val chooseInfoMap =
            interactionViewModel.answerTempInfoLiveData.value as Map<Int, Answer>?

        chooseInfoMap?.get(questionInfo.questionId)?.let { answer ->
            if (!answer.answerIndex.isEmpty()) {
                // An index of 0 selects the right button; any other first index selects the left
                // one, and later indexes are ignored.
                if (answer.answerIndex[0] == 0) {
                    enableTrue()
                } else {
                    enableFalse()
                }
            }
        }
        val currentOrientation = requireContext().resources.configuration
        setOrientationView(currentOrientation)

        // Reveal mode: locks both buttons after any restored pick, so the status reflects that
        // pick, or "wrong" if there was none.
        if (isShowAnswer) {
            setViewClickable(requireView().findViewById(R.id.right_option), false)
            setViewClickable(requireView().findViewById(R.id.left_option), false)
            requireView().findViewById<View>(R.id.answer_layout).visibility = View.VISIBLE
            // Takes the first option flagged isAnswer == 1; if none is flagged, the answer text is
            // set to null.
            val answer = questionInfo.optionList.firstOrNull { it.isAnswer == 1 }
            requireView().findViewById<TextView>(R.id.answer).text = answer?.optionName
            requireView().findViewById<AnswerView>(R.id.answer_status).setStatus(isRight())
        }

    }

    /**
     * Marks the right button (optionList[0]) as chosen and highlights it blue with white text. The
     * left button turns grey, with white text in the dark skin and black otherwise. The skin is
     * read on every call.
     */
    private fun enableTrue() {
        isChose = true
        result = 0
        requireView().findViewById<TextView>(R.id.right_option).setBackgroundResource(R.drawable.bg_rectangle_blue_solid_corner_6)
        requireView().findViewById<TextView>(R.id.right_option).setTextColor(ContextCompat.getColor(requireContext(),R.color.gnet_white))
        requireView().findViewById<TextView>(R.id.left_option).setBackgroundResource(R.drawable.bg_rectangle_grey_solid_corner_6)
        requireView().findViewById<TextView>(R.id.left_option).setTextColor(ContextCompat.getColor(requireContext(),if (SkinManager.isDark()) R.color.gnet_white else R.color.bl_black))


    }

    /**
     * Mirror of enableTrue for the left button (optionList[1]), storing index 1.
     */
    private fun enableFalse() {
        isChose = true
        result = 1
        requireView().findViewById<TextView>(R.id.right_option).setBackgroundResource(R.drawable.bg_rectangle_grey_solid_corner_6)
        requireView().findViewById<TextView>(R.id.right_option).setTextColor(ContextCompat.getColor(requireContext(),if (SkinManager.isDark()) R.color.gnet_white else R.color.bl_black))
        requireView().findViewById<TextView>(R.id.left_option).setBackgroundResource(R.drawable.bg_rectangle_blue_solid_corner_6)
        requireView().findViewById<TextView>(R.id.left_option).setTextColor(ContextCompat.getColor(requireContext(),R.color.gnet_white))

    }

    override fun getQuestionType(): Int {
        return questionInfo.questionType
    }

    override fun isMultiChoose(): Boolean {
        return questionInfo.multiple == 1
    }

    /**
     * Looks up the chosen option by index. For example, if the left button was picked and
     * optionList[1].isAnswer is 1, this returns true.
     */
    override fun isRight(): Boolean {
        return if (isChose()) {
            questionInfo.optionList[result].isAnswer == 1
        } else {
            false
        }
    }

    /**
     * Builds the answer with 1 or 0 for correctness and a one-element index list. A right-button
     * pick gives [0], and no pick gives an empty list.
     */
    override fun getResult(): Answer {
        return Answer(questionInfo.questionId,getScore(),if (isRight()) 1 else 0,
            if (isChose) mutableListOf(result) else arrayListOf())
    }

    override fun isChose(): Boolean {
        return isChose
    }

    /**
     * Runs the same reveal steps as onViewCreated, but inside a coroutine launched on this
     * fragment, after the base class's own handling.
     */
    override fun setAnswerView() {
        super.setAnswerView()
        launch {
            setViewClickable(requireView().findViewById(R.id.right_option), false)
            setViewClickable(requireView().findViewById(R.id.left_option), false)
            requireView().findViewById<View>(R.id.answer_layout).visibility = View.VISIBLE
            val answer = questionInfo.optionList.firstOrNull { it.isAnswer == 1 }
            requireView().findViewById<TextView>(R.id.answer).text = answer?.optionName
            requireView().findViewById<AnswerView>(R.id.answer_status).setStatus(isRight())
        }
    }


    /**
     * Sets both enabled and clickable so a disabled button neither reacts nor looks active.
     */
    private fun setViewClickable(v: View, flag: Boolean) {
        v.isEnabled = flag
        v.isClickable = flag
    }

    /**
     * Starts from an empty ConstraintSet, so only the two buttons and "or" get new constraints.
     * The root must be a ConstraintLayout, or nothing changes. The buttons form a horizontal chain
     * with 24dp outer margins and a 5dp gap, which together make up the 53dp that getItemWidth
     * subtracts.
     */
    private fun setPortraitView() {
        val parentLayout = view as? ConstraintLayout
        parentLayout?.let {
            val constraintSet = ConstraintSet()
            constraintSet.apply {
                constrainWidth(R.id.right_option,getItemWidth())
                constrainHeight(R.id.right_option,dp2px(requireContext(), 60))
                connect(R.id.right_option, ConstraintSet.START,ConstraintSet.PARENT_ID ,ConstraintSet.START,dp2px(requireContext(),24) )
                connect(R.id.right_option, ConstraintSet.TOP,R.id.question_title ,ConstraintSet.BOTTOM,dp2px(requireContext(),30) )
                connect(R.id.right_option, ConstraintSet.END,R.id.left_option, ConstraintSet.START,dp2px(requireContext(),5) )
                constrainWidth(R.id.left_option,getItemWidth())
                constrainHeight(R.id.left_option,dp2px(requireContext(), 60))
                connect(R.id.left_option, ConstraintSet.START,R.id.right_option ,ConstraintSet.END )
                connect(R.id.left_option, ConstraintSet.TOP,R.id.right_option ,ConstraintSet.TOP )
                connect(R.id.left_option, ConstraintSet.BOTTOM,R.id.right_option ,ConstraintSet.BOTTOM )
                connect(R.id.left_option, ConstraintSet.END,ConstraintSet.PARENT_ID ,ConstraintSet.END,dp2px(requireContext(),24) )
                // The 26dp "or" badge is centred over the pair: horizontally between the right
                // button's start and the left button's end, and vertically on the right button.
                constrainWidth(R.id.or,dp2px(requireContext(), 26))
                constrainHeight(R.id.or,dp2px(requireContext(), 26))
                connect(R.id.or, ConstraintSet.TOP,R.id.right_option ,ConstraintSet.TOP )
                connect(R.id.or, ConstraintSet.BOTTOM,R.id.right_option ,ConstraintSet.BOTTOM )
                connect(R.id.or, ConstraintSet.START,R.id.right_option ,ConstraintSet.START )
                connect(R.id.or, ConstraintSet.END,R.id.left_option ,ConstraintSet.END )
                applyTo(parentLayout)
            }
        }
    }
    /**
     * Landscape uses a fixed 161dp width per button. The left button is not tied to the parent's
     * end, so the pair stays anchored at the start with a 5dp gap.
     */
    private fun setLandView() {
        val parentLayout = view as? ConstraintLayout
        parentLayout?.let {
            val constraintSet = ConstraintSet()
            constraintSet.apply {
                constrainWidth(R.id.right_option,dp2px(requireContext(), 161))
                constrainHeight(R.id.right_option,dp2px(requireContext(), 60))
                connect(R.id.right_option, ConstraintSet.START,ConstraintSet.PARENT_ID ,ConstraintSet.START,dp2px(requireContext(),24) )
                connect(R.id.right_option, ConstraintSet.TOP,R.id.question_title ,ConstraintSet.BOTTOM,dp2px(requireContext(),30) )
                constrainWidth(R.id.left_option,dp2px(requireContext(), 161))
                constrainHeight(R.id.left_option,dp2px(requireContext(), 60))
                connect(R.id.left_option, ConstraintSet.START,R.id.right_option,ConstraintSet.END,dp2px(requireContext(),5) )
                connect(R.id.left_option, ConstraintSet.TOP,R.id.right_option ,ConstraintSet.TOP )
                connect(R.id.left_option, ConstraintSet.BOTTOM,R.id.right_option ,ConstraintSet.BOTTOM )
                constrainWidth(R.id.or,dp2px(requireContext(), 26))
                constrainHeight(R.id.or,dp2px(requireContext(), 26))
                connect(R.id.or, ConstraintSet.TOP,R.id.right_option ,ConstraintSet.TOP )
                connect(R.id.or, ConstraintSet.BOTTOM,R.id.right_option ,ConstraintSet.BOTTOM )
                connect(R.id.or, ConstraintSet.START,R.id.right_option ,ConstraintSet.START )
                connect(R.id.or, ConstraintSet.END,R.id.left_option ,ConstraintSet.END )
                applyTo(parentLayout)
            }
        }
    }
    /**
     * Reapplies the layout when a configuration change reaches this fragment without recreating
     * it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setOrientationView(newConfig)
    }

    /**
     * Anything other than portrait, including an undefined orientation, gets the landscape layout.
     */
    private fun setOrientationView(config: Configuration) {
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setPortraitView()
            }
            else -> {
                setLandView()
            }
        }
    }

    /**
     * Splits the full screen width, not the parent's width, between two buttons after the 53dp of
     * margins. For example, if 53dp converts to 159px, a 1080px screen gives (1080 − 159) / 2 =
     * 460px per button.
     */
    private fun getItemWidth():Int{
        val shaftWidth= DisplayHelper.getScreenWidth(requireContext())
        return (shaftWidth - dp2px(requireContext(),53))/2
    }
}
