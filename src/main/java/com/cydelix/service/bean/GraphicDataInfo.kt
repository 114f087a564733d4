/*
 * Drawing data for one figure; every field starts null.
 */
package com.cydelix.service.bean

class GraphicDataInfo {
    var points: List<List<Short>>? = null
    var style: Int? =
        null // 文档标注类型
    var color: Number? = null // 绘图的颜色信息
    var width: Int? = null // 绘图的线的宽度信息
}
