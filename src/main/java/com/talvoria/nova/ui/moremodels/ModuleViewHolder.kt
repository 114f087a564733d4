/*
 * Binds a DataCardModuleEntity to a grid cell that shows a module icon and name, and handles taps
 * on that cell. showData fills the icon, the name and the corner background. showEdit sets the
 * add/delete button's visibility from the edit flag and the bound data. In edit mode, both the
 * button and the icon post the bound entity on NGEventBus. Outside edit mode, an icon tap opens
 * the module through ModelCardUtils.
 */
package com.talvoria.nova.ui.moremodels

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemModuleBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.utils.CommonUtils
import com.talvoria.nova.utils.ModelCardUtils
import com.talvoria.nova.utils.NGEventBus

data class ModuleViewHolder(val binding: ItemModuleBinding, var isEdit: Boolean = false) :
    BaseViewHolder<DataCardModuleEntity>(binding.root), View.OnClickListener {

    init {
        binding.moduleItemImg.setOnClickListener(this)
        binding.modelAddOrDeleteBtn.setOnClickListener(this)
    }

    fun showEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        // An empty slot, whose moduleEntity is null, never shows the button, even in edit mode.
        // data is whatever showData last bound, so with nothing bound yet the button stays GONE.
        binding.modelAddOrDeleteBtn.visibility = if (isEdit && data?.moduleEntity != null) View.VISIBLE else View.GONE
    }

    override fun showData(t: DataCardModuleEntity) {
        super.showData(t)
        t.moduleEntity?.let {
            // With no remote icon, the local image id is shown directly. Otherwise the local image
            // serves as the Glide placeholder while the icon URL loads.
            if (it.icon.isEmpty()) {
                binding.moduleItemImg.setImageResource(it.getImageId())
            } else {
                Glide.with(binding.moduleItemImg).load(it.icon)
                    .placeholder(it.getImageId())
                    .into(binding.moduleItemImg)
            }
            binding.moduleItemName.text = it.name
        } ?: run {
            binding.moduleItemName.text = ""
            binding.moduleItemImg.setImageBitmap(null)
        }
        // 1: rounded left bottom corner, 2: rounded right bottom corner
        when (t.backgroundType) {
            1 -> {
                itemView.setBackgroundResource(R.drawable.bg_white_eight_left_bottom_radius_shape)
            }
            2 -> {
                itemView.setBackgroundResource(R.drawable.bg_white_eight_right_bottom_radius_shape)
            }
            else -> {
                itemView.setBackgroundColor(Color.WHITE)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.model_add_or_delete_btn -> {
                // Each handler returns early when CommonUtils.isInvalidClick rejects the tap,
                // given a 1000 window.
                if (CommonUtils.isInvalidClick(v, 1000)) return
                NGEventBus.getInstance().post(this@ModuleViewHolder.data)
            }
            R.id.module_item_img -> {
                if (CommonUtils.isInvalidClick(v, 1000)) return
                if (!isEdit) {
                    data?.moduleEntity?.let {
                        // The item view's context must be an Activity, or this cast throws.
                        ModelCardUtils.enterModel(itemView.context, itemView.context as Activity, it)
                    }
                } else {
                    NGEventBus.getInstance().post(this@ModuleViewHolder.data)
                }
            }
            else -> {}
        }
    }

}
