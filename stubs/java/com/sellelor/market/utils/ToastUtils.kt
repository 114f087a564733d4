// Stands in for the vendor market SDK (com.sellelor.market), which is not in the tree and no
// registry serves: its toast helper.
package com.sellelor.market.utils

import android.widget.Toast
import com.sellelor.market.MarketManager

object ToastUtils {
    fun show(message: String) {
        val context = MarketManager.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
