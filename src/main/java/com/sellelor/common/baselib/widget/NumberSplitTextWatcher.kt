/*
 * Reformats an EditText so a separator sits after every splitNum characters. beforeTextChanged
 * clears the shared buffer, and onTextChanged refills it with the new text and decides whether a
 * reformat is due. afterTextChanged then strips every separator, reinserts them at fixed
 * intervals, writes the result back and restores the cursor. The isChanged flag carries that
 * decision between the callbacks and stops the setText call from starting a second reformat.
 */
package com.sellelor.common.baselib.widget

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

class NumberSplitTextWatcher(private val editText: EditText,
                             private val splitNum: Int = DEFAULT_SPLIT_NUM,
                             private val splitHolder: Char = DEFAULT_SPLIT_HOLDER) : TextWatcher {
    private val buffer: StringBuffer = StringBuffer()
    private var tmpCharArray: CharArray? = null
    private var cursor = 0
    private var placeHolderCount = 0
    private var prevTextLength = 0
    private var curTextLength = 0
    private var isChanged = false

    companion object {
        private const val DEFAULT_SPLIT_NUM = 3
        private const val DEFAULT_SPLIT_HOLDER = '-'
    }

    /**
     * Keeps the old length and its holder count from before the change.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        prevTextLength = s.length
        if (buffer.isNotEmpty()) {
            buffer.delete(0, buffer.length)
        }
        placeHolderCount = 0
        for (i in s.indices) {
            if (s[i] == splitHolder) {
                placeHolderCount++
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        curTextLength = s.length
        buffer.append(s.toString())

        // Ends here when the length is unchanged or shorter than splitNum. It also ends here when
        // this pass comes from the setText below, which still sees isChanged as true.
        if (curTextLength == prevTextLength || curTextLength <= splitNum - 1 || isChanged) {
            isChanged = false
            return
        }
        isChanged = true
    }

    override fun afterTextChanged(s: Editable) {
        if (isChanged) {
            cursor = editText.selectionEnd
            var charsBefore = 0
            // Counts the real characters left of the cursor, so the cursor keeps its place after
            // the separators move.
            for (i in 0 until minOf(cursor, buffer.length)) {
                if (buffer[i] != splitHolder) {
                    charsBefore++
                }
            }
            var index = 0
            //remove split holder
            while (index < buffer.length) {
                if (buffer[index] == splitHolder) {
                    buffer.deleteCharAt(index)
                } else {
                    index++
                }
            }
            //reset split holder
            index = 0
            var holderNum = 0
            while (index < buffer.length) {
                // With splitNum 3, "1234567" gets holders inserted at index 3 and then index 7,
                // giving 123-456-7 when '-' is the holder.
                if (++index % (splitNum + 1) == 0) {
                    buffer.insert(index - 1, splitHolder)
                    holderNum++
                }
            }
            // The cursor stays after the same characters, counting holders placed before it.
            // Typing "1234" adds one holder, so the cursor goes from 4 to 5.
            cursor = if (charsBefore > 0) charsBefore + (charsBefore - 1) / splitNum else 0
            tmpCharArray = CharArray(buffer.length)
            buffer.getChars(0, buffer.length, tmpCharArray, 0)

            val str = buffer.toString()
            // Clamps the cursor into 0..length before selecting.
            cursor = if (cursor > str.length) str.length else if (cursor < 0) 0 else cursor

            // This nested change runs all three callbacks again before the selection is placed.
            editText.setText(str)
            val editable: Editable = editText.text
            Selection.setSelection(editable, cursor)
            isChanged = false
        }
    }
}
