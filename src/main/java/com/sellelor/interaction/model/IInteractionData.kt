package com.sellelor.interaction.model

/**
 * Content of an interaction message: survey, sign, prize or red packet.
 */
interface IInteractionData
