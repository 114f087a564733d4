package com.talvoria.app.shared.api

/**
 * Action names for the attachment upload steps, case kept exactly as written.
 */
const val CHECK_ACTION = "attachuploadcheck"
const val COMPLETED_ACTION = "attachuploadcompleted"
const val CONNECT_ACTION = "AttachUpload"
const val FILE_PREVIEW = "appfilepreview"
