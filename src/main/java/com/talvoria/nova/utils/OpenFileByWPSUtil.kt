/*
 * Builds a view intent for a local file path and sends PDF, Office, plain-text and HTML files to
 * the WPS app when that package is installed. getWordFileIntent turns the path into a URI, gets a
 * MIME type from the file extension through getMIMEType, and checks for WPS with isInstall. If WPS
 * is missing, or the file is of any other type, the intent carries the URI and MIME type, and the
 * system picks the handler.
 */
package com.talvoria.nova.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

class OpenFileByWPSUtil {
    companion object {
        fun getWordFileIntent(context: Context, path: String): Intent {
            val file = File(path)
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets the intent start from a Context that is not an activity. The read
            // grant lets the receiving app open the content URI built below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri: Uri
            // From N upward the file is shared through FileProvider under
            // "<packageName>.provider". getUriForFile throws if no configured path covers the
            // file. Older versions pass a raw file URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    file
                )
            } else {
                uri = Uri.fromFile(file)
            }
            val type = getMIMEType(file)
            // The checks use contains, so docx, pptx and xlsx also take this branch, because
            // getMIMEType maps them to the same types as doc, ppt and xls.
            if (type.contains("pdf")
                || type.contains("vnd.ms-powerpoint")
                || type.contains("vnd.ms-word")
                || type.contains("vnd.ms-excel")
                || type.contains("text/plain")
                || type.contains("text/html")
            ) {
                if (isInstall(context, "cn.wps.moffice_eng")) {
                    // This branch targets an explicit WPS component and sets only the data URI,
                    // without a MIME type.
                    intent.setClassName(
                        "cn.wps.moffice_eng",
                        "cn.wps.moffice.documentmanager.PreStartActivity2"
                    )
                    intent.setData(uri)
                } else {
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.setDataAndType(uri, type)
                }
            } else {
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(uri, type)
            }
            return intent
        }

        //建立一个MIME类型与文件后缀名的匹配表
        private fun getMIMEType(file: File): String {
            var type = ""
            val fileName = file.name
            //获取后缀名前的分隔符"."在fileName中的位置。
            val end = fileName.lastIndexOf(".")
            //获取文件的后缀名
            val endName = fileName.substring(end + 1, fileName.length).lowercase(Locale.getDefault())
            //在MIME和文件类型的匹配表中找到对应的MIME类型。
            when (endName) {
                "3gp" -> type = "video/*"
                "apk" -> type = "application/vnd.android.package-archive"
                "bmp" -> type = "image/*"
                "doc" -> type = "application/vnd.ms-word"
                "docx" -> type = "application/vnd.ms-word"
                "gif" -> type = "image/*"
                "htm" -> type = "text/html"
                "html" -> type = "text/html"
                "jpeg" -> type = "image/*"
                "jpg" -> type = "image/*"
                "m4a" -> type = "audio/*"
                "mid" -> type = "audio/*"
                "mp3" -> type = "audio/*"
                "mp4" -> type = "video/*"
                "ogg" -> type = "audio/*"
                "pdf" -> type = "application/pdf"
                "png" -> type = "image/*"
                "ppt" -> type = "application/vnd.ms-powerpoint"
                "pptx" -> type = "application/vnd.ms-powerpoint"
                "txt" -> type = "text/plain"
                "wav" -> type = "audio/*"
                "xls" -> type = "application/vnd.ms-excel"
                "xlsx" -> type = "application/vnd.ms-excel"
                "xmf" -> type = "audio/*"
                else -> type = "*/*"
            }
            return type
        }

        private fun isInstall(context: Context, packageName: String): Boolean {
            val packageManager = context.getPackageManager()
            var packageInfo: PackageInfo? = null
            try {
                // For a package that is not found, getPackageInfo throws NameNotFoundException.
                // The catch leaves packageInfo null, so the method returns false instead of
                // throwing.
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return if (packageInfo == null) false else true
        }
    }
}
