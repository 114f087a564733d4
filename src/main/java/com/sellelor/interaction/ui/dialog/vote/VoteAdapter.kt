/*
 * Renders a vote's options as a list and tracks which option indices the user has selected, in
 * single-choice or multiple-choice mode. Selection is keyed by each OptionInfo.index, not by row
 * position. Tapping a row toggles it, and every change rebinds all rows so the images of the other
 * rows stay in step. Callers read the selection through answerList and can lock the list with
 * isAnswerView.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.interaction.R
import com.sellelor.interaction.model.OptionInfo

class VoteAdapter : RecyclerView.Adapter<VoteAdapter.ViewHolder>() {
  private val optionList: ArrayList<OptionInfo> by lazy { arrayListOf() }
  /**
   * Setting it does not rebind; rows pick up the new mode on their next bind.
   */
  var isMultiple = false

  private val answers: MutableSet<Int> by lazy { mutableSetOf<Int>() }

  /**
   * Returns the same set the adapter mutates, so taps made later show through a value read
   * earlier.
   */
  val answerList: Set<Int>
    get() {
      return answers
    }


  fun setOptionList(list: List<OptionInfo>) {
    optionList.clear()
    optionList.addAll(list)
    notifyDataSetChanged()
  }

  fun setAnswerList(list: List<Int>) {
    answers.clear()
    answers.addAll(list)
    notifyDataSetChanged()
  }

  /**
   * When true, bound rows are disabled and not clickable, so the selection cannot change.
   */
  var isAnswerView: Boolean = false
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  var updateAnswerLiveData: MutableLiveData<Boolean>? = null

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var optionInfo: OptionInfo

    fun bindViewHolder(optionInfo: OptionInfo) {
      this.optionInfo = optionInfo
      setOptionStatus()

      itemView.findViewById<AppCompatTextView>(R.id.option_text).text = optionInfo.optionName
      itemView.isEnabled = !isAnswerView
      itemView.isClickable = !isAnswerView

      itemView.setOnThrottledClickListener {
        // Posts true on every tap before the toggle, including taps that deselect.
        updateAnswerLiveData?.postValue(true)
        toggleOption()
      }
    }

    private fun isOptionEnable(): Boolean {
      return answers.contains(optionInfo.index)
    }

    private fun setOptionStatus() {
      val optionImg = itemView.findViewById<AppCompatImageView>(R.id.option_enable_img)
      if (isOptionEnable()) {
        if (isMultiple) {
          optionImg.setBackgroundResource(R.drawable.question_multiple_option_enable)
        } else {
          optionImg.setBackgroundResource(R.drawable.question_single_option_enable)
        }
      } else {
        // An unselected option uses the single-choice image in both modes.
        optionImg.setBackgroundResource(R.drawable.question_single_option_disable)
      }
    }

    fun toggleOption() {
      val enable = isOptionEnable()
      // Example in single mode with {2}: tapping 3 gives {3}, and tapping 3 again gives {}; in
      // multiple mode, tapping 3 from {2} gives {2, 3}.
      if (enable) {
        answers.remove(optionInfo.index)
      } else {
        if (isMultiple) {
          answers.add(optionInfo.index)
        } else {
          answers.clear()
          answers.add(optionInfo.index)
        }
      }

      notifyDataSetChanged()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView =
      LayoutInflater.from(parent.context).inflate(R.layout.item_vote, parent, false)
    return ViewHolder(itemView)
  }

  override fun getItemCount(): Int {
    return optionList.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val optionInfo = optionList[position]
    holder.bindViewHolder(optionInfo)
  }
}
