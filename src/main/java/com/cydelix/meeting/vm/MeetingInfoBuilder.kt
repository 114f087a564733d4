/*
 * Builds the meeting invitation text used for sharing. When the user is logged in, build() first
 * fetches the simple meeting info, but only while model.simpleInfo is still null. It then reads
 * ConfigService.meetingInfo and meetingReq and appends the title, topic, time, rooms, link,
 * password, watchword, hardware address, remark and extra fields line by line into a StringBuffer.
 * The finished buffer goes to the copy callback on the main dispatcher, so build must be called
 * from a coroutine.
 */
package com.cydelix.meeting.vm

import com.sellelor.common.utils.ResUtils
import com.cydelix.TangSdkApp
import com.cydelix.common.utils.MeetingUtil
import com.cydelix.data.MeetingInfoReq2
import com.cydelix.sdk.ExtraInfo
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import com.cydelix.tangmeeting.util.LanguageSettingUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLDecoder

class MeetingInfoBuilder(private val model: MeetingControlViewModel,
                         private val copy: ((StringBuffer) -> Unit)?) {

    /**
     * 拼装会议邀请信息，并在主线程中回调给 copy
     */
    suspend fun build() {

        // The result is cached on the view model. A non-zero kCode or a null kData also leaves
        // simpleInfo null, so a later build fetches again.
        if (model.isLogin() && model.simpleInfo == null) {
            model.showLoading()
            try {
                val response = ServiceManager.apiService()
                    .getMeetingInfo2(MeetingInfoReq2(ConfigService.cmdline?.cid, ConfigService.cmdline?.huid?.toIntOrNull()))
                if (response.kCode == 0 && response.kData != null) {
                    model.simpleInfo = response.kData
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine really stops instead of being
                // swallowed by the generic catch below.
                throw e
            } catch (e: Exception) {
                // simpleInfo stays null, so the next build asks again.
            } finally {
                // The loading indicator is hidden on success, failure and cancellation alike.
                model.hideLoading()
            }
        }

        val sb = StringBuffer()
        val conferenceInfo = ConfigService.meetingInfo
        val isSimpleChinese =
            LanguageSettingUtil.getInstance(TangSdkApp.appContext).isSimpleChinese
        // eventSource 2 adds the room title. In simplified Chinese it follows the host-formatted
        // title; in other languages it replaces that title.
        if (model.simpleInfo?.eventSource == 2) {
            if (isSimpleChinese) {
                sb.append(String.format(ResUtils.getString(TangSdkApp.appContext, R.string.gnet_meeting_invitation_share_title),
                    conferenceInfo?.confHostName))
                    .append(ResUtils.getString(TangSdkApp.appContext, R.string.gnet_meeting_invitation_share_title_with_room))
            } else {
                sb.append(ResUtils.getString(TangSdkApp.appContext, R.string.gnet_meeting_invitation_share_title_with_room))
            }
        } else {
            sb.append(String.format(ResUtils.getString(TangSdkApp.appContext, R.string.gnet_meeting_invitation_share_title),
                conferenceInfo?.confHostName))
        }
        if (conferenceInfo?.conferenceTitle != null) {
            sb.append("\n")
                .append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_topic,
                    conferenceInfo.conferenceTitle))
        }

        // The time string is built only when a start time exists; otherwise null is passed into
        // the format string. The time line itself is still appended in every case.
        val meetingTimeString = conferenceInfo?.meetingStartTimeUnix?.let {
            if (conferenceInfo != null) {
                MeetingUtil.getMeetingTimeString(TangSdkApp.appContext,
                    it,
                    conferenceInfo.meetingEndTimeUnix)
            } else {
                null
            }
        }
        sb.append("\n").append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_copy_time, meetingTimeString))
        val detailHouseList = model.simpleInfo?.detailHouseList
        // Room names are joined with "/", so rooms A and B give "A/B". A null or empty list adds
        // no room line.
        if (detailHouseList.isNullOrEmpty().not()) {
            val roomStr = StringBuffer()
            model.simpleInfo?.detailHouseList!!.forEach {
                if (roomStr.isEmpty()) {
                    roomStr.append(it.roomName)
                } else {
                    roomStr.append("/").append(it.roomName)
                }
            }
            sb.append("\n").append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_meeting_room, roomStr.toString()))
        }
        val extraInfoList = ConfigService.meetingReq?.extraInfoList
        // 检测网页客户端地址是否在extra中
        val hasJoinLink = extraInfoList?.any { it.type == ExtraInfo.TYPE.LINK } ?: false
        // The join URL is added only when extraInfoList has no LINK entry, because LINK entries
        // are printed by the loop below.
        if (hasJoinLink.not() && conferenceInfo?.conferenceJoinUrl.isNullOrEmpty().not()) {
            sb.append("\n")
            sb.append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_join_link, conferenceInfo?.conferenceJoinUrl))
        }
        // 检测密码是否在extra中
        val hasPCode = extraInfoList?.any { it.type == ExtraInfo.TYPE.PCODE } ?: false
        // The password needs pcode display enabled, no PCODE extra entry, isHidePCode false and a
        // non-empty pcode2. The first two checks short-circuit before cmdline is dereferenced with
        // !!.
        if (ConfigService.enableShowPCode() && hasPCode.not() && ConfigService.cmdline!!.isHidePCode.not() && conferenceInfo?.pcode2.isNullOrEmpty().not()) {
            sb.append("\n")
            sb.append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_copy_pwd, conferenceInfo?.pcode2))
        }
        val joinWord =
            if (conferenceInfo?.openWatchword == 1) conferenceInfo?.eventWatchword else null
        // This uses the same gate as the password line, so a watchword is shown only together with
        // a shown password.
        if (ConfigService.enableShowPCode() && hasPCode.not() && ConfigService.cmdline!!.isHidePCode.not() && conferenceInfo?.pcode2.isNullOrEmpty().not()) {
            if (joinWord.isNullOrEmpty().not()) {
                sb.append("\n").append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_copy_join_word, joinWord))
            }
        }
        // For non-cloud setups with hardware allowed, the address is written as "pcode2@h323_ip".
        if (ConfigService.isCloud().not() && ConfigService.enableHardWare() && ConfigService.isAllowHardWare() && conferenceInfo?.h323_ip.isNullOrEmpty().not()) {
            sb.append("\n").append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_mcu, "${conferenceInfo?.pcode2}@${conferenceInfo?.h323_ip}"))
        }
        if (model.simpleInfo?.summary?.isNullOrEmpty() == false){
            // The summary is URL-decoded, so percent-escapes and "+" become plain text in the
            // invitation.
            sb.append("\n").append(TangSdkApp.appContext.getString(R.string.gnet_meeting_conf_info_remark, URLDecoder.decode(model.simpleInfo?.summary)))
        }
        // descIndex caps printed DESC entries at five; any further DESC entries are dropped.
        var descIndex = 0
        extraInfoList?.forEach {
            if (it.type == ExtraInfo.TYPE.DESC && it.isVisible && it.isVisible && descIndex < 5) {
                sb.append("\n").append(String.format("%s: %s", it.propertyName, it.propertyValue))
                descIndex++
            }
            // LINK entries are always printed, and PCODE entries only when visible, each as "name:
            // value".
            if (it.type == ExtraInfo.TYPE.LINK || (it.type == ExtraInfo.TYPE.PCODE && it.isVisible)) {
                sb.append("\n").append(String.format("%s: %s", it.propertyName, it.propertyValue))
            }
        }

        // The callback runs on the main thread; with a null copy callback, build only performs the
        // fetch and discards the text.
        withContext(Dispatchers.Main) {
            copy?.run { invoke(sb) }
        }
    }
}
