package com.talvoria.app.shared.jsplugin

import kotlinx.serialization.Serializable

/** A request without fields; as a form it sends nothing. */
@Serializable
class EmptyRequest
