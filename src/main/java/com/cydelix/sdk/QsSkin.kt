package com.cydelix.sdk

/**
 * A skin package on local storage.
 */
class QsSkin(val skinFilePath: String?)
