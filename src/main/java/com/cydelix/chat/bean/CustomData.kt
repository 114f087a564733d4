/*
 * Wraps an InteractionModel payload with a type code that defaults to 1.
 */
package com.cydelix.chat.bean

data class CustomData<T>(
    val type: Int = 1,
    val data: InteractionModel<T>
)
