/*
 * Drives the settings screen: on view creation it reads the installed version name into the view
 * model, builds the cleanup loading dialog, registers observers and click handlers, then asks the
 * view model for the user's info. Some rows are shown or hidden by flags from the injected version
 * adapter service, and most rows move to other screens through the navigation controller. Staff
 * info arriving on LiveData fills the profile header, and view-model toast messages are shown once
 * and then reset to null. Cache cleanup deletes the contents of the app's external files and cache
 * directories on an IO coroutine, then returns to the main thread to report.
 */
package com.talvoria.nova.ui.homepage.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvoria.app.shared.api.response.StaffInfoData
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentSettingBinding
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.homepage.viewModel.SettingViewModel
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.utils.CommonUtils
import com.talvoria.nova.utils.ModelCardUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

class SettingFragment : Fragment() {
    /**
     * Assigned in onCreateView before initObserve and initView run, so those methods and
     * showStaffInfo must not be called earlier.
     */
    private lateinit var binding: FragmentSettingBinding
    private val viewModel by viewModels<SettingViewModel>()
    /**
     * Koin-injected; its version adapter setting is read in initView to decide which optional rows
     * are visible.
     */
    private val versionAdapterFactoryService: VersionAdapterFactoryService by inject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container because the fragment manager attaches the returned root;
        // the view lifecycle owner makes bound LiveData stop updating when the view is destroyed.
        binding = FragmentSettingBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // Flags of 0 request only basic package info, which is enough for versionName.
        val pInfo = binding.root.context.packageManager.getPackageInfo(
            binding.root.context.packageName,
            0
        )
        val versionName = pInfo.versionName
        viewModel.versionName = versionName
        // Created here so the lateinit is set before cleanFile's confirm callback can call show on
        // it.
        loadingClean = NGLoadingDialog(binding.root.context, "正在清理")
        initObserve()
        initView()
        viewModel.getUserInfoAction()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    private fun initView() {
        binding.logoutBtn.setOnClickListener(::logout)
        binding.settingFavorites.setOnClickListener(::helpFieldClick)
        binding.settingAbout.setOnClickListener(::jumpToAbout)
        binding.settingMessage.setOnClickListener(::jumpToMessageSetting)
        // The update check runs only when the host is MainHomeActivity; under any other activity
        // the click does nothing.
        binding.settingUpdate.setOnClickListener {
            val activity = requireActivity()
            if (activity is MainHomeActivity) {
                activity.checkUpdate(true)
            }
        }
        binding.changePassword.setOnClickListener(::jumpToChangePassword)
        binding.settingPersonalizeBackground.setOnClickListener(::jumpToPersonalSetting)
        binding.settingClean.setOnClickListener(::cleanFile)
        binding.settingLanguage.setOnClickListener(::showUnableToast)
        binding.settingQrcode.setOnClickListener(::jumpToShareQRCode)
        binding.settingNavigation.setOnClickListener(::bottomSetting)
        // A fixed placeholder image; the username is filled in later by showStaffInfo.
        binding.settingProfile.setImageResource(
            R.mipmap.ic_head_image_bound_bg
        )
        // Each row and its divider line are toggled together, and GONE removes them from layout
        // instead of leaving a blank gap.
        if (versionAdapterFactoryService.getVersionAdapterSetting().isSupportMessageSetting) {
            binding.settingMessage.visibility = View.VISIBLE
            binding.settingMessageLine.visibility = View.VISIBLE

        } else {
            binding.settingMessage.visibility = View.GONE
            binding.settingMessageLine.visibility = View.GONE
        }

        //个性化设置
        if (versionAdapterFactoryService.getVersionAdapterSetting().isSupportPersonalSetting) {
            binding.settingPersonalizeLine.visibility = View.VISIBLE
            binding.settingPersonalizeBackground.visibility = View.VISIBLE

        } else {
            binding.settingPersonalizeLine.visibility = View.GONE
            binding.settingPersonalizeBackground.visibility = View.GONE
        }

        //收藏
        if (versionAdapterFactoryService.getVersionAdapterSetting().isSupportFavSetting) {
            binding.settingFavorites.visibility = View.VISIBLE
        } else {
            binding.settingFavorites.visibility = View.GONE
        }


    }

    /**
     * Nullable, so the toast observer dismisses it only when it exists and is showing.
     */
    private var loading: NGLoadingDialog? = null
    lateinit var loadingClean: NGLoadingDialog
    private fun initObserve() {
        viewModel.staffInfoData.observe(viewLifecycleOwner, Observer(::showStaffInfo))
        viewModel.toastMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                Toast.makeText(
                    context, it, Toast.LENGTH_LONG
                ).show()
                // Posting null makes the message one-shot: the observer fires again with null and
                // skips it through the null check, so a re-created view does not replay the old
                // toast.
                viewModel.toastMessage.postValue(null)
                loading?.let {
                    if (it.isShowing) it.dismiss()
                }
            }
        }
    }

    private fun logout(view: View) {
        // Returns early when CommonUtils.isInvalidClick rejects the click for this view with a
        // window of 1_000.
        if (CommonUtils.isInvalidClick(view, 1_000)) return
        // When logout completes, LoginActivity is opened and the current activity finished, so
        // back does not return to this screen.
        viewModel.logoutAction {

            requireActivity().startActivity(
                Intent(
                    context,
                    LoginActivity::class.java
                )
            )
            requireActivity().finish()
        }
    }

    private fun helpFieldClick(view: View) {

        // Opens a module through ModelCardUtils using the fixed identifiers "Ext" and "SCJ".
        ModelCardUtils.enterModel(requireContext(), requireActivity(), "Ext", "SCJ")
    }

    private fun bottomSetting(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_settingFragment_to_navigationSettingFragment)


    }

    fun showStaffInfo(staffInfoData: StaffInfoData) {
        binding.settingProfile.setUsername(staffInfoData.cName)
        binding.settingCustomName.text = staffInfoData.cName
        // Falls back to viewModel.userName when cNo is null or empty: cNo "" shows userName, while
        // cNo "A12" shows "A12".
        binding.settingCustomNumtext.setText(
            if (staffInfoData.cNo.isNullOrEmpty()) {
                viewModel.userName
            } else {
                staffInfoData.cNo
            }
        )
    }

    //跳转到个性化设置界面
    private fun jumpToPersonalSetting(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_settingFragment_to_personalFragment)

    }

    private fun jumpToAbout(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_settingFragment_to_aboutFragment)
    }

    private fun cleanFile(view: View) {
        // Returns when the fragment is not attached, since the dialog needs a context.
        val context = getContext() ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle("确认清理")
            .setMessage("该操作将删除应用下所有的附件、图片及其他缓存文件")
            .setNeutralButton(
                "否"
            ) { di: DialogInterface, _ ->
                di.dismiss()
            }
            .setPositiveButton("是") { di: DialogInterface, _ ->
                di.dismiss()
                loadingClean.show()
                // Runs on IO within the fragment's lifecycleScope, so file deletion stays off the
                // main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    // An empty type gives the root of the app-specific external files directory;
                    // if it is null the safe calls skip it, and only its children are deleted,
                    // never the root.
                    val dir = context.getExternalFilesDir("")
                    dir?.listFiles()?.forEach { f ->
                        deleteDirWithFile(f)
                    }
                    context.externalCacheDir?.listFiles()?.forEach { f ->
                        deleteDirWithFile(f)
                    }
                    // Toast and dialog dismissal touch the UI, so they run back on Main after both
                    // directories are processed.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            "清理完成",
                            Toast.LENGTH_SHORT
                        ).show()
                        loadingClean.dismiss()
                    }
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Recursive delete: listFiles returns null for a plain file, which is deleted directly; for a
     * directory, files are deleted, subdirectories recursed into, then the emptied directory
     * itself is deleted. For a/b.txt and a/c/d.png, b.txt goes, then d.png and c, and finally a.
     * Boolean results of delete are ignored.
     */
    private suspend fun deleteDirWithFile(dir: File) {
        val cur = dir.listFiles()
        if (cur == null) {
            dir.delete()
            return
        }
        val size = cur.size
        for (i in 0 until size) {
            if (cur[i].isFile)
                cur[i].delete()
            else if (cur[i].isDirectory)
                deleteDirWithFile(cur[i]) //递归删除文件夹内所有文件
        }
        dir.delete()
    }

    private fun jumpToMessageSetting(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_settingFragment_to_messageSetFragment)

    }
    private fun jumpToShareQRCode(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_settingFragment_to_shareQRCodeFragment)

    }
    private fun openBrowser(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // Wrapping in a chooser shows the app picker each time instead of using a default handler.
        startActivity(Intent.createChooser(intent,"请选择浏览器"))
    }
    private fun jumpToChangePassword(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_settingFragment_to_securitySettingFragment)
    }

    /**
     * The language row uses this to show a not-available message rather than opening a screen.
     */
    private fun showUnableToast(view: View) {
        Toast.makeText(
            context,
            "该功能未开通",
            Toast.LENGTH_SHORT
        ).show()
    }
}
