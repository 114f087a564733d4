package com.cydelix.modules.customerservice

import com.sellelor.customer.CsCallBack

/**
 * A customer-service message listener is the customer module's CsCallBack: updateInMeeting tells
 * about unread messages while in a meeting.
 */
typealias OnMessageListener = CsCallBack
