/*
 * Plain position tags with no data; there is no centre-centre entry.
 */
package cn.seldenix.open.count.weight

/**
 * 主体框拖动按钮的位置：四角和四边中点
 */
enum class Gravity {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,
}
