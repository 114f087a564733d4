/*
 * Search bar widget that inflates its own layout and reports keywords through a single search
 * callback. Each text change is reported unless lazy mode is on. The keyboard search action
 * reports the trimmed text in either mode and closes the keyboard. The clear icon tracks whether
 * the text is empty, and cancel only forwards to its own callback.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.extension.addTextChangedListener
import com.sellelor.common.baselib.extension.gone
import com.sellelor.common.baselib.extension.visible
import com.sellelor.common.baselib.util.ViewUtil
import kotlinx.android.synthetic.main.bl_widget_search_bar.view.*

/**
 * 搜索栏
 */
class SearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    // Last reported keyword. It stays null until the first keyboard search or, outside lazy mode,
    // the first text change.
    private var currentKeyword: String? = null

    /**
     * 延迟模式：开启后输入变化不回调，仅在点击键盘搜索时回调
     */
    private var lazyMode = false

    private var searchClick: ((String) -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null

    // Gives an empty string instead of null. In lazy mode, typing does not update it, so it can
    // differ from the visible text until the next keyboard search.
    val keyword: String
        get() = currentKeyword ?: ""

    val editText: EditText
        get() = findViewById(R.id.et_search)


    init {
        View.inflate(context, R.layout.bl_widget_search_bar, this)
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Other IME actions fall through with no effect here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtil.hideSoftInput(et_search)
                    et_search.clearFocus()
                    // The text is trimmed on this path, but the per-change path below reports it
                    // untrimmed. For example, " ab " is reported as "ab" here and as " ab " while
                    // typing.
                    val text = et_search.text.toString().trim()
                    currentKeyword = text
                    searchClick?.invoke(text)
                }
                // Returning false leaves the action unconsumed, so the editor still applies its
                // default handling.
                return false
            }
        })
        // Also runs for programmatic changes. So the clear icon's setText("") hides the icon and,
        // outside lazy mode, reports an empty keyword.
        et_search.addTextChangedListener {
            if (it.isEmpty()) {
                iv_clear.gone()
            } else {
                iv_clear.visible()
            }
            if (!lazyMode) {
                currentKeyword = it
                searchClick?.invoke(it)
            }
        }
        tv_cancel.setOnClickListener {
            cancelClick?.invoke()
        }
        iv_clear.setOnClickListener {
            et_search.setText("")
        }
    }

    // Affects only later text changes; the keyword already stored is kept.
    fun setLazyMode(lazyMode: Boolean) {
        this.lazyMode = lazyMode
    }

    fun setHint(resId: Int) {
        et_search.setHint(resId)
    }

    fun setOnSearchListener(searchClick: ((String) -> Unit)?) {
        this.searchClick = searchClick
    }

    fun setOnCancelListener(cancelClick: (() -> Unit)?) {
        this.cancelClick = cancelClick
    }
}
