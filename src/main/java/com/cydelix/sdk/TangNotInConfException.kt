package com.cydelix.sdk

/**
 * Thrown by calls that need a running meeting when there is none.
 */
class TangNotInConfException(message: String? = null) : Exception(message)
