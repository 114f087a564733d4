package com.talvoria.app.shared.api

/**
 * Base addresses are written without a trailing slash.
 */
const val APP_SERVER_BASE_URL = "https://appserver.example"
const val GET_WAY_BASE_URL = "http://gateway.example"
