/*
 * Shows the app's About screen: the product logo picked from the package name, the version, the
 * service version and the filing text, plus links to feedback, device info, the privacy policy and
 * the filing site. onCreateView inflates the binding and builds the loading dialog; onViewCreated
 * then fills the views and wires the click handlers. Update checks are started by the host
 * activity. Their results come back through the view model's LiveData, where initObserve turns
 * them into a dialog or a toast.
 */
package com.talvoria.nova.ui.about

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvoria.app.shared.api.response.CheckVersionResponse
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentAboutBinding
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.webview.X5WebViewActivity
import org.koin.java.KoinJavaComponent

class AboutFragment : Fragment() {
    private lateinit var binding: FragmentAboutBinding
    private lateinit var loading: NGLoadingDialog
    private val viewModel: AboutViewModel by viewModels()
    private val versionAdapterFactoryService: VersionAdapterFactoryService by KoinJavaComponent.inject(VersionAdapterFactoryService::class.java)
    /**
     * Keys are the last dot-separated segment of the package name; a package whose suffix is not
     * listed keeps the layout's default logo background.
     */
    private val productMap = mapOf(
        "i6" to R.drawable.ic_i6,
        "i6s" to R.drawable.ic_i6s,
        "i8" to R.drawable.ic_i8,
        "i8c" to R.drawable.ic_i8c,
        "mi8" to R.drawable.ic_mi8,
        "i8v52" to R.drawable.ic_i8v52,
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The field is assigned before any other use, because onViewCreated and showDialog read it
        // as a lateinit property.
        this.binding = binding
        val context = this.binding.root.context
        // Only the two observers in initObserve dismiss this dialog.
        loading = NGLoadingDialog(context, "正在检测更新")

        return this.binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered first, with viewLifecycleOwner, so the observers are removed when the view is
        // destroyed and re-added when it is rebuilt.
        initObserve()
        // 根据产品名称显示产品Logo
        val packageInfo = view.context.packageName
        // For example, a package name ending in ".i8c" gives "i8c", which maps to
        // R.drawable.ic_i8c.
        val iconId = productMap[packageInfo.split(".").last()]
        if (iconId != null) {
            binding.aboutIcon.setBackgroundResource(iconId)
        }
        val p = view.context.packageManager.getPackageInfo(packageInfo, 0)
        binding.aboutIconDescription.text = "${p.versionName} (build20240422)"
        val versionName = p.versionName
        // Throws if the package reports no versionName.
        viewModel.versionName = (versionName!!)
        binding.detectUpdate.setOnClickListener {
            val activity = requireActivity()
            // The check runs only when the host is MainHomeActivity; under any other activity the
            // tap does nothing.
            if (activity is MainHomeActivity) {
                activity.checkUpdate(true)
            }
        }
        binding.feedback.setOnClickListener {
            findNavController().navigate(R.id.action_aboutFragment_to_FeedbackFragment)
        }
        // The handler only navigates to the device information screen.
        binding.viewDeviceNumber.setOnClickListener(this::copyDeviceCode)
        binding.aboutTermsAndPolicies.setOnClickListener {
            val intent = Intent(this.activity, X5WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString(
                "url", "https://www.vendor.example/#/privacyPolicyApp"
            )
            bundle.putString("title", getString(R.string.login_privacy_policy))
            bundle.putBoolean("key_is_normal", true)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.aboutTitle.setLeftIconOnClickListener {
            findNavController().popBackStack()
        }
        binding.aboutAppFiling.setOnClickListener {
            val intent = Intent(this.activity, X5WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", "https://beian.miit.gov.cn/")
            bundle.putString("title", "")
            bundle.putBoolean("key_is_normal", true)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The observer is attached before queryServiceVersion is called so that the result is
        // shown when it arrives.
        viewModel.serviceVersionLiveData.observe(viewLifecycleOwner) {
            binding.serviceTextTv.text = it
        }
        binding.aboutAppFiling.text = versionAdapterFactoryService.getCurrentAppFiling()
        viewModel.queryServiceVersion()
    }

    private fun copyDeviceCode(view: View) {
        findNavController().navigate(R.id.action_aboutFragment_to_deviceInformationFragment)
    }

    private fun initObserve() {
        viewModel.downloadApkUrl.observe(viewLifecycleOwner) {
            loading.dismiss()
            // A null value means there is no pending response, including after showDialog has
            // cleared it.
            if (it != null) {
                // 是否强制更新
                showDialog(it)

            }
        }
        // Every emission shows the "no update" toast, whatever the emitted value.
        viewModel.shouldDownloadApk.observe(viewLifecycleOwner){
            loading.dismiss()
            Toast.makeText(requireContext(), "未检测到更新", Toast.LENGTH_LONG).show()
        }
    }

    private fun openBrowser(url: String) {
        val intent = Intent().apply {
            this.action = Intent.ACTION_VIEW
            this.data = Uri.parse(url)
        }
        // The chooser makes the user pick a browser each time instead of using a default handler.
        startActivity(Intent.createChooser(intent, "请选择浏览器"))
    }

    private fun showDialog(checkVersionResponse: CheckVersionResponse) {
        // The value is cleared before the dialog is built, so re-observing the LiveData (for
        // example after the view is recreated) does not show the same dialog again.
        viewModel.downloadApkUrl.value = null
        val context = binding.root.context
        // When update is true, the update is forced: both buttons finish the activity, and the
        // dialog cannot be cancelled.
        if (checkVersionResponse.update) {
            // 检测到强制更新
            MaterialAlertDialogBuilder(context).setTitle("检测到强制更新")
                .setMessage(checkVersionResponse.describe).setNeutralButton("退出登录") { d, _ ->
                    d.dismiss()
                    requireActivity().finish()
                }.setPositiveButton("更新") { _, _ ->
                    openBrowser(checkVersionResponse.downloadAddress)
                    requireActivity().finish()
                }.setCancelable(false).show()
        } else {
            // An optional update can be ignored, but the dialog still cannot be cancelled, so the
            // user must press one of its two buttons.
            MaterialAlertDialogBuilder(context).setTitle("检测到可选更新")
                .setMessage(checkVersionResponse.describe)
                .setNeutralButton("忽略") { d, _ -> d.dismiss() }
                .setPositiveButton("更新") { d, _ ->
                    d.dismiss()
                    openBrowser(checkVersionResponse.downloadAddress)
                }.setCancelable(false).show()
        }
    }
}
