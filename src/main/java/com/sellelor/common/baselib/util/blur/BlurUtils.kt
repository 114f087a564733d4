/*
 * Blurs a bitmap for an activity. blurBitmap can first trim the navigation-bar strip off the
 * bottom through cutBitmap, then fills a BlurFactor and hands it to Blur.of. A null bitmap returns
 * null.
 */
package com.sellelor.common.baselib.util.blur

import android.app.Activity
import android.graphics.Bitmap
import com.sellelor.common.baselib.util.DeviceUtils

object BlurUtils {

    /**
     * 模糊化bitmap, 可以选择是否去掉底部的虚拟按键
     */
    fun blurBitmap(activity: Activity, bmp: Bitmap?, rad: Int, isScreenShot: Boolean): Bitmap? {
        var bmp = bmp
        if (bmp == null)
            return null
        if (isScreenShot) {
            bmp = cutBitmap(activity, bmp)
        }

        val factor = BlurFactor()
        factor.radius = rad
        factor.sampling = 2
        factor.width = bmp!!.width
        factor.height = bmp.height
        return Blur.of(activity, bmp, factor)
    }

    private fun cutBitmap(activity: Activity, bitmap: Bitmap): Bitmap {
        val bottomHeight: Int
        if (DeviceUtils.isNavigationBarShow(activity)) {
            bottomHeight = DeviceUtils.getBottomNavigationHeight(activity)
        } else {
            bottomHeight = 0
        }
        // Example: a 1080x1920 capture with a 126-pixel bar becomes 1080x1794. The bar height must
        // stay below the bitmap height, since createBitmap rejects a height of zero or less.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height - bottomHeight, null, false)

    }


}
