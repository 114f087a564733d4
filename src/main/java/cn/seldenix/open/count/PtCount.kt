package cn.seldenix.open.count

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import app.count.net.NetConfig
import cn.seldenix.open.count.activity.PtCameraActivity
import cn.seldenix.open.count.activity.PtMainBodyActivity
import cn.seldenix.open.count.model.Model
import cn.seldenix.open.count.model.SignatureData
import image.ImageFileStore
import java.io.File

/**
 * 点数SDK类
 * 使用[PtCount]来设置SDK的一些属性
 * @see [syncSignature]
 * @see [asyncSignature]
 */
object PtCount {
    /**
     * All state lives in this singleton, so each startCount or startIdentify call replaces the
     * model, mode and callback left by the previous call.
     */
    internal var gallery: Boolean = false
        private set

    /**
     * 是否展示主体界面
     */
    internal var mainBodyEnabled: Boolean = false
        private set

    /**
     * 点数样式选择器是否可用
     */
    internal var pointStylesEnabled: Boolean = false
        private set

    internal var mode: Int = 1
        private set
    internal var model: Model = Model.get钢管()
        private set

    /**
     * 本回调用来回调点数SDK的结果
     */
    internal var countCallback: OnCountCallback? = null
        private set
    private var themeColorValue: Int = Color.parseColor("#2855D1")
    /**
     * This is rebuilt on every read, so a color from setThemeColor reaches any view that reads it
     * later, such as CountLoadingDialog in onCreate.
     */
    internal val themeColor: ColorStateList
        get() = ColorStateList.valueOf(themeColorValue)

    /**
     * 设置使用同步签名
     */
    fun syncSignature(accessKey: String, accessSecret: String): PtCount {
        // Whichever of syncSignature and asyncSignature runs last decides useLocalSigning in
        // NetConfig.
        NetConfig.apply {
            this.useLocalSigning = true
            this.accessKey = accessKey
            this.secretKey = accessSecret
        }
        return this
    }

    /**
     * 设置是否启用层数界面
     */
    fun setMainBodyEnabled(enabled: Boolean): PtCount {
        mainBodyEnabled = enabled
        return this
    }

    fun setPointStylesEnabled(enabled: Boolean): PtCount {
        pointStylesEnabled = enabled
        return this
    }

    /**
     * 设置SDK的主题色
     */
    fun setThemeColor(color: Int): PtCount {
        themeColorValue = color
        return this
    }

    /**
     * 配置异步签名生产者
     * @see [SignatureProducer]
     * @see [SignatureData]
     */
    fun asyncSignature(signatureProducer: SignatureProducer): PtCount {
        NetConfig.apply {
            this.useLocalSigning = false
            this.signatureProducer = signatureProducer
        }
        return this
    }

    /**
     * 开始点数
     * @param context 上下文
     * @param model 模型
     * @param galleryEnable 是否启用相册
     * @param callback 回调
     * @see [Model]
     */
    fun startCount(context: Context, model: Model, galleryEnable: Boolean, callback: OnCountCallback) {
        PtCount.model = model
        // Mode 1 is the camera flow, while startIdentify sets mode 2.
        mode = 1
        gallery = galleryEnable
        context.startActivity(Intent(context, PtCameraActivity::class.java))
        countCallback = callback
    }

    /**
     * 开始识别
     * @param context 上下文
     * @param model 模型
     * @param bitmap 图片
     * @param callback 回调
     * @see [Model]
     */
    fun startIdentify(context: Context, model: Model, bitmap: Bitmap?, callback: OnCountCallback) {
        PtCount.model = model
        mode = 2
        // This creates only one directory level under the cache directory.
        val saveDir = File(context.cacheDir, "count-sdk").apply {
            if (!exists()) mkdir()
        }
        val imageFile = File(saveDir, "${System.currentTimeMillis()}.jpg")
        // If the bitmap cannot be saved, no screen opens and this callback is never stored.
        if (ImageFileStore.saveBitmap(bitmap, imageFile, Bitmap.CompressFormat.JPEG, 80, true)) {
            // The file is saved as JPEG at quality 80 and then compressed. The compressed file's
            // path, not imageFile's, goes to the next screen.
            val path = ImageFileStore.compress(context, imageFile.absolutePath)
            countCallback = callback
            // 展示主体界面
            context.startActivity(Intent(context, PtMainBodyActivity::class.java).apply {
                putExtra("filePath", path.absolutePath)
            })
        }
    }

    /**
     * 点数回调
     * @see [startCount]
     * @see [startIdentify]
     */
    interface OnCountCallback {
        /**
         * 点数回调
         * @param bitmap 结果图片
         * @param count 点数
         */
        fun onCountCall(bitmap: Bitmap?, count: Int)
    }

    /***
     * 签名生产者
     * @see[SignatureData]
     */
    interface SignatureProducer {
        /**
         * 生产签名数据
         * @return 签名数据
         */
        fun produce(): SignatureData
    }

}
