/*
 * Shows the quiz leaderboard in a transparent dialog. newInstance stores correctFlag in the
 * arguments, onCreate reads it back, and onViewCreated wires the list and observes
 * rankInfoLiveData. On each non-null emission the list is cut to the top entries and numbered from
 * 1. User info is then fetched for their temp ids, and only in that callback does RankAdapter get
 * both the user map and the list. The user's own rank line is written only when correctFlag is 1.
 */
package com.sellelor.interaction.ui.dialog.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.interaction.Constants
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.ui.dialog.redpacket.TransparentDialogFragment
import com.sellelor.interaction.ui.dialog.vote.RankAdapter

/**
 * 答题排行榜弹窗，内容来自 InteractionViewModel.rankInfoLiveData
 */
class RankDialog : TransparentDialogFragment() {

    /**
     * A value of 1 enables the user's own rank line, and any other value leaves it untouched;
     * missing arguments give 0.
     */
    private var correctFlag = 0
    private lateinit var adapter: RankAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        correctFlag = arguments?.getInt(CORRECT_FLAG, 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.sfeat_dialog_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rank_recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.itemAnimator = null
        adapter = RankAdapter()
        recyclerView.adapter = adapter
        view.findViewById<View>(R.id.gnet_result_close).setOnClickListener { dismiss() }

        // The observer is tied to viewLifecycleOwner, so it stops with the view rather than with
        // the fragment.
        RealInteraction.interactionViewModel.rankInfoLiveData.observe(viewLifecycleOwner) { userRank ->
            if (userRank == null || !isAdded) return@observe
            // Ranks are shown from 1, as in RankFragment.
            val rankText = view.findViewById<TextView>(R.id.your_rank)
            // For example, rank 2 shows as 3. When correctFlag is not 1 or rank is null, the text
            // stays as the layout set it.
            if (correctFlag == 1 && userRank.rank != null) {
                rankText.text = getString(R.string.your_rank, userRank.rank + 1)
            }
            // Keeps at most DEF_RANK_GET_NUM (10) entries; a shorter list is kept whole.
            val rankList = userRank.rankList.take(Constants.DEF_RANK_GET_NUM)
            // Writes 1-based positions into the RankInfo objects themselves; for example, the
            // third entry gets 3.
            rankList.forEachIndexed { index, rankInfo -> rankInfo.index = index + 1 }
            // An entry without a user sends the string "null" as its id, because toString is
            // called on the null value.
            RealInteraction.queryUserInfo(rankList.map { it.user?.tempUserId.toString() }.toMutableList()) { userMap ->
                adapter.updateUserMap(userMap)
                adapter.updateRankList(rankList)
            }
        }
    }

    companion object {
        private const val CORRECT_FLAG = "CORRECT_FLAG"

        /**
         * Keeping the flag in the arguments rather than a field lets the framework restore it when
         * it recreates the fragment.
         */
        fun newInstance(correctFlag: Int): RankDialog {
            return RankDialog().apply {
                arguments = Bundle().apply { putInt(CORRECT_FLAG, correctFlag) }
            }
        }
    }
}
