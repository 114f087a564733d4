/*
 * Fills a confirm dialog from fields set before showing and routes its button clicks to optional
 * listeners. initPopupContent copies the stored texts and flags into the views. It runs on the
 * first show, or again after a destroying dismiss, so setters called before show() are applied
 * there. setCancelText, setConfirmText and setContentText also write into views that already
 * exist, while the title, the more text and isHideCancel are read only in initPopupContent.
 * onClick calls the matching listener before dismissing.
 */
package com.sellelor.common.popup.impl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sellelor.common.R
import com.sellelor.common.popup.core.CenterPopupView
import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.popup.interfaces.OnMoreListener

/**
 * A centred dialog with title, content and cancel / confirm (and optional "more") buttons, from
 * bindLayoutId or, when that is 0, R.layout.gnet_center_impl_confirm. The layout names its views
 * tv_title, tv_content, tv_cancel, tv_confirm and optionally tv_more. Empty button texts keep the
 * layout's own words.
 */
open class ConfirmPopupView(context: Context, private val bindLayoutId: Int) : CenterPopupView(context),
    View.OnClickListener {

    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var moreText: CharSequence? = null
    var hint: CharSequence? = null
    var isHideCancel = false
    private var confirmListener: OnConfirmListener? = null
    open var cancelListener: OnCancelListener? = null
    private var moreListener: OnMoreListener? = null

    override fun getImplLayoutId(): Int = if (bindLayoutId != 0) bindLayoutId else R.layout.gnet_center_impl_confirm

    override fun initPopupContent() {
        super.initPopupContent()
        // findViewById gives null for a view the layout lacks, and the let block is then skipped.
        findViewById<TextView>(R.id.tv_title)?.let {
            it.text = title
            // Title and content are hidden when null or empty, whereas the buttons keep their
            // layout text unless a non-empty one was set.
            it.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_content)?.let {
            it.text = content
            it.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_cancel)?.let {
            if (!cancelText.isNullOrEmpty()) it.text = cancelText
            // isHideCancel is read only here, so it must be set before the content is built.
            it.visibility = if (isHideCancel) View.GONE else View.VISIBLE
            it.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.tv_confirm)?.let {
            if (!confirmText.isNullOrEmpty()) it.text = confirmText
            it.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.tv_more)?.let {
            if (!moreText.isNullOrEmpty()) it.text = moreText
            // The more button is visible only with a non-empty moreText.
            it.visibility = if (moreText.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.setOnClickListener(this)
        }
    }

    fun setTitleContent(title: CharSequence?, content: CharSequence?, hint: CharSequence?) {
        this.title = title
        this.content = content
        this.hint = hint
    }

    fun setCancelText(cancelText: CharSequence?) {
        this.cancelText = cancelText
        // Before the first show the view does not exist yet, so only the field is kept for
        // initPopupContent.
        if (!cancelText.isNullOrEmpty()) findViewById<TextView>(R.id.tv_cancel)?.text = cancelText
    }

    fun setConfirmText(confirmText: CharSequence?) {
        this.confirmText = confirmText
        if (!confirmText.isNullOrEmpty()) findViewById<TextView>(R.id.tv_confirm)?.text = confirmText
    }

    fun setMoreText(moreText: CharSequence?) {
        // Only stored; a popup already built keeps its current more button.
        this.moreText = moreText
    }

    /**
     * Also updates a popup that is already showing.
     */
    fun setContentText(content: CharSequence?) {
        this.content = content
        findViewById<TextView>(R.id.tv_content)?.let {
            it.text = content
            it.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setListener(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?) {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
    }

    fun setMoreListener(moreListener: OnMoreListener?) {
        this.moreListener = moreListener
    }

    fun setConfirmListener(listener: () -> Unit) {
        // Wraps the Kotlin lambda in the fun interface and replaces any listener set by
        // setListener.
        confirmListener = OnConfirmListener { listener() }
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = OnCancelListener { listener() }
    }

    /**
     * Cancel and "more" always close the popup; confirm closes it when popupInfo.autoDismiss.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                // Each listener runs before dismiss, while the popup is still showing.
                cancelListener?.onCancel()
                dismiss()
            }
            R.id.tv_confirm -> {
                confirmListener?.onConfirm()
                if (popupInfo.autoDismiss) {
                    dismiss()
                }
            }
            R.id.tv_more -> {
                moreListener?.onMore()
                dismiss()
            }
        }
    }
}
