/*
 * Shows a survey's ranking in a list and keeps it fresh by polling. Once the view exists, the
 * fragment observes the shared view model's rank data and requests a ranking. Each delivered
 * ranking numbers its first ten entries, looks up user info for them and hands both to
 * RankAdapter, then schedules the next request two seconds later, so requests and responses form a
 * loop. The loop's coroutines run in the fragment's main-thread scope: destroying the view cancels
 * pending ones, and destroying the fragment cancels the whole scope.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.data.RankUserReq
import com.sellelor.interaction.vm.InteractionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RankFragment : Fragment(), CoroutineScope by MainScope() {
  private var surveyId = 0L

  private lateinit var interactionViewModel: InteractionViewModel

  lateinit var adapter: RankAdapter

  companion object {
    const val SURVEY_ID = "SURVEY_ID"

    /**
     * Stores the id under the same key that onCreate reads; if a fragment is created without
     * arguments, the id stays 0.
     */
    fun newInstance(surveyId: Long): RankFragment {
      val args = Bundle()
      args.putLong("SURVEY_ID", surveyId)
      val fragment = RankFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    interactionViewModel = RealInteraction.interactionViewModel

    arguments?.let {
      surveyId = it.getLong("SURVEY_ID", 0L)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.gnet_fragment_rank, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initView()
  }

  private fun initView() {
    requireView().findViewById<RecyclerView>(R.id.rank_recycler).layoutManager =
      LinearLayoutManager(requireContext())
    requireView().findViewById<RecyclerView>(R.id.rank_recycler).setHasFixedSize(true)
    // disabled default change animation
    requireView().findViewById<RecyclerView>(R.id.rank_recycler).itemAnimator = null
    adapter = RankAdapter()
    requireView().findViewById<RecyclerView>(R.id.rank_recycler).adapter = adapter
    subscibeUI()

    getUserRank()
  }

  private fun subscibeUI() {
    // The observer receives the current value when it registers, so clearing it first means it
    // starts with null, which it ignores, instead of re-rendering a ranking left from an earlier
    // request.
    interactionViewModel.rankInfoLiveData.value = null
    interactionViewModel.rankInfoLiveData.observe(viewLifecycleOwner) { rank ->
      rank?.let {
        if (!this.isAdded) return@observe

        // Only the top 10 entries get an index and user lookup
        var rankList = it.rankList.run {
          // Example: with 15 entries only the first 10 get index 1 to 10; with 4 entries all four
          // get 1 to 4.
          if (this.size > 10) {
            this.subList(0, 10)
          } else {
            this
          }
        }

        rankList.forEachIndexed { index, rankInfo ->
          rankInfo.index = index + 1
        }

        val userIdList = rankList.map { it.user?.tempUserId.toString() }
        RealInteraction.queryUserInfo(userIdList.toMutableList()) { userMap ->
          adapter.updateUserMap(userMap)
          // The adapter gets the full list, not only the first ten entries.
          adapter.updateRankList(it.rankList)

          // Poll the ranking again after 2 seconds
          launch {
            delay(2000)
            getUserRank()
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pending coroutines are cancelled here while the scope stays usable for a recreated view.
    coroutineContext.cancelChildren()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (this.isActive) cancel()
  }

  fun getUserRank() {
    LogUtil.i("Interaction", "getUserRank()")
    // Requires RealInteraction.userInfo to be set; if it is null, the !! throws.
    val req = RankUserReq(surveyId, RealInteraction.userInfo!!)
    interactionViewModel.getUserRank(req)
  }
}
