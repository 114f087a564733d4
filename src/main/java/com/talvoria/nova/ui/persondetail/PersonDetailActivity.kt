/*
 * Shows one staff member's details. It reads an id and a lookup type from the "data" bundle of the
 * launching intent and asks PersonDetailViewModel to load the record. The screen is filled each
 * time the staffInfoData LiveData emits, and the loading and msg LiveData drive the progress bar
 * and toasts. The observers are attached before the load is requested. The phone, chat and
 * net-call actions read whatever value staffInfoData holds at click time, so they rely on a
 * finished load.
 */
package com.talvoria.nova.ui.persondetail

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.talvoria.app.shared.api.response.HrEpmStationInfo
import com.talvoria.app.shared.api.response.StaffInfoData
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.ActivityPersonDetailBinding
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.ui.components.NGFormFieldTwoLineView
import com.talvoria.nova.ui.components.NGListDialog
import com.talvoria.nova.utils.ModelCardUtils
import org.json.JSONObject
import java.net.URLEncoder

class PersonDetailActivity : NGBaseActivity() {
    private lateinit var binding: ActivityPersonDetailBinding
    private val viewModel: PersonDetailViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_person_detail)
        // Makes this activity the lifecycle owner for LiveData used inside the bound layout, so
        // those bindings stop with the activity.
        binding.lifecycleOwner = this
        initObserve()
        initData()

        binding.personDetailToolbar.setNavigationOnClickListener { onBackPressed() }
        // This listener is replaced in showStaffInfo once a record with a non-empty mobile
        // arrives.
        binding.personDetailPhone.setValueOnClickListener {

        }

        binding.personDetailSendMessageBt.setOnClickListener {
            sendMessage(it)
        }

        binding.personDetailSendNetCallBt.setOnClickListener {
            sendNetCallMessage(it)
        }
    }


    private fun initObserve(){
        // Null emissions are ignored. Every non-null emission runs showStaffInfo again.
        viewModel.staffInfoData.observe(this,{it?.let {  showStaffInfo(it)}})
        viewModel.msg.observe(this,{
            Toast.makeText(this,it,Toast.LENGTH_SHORT).show()
        })
        viewModel.loadingData.observe(this,{
            if(it){
                binding.personDetailProgressbar.visibility = View.VISIBLE
            }else{
                binding.personDetailProgressbar.visibility = View.GONE
            }
        })
    }



    private fun initData(){
        val extras = this.intent.extras
        // The launching intent must carry a Bundle under "data". If it does not, this cast to a
        // non-null Bundle throws.
        val data = extras?.get("data") as Bundle

        val hrId = data.getString("hrId")?:""
        // A missing hrId becomes an empty string, and a missing type defaults to "hrid".
        val type = data.getString("type")?:"hrid"
        viewModel.userInfoAction(hrId,type)
        val isShowSendMessage = data.getBoolean("isShowSendMessage",true)
        val packageName = binding.root.context.packageName
        val versionName = binding.root.context.packageManager.getPackageInfo(packageName,0).versionName
        // The chat button is hidden when the installed versionName starts with "5.2." or when the
        // caller passed isShowSendMessage as false. The flag defaults to true.
        binding.personDetailSendMessageBt.visibility = if(versionName.startsWith("5.2.") || !isShowSendMessage) View.GONE else View.VISIBLE
    }

    /**
     * 展示用戶信息
     */
    private fun showStaffInfo(info: StaffInfoData){
        //展示用戶名
        val firstChar = ""
        // The avatar label is the first character of cName, so "Lin Wei" gives "L". An empty name
        // gives an empty label.
        if(info.cName.isNotEmpty()){
            with(binding.personDetailProfile) {
                val cNamel = info.cName
                setUsername(cNamel.first().toString())
            }
        }else{
            with(binding.personDetailProfile) {
                setUsername(firstChar)
            }
        }

        //展示用戶頭像
        if (info.photoUrl.isNotEmpty()) {
            binding.personDetailProfile.setProfileImageUrl(info.photoUrl)
        }

        val skillTypeFirstName = info.skillTypeFirstName
        val skillTypeSecondName = info.skillTypeSecondName

        val skillValueFirstName = info.skillValueFirstName
        val skillValueSecondName = info.skillValueSecondName

        //展示用戶號碼
        if (info.mobile.isEmpty()) {
            binding.personDetailPhone.visibility = View.GONE
        } else {
            binding.personDetailPhone.visibility = View.VISIBLE
            binding.personDetailPhone.setFieldValue(info.mobile)
            binding.personDetailPhone.setValueOnClickListener{
                showCallOrSmsDialog(it)
            }
        }
        // 展示用戶姓名
        binding.personDetailName.setText(info.cName)
        //展示用戶组织
        binding.personDetailDept.setText(info.cBooName)
        //展示用戶部门
        binding.personDetailDeptName.setText(info.deptName)
        //展示用戶员邮箱
        if(info.email.isNotEmpty()){
            binding.personDetailEmail.setFieldValue(info.email)
            binding.personDetailEmail.visibility = View.VISIBLE
        }else{
            binding.personDetailEmail.visibility = View.GONE
        }
        
        // A skill row is shown only when both its title and its value are non-empty. This code
        // never hides it, so otherwise it keeps the visibility set in the layout.
        if(skillTypeFirstName.isNotEmpty() && skillValueFirstName.isNotEmpty()){
            binding.personDetailSkill1.visibility = View.VISIBLE
            binding.personDetailSkill1.setFieldTitle(skillTypeFirstName)
            binding.personDetailSkill1.setFieldValue(skillValueFirstName)
        }

        if(skillTypeSecondName.isNotEmpty() && skillValueSecondName.isNotEmpty()){
            binding.personDetailSkill2.visibility = View.VISIBLE
            binding.personDetailSkill2.setFieldTitle(skillTypeSecondName)
            binding.personDetailSkill2.setFieldValue(skillValueSecondName)
        }

        val infoList = info.dataInfo
        if(infoList.isNotEmpty()){
            //生成多岗信息
            for (i in infoList.indices){
                // The index is passed so that only the first position row carries a title.
                multiPosition(infoList[i],i)
            }
        }
    }


    /**
     * 生成多岗信息
     */
    private fun multiPosition(empStation : HrEpmStationInfo, pos:Int){
        val formOneLineView = NGFormFieldTwoLineView(this@PersonDetailActivity)
        val layoutParams =  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        // Only the row at pos 0 gets the "position" title. Later rows get a blank title, so the
        // entries stack under one heading.
        val title = if(pos == 0) resources.getString(R.string.person_detail_position) else ""
        formOneLineView.setFieldTitle(title)
        formOneLineView.setFieldLineSpace(resources.getDimension(R.dimen.spacing_medium))
        formOneLineView.layoutParams = layoutParams
        // Each call appends a new row to personDetailFieldLayout without clearing earlier ones.
        val position = StringBuffer().apply {
            append(empStation.stationName?:"")
            val assignTypeName = empStation.assignTypeName

            // The assign type is added in parentheses unless it is null or equals the literal
            // compared here. For example, station "Engineer" with type "Acting" gives
            // "Engineer(Acting)".
            if(assignTypeName != null && assignTypeName != "正职"){
                append("(")
                append(empStation.assignTypeName)
                append(")")
            }

        }.toString()

        formOneLineView.setFieldValue(position)
        // The sub value joins the organisation and the department with a slash, for example
        // "North/Sales".
        formOneLineView.setFieldSubValue(empStation.cbName+"/"+empStation.deptName)
        binding.personDetailFieldLayout.addView(formOneLineView)
        // calculateLine runs 100 ms after the row is added to the layout, not right away.
        formOneLineView.postDelayed({
            formOneLineView.calculateLine()
        },100)

    }

    fun showCallOrSmsDialog(view: View){
        Log.w("1","showDialog")
        NGListDialog(this)
            .setChoiceItems(R.array.select_call_or_sms){ dialog, _, _, what ->
                when (what){
                    0 ->{
                        personCall()
                    }

                    1 ->{
                        personSms()
                    }
                }
                dialog.dismiss()
            }
            .setTitle("请选择")
            .show()
    }

    /**
     * 拨打电话
     */
    private fun personCall(){
        val info = viewModel.staffInfoData.value
        val personmobile = info?.mobile
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call, so
        // no call permission is needed.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        // Only an exact empty string takes the toast branch.
        if("" != personmobile){
            dialIntent.data = Uri.parse("tel:$personmobile")
            startActivity(dialIntent)
        }else{
            Toast.makeText(this,"电话号码不存在",Toast.LENGTH_LONG).show()
        }
    }

    private fun personSms(){
        val info = viewModel.staffInfoData.value
        val personmobile = info?.mobile

        if("" != personmobile){
            val smsToUri = Uri.parse("smsto:$personmobile")
            // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number, with
            // an empty body.
            val sent = Intent(Intent.ACTION_SENDTO,smsToUri)
            sent.putExtra("sms_body","")
            startActivity(sent)
        }else{
            Toast.makeText(this,"电话号码不存在",Toast.LENGTH_LONG).show()
        }
    }

    private fun sendMessage(view : View){
        val staffInfo = viewModel.staffInfoData.value
        // Before the record has loaded, this shows a wait toast instead of opening chat.
        if(staffInfo == null){
            Toast.makeText(this,"请稍后...",Toast.LENGTH_LONG).show()
            return
        }
        // The loaded record is converted to a ShortContactVo and passed as a one-element list
        // under "shortContactVoList".
        val values = ShortContactVo.fromStaffInfoData(staffInfo)
        startActivity(Intent(this,ChatMessageActivity::class.java).apply {
            putParcelableArrayListExtra("shortContactVoList", arrayListOf(values))
        })

    }

    private fun sendNetCallMessage(view: View){
        val staffInfo = viewModel.staffInfoData.value
        // Builds {"data":{"type","userId","userName","userNo"},"module":"MMP"}. Missing fields,
        // including the case where nothing has loaded, are sent as empty strings.
        val data = JSONObject().apply {
            put("type","sendMessage")
            put("userId",staffInfo?.phId?:"")
            put("userName",staffInfo?.cName?:"")
            put("userNo",staffInfo?.originalCNo?:"")
        }

        val pushData = JSONObject().apply {
            putOpt("data",data)
            put("module", "MMP");
        }

        // The JSON is first URL-encoded as UTF-8 and then base64-encoded by toBase64. The result
        // is appended as the pushdata parameter, so a receiver must decode in the reverse order.
        val s = URLEncoder.encode(pushData.toString(),"utf-8")
        ModelCardUtils.enterModel(this,this,"Ext","MMP","&pushdata=${s.toBase64()}")
    }

}
