/*
 * Works as a dial pad that returns a phone number to whoever started it. Keypad buttons edit three
 * fields (area code, number, extension), and the system keyboard is blocked for all three. Changes
 * to the area or number field look up a matching contact and show that contact's name. The dial
 * button checks the input and formats it with getPhoneNumber, returns it as the "PhoneNum" result
 * extra, and closes the screen. The screen registers with the shared WaitingRoomService in
 * initView, unregisters in onDestroy, and closes itself when the user is moved into the waiting
 * room.
 */
package com.cydelix.call

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.popup.util.KeyboardUtils
import com.cydelix.TangSdkApp
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R

/**
 * 拨号页  CallActivity
 */
class CallActivity : BaseSkinCompactActivity(), WaitingRoomServiceListener {

    /**
     * Order matters: index 0 is area code, 1 is number and 2 is extension, and nextClick cycles
     * focus in this order.
     */
    private val inputViews by lazy {
        listOf<EditText>(findViewById(R.id.tv_dailing_area), findViewById(R.id.tv_dailing_number),
                findViewById(R.id.tv_dailing_ext))
    }

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_call
    }

    override fun enableImmersionBar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()

        // 禁止调出系统键盘
        KeyboardUtils.disableSoftInputMethod(inputViews[0])
        KeyboardUtils.disableSoftInputMethod(inputViews[1])
        KeyboardUtils.disableSoftInputMethod(inputViews[2])

        hideStatusWhenLandscape()

        // Creates the WaitingRoomService in the shared map if no instance exists yet, so the
        // listener is always added to the single instance that everyone reads from the map.
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] =
                    WaitingRoomService::class.java.newInstance()
        }
        (ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService).addWaitingRoomServiceListener(
            this
        )
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.gnet_call_cancel).setOnClickListener {
            finish()
        }
        findViewById<EditText>(R.id.tv_dailing_area).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    matchUser()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        findViewById<EditText>(R.id.tv_dailing_number).addTextChangedListener(
            object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    matchUser()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        findViewById<ImageView>(R.id.image_del).setOnClickListener {
            numDelete()
        }
        findViewById<TextView>(R.id.tv_country_text).setOnClickListener {
            AreaChoiceActivity.chooseAreaCode(this)
        }
        // A long press clears the whole focused field, while a normal click deletes one character.
        findViewById<ImageView>(R.id.image_del).setOnLongClickListener {
            getFocusEdit()?.setText("")
            false
        }
        findViewById<ImageView>(R.id.image_dailing).setOnClickListener {
            // getPhoneNumber shows its own error toast and returns null on bad input, so on error
            // the screen stays open.
            if (getPhoneNumber() != null) {
                val intent = Intent()
                intent.putExtra("PhoneNum", getPhoneNumber())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * If the user is moved into the waiting room, the screen closes without returning a result.
     */
    override fun onSelfStatusInWaitingRoom(inWaitingRoom: Boolean) {
        if (inWaitingRoom) finish()
    }

    /**
     * Clears the shown name first, so any edit that does not lead to a match leaves the name
     * empty.
     */
    private fun matchUser() {
        findViewById<TextView>(R.id.tv_dailing_number_user).text = ""
        val countryCode = findViewById<TextView>(R.id.tv_country_text).text.toString()
        val areaCode = findViewById<EditText>(R.id.tv_dailing_area).text.toString()
        val telNumber = findViewById<EditText>(R.id.tv_dailing_number).text.toString()
        val extNumber = findViewById<EditText>(R.id.tv_dailing_ext).text.toString()

        // With an area code the lookup key is the area code followed by the number, for example
        // "010" plus "1234567" gives "0101234567". The extension is never part of the key.
        val phoneStr =
                if (areaCode.isEmpty()) "$telNumber" else "$areaCode$telNumber"

        // A lookup runs in only three cases: no area code with "+86" and exactly 11 digits, no
        // area code with another country code and at least 7 digits, or any area code. Shorter
        // input does no lookup.
        if (areaCode.isEmpty()) {
            if (countryCode == "+86") {
                if (telNumber.length == 11) {
                    TangSdkApp.getModules().contacts()
                        ?.matchUserByMobile(countryCode, phoneStr)
                    {
                        // No match leaves the name cleared.
                        if (it != null) findViewById<TextView>(R.id.tv_dailing_number_user).text =
                                resources.getString(R.string.gnet_input_phone_number_user, it.name)
                    }
                }
            } else if (telNumber.length >= 7) {
                TangSdkApp.getModules().contacts()
                    ?.matchUserByMobile(countryCode, phoneStr)
                {
                    // No match leaves the name cleared.
                    if (it != null) findViewById<TextView>(R.id.tv_dailing_number_user).text =
                            resources.getString(R.string.gnet_input_phone_number_user, it.name)
                }
            }
        } else if (areaCode.isNotEmpty()) {
            // When an area code is present, the lookup is given an empty country code and only the
            // area code plus number.
            TangSdkApp.getModules().contacts()
                ?.matchUserByMobile("", phoneStr)
            {
                // No match leaves the name cleared.
                if (it != null) findViewById<TextView>(R.id.tv_dailing_number_user).text =
                        resources.getString(R.string.gnet_input_phone_number_user, it.name)
            }
        }
    }

    /**
     * Inserts the pressed key's tag text at the cursor of the focused field. Nothing happens if no
     * input field has focus.
     */
    fun numClick(view: View) {
        getFocusEdit()?.apply {
            val index = this.selectionStart
            this.text.insert(index, view.tag.toString())
        }
    }

    /**
     * Moves focus to the next field, wrapping from the extension back to the area code.
     */
    fun nextClick(view: View) {
        if (getFocusEdit() == null) return

        inputViews.forEachIndexed { index, editText ->
            if (editText.hasFocus()) {
                if (index < inputViews.size - 1) {
                    inputViews[index + 1].requestFocus()
                } else {
                    inputViews[0].requestFocus()
                }
                return
            }
        }
    }

    /**
     * Deletes the character just before the cursor. Nothing happens when the cursor is at position
     * 0.
     */
    private fun numDelete() {
        getFocusEdit()?.apply {
            val index = this.selectionStart
            if (index > 0) this.text.delete(index - 1, index)
        }
    }

    /**
     * Returns the first of the three fields that has focus, or null if none does.
     */
    private fun getFocusEdit(): EditText? = inputViews.firstOrNull { it.hasFocus() }

    /**
     * Checks the fields and builds the number to dial. It returns null after showing a toast when
     * the checks fail.
     */
    private fun getPhoneNumber(): String? {
        val countryCode = findViewById<TextView>(R.id.tv_country_text).text.toString()
        val mobilePrefix = findViewById<EditText>(R.id.tv_dailing_area).text.toString()
        val mobileNumber = findViewById<EditText>(R.id.tv_dailing_number).text.toString()
        val mobileSufix = findViewById<EditText>(R.id.tv_dailing_ext).text.toString()
        // For country codes other than "+86", the only check is that the number is not empty. For
        // "+86", a mobile number with no area code must have exactly 11 digits, and a landline
        // needs an area code of at least 3 digits and a number of 7 to 8 digits.
        if (countryCode != "+86") {
            if (mobileNumber.isEmpty()) {
                showToast(resources.getString(R.string.gnet_input_phone_number_err_tip))
                return null
            }
        } else {
            if (mobilePrefix.isEmpty()) {
                // 大陆用户/...手机号码
                if (mobileNumber.length != 11) {
                    showToast(resources.getString(R.string.gnet_input_phone_number_err_tip))
                    return null
                }
            } else {
                // 大陆用户/固定电话
                if (mobilePrefix.length < 3 || mobileNumber.length < 7 || mobileNumber.length > 8) {
                    showToast(resources.getString(R.string.gnet_input_phone_number_err_tip2))
                    return null
                }
            }
        }

        // Worked examples: area "010", number "1234567", extension "8" gives "(010)1234567#8".
        // With no area code, country "+86" and number "13800000000" gives "+8613800000000". The
        // extension is dropped when there is no area code.
        return if (mobilePrefix.isNotEmpty()) {
            if (mobileSufix.isNotEmpty()) {
                // 有分机号
                "($mobilePrefix)$mobileNumber#$mobileSufix"
            } else {
                "($mobilePrefix)$mobileNumber"
            }
        } else {
            "$countryCode$mobileNumber"
        }
    }

    /**
     * A result with request code 32 and a non-empty "area_code" extra replaces the country code
     * and runs the contact lookup again with the new code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 32 && resultCode == Activity.RESULT_OK && data != null) {
            val areaCoce = data.getStringExtra("area_code")
            if (!areaCoce.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_country_text).text = areaCoce
                matchUser()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the status bar in landscape and shows it in any other orientation, matching what
     * hideStatusWhenLandscape does at start.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideStatusBar()
        } else {
            showStatusBar()
        }
    }

    /**
     * Gets the shared WaitingRoomService the same way initView does, so the listener is removed
     * from the same instance it was added to.
     */
    override fun onDestroy() {
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] =
                    WaitingRoomService::class.java.newInstance()
        }
        (ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService).removeWaitingRoomServiceListener(
            this
        )
        super.onDestroy()
    }

}
