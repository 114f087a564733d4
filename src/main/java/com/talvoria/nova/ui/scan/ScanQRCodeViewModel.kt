/*
 * Decodes a code from a picked bitmap in viewModelScope and publishes the text, or null on
 * failure, through codeResult for the activity to observe.
 */
package com.talvoria.nova.ui.scan

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.king.zxing.util.CodeUtils
import kotlinx.coroutines.launch

class ScanQRCodeViewModel(application: Application) : AndroidViewModel(application) {

    val codeResult = MutableLiveData<String>()

    fun parsePhoto(bitmap: Bitmap?) {
        // A null bitmap returns early, so observers receive no update.
        if (bitmap == null) {
            return
        }
        viewModelScope.launch {
            val result = CodeUtils.parseCode(bitmap)
            codeResult.postValue(result)
        }
    }

}
