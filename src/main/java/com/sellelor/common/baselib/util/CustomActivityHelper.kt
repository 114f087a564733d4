/*
 * Starts NewGuideActivity with the origin type, image resource id and string resource id as
 * extras; FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context such as the
 * Application.
 */
package com.sellelor.common.baselib.util

import android.content.Context
import android.content.Intent
import com.sellelor.common.baselib.widget.NewGuideActivity

object CustomActivityHelper {
    private var TAG_HEAD = CustomActivityHelper::class.java.simpleName

    fun showNewGuide(context: Context, fromtype: Int, imgId: Int, stringId: Int) {
        val intent = Intent(context, NewGuideActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("extra_new_guide_fromwhere", fromtype)
        intent.putExtra("extra_new_guide_image", imgId)
        intent.putExtra("extra_new_guide_content", stringId)
        context.startActivity(intent)
    }
}
