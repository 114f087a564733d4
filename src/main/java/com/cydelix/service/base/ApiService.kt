/*
 * Declares the meeting backend's HTTP API as a Retrofit interface. Each method is a suspend POST
 * whose body is either a request object or a prebuilt RequestBody, and it returns the decoded
 * reply wrapped in NoCheckResponse or BaseResponse. Callers must invoke these methods from a
 * coroutine. Under Retrofit's suspend support, a non-2xx status is thrown as HttpException and a
 * transport failure as IOException; neither is returned as a value.
 */
package com.cydelix.service.base

import com.sellelor.common.mvvm.annotation.BaseUrl
import com.cydelix.data.AttendeeSignResp
import com.cydelix.data.BaseResponse
import com.cydelix.data.ConferenceVipsReq
import com.cydelix.data.ConferenceVipsResp
import com.cydelix.data.ContactsByMobileReq
import com.cydelix.data.CreateLiveUserReq
import com.cydelix.data.EventTokenReq
import com.cydelix.data.EventTokenResp
import com.cydelix.data.ExtraInfoReq
import com.cydelix.data.ExtraInfoResp
import com.cydelix.data.HandUpSpeakingReq
import com.cydelix.data.LiveUser
import com.cydelix.data.MeetingInfoReq
import com.cydelix.data.MeetingInfoReq2
import com.cydelix.data.MeetingInviteeInfoReq
import com.cydelix.data.NoCheckResponse
import com.cydelix.data.PacketCandidateReq
import com.cydelix.data.PacketCandidateRsp
import com.cydelix.data.PcodeResp
import com.cydelix.data.RenameAttendeeReq
import com.cydelix.data.RollCallReq
import com.cydelix.data.StopMeetingRequest
import com.cydelix.net.http.resp.bean.ContactsByMoileResp
import com.cydelix.net.http.resp.bean.MeetingInfoResp
import com.cydelix.net.http.resp.bean.MeetingInfoResp2
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

@BaseUrl(value = "https://api.meeting.example/")
interface ApiService {

    companion object {
        const val MEETING_INFO_URL = "rest/conference/business/getClientData2"
        /**
         * The leading slash makes Retrofit resolve this path from the host root. With a base URL
         * whose path is just "/", the result is the same as without the slash; if the base gained
         * a path segment such as /v1/, only this call would drop that segment.
         */
        const val MEETING_INFO_URL2 = "/rest/conference/conference/info"
        const val MOBILE_CONTACT_URL = "rest/contacts/organization/getContactsByMobile"
        /**
         * This shares its request and response types with MOBILE_CONTACT_URL, so the two contact
         * lookups differ only by path.
         */
        const val MOBILE_CONTACT_WHITELIST_URL = "rest/contacts/whitelist/getContactsByMobile"
        const val INVITEE_INFO_URL = "rest/conference/business/getInviteeInfoMeeting3"
        const val RED_PACKET_CANDIDATE_URL = "rest/conference/conference/redenvelope"
        const val CONFERENCE_VIPS = "rest/conference/conference/vips"
        const val CREATE_LIVE_USER = "rest/conference/business/createliveuser"
        const val JOIN_CHECK = "rest/conference/conference/joinCheck"
        const val EVENT_TOKEN_URL = "rest/conference/eventToken/verify"
        const val JOINKEY_URL = "rest/conference/conference/joinConference"
        const val METTING_STOP_URL = "rest/conference/conference/stopConference"
        const val UPDATE_ATTENDEE_NAME = "rest/confnew/conference/updateattendeename"
        const val GET_EXTRA_INFO = "rest/conference/extrainfo/get"
        const val GET_CONF_PCODE  = "confservice/conference/getConfPcode"
    }

    @POST(MEETING_INFO_URL)
    suspend fun getMeetingInfo(@Body req: MeetingInfoReq): NoCheckResponse<MeetingInfoResp>

    @POST(MEETING_INFO_URL2)
    suspend fun getMeetingInfo2(@Body req: MeetingInfoReq2): NoCheckResponse<MeetingInfoResp2>

    @POST(MOBILE_CONTACT_URL)
    suspend fun getContactsByMobile(@Body req: ContactsByMobileReq): BaseResponse<ContactsByMoileResp>

    @POST(MOBILE_CONTACT_WHITELIST_URL)
    suspend fun getWhiteListContactsByMobile(@Body req: ContactsByMobileReq): BaseResponse<ContactsByMoileResp>

    @POST(INVITEE_INFO_URL)
    suspend fun getInviteeInfo(@Body req: MeetingInviteeInfoReq): BaseResponse<MeetingInviteeInfoResp>

    @POST(RED_PACKET_CANDIDATE_URL)
    suspend fun packetCandidate(@Body req: PacketCandidateReq): BaseResponse<PacketCandidateRsp>

    @POST(CONFERENCE_VIPS)
    suspend fun conferenceVips(@Body req: ConferenceVipsReq): BaseResponse<ConferenceVipsResp>

    @POST(CREATE_LIVE_USER)
    suspend fun createLiveUser(@Body req: CreateLiveUserReq): BaseResponse<LiveUser>

    /**
     * A raw okhttp RequestBody is sent as built, without a converter, so the caller supplies both
     * the content and the media type. The Any payload must be inspected or cast by the caller;
     * requestForJoinKey below follows the same pattern.
     */
    @POST(JOIN_CHECK)
    suspend fun joinCheck(@Body requestBody: RequestBody): NoCheckResponse<Any>

    @POST(EVENT_TOKEN_URL)
    suspend fun eventToken(@Body req: EventTokenReq): BaseResponse<EventTokenResp>

    @POST(JOINKEY_URL)
    suspend fun requestForJoinKey(@Body requestBody: RequestBody): NoCheckResponse<Any>

    @POST(METTING_STOP_URL)
    suspend fun stopMeeting(@Body req: StopMeetingRequest): NoCheckResponse<Any>

    @POST(UPDATE_ATTENDEE_NAME)
    suspend fun renameUser(@Body req: RenameAttendeeReq): NoCheckResponse<Any>

    /**
     * Qualifying the constant with ApiService. is equivalent to the bare constant names used
     * elsewhere.
     */
    @POST(ApiService.GET_EXTRA_INFO)
    suspend fun getExtraInfo(@Body req: ExtraInfoReq): BaseResponse<ExtraInfoResp>

    //签到相关
    @POST("rest/conference/rollcall/qsGetAttendeeSign")
    suspend fun getAttendeeSign(@Body req: RollCallReq): BaseResponse<AttendeeSignResp>

    /**
     * This shares RollCallReq with getAttendeeSign above. It and handUpSpeaking use inline paths
     * instead of companion constants and return a plain String payload.
     */
    @POST("rest/conference/rollcall/qsSign")
    suspend fun checkIn(@Body req: RollCallReq): BaseResponse<String>

    @POST("rest/conference/handup/command")
    suspend fun handUpSpeaking(@Body req: HandUpSpeakingReq): BaseResponse<String>

    /**
     * As with joinCheck, the body is passed through as built, but here the reply is decoded into
     * PcodeResp inside BaseResponse.
     */
    @POST(GET_CONF_PCODE)
    suspend fun getConfPcode(@Body requestBody: RequestBody): BaseResponse<PcodeResp>

}
