/*
 * Opens, closes or disables the soft keyboard through InputMethodManager; the show and hide
 * helpers return at once for a null view.
 */
package com.sellelor.common.popup.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    @JvmStatic
    fun showSoftInput(view: View?) {
        view ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // The input method shows only for a focused view, so focus is forced first; SHOW_IMPLICIT
        // marks the request as not coming from an explicit user action.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs the window token, so the view must still be attached.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The field keeps focus and cursor but never opens the soft keyboard.
     */
    @JvmStatic
    fun disableSoftInputMethod(editText: EditText) {
        editText.showSoftInputOnFocus = false
    }
}
