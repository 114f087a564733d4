package com.talvoria.app.shared

/**
 * Why a call failed; carried by [StatusOr.Error].
 */
enum class Failure {
    BAD_REQUEST,
    CLIENT_ERROR,
    FORBIDDEN,
    INTERNAL_ERROR,
    NET_ERROR,
    NOT_FOUND,
    NO_PERMISSION,
    PAYLOAD_TOO_LARGE,
    RANG_NOT_SATISFIABLE,
    REDIRECT_ERROR,
    SERVER_ERROR,
    TIME_OUT,
    UNAUTHORIZED,
    UNKNOWN,
}
