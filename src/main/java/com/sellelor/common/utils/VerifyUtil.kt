package com.sellelor.common.utils

object VerifyUtil {
    private const val ILLEGAL_NAME_CHARS = "\\/:*?\"<>|'%&"

    /**
     * A user name is refused when it holds a control character, one of \ / : * ? " < > | ' % &,
     * or a character outside the basic plane (emoji).
     */
    @JvmStatic
    fun isValidUserName(name: String): Boolean {
        for (c in name) {
            if (Character.isISOControl(c) || Character.isSurrogate(c) || ILLEGAL_NAME_CHARS.indexOf(c) >= 0) {
                return false
            }
        }
        return true
    }
}
