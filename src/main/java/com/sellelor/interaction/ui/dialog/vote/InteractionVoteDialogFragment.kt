/*
 * Shows a survey of questions (survey type 1) or a vote (type 2) in a bottom sheet, with one
 * ViewPager2 page per question and, for answered question surveys, a trailing rank page. The
 * survey comes from the shared InteractionViewModel at creation, and LiveData observers on that
 * model drive toasts, the submit result, the rank text and the answered-count labels. Submitting
 * collects the answers from QuestionTypeAdapter and sends them through the view model; success
 * either dismisses the sheet or switches it into rank mode. Delayed jobs run on the fragment's own
 * MainScope, which is cancelled when the view is destroyed.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.common.baselib.ui.DialogHelper
import com.sellelor.common.mvvm.ext.Toasts
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.impl.ConfirmPopupView
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.model.AnswerInfo
import com.sellelor.interaction.model.QuestionInfo
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.ui.dialog.IconToast
import com.sellelor.interaction.ui.dialog.redpacket.BaseBottomSheetDialog
import com.sellelor.interaction.util.dp2px
import com.sellelor.interaction.vm.InteractionViewModel
import com.sellelor.skin.SkinManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.gnet_dialog_interaction_vote.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InteractionVoteDialogFragment : BottomSheetDialogFragment(), CoroutineScope by MainScope() {

    companion object {
        /**
         * Each slot holds at most one live dialog per kind; onDestroy clears a slot only when it
         * still points at the instance being destroyed.
         */
        var questionInstance: InteractionVoteDialogFragment? = null
        var voteInstance: InteractionVoteDialogFragment? = null

        /**
         * Always builds a new fragment and replaces the matching slot; onCreate may later move it
         * to the other slot if the survey type says otherwise.
         */
        fun newInstance(isQuestion: Boolean): InteractionVoteDialogFragment {
            if (isQuestion) {
                questionInstance = InteractionVoteDialogFragment()
            } else {
                voteInstance = InteractionVoteDialogFragment()
            }
            return if (isQuestion) questionInstance!! else voteInstance!!
        }
    }

    private lateinit var interactionViewModel: InteractionViewModel
    /**
     * Set only in onCreate when voteInfoLiveData holds a SurveyInfo, and read by all the view
     * code, so that value must be present before the fragment is created.
     */
    private lateinit var surveyInfo: SurveyInfo
    private var confirmDialog: ConfirmPopupView? = null
    /**
     * One-based rank shown on the rank page, filled by the rankInfoLiveData observer.
     */
    private var rank: Int = 0
    private lateinit var adapter: QuestionTypeAdapter
    /**
     * Currently selected pager page, kept for the rank observer and for restoring the page after a
     * rotation.
     */
    private var position: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactionViewModel = RealInteraction.interactionViewModel
        if (interactionViewModel.voteInfoLiveData.value is SurveyInfo) {
            surveyInfo = interactionViewModel.voteInfoLiveData.value as SurveyInfo
            // The slot follows surveyType, so a type-2 survey lands in voteInstance whatever
            // newInstance was told.
            if (isVoteType()) {
                voteInstance = this@InteractionVoteDialogFragment
            } else {
                questionInstance = this@InteractionVoteDialogFragment
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.i("Interaction", "interaction vote dialog has shown")
        val rootView = inflater.inflate(R.layout.gnet_dialog_interaction_vote, container, false)
        val configuration = requireContext().resources.configuration
        // The root view is passed in because the fragment's view is not set yet inside
        // onCreateView.
        setContentHeight(configuration, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        adapter = QuestionTypeAdapter(this)
        pager.adapter = adapter
        // Keeping every question page alive lets the adapter read answers from all pages when
        // counting and submitting.
        pager.offscreenPageLimit = getQuestionList().size
        adapter.surveyType = getSurveyType()
        adapter.surveyId = surveyInfo.surveyId
        question_indicator.setDisableColor(SkinManager.getColor(requireContext(), R.color.gnet_interaction_indicator_disable_color))
        question_indicator.setEnableColor(SkinManager.getColor(requireContext(), R.color.gnet_interaction_indicator_enable_color))
        // An answered question survey gets one extra dot for the rank page; for example, 3
        // answered questions give 4 dots, while a vote stays at 3.
        if (isAnswered()) {
            if (isVoteType()) {
                question_indicator.setTotal(getQuestionList().size)
            } else {
                question_indicator.setTotal(getQuestionList().size + 1)
            }
        } else {
            question_indicator.setTotal(getQuestionList().size)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                interactionViewModel.votePageIndex = position
                this@InteractionVoteDialogFragment.position = position
                // Any index from the question count upward is the rank page, so the header
                // switches to the rank layout and the submit button is hidden.
                if (position >= getQuestionFragmentSize()) {
                    showHeader(true)
                    your_rank.text = getString(R.string.your_rank, rank)
                    question_indicator.setTarget(position)
                    portrait_submit.visibility = View.GONE
                    return
                }
                showHeader(false)
                val info = getQuestionList()[position]
                // Type 1 labels the page as single choice, multiple choice or judgement; type 2
                // always shows a vote label with single or multiple choice.
                if (getSurveyType() == 1) {
                    question_type_img.setBackgroundResource(R.drawable.question_type_answer)
                    when (info.questionType) {
                        1 -> {
                            question_type_text.text = getString(R.string.answer_question) + "："+ (if (info.multiple == 1) getString(R.string.multi_choice) else getString(R.string.single_choice))
                        }
                        2 -> {
                            question_type_text.text = getString(R.string.answer_question) + "："+ getString(R.string.judgement)
                        }
                    }
                } else if (getSurveyType() == 2) {
                    question_type_img.setBackgroundResource(R.drawable.question_type_vote)
                    question_type_text.text = getString(R.string.vote) + "："+ (if (info.multiple == 1) getString(R.string.multi_choice) else getString(R.string.single_choice))
                }
                // The submit labels are set 70 ms later on the main scope, so the answered count
                // is read after that delay rather than at selection time.
                launch {
                    delay(70)
                    portrait_submit.text = if (isVoteType()) getVoteText() else getSubmitText()
                    land_submit.text = if (isVoteType()) getVoteText() else getSubmitText()
                }
                question_indicator.setTarget(position)
            }
        })

        // Votes never show rank mode; question surveys show it once the survey is in the answered
        // map.
        adapter.isRank = if(isVoteType()) false else isRank()
        adapter.setQuestionList(getQuestionList())

        // Both buttons run the same throttled submit; setSubmit makes only one of them visible for
        // the current orientation.
        portrait_submit.setOnThrottledClickListener {
            submitAnswer()
        }
        land_submit.setOnThrottledClickListener {
            submitAnswer()
        }

        val configuration = requireContext().resources.configuration
        setSubmit(configuration)
        showHeader()
        subscribeUI()
        setFragmentList()
        // A saved index from 0 to the question count inclusive is restored, so the rank page at
        // index size can be reopened; negative values are skipped.
        if (interactionViewModel.votePageIndex <= getQuestionList().size) {
            if (interactionViewModel.votePageIndex >= 0) {
                pager.setCurrentItem(interactionViewModel.votePageIndex, false)
            }
        }
    }

    private fun showHeader(isRank: Boolean = false) {
        if (isRank) {
            rank_header_layout.visibility = View.VISIBLE
            normal_header_layout.visibility = View.GONE
        } else {
            rank_header_layout.visibility = View.GONE
            normal_header_layout.visibility = View.VISIBLE
        }
    }

    private fun subscribeUI() {
        // Each LiveData is cleared before observing because a new observer gets the current value
        // at once, and a stale result from an earlier dialog would fire again.
        interactionViewModel.sharedData.value = null //清空上次的数据
        interactionViewModel.sharedData.observe(this) {
            if (it != null) {
                with(Toasts) { toast(it.msg) }
            }
        }
        interactionViewModel.sendAnswerLiveData.value = null
        interactionViewModel.sendAnswerLiveData.observe(this) {
            // The loading dialog is hidden on every emission, including the null set just above.
            DialogHelper.hideLoading(childFragmentManager)
            if (it != null) {
                sendAnswerListSuccess()
            }
        }
        interactionViewModel.rankInfoLiveData.value = null
        interactionViewModel.rankInfoLiveData.observe(this) { userRank ->
            if (userRank != null) {
                // The server rank is taken as zero-based: rank 0 is shown as 1, and a missing rank
                // gives 0.
                rank = (userRank.rank ?: -1) + 1
                // The text is refreshed only when the rank page is the one on screen; otherwise
                // onPageSelected shows the stored rank later.
                if (position == getQuestionFragmentSize()) {
                    showHeader(true)
                    your_rank.text = getString(R.string.your_rank, rank)
                }
            }
        }
        interactionViewModel.updateAnswerCountLiveData.value = null
        interactionViewModel.updateAnswerCountLiveData.observe(this) {
            if (it == true) {
                if (isVoteType()) {
                    portrait_submit.text = getVoteText()
                    land_submit.text = getVoteText()
                } else {
                    portrait_submit.text = getSubmitText()
                    land_submit.text = getSubmitText()
                }
            }
        }
    }

    /**
     * A single question shows the bare label; otherwise answered/total is appended, e.g. 4
     * questions with 1 unanswered give "(3/4)".
     */
    private fun getVoteText(): String {
        return if (getQuestionList().size == 1) {
            getString(R.string.vote)
        } else {
            getString(R.string.vote) + " (" + (getQuestionList().size - getUnansweredCount()) + "/" + getQuestionList().size + ")"
        }
    }

    fun getSubmitText(): String {
        return if (getQuestionList().size == 1) {
            getString(R.string.submit)
        } else {
            getString(R.string.submit) + " (" + (getQuestionList().size - getUnansweredCount()) + "/" + getQuestionList().size + ")"
        }
    }

    private fun sendAnswerListSuccess() {
        if (isVoteType()) {
            IconToast.show(requireContext(), getString(R.string.gnet_vote_success), Toast.LENGTH_SHORT, null)
            // Calls onCurrentInteractionChanged(0, 0) on RealInteraction before the sheet closes
            // after a successful vote.
            RealInteraction.onCurrentInteractionChanged(0, 0)
            dismiss()
        } else {
            // With one question there is no in-sheet rank page to move to, so the result opens in
            // a separate rank dialog; with more, the sheet switches to rank mode in place.
            if (getQuestionList().size == 1) {
                dismissAndShowResult()
            } else {
                showResult()
            }
        }
    }

    private fun dismissAndShowResult() {
        // Index 1 equals the question count here, so a reopened sheet would start on the rank
        // page.
        interactionViewModel.votePageIndex = 1
        val firstQuestionResult = adapter.firstQuestionResult()
        RealInteraction.showQuestionRankDialog(firstQuestionResult, surveyInfo)
        dismiss()
    }

    private fun showResult() {
        land_submit.visibility = View.GONE
        portrait_submit.visibility = View.GONE
        // Adds the rank page dot and clears the question header before going back to the first
        // page with the adapter in rank mode.
        question_indicator.setTotal(getQuestionList().size + 1)
        question_type_img.background = null
        question_type_text.text = ""
        pager.setCurrentItem(0, true)
        adapter.isRank = true
    }

    private fun getQuestionList(): List<QuestionInfo> {
        return surveyInfo.questionList
    }

    private fun getQuestionFragmentSize(): Int {
        return getQuestionList().size
    }

    private fun getSurveyType(): Int {
        return surveyInfo.surveyType
    }

    private fun isVoteType(): Boolean {
        return getSurveyType() == 2
    }

    private fun submitAnswer() {
        // Sends only when every page is answered; otherwise a confirmation popup lists the
        // shortfall and nothing is sent.
        if (getUnansweredCount() == 0) {
            sendAnswer()
        } else {
            showUnansweredDialog()
        }
    }

    private fun getUnansweredCount(): Int {
        return adapter.getUnansweredCount()
    }

    private fun getAnswerInfo(): AnswerInfo {
        // Requires RealInteraction.userInfo to be set; a null value throws here.
        return AnswerInfo(surveyInfo.surveyId, RealInteraction.userInfo!!, adapter.getAnswerList())
    }

    private fun showUnansweredDialog() {
        // Kept in a field so dismiss can close the popup together with the sheet.
        confirmDialog = GNetPopup.Builder(requireContext())
            .hasShadowBg(false)
            .hasStatusBar(true)
            .dismissOnTouchOutside(false)
            .asConfirm("", if(isVoteType()) getString(R.string.unanswered_vote_tip) else getString(R.string.unanswered_question_tip), "", null, null, null, true)
        confirmDialog?.show()
    }

    private fun sendAnswer() {
        interactionViewModel.sendAnswer(getAnswerInfo())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setSubmit(newConfig)
        // No root is passed, so the fragment's current view receives the new layout params.
        setContentHeight(newConfig)
        // Moves the pager to a neighbouring page and, 200 ms later, back to the saved one.
        setPagerPosition()
    }

    private fun isPortrait(configuration: Configuration): Boolean {
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun setSubmit(configuration: Configuration) {
        // Once the survey is answered both buttons stay hidden in either orientation.
        val isAnswered = isAnswered()
        if (isAnswered) {
            land_submit.visibility = View.GONE
            portrait_submit.visibility = View.GONE
            return
        }
        if (isPortrait(configuration)) {
            land_submit.visibility = View.GONE
            portrait_submit.visibility = View.VISIBLE
        } else {
            land_submit.visibility = View.VISIBLE
            portrait_submit.visibility = View.GONE
        }
    }

    private fun setContentHeight(configuration: Configuration, root: View? = null) {
        // Falls back to fresh 0×0 params when the view has none yet, so a width and height are
        // always set.
        val params = (root ?: view)?.layoutParams ?: ViewGroup.LayoutParams(
            0,
            0
        )
        if (isPortrait(configuration)) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Portrait uses a fixed 550 dp height; landscape uses getValidHeight.
            params.height = dp2px(requireContext(), 550)
            (root ?: view)?.layoutParams = params
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = getValidHeight()
            (root ?: view)?.layoutParams = params
        }
    }

    private fun getValidHeight(): Int {
        // The short side of the real screen minus status bar and navigation height; for example
        // 1080 − (72 + 126) = 882 px.
        val screenHeight =
            DisplayHelper.getRealScreenSize(requireContext()).minOrNull()!! - (DisplayHelper.getStatusBarHeight(
                requireContext()
            ) + DisplayHelper.getNavMenuHeight(
                requireContext()
            ))
        // The height is capped at 354 dp; at density 3 that is 1062 px, so the 882 px from the
        // example is kept.
        return screenHeight.coerceAtMost(dp2px(requireContext(), 354))
    }

    private fun setPagerPosition() {
        launch {
            // The position is copied before the first move because that move can fire
            // onPageSelected and change the field.
            val cache = position
            val first = getViewPager("first")
            if (first != null) {
                // From the last question or beyond it steps back one page, otherwise forward one;
                // e.g. with 3 questions, page 2 goes to 1 and page 0 goes to 1, then each returns
                // to its cached page.
                if (position >= getQuestionFragmentSize() - 1) {
                    first.setCurrentItem(position - 1, false)
                } else {
                    first.setCurrentItem(position + 1, false)
                }
            }
            delay(200)
            val second = getViewPager("second")
            if (second != null) {
                second.setCurrentItem(cache, false)
            }
        }
    }

    /**
     * The location string is used only in the log line; both calls look up the same pager in the
     * current view.
     */
    private fun getViewPager(location: String): ViewPager2? {
        LogUtil.i("interaction", "root view is $view location: $location")
        // Returns null once the view is gone, and the callers then skip their moves.
        return view?.findViewById(R.id.pager)
    }

    fun isRank(): Boolean {
        return isAnswered()
    }

    private fun isAnswered(): Boolean {
        val map = interactionViewModel.answerRspMapLiveData.value
        // The answered state is whether the response map contains this survey's id; a missing or
        // non-map value counts as unanswered.
        if (map is Map<*, *>) {
            return map.containsKey(surveyInfo.surveyId)
        }
        return false
    }

    private fun setFragmentList() {
        // After a 50 ms wait the already-created page fragments are collected from the child
        // fragment manager, but only if the adapter has none yet.
        launch {
            delay(50)
            if (adapter.getFragmentList().isEmpty()) {
                val fragmentList = mutableListOf<Fragment>()
                // Walks indexes 0 through the question count inclusive, one beyond the questions,
                // so a trailing rank-page fragment is also picked up if it exists.
                for (i in 0..getQuestionList().size) {
                    // ViewPager2's FragmentStateAdapter tags its fragments as "f" + itemId
                    val fragment = childFragmentManager.findFragmentByTag("f" + adapter.getItemId(i))
                    if (fragment != null) {
                        fragmentList.add(fragment)
                    }
                }
                adapter.setFragmentList(fragmentList)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.i("interaction", "root view is $view")
        // Cancelling the MainScope job stops pending delayed updates from touching the destroyed
        // views.
        if (isActive) {
            cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a later dialog's observer does not receive this send result.
        interactionViewModel.sendAnswerLiveData.value = null
        // Identity checks keep a newer dialog of the same kind registered if it has already
        // replaced this one.
        if (questionInstance === this) questionInstance = null
        if (voteInstance === this) voteInstance = null
    }

    override fun dismiss() {
        // Dismissing is skipped when the fragment is not attached, so repeated or late calls, for
        // example from observers, do nothing.
        if (isAdded) {
            LogUtil.i("Interaction", "interaction vote dialog has dismiss")
            confirmDialog?.dismiss()
            super.dismiss()
        }
    }
}
