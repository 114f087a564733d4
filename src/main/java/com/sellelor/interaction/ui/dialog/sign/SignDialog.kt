/*
 * Shows a sign-in prompt. Its title, action label, countdown length and elapsed time go from
 * Builder into the fragment arguments, are read back in onCreate and are applied in onCreateView.
 * Tapping the action button dismisses the dialog and then sends a SignUserReq carrying the view
 * model's current sign id. The close button and the end of the countdown only dismiss it. The
 * companion's instance points at the dialog most recently built or created, and onDestroy clears
 * it only while it still points at this one.
 */
package com.sellelor.interaction.ui.dialog.sign

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.sellelor.common.baselib.extension.gone
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.data.SignUserReq
import com.sellelor.interaction.ui.dialog.redpacket.TransparentDialogFragment
import com.sellelor.interaction.ui.view.CountDownTimerView
import com.sellelor.interaction.vm.SignViewModel

class SignDialog : TransparentDialogFragment() {

    private var titleMain = ""
    private var actionText = ""
    private lateinit var signViewModel: SignViewModel
    private var timeDuation: Int = 0
    private var passedTime: Long = 0
    private lateinit var countDownTimer: CountDownTimerView

    companion object {
        /**
         * Set by both Builder.build and onCreate, so it can refer to a dialog that has been built
         * but not yet shown.
         */
        var instance: SignDialog? = null
        const val TITLE_MAIN = "TITLE_MAIN"
        const val ACTION_TEXT = "ACTION_TEXT"
        const val TIME_DUATION = "TIME_DUATION"
        const val TIME_PASSED = "TIME_PASSED"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        signViewModel = RealInteraction.signViewModel
        titleMain = arguments?.getString(TITLE_MAIN) ?: ""
        actionText = arguments?.getString(ACTION_TEXT) ?: ""
        // Bundle.getInt and getLong return 0 for a missing key, so the elvis defaults only matter
        // when arguments itself is null.
        timeDuation = arguments?.getInt(TIME_DUATION) ?: 0
        passedTime = arguments?.getLong(TIME_PASSED) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps cannot close the dialog; only the close button, the action
        // button or the end of the countdown do.
        isCancelable = false
        LogUtil.i("Interaction", "sign start dialog has shown")
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.gnet_layout_sign_dialog, container, false)
        if (!TextUtils.isEmpty(titleMain)) {
            view.findViewById<TextView>(R.id.gnet_result_title_main).text = titleMain
        }
        if (!TextUtils.isEmpty(actionText)) {
            view.findViewById<AppCompatTextView>(R.id.gnet_result_action_txt)
                .apply {
                    text = actionText
                }
                .setOnClickListener {
                    dismiss()
                    // 签到接口
                    val userReq = SignUserReq(signViewModel.currentSignId, RealInteraction.userInfo!!)
                    signViewModel.signUser(userReq)
                }
        } else {
            // Without action text the button is hidden, so this dialog cannot send a sign request.
            view.findViewById<View>(R.id.gnet_result_action_txt).gone()
        }
        view.findViewById<View>(R.id.gnet_result_close).setOnClickListener { dismiss() }
        countDownTimer = view.findViewById<View>(R.id.countDownTimer) as CountDownTimerView
        countDownTimer.setTimeFinishListener {
            // The countdown can end after the host has saved its state, where dismiss() would
            // throw an IllegalStateException.
            dismissAllowingStateLoss()
        }
        countDownTimer.setTimeDuation(timeDuation).start(passedTime)
        return view
    }

    override fun dismiss() {
        LogUtil.i("Interaction", "sign start dialog has dismiss")
        super.dismiss()
    }

    override fun onDestroy() {
        // The identity check keeps a newer dialog's reference: if build() has already made dialog
        // B the instance while dialog A is being destroyed, instance stays B.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    interface OnDialogClickListener {
        /**
         * On negative button clicked.
         */
        fun onClosed() {}

        /**
         * On positive button clicked.
         */
        fun onActionBtnClicked()
    }

    class Builder {
        private var titleMain = ""
        private var actionText = ""
        private var timeDuation: Int = 0
        private var passedTime: Long = 0
        fun setTitleMain(txt: String): Builder {
            titleMain = txt
            return this
        }

        fun setActionText(txt: String): Builder {
            actionText = txt
            return this
        }

        fun setTimeDuation(timeDuation: Int): Builder {
            this.timeDuation = timeDuation
            return this
        }

        fun setPassedTime(passedTime: Long): Builder {
            this.passedTime = passedTime
            return this
        }

        fun build(): SignDialog {
            val dialog = SignDialog()
            val args = Bundle()
            args.putString(TITLE_MAIN, titleMain)
            args.putString(ACTION_TEXT, actionText)
            args.putInt(TIME_DUATION, timeDuation)
            args.putLong(TIME_PASSED, passedTime)
            dialog.arguments = args
            instance = dialog
            return dialog
        }
    }
}
