/*
 * PtCoverPaintView replays RESET by clearing the whole cover layer to transparent.
 */
package cn.seldenix.open.count.model

/**
 * 涂抹步骤的动作：画、擦、清空
 */
enum class PtCoverPaintAction {
    DRAW,
    WIPE,
    RESET,
}
