/*
 * Serializes whiteboard SDK events into JSON strings: added figures, deleted figures, page clears,
 * and laser-pointer moves or removal. Added figures are walked through the SDK collection, mapped
 * into GraphicData beans and written with Gson. The other events are built by hand with org.json
 * as a type field plus a data object. Each method is independent and logs its result before
 * returning it.
 */
package com.cydelix.service.util

import android.util.Log
import com.google.gson.Gson
import com.cydelix.service.bean.GraphicData
import com.cydelix.service.bean.GraphicDataInfo
import com.cydelix.service.bean.GraphicsData
import com.tang.meetingsdk.GraphicType
import com.tang.meetingsdk.IAddGraphicData
import com.tang.meetingsdk.IAddGraphicGraphicData
import com.tang.meetingsdk.IAddGraphicsData
import com.tang.meetingsdk.IGraphicDataHelper
import com.tang.meetingsdk.IRemoveGraphicsData
import com.tang.meetingsdk.ReferenceHelper
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_short
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 白板涂鸦数据助手，将涂鸦相关数据转换为 JSON 字符串。
 */
object WhiteboardGraphicsHelper {

    private const val TAG = "GraphicsHelper"

    /**
     * 转换 IAddGraphicsData 为 JSON 字符串。
     *
     * @param streamId  流 ID
     * @param graphicsData  需要发送的涂鸦集合
     */
    fun convertAddFigure2Json(streamId: Long, graphicsData: IAddGraphicsData): String {
        val figures = mutableListOf<GraphicData>()

        // Each SDK entry becomes one figure with its type, id, user and page copied, whatever its
        // graphic type.
        for (i in 0 until graphicsData.Count()) {
            val graphic: IAddGraphicData = graphicsData.GetAt(i)
            val figure = GraphicData()

            figure.type = graphic.Type().swigValue()
            figure.figureId = graphic.GraphicID()
            figure.userId = graphic.UserID().toInt()
            figure.pageIndex = graphic.PageID()

            // Free-hand strokes get a GraphicDataInfo with pen settings and points; shapes carry
            // the SDK's own JSON text as data; any other type is added with data left unset.
            when (graphic.Type()) {
                GraphicType.addGraphic -> {
                    val gle: IAddGraphicGraphicData = IGraphicDataHelper.convert2IAddGraphicGraphicData(graphic)

                    val data = GraphicDataInfo()
                    data.color = gle.PenColor()
                    data.style = gle.PenStyle().toInt()
                    data.width = gle.PenWidth().toInt()

                    // Points are stored as two-element [x, y] lists, one per stroke point, in the
                    // SDK's point order.
                    val points = mutableListOf<List<Short>>()
                    for (j in 0 until gle.PointCount()) {
                        val point = mutableListOf<Short>()
                        // Each coordinate is read through a native UINT16 holder created for this
                        // point and deleted right after its value is read, so one pair of holders
                        // is allocated and freed per point.
                        val vX: SWIGTYPE_p_unsigned_short = ReferenceHelper.CreateUINT16()
                        val vY: SWIGTYPE_p_unsigned_short = ReferenceHelper.CreateUINT16()
                        gle.GetPoint(j, vX, vY)
                        point.add(ReferenceHelper.Value4UINT16(vX).toShort())
                        point.add(ReferenceHelper.Value4UINT16(vY).toShort())
                        ReferenceHelper.DeleteUINT16(vX)
                        ReferenceHelper.DeleteUINT16(vY)
                        points.add(point)
                    }
                    data.points = points

                    figure.data = data
                }
                GraphicType.addShapeGraphic -> {
                    // The shape's data is kept as the SDK's JSON text rather than being parsed
                    // into a GraphicDataInfo.
                    val figureString: String = IGraphicDataHelper.convert2IAddShapeGraphicData(graphic).JSONData()
                    Log.i(TAG, "sdk returned addFigure: $figureString")
                    figure.data = figureString
                }
                else -> {
                }
            }

            figures.add(figure)
        }

        val gson = Gson()
        val data = GraphicsData()
        // The stream id is narrowed to Int here, whereas the delete and clear builders put it as a
        // Long.
        data.streamId = streamId.toInt()
        data.figures = figures
        val json = gson.toJson(data)

        Log.i(TAG, "convertAddFigure2Json: $json")
        return json
    }

    /**
     * 转换 IRemoveGraphicsData 为 JSON 字符串。
     *
     * @param streamId  流 ID
     * @param removeGraphicsData  表示需要删除的涂鸦集合
     */
    fun convertDelFigure2Json(streamId: Long, removeGraphicsData: IRemoveGraphicsData): String {
        val array = JSONArray()
        // Ids keep the SDK collection order; an empty collection yields an empty figureIds array.
        for (i in 0 until removeGraphicsData.Count()) {
            val graphic = removeGraphicsData.GetAt(i)
            array.put(graphic.GraphicID())
        }

        val data = JSONObject().apply {
            put("streamId", streamId)
            put("figureIds", array)
        }

        val json = JSONObject().apply {
            put("type", "del")
            put("data", data)
        }

        val str = json.toString()
        // {"type":"del","data":{"streamId":...,"figureIds":[...]}}
        Log.i(TAG, "convertDelFigure2Json: $str")
        return str
    }

    /**
     * 构建清除涂鸦 JSON 字符串。
     *
     * @param streamId  流 ID
     * @param pageIndex  页索引
     */
    fun convertClear2Json(streamId: Long, pageIndex: Long): String {
        val data = JSONObject().apply {
            put("streamId", streamId)
            put("pageIndex", pageIndex)
        }

        val json = JSONObject().apply {
            // The clear event's type is the string "3", not a number.
            put("type", "3")
            put("data", data)
        }

        val str = json.toString()
        // {"type":"3","data":{"streamId":...,"pageIndex":...}}
        Log.i(TAG, "convertClear2Json: $str")
        return str
    }

    /**
     * 构建激光笔 JSON 字符串。
     *
     * @param x  X 坐标
     * @param y  Y 坐标
     */
    fun convertUpdateLaser2Json(x: Int, y: Int): String {
        // Coordinates are written as given, with no scaling or range check.
        val data = JSONObject().apply {
            put("x", x)
            put("y", y)
        }

        val json = JSONObject().apply {
            put("type", "laser")
            put("data", data)
        }

        val str = json.toString()
        // {"type":"laser","data":{"x":0,"y":0}}
        Log.i(TAG, "convertUpdateLaser2Json: $str")
        return str
    }

    /**
     * 构建激光笔 JSON 字符串，data 为空对象，用来清除激光笔图像。
     */
    @Throws(JSONException::class)
    fun convertDeleteLaser2Json(): String {
        // An empty data object, rather than x and y, marks the laser pointer as removed while
        // keeping the same "laser" type as a move.
        val data = JSONObject()

        val json = JSONObject().apply {
            put("type", "laser")
            put("data", data)
        }

        val str = json.toString()
        // {"type":"laser","data":{}}
        Log.i(TAG, "convertDeleteLaser2Json: $str")
        return str
    }
}
