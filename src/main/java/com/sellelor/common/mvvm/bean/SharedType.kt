package com.sellelor.common.mvvm.bean

/**
 * What a SharedData carries: a string resource (strRes) or a plain message (msg).
 */
enum class SharedType {
    RESOURCE,
    STRING
}
