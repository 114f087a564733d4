/*
 * Pairs a HandUpData with an action code saying whether it was added, changed or removed.
 */
package com.cydelix.meeting.handup

data class HandUpDataAction(
    val action: Int,
    val data: HandUpData
) {

    companion object {
        /** 新添加数据 */
        const val DATA_ADD = 1

        /** 数据状态改变 */
        const val DATA_CHANGED = 2

        /** 移除数据 */
        const val DATA_REMOVED = 3
    }

}
