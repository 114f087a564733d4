/*
 * Builds the online customer-service page URL from a CsParam passed in an Intent, and provides
 * helpers for the page's image chooser. These helpers build the pick-photo and camera intents and
 * turn a chosen image Uri into a file path. The Uri lookup runs on Dispatchers.IO inside
 * viewModelScope and delivers its answer through urlToPathResult, not as a return value. Callers
 * therefore observe that LiveData before calling translateUriToPath.
 */
package com.sellelor.customer.vm

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LogUtil
import com.sellelor.customer.bean.CsParam
import com.sellelor.customer.widget.CustomWebChromeClient

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlineCsViewModel : BaseViewModel() {

    companion object {
        val TAG = "OnlineCsViewModel"
    }

    /**
     * Receives every result of translateUriToPath, which is "" when the path can't be found.
     * postValue delivers on the main thread, and quick repeated posts may reach observers only as
     * the latest value.
     */
    val urlToPathResult = MutableLiveData<String>()

    /**
     * Without a CsParam under "param", the base URL is returned with no query. Otherwise the query
     * looks like "?uid=7&name=...&os=android&version=12...".
     */
    fun getOnlineCsUrl(context: Context, intent: Intent): String {
        var onlineCsUrl = "https://kf.support.example/online.do"
        val csParam = intent.getSerializableExtra("param")
        if (csParam is CsParam) {
            val sb = StringBuffer(onlineCsUrl)
            val packageInfo = getPackageInfo(context)
            // -1 is sent as version when getPackageInfo returns null.
            val versionCode: Int = packageInfo?.versionCode ?: -1
            try {
                // Only userName, email, phone, company, pType and sourceName are URL-encoded. The other values
                // are appended as they are, so they must already be safe in a query string.
                sb.append("?uid=").append(csParam.uid)
                    .append("&name=")
                    .append(URLEncoder.encode(csParam.userName, "UTF-8"))
                    .append("&email=").append(csParam.email?.let { URLEncoder.encode(it, "UTF-8") })
                    .append("&phone=").append(csParam.phone?.let { URLEncoder.encode(it, "UTF-8") })
                    .append("&ccode=").append(csParam.customerCode)
                    .append("&company=")
                    .append(URLEncoder.encode(csParam.company, "UTF-8"))
                    .append("&os=").append("android")
                    .append("&pType=")
                    .append(URLEncoder.encode(csParam.pType, "UTF-8"))
                    .append("&env=").append(csParam.env)
                    .append("&version=").append(versionCode)
                    .append("&source=")
                    .append(URLEncoder.encode(csParam.sourceName, "UTF-8"))
                    .append("&sType=").append(csParam.source)
                    .append("&subconfId=").append(csParam.subConfId)
                    .append("&confId=").append(csParam.confId)
            } catch (e: UnsupportedEncodingException) {
                // After a failure the buffer still holds what was appended so far, and that
                // partial URL is used below.
                e.printStackTrace()
            }
            onlineCsUrl = sb.toString()
        }
        LogUtil.d(TAG, "load url is $onlineCsUrl")
        return onlineCsUrl
    }

    /**
     * Flags 0 asks for no extra package data. Returns null instead of throwing when the app's own
     * package can't be found.
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

    }

    /**
     * One color span covers the whole text. With INCLUSIVE_EXCLUSIVE, text later inserted at the
     * start takes the color and text appended at the end does not. An empty source gives a 0..0
     * span.
     */
    fun highlight(color: Int, source: CharSequence): CharSequence =
        SpannableString(source).apply {
            setSpan(
                ForegroundColorSpan(color),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * A read-only mount reports a different state, so this returns false for it.
     */
    fun isSdCardEnabled() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    fun getPickPhotoIntent(): Intent {
        val pickIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // setDataAndType sets both values together, because setType alone would clear the data
        // Uri.
        pickIntent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            CustomWebChromeClient.imageType
        )

        return pickIntent
    }

    fun getCaptureIntent(context: Context, filename: String?): Intent {
        val takeIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        filename?.let {
            val tmpFile = File(it)
            val tmpUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileSelect.fileprovider",
                        tmpFile
                    )
                } else {
                    Uri.fromFile(tmpFile)
                }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpUri)
        }

        return takeIntent
    }

    fun translateUriToPath(context: Context, uri: Uri?) {
        // The coroutine is cancelled if the ViewModel is cleared, and then nothing is posted.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                var filePath: String? = null
                uri?.let {
                    val scheme = uri.scheme
                    when {
                        // A Uri without a scheme is treated as a plain path.
                        scheme == null -> filePath = uri.path
                        ContentResolver.SCHEME_FILE == scheme -> {
                            filePath = uri.path
                        }
                        ContentResolver.SCHEME_CONTENT == scheme -> {
                            // Only content Uris are queried for the DATA column. A null cursor, no
                            // rows or a missing column (index -1) leave filePath null.
                            context.contentResolver.query(
                                uri,
                                arrayOf(MediaStore.Images.ImageColumns.DATA),
                                null,
                                null,
                                null
                            )?.also { cursor ->
                                if (cursor.moveToFirst()) {
                                    val columnIndex =
                                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                                    if (columnIndex > -1) {
                                        filePath = cursor.getString(columnIndex)
                                    }
                                }
                                cursor.close()
                            }
                        }
                        else -> {}
                    }
                }
                // Every unresolved case becomes "" here, so observers never receive null.
                filePath ?: ""
            }
            LogUtil.d(TAG, "file path is $result")
            urlToPathResult.postValue(result)
        }
    }
}
