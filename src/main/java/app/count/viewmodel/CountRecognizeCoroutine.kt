package app.count.viewmodel

import android.app.Activity
import android.graphics.RectF
import android.util.Log
import app.count.net.RecognitionRepository
import cn.seldenix.open.count.model.IRect
import cn.seldenix.open.count.model.Res
import geometry2.toRectF
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import ui.CountLoadingDialog

class CountRecognizeCoroutine(
    private val activity: Activity,
    private val fileLink: String,
    private val viewModel: RectListViewModel,
    private val modelId: Int,
    private val region: IRect,
    private val imagePath: String,
) {
    suspend fun run() {
        val dialog = CountLoadingDialog(activity).apply {
            show()
        }
        var link = fileLink
        // The upload runs only when no file link was given. Afterwards link holds the
        // uploaded file link, or stays empty if the voucher request or both uploads failed.
        withContext(Dispatchers.IO) {
            // 先上传云图片
            if ("" == link) {
                val repository = viewModel.repository
                val md5 = RecognitionRepository.fileMd5(File(imagePath))
                val fileSize = File(imagePath).length()
                val uploadRes = repository.requestUploadVoucher(
                    activity, modelId, File(imagePath).name, fileSize
                )
                var label = ""
                if (uploadRes is Res.succ) {
                    val cos = uploadRes.data.cos
                    // COS is tried first. OSS is used only when the COS upload reports failure.
                    var success = RecognitionRepository.uploadToCos(cos, imagePath, md5)
                    if (success) {
                        label = cos!!.file_link
                    } else {
                        val oss = uploadRes.data.oss
                        success = RecognitionRepository.uploadToOss(oss, imagePath, md5)
                        label = if (success) oss!!.file_link else ""
                    }
                }
                link = label
                Log.e("CountResultViewModel", "上传完成 $link")
            }
        }
        // An empty label skips recognition, so the existing rects stay as they are.
        if (link.isNotEmpty()) {
            val res = viewModel.repository.requestDistinguish(
                activity,
                link,
                fileType = modelId,
                box = region
            )
            if (res is Res.succ) {
                val rects = arrayListOf<RectF>()
                res.data.forEach {
                    rects.add(it.toRectF())
                }
                // Replaces the whole list rather than appending to the current one.
                viewModel.rects.value = rects
            } else if (res is Res.fail) {
                // A failed recognition clears the rects. A result that is neither succ nor fail
                // leaves them unchanged.
                viewModel.rects.value = arrayListOf()
            }
        }
        dialog.dismiss()
    }
}

/**
 * Starts recognition in the view model's scope, on the main thread: uploads the image first when
 * there is no file link yet, then posts the recognized rects to [RectListViewModel.rects].
 */
fun RectListViewModel.recognize(activity: Activity, filePath: String, fileLink: String, modeType: Int, iRect: IRect) {
    viewModelScope.launch {
        CountRecognizeCoroutine(activity, fileLink, this@recognize, modeType, iRect, filePath).run()
    }
}
