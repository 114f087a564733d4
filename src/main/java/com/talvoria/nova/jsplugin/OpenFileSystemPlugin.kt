/*
 * Given a file Uri, resolves it to an absolute path with GetRealPath and sends JSON with isSuccess
 * and filePath back to the JS side.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import android.net.Uri
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.utils.GetRealPath
import org.json.JSONObject

class OpenFileSystemPlugin(data: String, context: Context, callBackFunction: CallBackFunction) : BasePlugin(data, context, callBackFunction) {
    fun openFileSystem(fileUri :Uri?){
        // A null Uri returns without calling back, so the page gets no reply.
        if (fileUri == null) return
        val result = JSONObject()
        result.put("isSuccess",true)
        result.put("filePath",GetRealPath.getFileAbsolutePath(context,fileUri))
        callBackFunction.onCallBack(result.toString())
    }
}
