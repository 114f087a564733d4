package com.cydelix.client.bean

import java.io.Serializable

/**
 * Extra join parameters a host app may attach to a MeetingReq. It travels with the request in an
 * Intent, so it is Serializable.
 */
class JoinConfExtra : Serializable
