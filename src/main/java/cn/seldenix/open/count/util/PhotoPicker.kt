/*
 * An activity result contract for picking images. createIntent chooses the intent by API level,
 * and parseResult turns what comes back into a list of Uris.
 */
package cn.seldenix.open.count.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * 系统相册选择器：API 33 起用系统照片选择器，之前用 ACTION_GET_CONTENT。结果为选中的 Uri 列表，取消时为空
 */
class PhotoPicker : ActivityResultContract<PhotoPicker.PickerRequest, List<Uri>>() {

    enum class Type(val mimeType: String) {
        IMAGES_ONLY("image/*"),
    }

    class PickerRequest(val type: Type)

    override fun createIntent(context: Context, input: PickerRequest): Intent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(MediaStore.ACTION_PICK_IMAGES).setType(input.type.mimeType)
        } else {
            // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
            Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.type.mimeType)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // Cancel, failure and a missing Intent all give an empty list, never null.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val uris = ArrayList<Uri>()
        val clipData = intent.clipData
        // Several picks arrive as clipData. A single pick may arrive only as data, which is read
        // just when clipData is absent.
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                uris.add(clipData.getItemAt(i).uri)
            }
        } else {
            intent.data?.let { uris.add(it) }
        }
        return uris
    }
}
