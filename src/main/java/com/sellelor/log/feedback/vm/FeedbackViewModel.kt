/*
 * Backs the feedback screen. selectAttach opens the system picker. The picked Intent goes to
 * parseMedia, which resolves it to a file on the IO dispatcher and posts an AttachBean to
 * mediaResult when the file is an image or video. submit builds the upload request from
 * LogManager's shared state and starts a LogUploader. It maps the uploader's callbacks to
 * FeedbackResult states on feedbackData. cancel stops the uploader kept from the latest submit.
 */
package com.sellelor.log.feedback.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellelor.common.baselib.util.MediaType
import com.sellelor.common.baselib.util.NetworkUtil
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LogUtil
import com.sellelor.log.LogManager
import com.sellelor.log.feedback.bean.AttachBean
import com.sellelor.log.feedback.bean.FeedbackReq
import com.sellelor.log.feedback.bean.FeedbackResult
import com.sellelor.log.upload.LogSubmitReq
import com.sellelor.log.upload.LogUploader
import com.sellelor.log.upload.MeetingData
import com.sellelor.log.upload.UploadCallback
import com.sellelor.log.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "FeedbackViewModel"
        private const val IMAGE_TYPE = "image/*"
        private const val VIDEO_TYPE = "video/*"
    }

    //多媒体消息
    val mediaResult: MutableLiveData<AttachBean> = MutableLiveData()

    /**
     * Receives state 1 on success, 2 on failure and 3 with a percent while uploading.
     */
    val feedbackData: MutableLiveData<FeedbackResult> = MutableLiveData()

    /**
     * Stays null until submit runs, and each submit replaces it.
     */
    var logUploader: LogUploader? = null

    /**==========================================发起请求====================================**/

    /**
     * 选择附件
     * @userType IMAGE_TYPE 选择图片
     * @userType VIDEO_TYPE 选择视频
     */
    fun selectAttach(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The combined type string and the EXTRA_MIME_TYPES array both name images and videos, so
        // pickers that read either one offer both kinds.
        intent.setDataAndType(MediaStore.Files.getContentUri("external"), "$IMAGE_TYPE,$VIDEO_TYPE")
        val mimeTypes = arrayOf(IMAGE_TYPE, VIDEO_TYPE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // The Intent returned under requestCode is the one parseMedia expects.
        activity.startActivityForResult(intent, requestCode)
    }

    fun parseMedia(context: Context, data: Intent) {
        try {
            // An Intent without a URI does nothing and posts no value.
            data.data?.let { uri ->
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        var path = FileUtils.getFilePathByUri(context, uri)

                        LogUtil.i(TAG, "path = $path")
                        // When the type is unknown, fileType is null and both flags stay false, so
                        // the file is skipped.
                        val fileType = MediaType.getFileType(path)
                        val isImage = fileType != null && MediaType.isImageFileType(fileType.fileType)
                        val isVideo = fileType != null && MediaType.isVideoFileType(fileType.fileType)

                        var file = File(path)
                        // A missing file, or one that is neither an image nor a video, is dropped
                        // without any value being posted.
                        if (file.exists() && (isImage || isVideo)) {
                            var attach = AttachBean().apply {
                                this.name = file.name
                                this.path = file.absolutePath
                                this.mimeType = fileType?.mimeType
                                // The size is measured in bytes (SIZETYPE_B) and then stored as a
                                // Long.
                                this.size = FileUtils.getFileOrFilesSize(path, FileUtils.SIZETYPE_B).toLong()
                                this.attachType = if (isImage) AttachBean.AttachType.PHOTO else AttachBean.AttachType.VIDEO
                            }
                            LogUtil.i(TAG, "select media is: $attach")
                            // postValue is needed here because this runs on an IO thread. If
                            // several values are posted before the main thread runs, observers see
                            // only the last one.
                            mediaResult.postValue(attach)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "parseMedia error: ${e.message}")
        }
    }

    fun submit(context: Context, feedbackReq: FeedbackReq) {
        // Without a config, the user fields become empty strings and the uploader's userId becomes
        // 0.
        val reqBusiness = LogSubmitReq(
            LogManager.config?.userId?.toString() ?: "",
            LogManager.config?.name ?: "",
            LogManager.config?.email ?: "",
            feedbackReq.phone
        ).apply {
            data = MeetingData().apply {
                this.meetStatus = 1
                this.osVersion = LogManager.osVersion
                this.osLanguage = LogManager.osLanguage
                this.platFromVersion = LogManager.gNetTangVersion
                // Sends "2" on Wi-Fi and "3" on any other connection.
                this.netWorkConnetType = if (NetworkUtil.isWifi(context)) "2" else "3"
            }
        }
        logUploader = LogUploader.with(context)
            .logPath(feedbackReq.logPath)
            .otherFiles(feedbackReq.attaches)
            .userId(LogManager.config?.userId ?: 0)
            .uploadCallback(object : UploadCallback() {
                // These callbacks use postValue, so they may be called from any thread.
                override fun onSuccess() {
                    feedbackData.postValue(FeedbackResult(1))
                }

                override fun onFail(code: Int, message: String) {
                    feedbackData.postValue(FeedbackResult(2))
                }

                override fun onProgress(percent: Int) {
                    feedbackData.postValue(FeedbackResult(3, percent))
                }
            })
        // The feedback text is passed on its own, apart from the request built above.
        logUploader?.upload(reqBusiness, feedbackReq.content)
    }

    /**
     * 取消提交
     */
    fun cancel() {
        // Before any submit, logUploader is null and this does nothing.
        logUploader?.cancel()
    }
}
