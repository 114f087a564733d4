/*
 * Menu callback that, for any chosen entry, checks call-phone permission and passes the outcome to
 * CallPermissionResult to dial callInNumber.
 */
package com.cydelix.meeting.ui

import com.sellelor.common.popup.impl.BottomListDialog
import com.cydelix.common.permission.PermissionManager

class CallInMenu(val activity: InMeetingActivity, val callInNumber: String) :
    BottomListDialog.MenuChoseCallBack {
    override fun onMenuChose(menu: String, layoutPosition: Int) {
        PermissionManager.checkCallPhonePermission(activity, CallPermissionResult(this))
    }
}
