package com.sellelor.interaction.data

/**
 * Payload of calls whose reply carries no fields.
 */
class EmptyEntity
