package com.talvoria.nova.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.LoginService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The staff watermark laid over sensitive screens (the contacts). init fetches the company's
 * watermark text after login; without one the user's "name(number)" is used.
 */
object WatermarkManager {

    // Looked up on each use: this object outlives the Koin of an Application that ends (under Robolectric).
    private val loginService: LoginService get() = KoinJavaComponent.get(LoginService::class.java)
    private val userInfoDao: UserInfoDao get() = KoinJavaComponent.get(UserInfoDao::class.java)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun init() {
        scope.launch {
            val result = loginService.queryWaterMarker()
            if (result is StatusOr.Success && result.value.success && result.value.waterMark.isNotEmpty()) {
                userInfoDao.putWaterMarker(result.value.waterMark)
            }
        }
    }

    @JvmStatic
    fun setWaterMark(view: View) {
        view.background = WaterMarkDrawable(userInfoDao.getWaterMarker(), view.resources.displayMetrics.density)
    }

    /**
     * The text repeated diagonally over the whole area.
     */
    private class WaterMarkDrawable(private val text: String, density: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1A000000")
            textSize = 14 * density
        }

        override fun draw(canvas: Canvas) {
            val width = bounds.width()
            val height = bounds.height()
            val step = paint.measureText(text) + 40 * paint.textSize / 14
            canvas.save()
            canvas.rotate(-30f, width / 2f, height / 2f)
            var y = -height.toFloat()
            while (y < height * 2) {
                var x = -width.toFloat()
                while (x < width * 2) {
                    canvas.drawText(text, x, y, paint)
                    x += step
                }
                y += paint.textSize * 6
            }
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
