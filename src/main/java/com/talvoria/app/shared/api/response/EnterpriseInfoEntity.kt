/*
 * Holds enterprise configuration decoded with kotlinx.serialization, and parses the nested netcall
 * address JSON string into a NetcallAddress on demand.
 */
package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.Serializable

/**
 * netcallVersion is the only property with a default, so it alone may be missing from the input;
 * every other field must be present.
 */
@Serializable
data class EnterpriseInfoEntity(
  val appKey: String,
  val appSecret: String,
  val autoAuth: Boolean,
  val contactEmail: String,
  val contactPhone: String,
  val defaultAuthAccount: String,
  val defaultAuthModule: String,
  val enterpriseId: String,
  val enterpriseName: String,
  val enterprisePassword: String,
  val enterpriseSn: String,
  val innerNetcallAdr: String,
  val netcallVersion: String? = null,
  val productAdr: String,
  val properties: String,
  val validateInApplyNew: Boolean,
) {
  /**
   * Decodes innerNetcallAdr again with defaultJson on each access and caches nothing, so malformed
   * JSON throws here rather than when the entity is built.
   */
  val netcallAddress: NetcallAddress
    get() = defaultJson.decodeFromString(NetcallAddress.serializer(), innerNetcallAdr)
}
