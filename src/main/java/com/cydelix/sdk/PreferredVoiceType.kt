package com.cydelix.sdk

/**
 * Audio connection the user prefers for the meeting: none chosen yet, VoIP or phone (PSTN).
 */
enum class PreferredVoiceType {
    NONE,
    VOIP,
    PSTN
}
