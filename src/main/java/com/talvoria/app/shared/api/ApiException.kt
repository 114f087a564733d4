package com.talvoria.app.shared.api

/**
 * 接口返回非成功状态码时的异常：code 为 HTTP 状态码，message 为服务端返回的错误内容
 */
class ApiException(val code: Int, message: String) : Exception(message)
