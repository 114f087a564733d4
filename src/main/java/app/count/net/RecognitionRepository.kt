/*
 * Wraps the recognition endpoints and direct file uploads so callers get results instead of
 * exceptions. Each request method calls the API built from the shared Retrofit client and shows
 * any server error message as a toast. It turns a zero err_code with usable results into Res.succ
 * and anything else into Res.fail. The companion's upload functions PUT a local file to a URL
 * taken from a Voucher, with a Content-MD5 value from fileMd5, and report the outcome as a
 * Boolean.
 */
package app.count.net

import android.app.Activity
import android.util.Base64
import android.util.Log
import android.widget.Toast
import cn.seldenix.open.count.model.DistinguishReq
import cn.seldenix.open.count.model.FileLinkReq
import cn.seldenix.open.count.model.IRect
import cn.seldenix.open.count.model.Res
import cn.seldenix.open.count.model.Resp
import cn.seldenix.open.count.model.UploadVoucher
import cn.seldenix.open.count.model.UploadVoucherReq
import cn.seldenix.open.count.model.Voucher
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class RecognitionRepository {

    init {
        NetConfig.hosts
    }

    /**
     * Every call goes through the shared client, so signing headers and host selection happen in
     * SignatureInterceptor.
     */
    val api = NetConfig.getRetrofit().create(RecognitionApi::class.java)

    suspend fun requestUploadVoucher(
        activity: Activity,
        fileType: Int,
        fnameWithSuffix: String,
        fileSize: Long
    ): Res<UploadVoucher> {
        return try {
            val resp = api.uploadVoucher(UploadVoucherReq(fileType, "1.0.0", fnameWithSuffix, fileSize))
            // The toast appears whenever err_msg is non-empty, even when the call counts as a
            // success. runOnUiThread is needed because a Toast must be shown from the main thread.
            if (resp.err_msg.isNotEmpty()) {
                activity.runOnUiThread {
                    showVoucherErrorToast(activity, resp)
                }
            }
            // Success needs both a zero code and non-null results; otherwise err_msg becomes the
            // failure's message.
            if (resp.err_code == 0 && resp.results != null) {
                Res.succ(resp.results)
            } else {
                Res.fail(Exception(resp.err_msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Res.fail(e)
        }
    }

    suspend fun requestDistinguish(
        activity: Activity,
        fileUrl: String,
        fileType: Int,
        box: IRect?,
    ): Res<List<IRect>> {
        return try {
            val resp = api.distinguish(DistinguishReq(fileUrl, fileType, box))
            if (resp.err_msg.isNotEmpty()) {
                activity.runOnUiThread {
                    showErrorToast(activity, resp)
                }
            }
            // An empty list counts as failure here, unlike the null check in requestUploadVoucher.
            if (resp.err_code == 0 && resp.results.isNotEmpty()) {
                Res.succ(resp.results)
            } else {
                Res.fail(Exception(resp.err_msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Res.fail(e)
        }
    }

    /**
     * Follows the same flow as requestDistinguish but keeps only the first rectangle, so a list of
     * three yields Res.succ of the first.
     */
    suspend fun requestMainBody(activity: Activity, fileUrl: String): Res<IRect> {
        return try {
            val resp = api.mainBody(FileLinkReq(fileUrl))
            if (resp.err_msg.isNotEmpty()) {
                activity.runOnUiThread {
                    showUploadErrorToast(activity, resp)
                }
            }
            if (resp.err_code == 0 && resp.results.isNotEmpty()) {
                Res.succ(resp.results[0])
            } else {
                Res.fail(Exception(resp.err_msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Res.fail(e)
        }
    }

    companion object {
        /**
         * Returns false when voucher is null, when the PUT gets a non-2xx status, or when any
         * exception is thrown, such as a missing file.
         */
        suspend fun uploadToCos(voucher: Voucher?, file: String, fileMd5: String): Boolean {
            return try {
                voucher?.let { info ->

                    Log.e("cos upload", "start upload")

                    val client = OkHttpClient()

                    val mediaType = "image/jpeg".toMediaTypeOrNull()
                    val req = File(file).asRequestBody(mediaType)
                    // execute() blocks the current thread, and nothing here switches dispatcher,
                    // so the caller's context decides which thread waits.
                    val response = client.newCall(
                        Request.Builder()
                            .url(info.file_host + info.object_key)
                            .put(req)
                            .addHeader("Content-Type", "image/jpeg")
                            .addHeader("Content-Length", File(file).length().toString())
                            .addHeader("Content-MD5", fileMd5)
                            .addHeader("Date", info.date)
                            .addHeader("Host", info.host)
                            .addHeader("Authorization", info.authorization)
                            .build()
                    ).execute()
                    Log.e("cos upload success", response.message)

                    // use closes the response and yields true only for 2xx codes.
                    response.use { it.isSuccessful }
                } ?: false
            } catch (e: Exception) {
                Log.e("cos upload failed", e.message ?: "")
                e.printStackTrace()
                false
            }
        }

        /**
         * Matches uploadToCos but sets no Content-Length or Host header, leaving OkHttp to derive
         * them from the body and URL.
         */
        suspend fun uploadToOss(voucher: Voucher?, file: String, fileMd5: String): Boolean {
            return try {
                voucher?.let { info ->
                    val client = OkHttpClient()

                    val mediaType = "image/jpeg".toMediaTypeOrNull()
                    val req = File(file).asRequestBody(mediaType)
                    val response = client.newCall(
                        Request.Builder()
                            .url(info.file_host + info.object_key)
                            .put(req)
                            .addHeader("Content-Type", "image/jpeg")
                            .addHeader("Content-MD5", fileMd5)
                            .addHeader("Date", info.date)
                            .addHeader("Authorization", info.authorization)
                            .build()
                    ).execute()
                    Log.e("oss upload success", response.message)

                    response.use { it.isSuccessful }
                } ?: false
            } catch (e: Exception) {
                Log.e("oss upload failed", e.message ?: "")
                e.printStackTrace()
                false
            }
        }


        fun showVoucherErrorToast(activity: Activity, resp: Resp<*>) {
            Toast.makeText(activity, resp.err_msg, Toast.LENGTH_SHORT).show()
        }

        fun showUploadErrorToast(activity: Activity, resp: Resp<*>) {
            Toast.makeText(activity, resp.err_msg, Toast.LENGTH_SHORT).show()
        }

        fun showErrorToast(activity: Activity, resp: Resp<*>) {
            Toast.makeText(activity, resp.err_msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Returns the Base64 of the file's MD5 digest, the form Content-MD5 expects. It throws if
         * the file can't be opened, since nothing here catches.
         */
        fun fileMd5(file: File): String {
            val digest = MessageDigest.getInstance("MD5")

            FileInputStream(file).use { fis ->

                val buffer = ByteArray(4096)
                var read: Int

                // Hashes only the bytes actually read, so a 10000-byte file gives reads of 4096,
                // 4096 and 1808, then -1 ends the loop.
                while (fis.read(buffer).also { read = it } != -1) {
                    digest.update(buffer, 0, read)
                }
            }

            // The 16-byte digest encodes to 24 characters, and the newline that Base64.DEFAULT
            // appends is stripped here.
            return String(Base64.encode(digest.digest(), Base64.DEFAULT)).replace("\n", "")
        }
    }
}
