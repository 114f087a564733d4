package com.sellelor.common.mvvm.http.exception

/**
 * Known request errors, matched by the simple class name of the exception.
 */
enum class ERROR(val code: Int, val exception: String) {
    DEFAULT(1000, "Throwable"),
    E_1600(1600, "UnknownHostException"),
    E_1601(1601, "SocketTimeoutException"),
    E_1602(1602, "ConnectException"),
    E_1603(1603, "HttpException"),
    E_1604(1604, "JsonSyntaxException"),
    E_1605(1605, "SSLHandshakeException")
}
