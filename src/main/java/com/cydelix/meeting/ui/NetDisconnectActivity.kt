/*
 * Shows the network-disconnected screen from its own layout, with the status bar made translucent
 * over a transparent colour.
 */
package com.cydelix.meeting.ui

import com.sellelor.common.base.BaseMvmActivity
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.helper.StatusBarHelper
import com.cydelix.tangmeeting.R

class NetDisconnectActivity : BaseMvmActivity() {

    override fun getLayoutId() = R.layout.gnet_activity_net_disconnect

    override fun initWidows() {
        StatusBarHelper.translucent(this, ResUtils.getColor(this, R.color.gnet_transparent))
    }
}
