/*
 * Holds an integer type code together with a non-null username.
 */
package com.cydelix.common.bean

data class UserOperateResult(val type: Int, val username: String)
