/*
 * Shared interaction constants; RankDialog caps its shown rank list with this.
 */
package com.sellelor.interaction

object Constants {
    // 排行榜默认获取人数，与排行列表展示的前10名一致
    const val DEF_RANK_GET_NUM = 10
}
