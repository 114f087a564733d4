package com.talvoria.app.shared.jsplugin

import kotlinx.serialization.Serializable

/** A result without fields. */
@Serializable
class EmptyResponse
