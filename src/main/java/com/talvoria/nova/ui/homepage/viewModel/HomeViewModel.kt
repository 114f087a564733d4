package com.talvoria.nova.ui.homepage.viewModel

/**
 * File-level constants, referenced without any class qualifier.
 */
const val CONNECT_ACTION = "appconnected"
const val SCAN_PC_QR_CODE_LOGIN = "ScanLogin"
