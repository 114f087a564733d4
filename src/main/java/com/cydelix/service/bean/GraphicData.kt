package com.cydelix.service.bean

/**
 * One annotation figure as sent in GraphicsData: its type, id, author, page and drawing data
 * (a GraphicDataInfo for pen strokes, the SDK's JSON text for shapes).
 */
class GraphicData {
    var type: Int? = null
    var figureId: Long? = null
    var userId: Int? = null
    var pageIndex: Int? = null
    var data: Any? = null
}
