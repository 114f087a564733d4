package com.sellelor.interaction.api

/**
 * Address of the interaction service. InteractionProxy.init replaces it with the meeting service
 * URL of the current environment before any request is made.
 */
object API {
    var BASE_URL = "https://meetservice.vendor.example/"
}
