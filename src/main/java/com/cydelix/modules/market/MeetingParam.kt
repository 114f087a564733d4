package com.cydelix.modules.market

/**
 * 会议相关参数
 */
data class MeetingParam(val isHost :Boolean,//是否主持人
                        val timestamp:Long,//启动会议的时间戳
                        val confStartTime:Long,//启动会议时间
                        val confEndTime:Long,//结束会议时间
                        val remoteVideoConferenceRoomType:Int, //会议室类型
                        val hostOtherTempConferenceId:String?, //管理会议和Tang会议关联id
                        val remoteVideoConferenceRoomErrorCode:Int, //会议室权限问题具体原因
                        val effectiveEndTime:Long, //有效期时间戳
                        val roomBuyUrl:String?) //购买会议室链接
