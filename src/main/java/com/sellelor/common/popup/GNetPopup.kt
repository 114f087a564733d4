/*
 * Builds configured popup views. A Builder gathers display options into one PopupInfo, and each
 * as* factory creates a confirm, input, check or caller-supplied popup, fills in its texts and
 * listeners, and hands it that PopupInfo. The setters return the Builder so options can be
 * chained, with an as* call at the end. GNetPopup itself has only a private constructor and is
 * used through its Builder.
 */
package com.sellelor.common.popup

import android.content.Context
import android.view.View
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.popup.core.PopupInfo
import com.sellelor.common.popup.enums.PopupAnimation
import com.sellelor.common.popup.enums.PopupPosition
import com.sellelor.common.popup.impl.CheckConfirmPopupView
import com.sellelor.common.popup.impl.ConfirmPopupView
import com.sellelor.common.popup.impl.InputConfirmPopupView
import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnCheckConfirmListener
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.popup.interfaces.OnInputConfirmListener
import com.sellelor.common.popup.interfaces.OnMoreListener

/**
 * Entry of the popup library: GNetPopup.Builder(context) sets the display options, then an as*
 * call gives the popup to show().
 */
class GNetPopup private constructor() {

    /**
     * context may be null here, but every as* factory except asCustom dereferences it with !! and
     * throws a NullPointerException when it is null.
     */
    class Builder(private val context: Context?) {
        /**
         * There is one PopupInfo per builder, and every popup made by this builder receives this
         * same instance.
         */
        private val popupInfo = PopupInfo()

        /**
         * hasShadowBg and hasBlurBg are separate flags, so setting one does not clear the other.
         */
        fun hasShadowBg(hasShadowBg: Boolean): Builder = apply { popupInfo.hasShadowBg = hasShadowBg }

        fun hasStatusBar(hasStatusBar: Boolean): Builder = apply { popupInfo.hasStatusBar = hasStatusBar }

        fun hasBlurBg(hasBlurBg: Boolean): Builder = apply { popupInfo.hasBlurBg = hasBlurBg }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder = apply { popupInfo.isDismissOnTouchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean): Builder = apply { popupInfo.isDismissOnBackPressed = dismiss }

        fun isDestroyOnDismiss(destroy: Boolean): Builder = apply { popupInfo.isDestroyOnDismiss = destroy }

        fun popupAnimation(animation: PopupAnimation?): Builder = apply { popupInfo.popupAnimation = animation }

        /**
         * AttachPopupView.beforeShow reads this to choose the side; when it is null there, the
         * space available decides between above and below.
         */
        fun popupPosition(position: PopupPosition?): Builder = apply { popupInfo.popupPosition = position }

        /**
         * This is the anchor for AttachPopupView; with none set, beforeShow leaves the content's
         * layout untouched.
         */
        fun atView(view: View?): Builder = apply { popupInfo.atView = view }

        fun offsetX(offsetX: Int): Builder = apply { popupInfo.offsetX = offsetX }

        /**
         * AttachPopupView negates offsetY when the content goes above the anchor, so a positive
         * value moves it away from the anchor on either side.
         */
        fun offsetY(offsetY: Int): Builder = apply { popupInfo.offsetY = offsetY }

        fun isClickThrough(clickThrough: Boolean): Builder = apply { popupInfo.isClickThrough = clickThrough }

        fun enableDrag(enableDrag: Boolean): Builder = apply { popupInfo.enableDrag = enableDrag }

        fun autoFocusEditText(autoFocus: Boolean): Builder = apply { popupInfo.autoFocusEditText = autoFocus }

        fun autoOpenSoftInput(autoOpen: Boolean): Builder = apply { popupInfo.autoOpenSoftInput = autoOpen }

        fun moveUpToKeyboard(moveUp: Boolean): Builder = apply { popupInfo.isMoveUpToKeyboard = moveUp }

        fun autoDismiss(autoDismiss: Boolean): Builder = apply { popupInfo.autoDismiss = autoDismiss }

        /**
         * Confirm dialog with the layout's own button words.
         */
        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView =
            asConfirm(title, content, null, null, confirmListener, null, false)

        /**
         * Confirm dialog; empty button texts keep the layout's words, isHideCancel drops the
         * cancel button, bindLayoutId replaces the layout when not 0.
         */
        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?,
            isHideCancel: Boolean,
            bindLayoutId: Int = 0
        ): ConfirmPopupView {
            val popupView = ConfirmPopupView(context!!, bindLayoutId)
            // A plain confirm has no hint, so the third argument is null.
            popupView.setTitleContent(title, content, null)
            popupView.setCancelText(cancelBtnText)
            popupView.setConfirmText(confirmBtnText)
            // Either listener may be null; the popup receives both in one call.
            popupView.setListener(confirmListener, cancelListener)
            popupView.isHideCancel = isHideCancel
            popupView.popupInfo = popupInfo
            return popupView
        }

        /**
         * Confirm dialog with a third "more" button (shown when moreBtnText is not empty).
         */
        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            moreBtnText: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?,
            moreListener: OnMoreListener?,
            isHideCancel: Boolean,
            bindLayoutId: Int = 0
        ): ConfirmPopupView {
            // Builds the standard confirm first, then adds the third button's text and listener to
            // it.
            val popupView = asConfirm(title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener,
                isHideCancel, bindLayoutId)
            popupView.setMoreText(moreBtnText)
            popupView.setMoreListener(moreListener)
            return popupView
        }

        /**
         * Confirm dialog with an input field, prefilled with inputContent.
         */
        fun asInputConfirm(
            title: CharSequence?,
            content: CharSequence?,
            inputContent: CharSequence?,
            hint: CharSequence?,
            confirmListener: OnInputConfirmListener?,
            cancelListener: OnCancelListener? = null,
            bindLayoutId: Int = 0
        ): InputConfirmPopupView {
            // As with the confirm dialogs, the hint travels as setTitleContent's third argument.
            val popupView = InputConfirmPopupView(context!!, bindLayoutId)
            popupView.setTitleContent(title, content, hint)
            popupView.inputContent = inputContent
            popupView.setListener(confirmListener, cancelListener)
            popupView.popupInfo = popupInfo
            return popupView
        }

        /**
         * Confirm dialog with a check box labelled checkContent; confirm reports its state.
         */
        fun asCheckConfirm(
            title: CharSequence?,
            content: CharSequence?,
            checkContent: CharSequence?,
            checked: Boolean,
            confirmListener: OnCheckConfirmListener?
        ): CheckConfirmPopupView {
            // This factory takes no layout id, so the view is built with the context-only
            // constructor.
            val popupView = CheckConfirmPopupView(context!!)
            popupView.setTitleContent(title, content, null)
            popupView.checkContent = checkContent
            // checked only sets the box's starting state.
            popupView.checked = checked
            popupView.checkConfirmListener = confirmListener
            popupView.popupInfo = popupInfo
            return popupView
        }

        /**
         * Gives the caller's own popup these display options.
         */
        fun asCustom(popupView: BasePopupView?): BasePopupView {
            // A null popupView throws here through !!, and the builder's context is not used.
            popupView!!.popupInfo = popupInfo
            return popupView
        }
    }
}
