/*
 * Wraps a single integer sign status code as a value object.
 */
package com.sellelor.interaction.model

data class SignStatus(val status: Int)
