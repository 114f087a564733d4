/*
 * Shows the instant message settings as a list plus a push notification switch, loading both
 * through MessageSettingModel and saving them on request. Unsaved changes are found by comparing
 * the string form of the adapter's current list with cacheResponseString, which is set when the
 * list loads and refreshed after each successful save. The title's left icon and the system back
 * button both go through checkDataChange, which either pops the screen or asks whether to save.
 * Saving from that dialog sets popBack, so the result observer leaves only once the server reports
 * success.
 */
package com.talvoria.nova.ui.messagesetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvoria.app.shared.api.requset.MessageSettingListRequest
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentMessageSettingBinding
import com.talvoria.nova.ui.components.CommonItemDecoration
import com.talvoria.nova.ui.messagesetting.adapter.MessageSettingListAdapter
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * 即时消息设置
 */
class MessageSettingFragment : Fragment() {

    private lateinit var mBinding: FragmentMessageSettingBinding

    private val viewModel by viewModels<MessageSettingModel>()

    private var mAdapter: MessageSettingListAdapter?= null

    /**
     * Set to true only by the dialog's 是 button; while true, a successful save pops the back stack
     * instead of refreshing the cache.
     */
    var popBack = false

    /**
     * Baseline string of the last loaded or saved list; checkDataChange treats any difference from
     * the adapter list's string as unsaved changes.
     */
    var cacheResponseString = ""
    var addCallback: OnBackPressedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentMessageSettingBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.messageSettingTitle.setLeftIconOnClickListener {
            checkDataChange()
        }
        mBinding.messageSettingTitle.setRightTextOnClickListener {
            // 保存即时消息设置
            saveInstantList()
        }

        // Registered without a lifecycle owner, so it stays on the activity dispatcher until
        // onDestroyView removes it; findNavController().popBackStack() does not go through this
        // callback, so leaving causes no loop.
        addCallback = requireActivity().onBackPressedDispatcher.addCallback {
            checkDataChange()
        }

        initRecyclerView()
        initObserve()
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData(){
        viewModel.getInstantList(MessageSettingListRequest(0, 25))

        // 读取推送通知开关
        viewModel.showNotificationSetting()
    }

    private fun initObserve(){
        viewModel.apply {

            // If record is null, submitList clears the list while the cache keeps its previous
            // value.
            mMessageSettingListBean.observe(viewLifecycleOwner){
                mAdapter?.submitList(it.record)
                // 记录缓存的数据，用于判断是否保存提示弹框
                it.record?.let { record ->
                    cacheResponseString = record.toString()
                }
            }

            // Only HTTP-successful responses with a body arrive here; other failures go to mError.
            // On "succeed" the cache is refreshed from the adapter so a later back press no longer
            // prompts, unless popBack asks to leave.
            mSaveSuccess.observe(viewLifecycleOwner){ result ->
                if ("succeed" == result.status){
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
                    if (popBack){
                        findNavController().popBackStack()
                    }else{
                        // 更新存储数据
                        mAdapter?.currentList?.let {
                            cacheResponseString = ""
                            cacheResponseString = it.toString()
                        }
                    }
                }else{
                    if (result.errorMsg.isNotEmpty()){
                        Toast.makeText(context, result.errorMsg, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // 读取通知开关状态
            isOpenNotificationSetting.observe(viewLifecycleOwner) { isSelect ->
                mBinding.btnNotificationSetting.setSelect(isSelect)
                NGLog.debug("MessageSetting", "isSelect=$isSelect")
                // Only showNotificationSetting posts this value, so the push service is switched
                // here on load, not when the switch is tapped.
                if (isSelect){
                    MiPushClient.enablePush(context)
                }else {
                    MiPushClient.disablePush(context)
                }
            }
        }
    }

    private fun initRecyclerView(){
        mBinding.rvMessageSetting.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        context?.run {
            val itemDecoration = CommonItemDecoration()
            itemDecoration.setItemDecoration(this, 1,
                ContextCompat.getDrawable(this, R.color.color_EEEEEE))
            mBinding.rvMessageSetting.addItemDecoration(itemDecoration)
        }

        mAdapter = MessageSettingListAdapter()
        mBinding.rvMessageSetting.adapter = mAdapter

        // The state read after setSwitchButtonAnimator is stored at once, apart from the list,
        // which is sent only by saveInstantList.
        mBinding.btnNotificationSetting.setOnClickListener {
            // 设置动画
            mBinding.btnNotificationSetting.setSwitchButtonAnimator()
            // 开启或关闭推送通知
            val isSelect = mBinding.btnNotificationSetting.isSelect()
            NGLog.debug("MessageSetting", "setSelect isSelect=$isSelect")
            viewModel.setNotificationSetting(isSelect)
        }
    }

    /**
     * 检查数据是否有修改
     */
    private fun checkDataChange(){
        // Example: with nothing edited both strings match and the screen closes; after a record
        // changes they differ and the dialog shows. With no adapter the dialog shows too.
        mAdapter?.let {
            if (cacheResponseString == it.currentList.toString()){
                findNavController().popBackStack()
            }else{
                showSaveTipDialog()
            }
        }?: showSaveTipDialog()
    }

    /**
     * 显示保存提示弹框
     */
    private fun showSaveTipDialog(){
        // 否 leaves without saving; 是 only starts the save, and the screen closes later in the
        // mSaveSuccess observer. Without a context nothing shows and the screen stays.
        context?.run {
            MaterialAlertDialogBuilder(this)
                .setTitle("是否保存当前设置")
                .setNeutralButton("否"){ dialog, which ->
                    dialog.dismiss()
                    findNavController().popBackStack()
                }
                .setPositiveButton("是"){ dialog, which ->
                    dialog.dismiss()
                    popBack = true
                    // 保存即时消息
                    saveInstantList()
                }
                .show()
        }
    }

    /**
     * Sends the adapter's list (skipped with no adapter) and stores the switch state; the toast
     * and any navigation follow from mSaveSuccess.
     */
    fun saveInstantList(){
        // 保存即时消息设置
        mAdapter?.let {
            viewModel.saveInstantList(it.currentList)
        }
        // 保存推送的开关
        val isSelect = mBinding.btnNotificationSetting.isSelect()
        viewModel.setNotificationSetting(isSelect)
    }

    override fun onDestroyView() {
        addCallback?.remove()
        super.onDestroyView()
    }

}
