/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package com.talvoria.nova.ui.meeting

import com.talvoria.nova.base.BaseViewModel

class MeetingViewModel : BaseViewModel() {

}
