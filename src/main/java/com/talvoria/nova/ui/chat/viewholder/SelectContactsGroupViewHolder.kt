/*
 * Binds one organization row in a contact picker and keeps its checkbox in step with a selection
 * map shared through MutableLiveData, keyed by the contact's lowercased no, "_" and node type
 * name. Checkbox clicks write the map back, and row clicks reach selectCallback only for contacts
 * not yet in the map. After each bind, a one-shot layout pass estimates the name's line count,
 * which drives an animated expand toggle.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.MutableLiveData
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemSelectContactsGroupBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder

class SelectContactsGroupViewHolder(
    var binding: ItemSelectContactsGroupBinding,
    private val isSingleSelect: Boolean = false,
    val isForward: Boolean = false,
    var selectLiveData: MutableLiveData<MutableMap<String, Contact?>>? = null
) : BaseViewHolder<Contact>(binding.root), View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    init {
        binding.itemScGroupIsSelect.setOnClickListener(this)
        binding.itemScGroupSelectLayout.setOnClickListener(this)
        binding.showAllLayout.setOnClickListener(this)
        binding.root.setOnClickListener(this)
    }

    override fun showData(t: Contact) {
        super.showData(t)
        binding.itemScGroupName.text = t.name
        // The name, toggle label and arrow are reset to the collapsed state on every bind, since a
        // reused holder may still be expanded.
        binding.itemScGroupName.setLines(1)
        binding.showAllText.setText(R.string.open)
        binding.showAllIcon.rotation = 0f
        val contact = selectLiveData?.let {
            val value = it.value
            value?.let {
                // Key example: no "AB12" with node type ORG looks up "ab12_ORG"; onClick builds
                // the same format.
                value["${t.no.lowercase()}_${t.enumNodeType.name}"]
            }
        }
        // Checked only when an entry exists and that stored contact is of type ORG; a missing map
        // or entry leaves it unchecked.
        binding.itemScGroupIsSelect.isChecked = contact?.let {
            it.enumNodeType == ContactNodeType.ORG
        } ?: false

        // Registered on each bind and removed on its first callback, so measuring happens once the
        // name view has its laid-out width.
        binding.itemScGroupName.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.itemScGroupIsSelect.visibility = if(isForward) View.INVISIBLE else View.VISIBLE
        if (isSingleSelect) {
            binding.itemScGroupSelectLayout.visibility = View.GONE
        } else {
            binding.itemScGroupSelectLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_sc_group_is_select -> {
                data?.let {
                    // By the time this listener runs, the checkbox has already toggled, so
                    // isChecked is the new state.
                    it.isSelected = binding.itemScGroupIsSelect.isChecked
                }
                var map = selectLiveData?.value
                val group = data
                if (map != null && group != null) {
                    val key = "${group.no.lowercase()}_${group.enumNodeType.name}"

                    if (binding.itemScGroupIsSelect.isChecked) {
                        map[key] = group
                    } else {
                        map.remove(key)
                    }

                    // Reassigning the same map instance still notifies observers, because setValue
                    // dispatches on every call.
                    selectLiveData?.value = map
                }
            }
            R.id.show_all_layout -> {
                val lineCount = binding.itemScGroupName.tag
                if (lineCount is Int) {
                    if (binding.itemScGroupName.lineCount == 1) {
                        binding.showAllText.setText(R.string.retract)
                        binding.itemScGroupName.setLines(lineCount + 1)
                        // 箭头动画效果
                        val animator = ObjectAnimator.ofFloat(binding.showAllIcon, "rotation", 0.0f, 180f)
                        animator.duration = 300
                        // 文本框动画效果
                        val height = binding.itemScGroupName.height
                        // Saved so the collapse animation can shrink back to this one-line height.
                        lineHeight = height
                        animator.addUpdateListener {
                            // Height grows linearly with the arrow angle: with a 40 px height and
                            // a tag of 2, it is 80 px at 90° and 120 px at 180°.
                            binding.itemScGroupName.height = height + (height * (it.animatedValue as Float / 180f) * lineCount).toInt()
                        }
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Sets the line count again once the animation has finished
                                // driving the pixel height.
                                binding.itemScGroupName.setLines(lineCount + 1)
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationStart(animation: Animator) {

                            }

                        })
                        animator.start()
                    } else {
                        binding.showAllText.setText(R.string.open)
                        // 箭头动画效果
                        val animator = ObjectAnimator.ofFloat(binding.showAllIcon, "rotation", 180f, 0f)
                        animator.duration = 300
                        // 文本框动画效果
                        binding.itemScGroupName.setLines(1)
                        animator.addUpdateListener {
                            // Runs the expand formula backwards, from lineHeight * (1 + lineCount)
                            // down to lineHeight, as the angle falls from 180° to 0°.
                            binding.itemScGroupName.height = lineHeight + (lineHeight * (it.animatedValue as Float / 180f) * lineCount).toInt()
                        }
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                binding.itemScGroupName.setLines(1)
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationStart(animation: Animator) {

                            }

                        })
                        animator.start()
                    }
                }
            }
            R.id.item_sc_group_select_layout -> {
                // Routes the click through the checkbox, so it toggles and the branch above
                // updates the map.
                binding.itemScGroupIsSelect.performClick()
            }
            else -> {

                val group = data
                var map = selectLiveData?.value

                if (map != null && group != null) {
                    val key = "${group.no.lowercase()}_${group.enumNodeType.name}"
                    // A contact already in the selection map is not passed to the callback again.
                    if (map[key] != null) {
                        return
                    }
                }

                selectCallback?.onSelect(pos, data!!)
            }
        }
    }

    /**
     * Name height captured when expanding; it stays 0 until the first expand on this holder.
     */
    private var lineHeight = 0

    override fun onGlobalLayout() {
        binding.itemScGroupName.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val tvWidth = binding.itemScGroupName.width
        val textWidth = binding.itemScGroupName.paint.measureText(data?.name)
        // Estimated lines, truncated: a 250 px name in a 100 px view gives 2.5 + 1 = 3.5, stored
        // as 3.
        binding.itemScGroupName.tag = (textWidth / tvWidth + 1).toInt()
        if (textWidth > tvWidth) {
            binding.showAllLayout.visibility = View.VISIBLE
        } else {
            binding.showAllLayout.visibility = View.GONE
        }

    }
}
