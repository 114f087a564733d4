/*
 * PtCountResultView draws a sequence number only for circleNumber and rectangleNumber.
 */
package cn.seldenix.open.count.model

/**
 * 点位样式：圆点、圆点加序号、方框、方框加序号
 */
enum class PointColor {
    default,
    circleNumber,
    rectangle,
    rectangleNumber,
}
