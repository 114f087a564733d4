package com.cydelix.sdk

/**
 * Audio connections a user may pick when joining, as bit flags: VoIP 1, phone 2. Nil leaves the
 * choice to the join key.
 */
enum class AllowUserChooseVoiceType(val value: Int) {
    AllowUserChooseVoiceType_Nil(0),
    AllowUserChooseVoiceType_VoIP(1),
    AllowUserChooseVoiceType_PSTN(2),
    AllowUserChooseVoiceType_All(3)
}
