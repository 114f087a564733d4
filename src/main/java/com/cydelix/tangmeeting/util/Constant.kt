/*
 * Shared compile-time constants: environment preference key, attendee roles, the video count
 * limit, an app id, and two separate sets of audio-access codes.
 */
package com.cydelix.tangmeeting.util

class Constant {
    companion object {
        const val SPF_KEY_ENV = "gnet_env"


        const val ROLE_COMMON = 0 // 普通参会人
        const val ROLE_HOST = 1 // 主持人
        const val ROLE_SPEAKER = 2 // 发言人

        const val VIDEO_MAX_COUNT = 25

        const val appID = "6"

        /**
         * Integer audio-access codes; StatUtil.trackChooseAudio documents the same 0 to 3
         * meanings.
         */
        const val AUDIO_TYPE_NONE = 0

        const val AUDIO_TYPE_VOIP = 1

        const val AUDIO_TYPE_PSTN = 2

        const val AUDIO_TYPE_CALLIN = 3


        /**
         * String voice codes with their own numbering, so they do not match the integer
         * AUDIO_TYPE_* values.
         */
        const val USER_VOICE_PSTN = "1"
        const val USER_VOICE_VOIP = "2"
        const val USER_VOICE_VOIP_PSTN = "0"
        const val USER_VOICE_LOCAL_CALL_IN = "3"
    }
}
