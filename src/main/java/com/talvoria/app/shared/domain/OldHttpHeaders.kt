/*
 * Holds two serializable header strings, appInfo and sign, with no logic.
 */
package com.talvoria.app.shared.domain

import kotlinx.serialization.Serializable

@Serializable
class OldHttpHeaders(val appInfo: String, val sign: String)
