package com.talvoria.nova.ui

/**
 * MessageActivity writes these keys as literals; renaming one means changing both.
 */
const val NAVIGATOR_MODULE = "pushData"
const val NAVIGATOR_MODULE_DIR = "moduleDir"
const val NAVIGATOR_ID = "navigatorId"

const val BUNDLE_FROM_LOGIN = "from_login"
const val CHANGE_PASSWORD = "change_password"
