/*
 * Maps conference status codes 1, 2 and 3 to named states.
 */
package com.sellelor.sdk.bean

/**
 * 会议状态，对应 ConferenceDetailData.status
 */
enum class ConfStatus(val value: Int) {
    NOT_STARTED(1),
    ONGOING(2),
    FINISHED(3)
}
