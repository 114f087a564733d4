package com.cydelix.sdk

/**
 * State of the questionnaire offered after an abnormal meeting flow.
 */
enum class SurveyState {
    SHOW,
    SUBMIT,
    CANCEL
}
