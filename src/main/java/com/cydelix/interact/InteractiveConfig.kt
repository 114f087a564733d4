/*
 * Four feature toggles, one per interactive feature, passed to Interaction.initConfig.
 */
package com.cydelix.interact

data class InteractiveConfig(val interactiveCard: Boolean,
                             val redEnvelope: Boolean,
                             val signIn: Boolean,
                             val lottery: Boolean)
