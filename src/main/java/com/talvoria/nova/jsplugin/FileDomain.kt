package com.talvoria.nova.jsplugin

import java.io.File

/**
 * A downloaded file and the name to show for it. isOpen hands it to another app instead of the
 * in-app preview.
 */
data class FileDomain(
    val file: File,
    val fileName: String,
    val isOpen: Boolean = false,
)
