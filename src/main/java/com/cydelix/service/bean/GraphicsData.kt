/*
 * Pairs figure data with its video stream; both start null.
 */
package com.cydelix.service.bean

class GraphicsData {
    var streamId: Int? = null // 视频流ID
    var figures: List<GraphicData>? = null // 当前标注的图形数据
}
