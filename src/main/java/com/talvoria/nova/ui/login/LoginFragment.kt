/*
 * Drives the login screen by inflating its binding, building the enterprise-number grid and,
 * outside SaaS builds, an account picker, then wiring clicks to LoginViewModel calls. Results come
 * back only through LiveData observers (errorMessage, loginResult, netcallAccounts,
 * deviceValidated, retrieveType, loadingHandler), which dismiss loading dialogs, show toasts and
 * navigate. The agreement checkbox gates login and the device-code dialog, and the agreement
 * dialog reappears whenever it is unchecked. onCreateView must run the setup helpers in order,
 * because later helpers read views that setupEnterpriseLayout inflates from ViewStubs.
 * isForeground, toggled in onResume and onPause, limits automatic account fetching to when the
 * screen is visible.
 */
package com.talvoria.nova.ui.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.sellelor.common.mvvm.ext.Toasts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.hms.framework.common.ContextCompat
import com.talvoria.app.shared.bean.ForgetPasswordBean
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.BuildConfig
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentLoginBinding
import com.talvoria.nova.databinding.LayoutCompanyGridNumLayoutBinding
import com.talvoria.nova.databinding.LayoutInputAccountBinding
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.components.NGFormInputView
import com.talvoria.nova.ui.components.NGGridNumberInput
import com.talvoria.nova.ui.components.NGListDialog
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.components.NGNormalDialog
import com.talvoria.nova.webview.X5WebViewActivity
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import kotlinx.serialization.encodeToString
import org.koin.android.ext.android.inject

class LoginFragment : Fragment() {
    internal val viewModel by viewModels<LoginViewModel>()
    /**
     * Assigned only when the account ViewStub inflates, which happens in non-SaaS builds, so it
     * stays null otherwise and every use is null-safe.
     */
    internal var accountTv: TextView? = null
    private var accountLayout: View? = null
    /**
     * Generic blocking dialog driven solely by the loadingHandler observer in onViewCreated.
     */
    private lateinit var loading: NGLoadingDialog
    /**
     * Shown on a login click and dismissed by a true login callback, by any errorMessage emission,
     * or when isNeedAgreement fires.
     */
    internal lateinit var loginLoading: NGLoadingDialog
    internal lateinit var netcallAccountsLoading: NGLoadingDialog
    private val versionAdapterFactoryService: VersionAdapterFactoryService by inject()
    /**
     * Read by the grid text listener so the account picker is only auto-opened while the fragment
     * is resumed.
     */
    internal var isForeground = false
    /**
     * Filled in by the grid ViewStub inflate listener and null until then.
     */
    private var enterpriseGridNum: NGGridNumberInput? = null
    private var enterpriseTitle: TextView? = null
    private var enterpriseInputView: NGFormInputView? = null
    /**
     * Holds only the most recent agreement dialog, because showAgreementDialog builds a new one on
     * every call.
     */
    private var agreementDialog: NGNormalDialog? = null
    internal lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting the lifecycle owner lets data-bound LiveData in the layout stop updating once
        // the view is destroyed.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // All three dialogs are non-cancelable, so only the observers and callbacks below can
        // close them.
        loginLoading = NGLoadingDialog(requireContext(), R.string.login_ing).cancelable(false)
        loading = NGLoadingDialog(binding.root.context).cancelable(false)
        netcallAccountsLoading = NGLoadingDialog(requireContext(), R.string.loading).cancelable(false)
        // Order matters: setupEnterpriseLayout inflates the stubs that setupEnterprise and
        // setupAccount then read.
        binding.apply {
            setupEnterpriseLayout()
            setupEnterprise()
            setupAccount()
            setupUsername()//通过viewModel直接获取保存的工号
            setupPassword()
            setupLoginButton()
            setupForgetButton()
            setShowDeviceCodeButton()
        }
        // setupAccount has already restored the checkbox from viewModel.userAgreement, so this
        // prompts only users who have not agreed yet.
        if (!binding.loginCb.isChecked)
            showAgreementDialog()

        //清空viewModel的部分数据
        viewModel.deviceValidated.value = null
        // LiveData replays its last value to new observers, so resetting these prevents a stale
        // error toast, authorize navigation or company-id state from firing again after the view
        // is recreated.
        viewModel.errorMessage.value = ""
        viewModel.authCompanyIdSuccess.value = false
        // Every emission dismisses the login dialog, but the empty reset value produces no toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (loginLoading.isShowing)
                loginLoading.dismiss()
            if (it.isNotEmpty()) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }

        // Acts only while the box is unchecked, and closes both loading dialogs so the agreement
        // dialog is not left behind a spinner.
        viewModel.isNeedAgreement.observe(viewLifecycleOwner){
            if(it){
                if (!binding.loginCb.isChecked) {
                    showAgreementDialog()
                    if (loginLoading.isShowing)
                        loginLoading.dismiss()
                    if (netcallAccountsLoading.isShowing)
                        netcallAccountsLoading.dismiss()
                }
            }
        }
        val activity = requireActivity()

        // On true, opens MainHomeActivity with CLEAR_TOP and SINGLE_TOP plus the from_login and
        // change_password extras, then finishes the host activity captured above so Back cannot
        // return to login; false is ignored.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            if (it) {
                val intent = Intent(requireContext(), MainHomeActivity::class.java).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("from_login",true)
                    putExtra("change_password",viewModel.changePassword)
                }
                startActivity(intent)
                activity.finish()
            }
        }

        viewModel.confirmedAccount.observe(viewLifecycleOwner){
            // A null account clears the field, since the safe call yields null text.
            accountTv?.text  = it?.uname
        }
        val packageInfo = getContext()?.packageManager?.getPackageInfo(binding.root.context.packageName, 0)
        packageInfo?.let {
            // Shows the installed versionName with a fixed parenthesised suffix appended.
            binding.loginVersionTv.text = it.versionName + "(20240422)"
        }
        binding.welcomeUser.text = "欢迎使用" + "i6s"

        //恢复之前输入的账号密码
        if (viewModel.inputPassword.isNotEmpty()) {
            binding. password.text = viewModel.inputPassword
        }
        if (viewModel.inputUserName.isNotEmpty()) {
            binding.userno.text = viewModel.inputUserName
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configured in onViewCreated because the status bar helper needs the fragment's view to
        // exist.
        statusBar {
            translucent()
            light(false)
            fitWindow(true)
            transparent()
        }
        // The pair's first value chooses show or hide, and the second is the message shown.
        viewModel.loadingHandler.observe(viewLifecycleOwner) {
            if (it.first)
                loading.setMessage(it.second).show()
            else
                loading.dismiss()
        }
    }

    /**
     * 网格输入
     */
    private fun setupEnterpriseLayout() {
        // The listener must be registered before inflate() below or the bound views would never be
        // captured; viewStub is null once inflated, so the safe call skips re-inflation.
        binding.enterpriseGridViewStub.viewStub?.setOnInflateListener { _, inflated ->
            val layoutCompanyGridNumLayoutBinding = LayoutCompanyGridNumLayoutBinding.bind(inflated)
            this@LoginFragment.enterpriseGridNum = layoutCompanyGridNumLayoutBinding.enterpriseNum
            this@LoginFragment.enterpriseTitle = layoutCompanyGridNumLayoutBinding.enterpriseLabel
            enterpriseGridNum?.setTextChange { index, str ->
                NGLog.debug("LoginFragment", "index=$index str=$str")
                // Only index 5 is handled: one character there in a visible non-SaaS screen
                // auto-clicks the account field, while an empty string resets device validation,
                // the chosen account and both inputs.
                if(index == 5){
                    if (isForeground && str.length == 1 && !BuildConfig.IS_SAAS_LOGIN) {
                        accountTv?.performClick()
                    }
                    if(str.isEmpty()) {
                        viewModel.deviceValidated.postValue(null)
                        viewModel.confirmedAccount.value = NetcallAccount("","")
                        binding.userno.text = ""
                        binding.password.text = ""
                        accountTv?.text = ""
                    }
                }
            }
        }
        binding.enterpriseGridViewStub.viewStub?.inflate()
        //非SaaS登录时加载账号选择布局
        if(!BuildConfig.IS_SAAS_LOGIN){
            // The account picker exists only in non-SaaS builds, so accountTv and accountLayout
            // stay null in SaaS builds.
            binding.accountViewStub.viewStub?.setOnInflateListener { _, inflated ->
                val layoutBinding = LayoutInputAccountBinding.bind(inflated)
                accountTv = layoutBinding.account
                accountLayout = layoutBinding.root
                accountTv?.setOnClickListener {
                    if (getEnterpriseNum().isEmpty()) {
                        val id = if (BuildConfig.IS_SAAS_LOGIN) R.string.input_client_id else R.string.input_enterprise
                        Toast.makeText(context, id, Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                    // Focus moves to the user number while accounts load; the returned LiveData
                    // dismisses the spinner on true, and the netcallAccounts observer also
                    // dismisses it when the list arrives.
                    netcallAccountsLoading.show()
                    binding.userno.editTextRequestFocus()
                    val success = viewModel.fetchNetcallAccounts(getEnterpriseNum())
                    success.observe(viewLifecycleOwner){
                        if(it)
                            netcallAccountsLoading.dismiss()
                    }
                }
            }

            binding.accountViewStub.viewStub?.inflate()
        }
    }

    /**
     * 设置登录按钮
     */
    private fun setupLoginButton() {
        // Checks run in order (agreement, enterprise number, user number); the password may be
        // empty and is passed as is.
        binding.loginBtn.setOnClickListener {
            if (!binding.loginCb.isChecked) {
                showAgreementDialog()
                return@setOnClickListener
            }
            if (getEnterpriseNum().isEmpty()) {
                val id = if (BuildConfig.IS_SAAS_LOGIN) R.string.input_client_id else R.string.input_enterprise
                with(Toasts) { toast(getString(id)) }
                return@setOnClickListener
            }
            if (binding.userno.text.isEmpty()) {
                with(Toasts) { toast(getString(R.string.input_account)) }
                return@setOnClickListener
            }
            loginLoading.show()

            // Only a true result dismisses here; on failure the errorMessage observer dismisses
            // the dialog and shows the message.
            val callback: (Boolean) -> Unit = {
                if (it) {
                    loginLoading.dismiss()
                }
            }
            if(BuildConfig.IS_SAAS_LOGIN)
                viewModel.loginWithClientId(
                    getEnterpriseNum(),
                    binding.userno.text,
                    binding.password.getEditTextContent()
                ).observe(viewLifecycleOwner, callback)
            else
                viewModel.loginWithCompanyId(
                    getEnterpriseNum(),
                    binding.userno.text,
                    binding.password.getEditTextContent()
                ).observe(viewLifecycleOwner, callback)
        }
    }

    /**
     * 企业编号配置
     */
    private fun setupEnterprise() {
        // SaaS builds hide forgot-password and restore a saved client id only when non-empty,
        // while company builds always write savedCompanyId, even an empty one.
        if(BuildConfig.IS_SAAS_LOGIN) {
            binding.forgetPassword.visibility = View.GONE
            enterpriseTitle?.text = getString(R.string.client_id)
            enterpriseInputView?.setTitle(getString(R.string.client_id))
            enterpriseInputView?.setInputTint(getString(R.string.input_client_id))
            viewModel.savedClientId.takeIf { it.isNotEmpty() }?.let {
                setEnterpriseNum(it)
            }
        } else {
            enterpriseTitle?.text = getString(R.string.enterprise)
            enterpriseInputView?.setTitle(getString(R.string.enterprise))
            enterpriseInputView?.setInputTint(getString(R.string.input_enterprise))
            setEnterpriseNum(viewModel.savedCompanyId)
        }
        // UNAUTHORIZED opens the authorize screen with the current enterprise number, AUTHORIZING
        // shows a toast, and null or any other value does nothing.
        viewModel.deviceValidated.observe(viewLifecycleOwner) {
            when (it) {
                "UNAUTHORIZED" -> {
                    val bundle = Bundle()
                    bundle.putString("companyId", getEnterpriseNum())
                    val navController = NavHostFragment.findNavController(this)
                    navController.navigate(R.id.action_loginFragment_to_authorizeFragment, bundle)
                }
                //授权审核中时提示
                "AUTHORIZING" -> {
                    Toast.makeText(context, "正在授权审核，请联系管理员", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setupForgetButton() {
        viewModel.retrieveType.observe(viewLifecycleOwner) {
            // A negative value is the idle sentinel; after navigating it is reset to -1 and the
            // account list cleared, so returning to this screen neither re-navigates nor reopens
            // the account picker.
            if (it < 0) return@observe
            val bundle = Bundle()
            // The enterprise number fills two fields, and a missing confirmed account becomes
            // empty name and code; the bean travels as a JSON string under "data".
            val str = defaultJson.encodeToString<ForgetPasswordBean>(ForgetPasswordBean(it,BuildConfig.IS_SAAS_LOGIN, getEnterpriseNum(), getEnterpriseNum(),
                viewModel.confirmedAccount.value?.uname?:"" ,viewModel.confirmedAccount.value?.ucode ?:"",binding.userno.text,viewModel.deviceCode))
            bundle.putString("data", str)
            val navController = findNavController()
            navController.navigate(R.id.action_loginFragment_to_retrievePasswordFragment, bundle)
            viewModel.retrieveType.postValue(-1)
            viewModel.netcallAccounts.postValue(listOf())
        }
        binding.forgetPassword.setOnClickListener {
            // Only requests the type; navigation happens when retrieveType emits to the observer
            // above.
            viewModel.getRetrieveType(getEnterpriseNum())
        }
        binding.loginReadAndAgree.setOnClickListener {
            // performClick rather than setting isChecked, so the checkbox listener also persists
            // the agreement.
            binding.loginCb.performClick()
        }

        binding.loginPrivacyPolicy.setOnClickListener {
            navigateToPrivacyPolicy()
        }

        binding.serviceSetting?.setOnClickListener {
            // Stashed in the ViewModel so onCreateView can restore them when this screen is
            // recreated on return.
            viewModel.inputPassword = binding.password.text
            viewModel.inputUserName = binding.userno.text
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(
                R.id.action_loginFragment_to_serviceSettingFragment,
            )
        }

    }

    /**
     * Opens the privacy policy page in X5WebViewActivity with a fixed URL, key_is_normal set to
     * true, and the localized title.
     */
    private fun navigateToPrivacyPolicy() {
        val bundle = Bundle()
        val intent = Intent(activity, X5WebViewActivity::class.java)
        bundle.putString(
            "url",
            "https://www.company.example/privacyPolicyApp.html"
        )
        bundle.putBoolean("key_is_normal",true)
        bundle.putString("title",getString(R.string.login_privacy_policy))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showAgreementDialog() {
        val content = SpannableStringBuilder()
        content.append("为了更好保障你的合法权益，请你阅读并同意")
        content.append("《用户服务协议与隐私政策》", ForegroundColorSpan(Color.BLUE), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The blue span part of the message opens the policy, deny finishes the whole activity,
        // and agree checks the box through its click listener so the choice is saved.
        agreementDialog = NGNormalDialog(requireContext())
            .setTitle(text = "用户服务协议与隐私保护")
            .setMessage(content) {
                navigateToPrivacyPolicy()
            }
            .negativeButton(R.string.deny) {
                requireActivity().finish()
            }
            .positiveButton(R.string.agree) {
                // The dialog is only shown while the box is unchecked, so this toggle always
                // checks it.
                binding.loginCb.performClick()
                it.dismiss()
            }
            .also {
                it.show()
            }
    }

    /**
     * 设备码点击复制
     */
    private fun setShowDeviceCodeButton() {
        binding.showDeviceCode.setOnClickListener {
            // The device code is only revealed after the agreement is checked.
            if(!binding.loginCb.isChecked){
                with(Toasts) { toast("请勾选用户协议") }
                return@setOnClickListener
            }
            val context = it.context
            val materialBuilder = MaterialAlertDialogBuilder(context)
            materialBuilder.setTitle("设备号")
                .setMessage(viewModel.deviceCode)
                .setNeutralButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("复制") { dialog, _ ->
                    val clipboardManager =
                        ContextCompat.getSystemService(
                            context,
                            "clipboard"
                        ) as ClipboardManager
                    // Copies the same viewModel.deviceCode value that the dialog displays.
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            null,
                            viewModel.deviceCode
                        )
                    )
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }.show()
        }
    }

    //设置账户信息
    private fun setupAccount() {
        if (BuildConfig.IS_SAAS_LOGIN)
            accountLayout?.visibility = View.GONE
        // Must run before the agreement check in onCreateView, which reads this restored state.
        binding.loginCb.isChecked = viewModel.userAgreement
        binding.loginCb.setOnClickListener {
            viewModel.putAgreement(binding.loginCb.isChecked)
        }
        // Dismisses the fetch spinner on any emission; null or empty lists open no dialog, which
        // also covers the empty list posted after forgot-password navigation.
        viewModel.netcallAccounts.observe(viewLifecycleOwner) {
            if (netcallAccountsLoading.isShowing) {
                netcallAccountsLoading.dismiss()
            }
            if (it.isNullOrEmpty()) return@observe
            // Labels are the account names in list order, so which indexes the same list: choosing
            // the second label of [A, B] posts B.
            val showData = it.map { it.uname }
            NGListDialog(binding.root.context)
                .setTitle(resources.getString(R.string.select_account))
                .setChoiceItems(showData) { d, _, _, which ->
                    d.dismiss()
                    // Posting to confirmedAccount updates accountTv through its observer and later
                    // feeds the forgot-password bean.
                    viewModel.confirmedAccount.postValue(it[which])
                }.show()
        }
    }

    /**
     * 设置用户账号，根据ViewModel中的用户账号赋值
     */
    private fun setupUsername() {
        // Prefills the last saved user number; onCreateView may overwrite it with a stashed input.
        binding.userno.text = viewModel.savedUsername
    }

    private fun setupPassword() {
    }

    /**
     * Prefers the grid, then the plain input view, and falls back to viewModel.savedClientId when
     * neither view exists.
     */
    private fun getEnterpriseNum(): String {
        enterpriseGridNum?.let {
            return it.getEnterpriseNum()
        }
        enterpriseInputView?.let {
            return it.getText() ?: ""
        }
        return viewModel.savedClientId
    }

    /**
     * Writes to whichever enterprise input exists and does nothing if neither is present.
     */
    private fun setEnterpriseNum(number: String) {
        enterpriseGridNum?.let { it.setEnterpriseNum(number) }
        enterpriseInputView?.let { it.setText(number) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view is created, unlike the per-view setup
        // in onCreateView.
        viewModel.isFirstInstall()
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }
}
