/*
 * Groups six NumberEditText boxes, inflated from one layout, into a single code entry field whose
 * value is read and written as one string. Each box holds one character at a fixed index, so
 * position n of the string maps to box n of the array. Callers can attach a callback that reports
 * which box changed and its new text, and can fill or read all boxes at once.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.databinding.LayoutNumberGridEditorBinding

class NGGridNumberInput : LinearLayout {
    private val binding: LayoutNumberGridEditorBinding

    /**
     * 编号数字数组
     */
    private val enterpriseVewArray: Array<NumberEditText>

    constructor(context: Context?) : super(context) {
        // Inflation attaches the layout to this view, and each of the three constructors repeats
        // these steps, so any change to the box list has to be made in all three.
        binding = LayoutNumberGridEditorBinding.inflate(LayoutInflater.from(getContext()), this, true)
        enterpriseVewArray = arrayOf(
            binding.codeNum1,
            binding.codeNum2,
            binding.codeNum3,
            binding.codeNum4,
            binding.codeNum5,
            binding.codeNum6
        )
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutNumberGridEditorBinding.inflate(LayoutInflater.from(getContext()), this, true)
        enterpriseVewArray = arrayOf(
            binding.codeNum1,
            binding.codeNum2,
            binding.codeNum3,
            binding.codeNum4,
            binding.codeNum5,
            binding.codeNum6
        )
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutNumberGridEditorBinding.inflate(LayoutInflater.from(getContext()), this, true)
        enterpriseVewArray = arrayOf(
            binding.codeNum1,
            binding.codeNum2,
            binding.codeNum3,
            binding.codeNum4,
            binding.codeNum5,
            binding.codeNum6
        )
    }

    /**
     * Each call adds a new watcher to every box, so calling it twice reports every change twice;
     * the callback gets the box index and that box's whole text after the edit.
     */
    fun setTextChange(callback: (Int, String) -> Unit) {
        enterpriseVewArray.forEachIndexed { index, numberEditText ->
            numberEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    callback(index, s.toString())
                }

            })
        }
    }

    /**
     * 获取编号数字
     */
    fun getEnterpriseNum(): String {
        // Empty boxes add nothing, so boxes holding 1, 2, empty and 4 yield 124 with no
        // placeholder for the gap.
        val enterpriseNum =
            enterpriseVewArray.joinToString(separator = "", transform = { it.text.toString() })
        NGLog.debug(getTAG(this), "enterpriseNum=$enterpriseNum")
        return enterpriseNum
    }

    /**
     * 设置编号数字
     *
     * @param enterpriseNum 企业编号
     */
    fun setEnterpriseNum(enterpriseNum: String) {
        enterpriseVewArray.forEachIndexed { index, numberEditText ->
            if (index < enterpriseNum.length) {
                numberEditText.setText(enterpriseNum[index].toString())
            } else {
                numberEditText.setText("")
            }
        }
    }
}
