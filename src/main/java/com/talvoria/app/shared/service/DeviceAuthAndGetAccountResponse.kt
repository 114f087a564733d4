package com.talvoria.app.shared.service

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.NetcallAccount

/**
 * 账套查询结果：设备授权状态与本设备可用的账套
 */
data class DeviceAuthAndGetAccountResponse(
    val authorization: StatusOr<String>,
    val accounts: StatusOr<List<NetcallAccount>>,
)
