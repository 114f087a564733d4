/*
 * Request step run by a RequestActuator: it asks the meeting API for fraud information for req
 * and, on a successful response, stores the data on the view model.
 */
package com.cydelix.meeting.vm

import com.sellelor.common.mvvm.mvvm.actuator.RequestActuator
import com.cydelix.data.FraudReq
import com.cydelix.data.FraudResp
import com.cydelix.service.ServiceManager

internal class FetchFraudInfo(
    private val req: FraudReq,
    private val viewModel: MeetingControlViewModel
) :
    (RequestActuator<FraudResp>) -> Unit {
    override fun invoke(actuator: RequestActuator<FraudResp>) {
        // The request block and the success handler are only registered here; the actuator runs
        // them.
        actuator.request {
            ServiceManager.meetingApiService()
                .getFraudInfo(req)
        }
        actuator.onSuccessRsp {
            // Only code 0 stores the data. Any other code leaves the previous fraudInfo in place.
            if (it.kCode == 0) {
                // With code 0 this overwrites fraudInfo with whatever kData holds, null included.
                viewModel.fraudInfo = it.kData
            }
        }
    }
}
