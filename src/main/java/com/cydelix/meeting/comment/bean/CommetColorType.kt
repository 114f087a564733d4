/*
 * Maps the six six-digit hex color keys used by the comment tools to color ints read from app
 * resources. The same key strings are sent as literals by the color picker popup.
 */
package com.cydelix.meeting.comment.bean

import com.sellelor.common.utils.ResUtils
import com.cydelix.TangSdkApp
import com.cydelix.tangmeeting.R

object CommetColorType {
    const val BLACK = "000000"

    const val BLUE = "4f8bff"

    const val PURPLE = "b479ff"

    const val RED = "ff261b"

    const val YELLOW = "ffde33"

    const val GREEN = "49d61e"

    /**
     * Filled once, when the object is first accessed, using TangSdkApp.appContext. HashMap.get
     * with any key outside these six returns null.
     */
    val colorMap: HashMap<String, Int> = object : HashMap<String, Int>() {
        init {
            put(BLACK, ResUtils.getColor(TangSdkApp.appContext, R.color.gnet_paint_black))
            put(BLUE, ResUtils.getColor(TangSdkApp.appContext, R.color.gnet_paint_blue))
            put(PURPLE, ResUtils.getColor(TangSdkApp.appContext, R.color.gnet_paint_purple))
            put(YELLOW, ResUtils.getColor(TangSdkApp.appContext, R.color.gnet_paint_yellow))
            put(RED, ResUtils.getColor(TangSdkApp.appContext, R.color.gnet_paint_red))
            put(GREEN, ResUtils.getColor(TangSdkApp.appContext, R.color.gnet_paint_green))
        }
    }

}
