package com.sellelor.interaction.model

/**
 * Chat-room custom message. Type 1 carries an interaction model.
 */
data class CustomData<T>(
    val type: Int = 1,
    val data: InteractionModel<T>
)
