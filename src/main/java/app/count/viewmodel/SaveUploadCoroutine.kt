/*
 * Uploads a local photo and asks the server for the subject box in it. A voucher request comes
 * first, then an upload to the first target, with a fallback to the second if that fails. The
 * resulting file link is stored in the view model's label. The box from requestMainBody is then
 * posted to rect. A failed voucher or failed uploads post an empty IRect instead.
 */
package app.count.viewmodel

import android.app.Activity
import app.count.net.RecognitionRepository
import cn.seldenix.open.count.model.IRect
import cn.seldenix.open.count.model.Res
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SaveUploadCoroutine(
    private val viewModel: CountViewModel,
    private val path: String,
    private val activity: Activity,
    private val modelId: Int
) {
    suspend fun run() {
        val repository = viewModel.repository
        val md5 = RecognitionRepository.fileMd5(File(path))
        val fileSize = File(path).length()
        val res = repository.requestUploadVoucher(
            activity, modelId, File(path).name, fileSize
        )
        if (res is Res.succ) {
            var label = ""
            val cos = res.data.cos
            // The second upload target is tried only when this upload reports failure, and label
            // stays empty when both fail.
            var success = RecognitionRepository.uploadToCos(cos, path, md5)
            if (success) {
                label = cos!!.file_link
            } else {
                val oss = res.data.oss
                success = RecognitionRepository.uploadToOss(oss, path, md5)
                label = if (success) oss!!.file_link else ""
            }
            // Label is set even when it is empty, so it replaces any earlier link.
            viewModel.label = label
            if (viewModel.label.isNotEmpty()) {
                // postValue is used, so rect can be updated whatever thread resumes here.
                withContext(Dispatchers.Main) {
                    val r = viewModel.repository.requestMainBody(
                        activity,
                        viewModel.label
                    )
                    if (r is Res.succ) {
                        viewModel.rect.postValue(r.data)
                    } else if (r is Res.fail) {
                        viewModel.rect.postValue(IRect())
                    }
                }
            } else {
                // When both uploads fail, observers of rect still receive an empty IRect.
                viewModel.rect.postValue(IRect())
            }
        } else {
            viewModel.rect.postValue(IRect())
        }
    }
}

/**
 * Uploads the photo and asks the server for its subject box; the box arrives through
 * [CountViewModel.rect] and the file link stays in [CountViewModel.label].
 */
suspend fun CountViewModel.saveUpload(path: String, activity: Activity, modelId: Int) {
    SaveUploadCoroutine(this, path, activity, modelId).run()
}
