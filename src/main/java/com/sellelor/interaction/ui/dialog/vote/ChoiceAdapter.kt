/*
 * Shows a question's options as tappable text chips in a RecyclerView and tracks which ones are
 * chosen. Choices are kept as a set of OptionInfo.index values, not adapter positions. A tap adds
 * or removes its option's index; in single-choice mode, adding first clears every other choice.
 * Each tap also posts true to updateAnswerLiveData and redraws every row. Setting isAnswerView to
 * true freezes the list so it can no longer be tapped.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.interaction.R
import com.sellelor.interaction.model.OptionInfo
import com.sellelor.skin.SkinManager

class ChoiceAdapter : RecyclerView.Adapter<ChoiceAdapter.ViewHolder>() {

    private var isMultiple: Boolean = false

    private val optionList by lazy { arrayListOf<OptionInfo>() }

    /**
     * Holds OptionInfo.index values. getAnswerList hands out this same mutable set, so callers see
     * changes from later taps.
     */
    private val answers by lazy { mutableSetOf<Int>() }

    /**
     * The setter redraws every row, so bindViewHolder reapplies isEnabled and isClickable to rows
     * already on screen.
     */
    var isAnswerView = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Stays null until the owner sets it, and then taps post nothing.
     */
    var updateAnswerLiveData: MutableLiveData<Boolean>? = null

    fun setMultiple(isMultiple: Boolean) {
        this.isMultiple = isMultiple
    }

    fun getMultiple(): Boolean {
        return isMultiple
    }

    /**
     * Copies the list into the adapter's own backing list, so later changes to the caller's list
     * do not affect the rows.
     */
    fun setOptionList(optionList: List<OptionInfo>) {
        this.optionList.clear()
        this.optionList.addAll(optionList)
        notifyDataSetChanged()
    }

    fun setAnswerList(answers: List<Int>) {
        this.answers.clear()
        this.answers.addAll(answers)
        notifyDataSetChanged()
    }

    fun getAnswerList(): Set<Int> {
        return answers
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choice, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindViewHolder(optionList[position])
    }

    override fun getItemCount(): Int {
        return optionList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var optionInfo: OptionInfo

        fun bindViewHolder(optionInfo: OptionInfo) {
            this.optionInfo = optionInfo
            (itemView as TextView).text = optionInfo.optionName

            // A chosen option gets the blue highlight and any other gets the grey look, so a
            // recycled row never keeps its old colours.
            if (answers.contains(optionInfo.index)) {
                enableView()
            } else {
                disableView()
            }

            itemView.isEnabled = !isAnswerView
            itemView.isClickable = !isAnswerView

            // With single choice and answers {2}, tapping index 3 gives {3}. Tapping 3 again gives
            // {}, so deselecting works in both modes. With multiple choice, {2} becomes {2,3}.
            itemView.setOnThrottledClickListener {
                // Posts on every tap, including a deselect, and before the set changes.
                updateAnswerLiveData?.postValue(true)
                if (answers.contains(optionInfo.index)) {
                    answers.remove(optionInfo.index)
                } else {
                    if (!isMultiple) {
                        answers.clear()
                    }
                    answers.add(optionInfo.index)
                }
                // Redraws every row because, in single-choice mode, the row that was chosen before
                // must lose its highlight too.
                notifyDataSetChanged()
            }
        }

        fun enableView() {
            (itemView as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.gnet_white))
            itemView.setBackgroundResource(R.drawable.bg_rectangle_blue_solid_corner_6)
        }

        fun disableView() {
            // The text colour of an unchosen option follows the dark or light skin. The chosen
            // style always uses white text.
            if (SkinManager.isDark())
                (itemView as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.gnet_white))
            else
                (itemView as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.gnet_black))

            with(itemView) {
                background = SkinManager.getDrawable(context, R.drawable.bg_rectangle_grey_solid_corner_6)
            }
        }
    }
}
