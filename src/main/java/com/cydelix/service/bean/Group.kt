/*
 * Group codes: 0 means no group, 1 means common.
 */
package com.cydelix.service.bean

object Group {
    val NO_GROUP = 0
    val common = 1
}
