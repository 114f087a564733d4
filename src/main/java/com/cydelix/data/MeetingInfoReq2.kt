/*
 * Minimal request with a nullable, mutable conference id and user id.
 */
package com.cydelix.data

class MeetingInfoReq2(var conferenceId: String?, var userId: Int?)
