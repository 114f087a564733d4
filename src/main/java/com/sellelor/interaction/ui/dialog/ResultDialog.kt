/*
 * Shows a result dialog whose image, titles and action label come from fragment arguments written
 * by its Builder. onCreate copies the arguments into fields, and onCreateView applies only the
 * non-empty ones to the inflated layout. The action button dismisses the dialog and, when the
 * contact-host flag is set, calls RealInteraction.contactHost. The companion's instance is set in
 * build and cleared in onDestroy only while it still points at the dialog being destroyed.
 */
package com.sellelor.interaction.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.sellelor.common.baselib.extension.gone
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.ui.dialog.redpacket.TransparentDialogFragment
import com.sellelor.interaction.vm.InteractionViewModel

class ResultDialog : TransparentDialogFragment() {

    private var interactionViewModel: InteractionViewModel? = null
    private var imageResource = 0
    private var titleMain: String = ""
    private var titleSecondary: String = ""
    private var actionText: String = ""
    private var needContactHost = false

    /**
     * A missing bundle or key falls back to 0, empty strings and false, which onCreateView treats
     * as keeping the layout's own content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactionViewModel = RealInteraction.interactionViewModel
        imageResource = arguments?.getInt(IMAGE_RES) ?: 0
        titleMain = arguments?.getString(TITLE_MAIN) ?: ""
        titleSecondary = arguments?.getString(TITLE_SECONDARY) ?: ""
        actionText = arguments?.getString(ACTION_TEXT) ?: ""
        needContactHost = arguments?.getBoolean(NEED_CONTACT_HOST) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.e(TAG, "onCreateView")
        LogUtil.i(TAG, "onCreateView parent fragment manager is $parentFragmentManager")
        val rootView = inflater.inflate(R.layout.gnet_layout_result_dialog, container, false)
        // A zero id keeps whatever image the layout defines; both titles below follow the same
        // skip-when-empty rule.
        if (imageResource != 0) {
            val iv = rootView.findViewById<ImageView>(R.id.gnet_result_img)
            iv.setImageResource(imageResource)
        }
        if (!TextUtils.isEmpty(titleMain)) {
            val titleMainTv = rootView.findViewById<TextView>(R.id.gnet_result_title_main)
            titleMainTv.text = titleMain
        }
        if (!TextUtils.isEmpty(titleSecondary)) {
            val titleSecondaryTv = rootView.findViewById<TextView>(R.id.gnet_result_title_secondary)
            titleSecondaryTv.text = titleSecondary
        }
        if (!TextUtils.isEmpty(actionText)) {
            val actionTxt = rootView.findViewById<AppCompatTextView>(R.id.gnet_result_action_txt)
            actionTxt.text = actionText
            // The dialog is dismissed first; contactHost runs only if the arguments held true, as
            // with Builder().needContactHost(true).
            actionTxt.setOnClickListener {
                dismiss()
                if (needContactHost) {
                    LogUtil.i(TAG, "action button click, contact host")
                    RealInteraction.contactHost()
                }
            }
        } else {
            // With no action text the button is hidden, so needContactHost then has no effect.
            rootView.findViewById<AppCompatTextView>(R.id.gnet_result_action_txt).gone()
        }



        // The close control only dismisses and never contacts the host, whatever the flag.
        rootView.findViewById<View>(R.id.gnet_result_close).setOnClickListener {
            dismiss()
        }


        return rootView
    }

    /**
     * parentFragmentManager is read only when isAdded is true, because reading it on a detached
     * fragment throws.
     */
    override fun dismiss() {
        LogUtil.i(TAG, "on dismiss")
        if (isAdded) {
            LogUtil.i(TAG, "dismiss parent fragment manager is $parentFragmentManager")
        } else {
            LogUtil.e(TAG, "parent fragment manager is null")
        }
        super.dismiss()
    }

    /**
     * Clears the shared instance only if it still points here, so destroying an older dialog does
     * not wipe a newer one built after it.
     */
    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * Collects display values with the same defaults as the dialog's fields; each setter returns
     * the Builder for chaining.
     */
    class Builder {

        private var imageResource = 0
        private var titleMain = ""
        private var titleSecondary = ""
        private var actionText = ""
        private var needContactHost = false

        fun setImageResource(@DrawableRes imageResource: Int): Builder {
            this.imageResource = imageResource
            return this
        }

        fun setTitleMain(txt: String): Builder {
            this.titleMain = txt
            return this
        }

        fun setTitleSecondary(txt: String): Builder {
            this.titleSecondary = txt
            return this
        }

        fun setActionText(txt: String): Builder {
            this.actionText = txt
            return this
        }

        fun needContactHost(need: Boolean): Builder {
            this.needContactHost = need
            return this
        }


        /**
         * Values travel in the arguments Bundle rather than fields, so onCreate can read them
         * again after the fragment is recreated from saved state.
         */
        fun build(): ResultDialog {
            val dialog = ResultDialog()
            val args = Bundle()
            args.putInt(IMAGE_RES, imageResource)
            args.putString(TITLE_MAIN, titleMain)
            args.putString(TITLE_SECONDARY, titleSecondary)
            args.putString(ACTION_TEXT, actionText)
            args.putBoolean(NEED_CONTACT_HOST, needContactHost)
            dialog.arguments = args
            // Each build overwrites instance, even if the dialog is never shown.
            instance = dialog
            return dialog
        }
    }

    companion object {
        val TAG = "Interaction"

        const val IMAGE_RES = "IMAGE_RES"
        const val TITLE_MAIN = "TITLE_MAIN"
        const val TITLE_SECONDARY = "TITLE_SECONDARY"
        const val ACTION_TEXT = "ACTION_TEXT"
        const val NEED_CONTACT_HOST = "NEED_CONTACT_HOST"
        /**
         * Holds the dialog from the most recent build() until that dialog is destroyed.
         */
        var instance: ResultDialog? = null
    }

    /**
     * Callback contract with a required action handler and a close handler that does nothing
     * unless overridden.
     */
    interface OnDialogClickListener {
        /**
         * <p>
         *     action button点击时执行。
         * </p>
         */
        fun onActionBtnClicked()

        /**
         * <p>
         *     对话框关闭时执行。
         * </p>
         */
        fun onClosed() {}
    }
}
