/*
 * Hosts a layout whose button opens a ResultDialog built with an image, two titles, an action
 * label and the contact-host flag on, so tapping the dialog's action closes it and then asks
 * RealInteraction to contact the host.
 */
package com.sellelor.interaction.ui

import android.os.Bundle
import android.widget.Button
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.interaction.R
import com.sellelor.interaction.ui.dialog.ResultDialog

class MainActivity : BaseSkinCompactActivity() {
    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.text_btn).setOnClickListener {
            ResultDialog.Builder()
                .setImageResource(R.drawable.gnet_img_answer_error)
                .setTitleMain("恭喜你中奖啦")
                .setTitleSecondary("你抽中了一等奖")
                .setActionText("联系主持人")
                .needContactHost(true)
                .build().show(supportFragmentManager, "ResultDialog")
        }
    }
}
