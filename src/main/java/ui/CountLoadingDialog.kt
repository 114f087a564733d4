/*
 * Shows a loading dialog on a transparent window, tints its icon and background with
 * PtCount.themeColor, and spins the icon while the dialog is showing.
 */
package ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountLoadingDialog : Dialog {
    constructor(context: Activity) : super(context)

    private var rotationJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pt_loading)
        window?.setBackgroundDrawable(context.getDrawable(R.drawable.transparent))

        val icon = findViewById<ImageView>(R.id.loadingView)
        val bg = findViewById<ImageView>(R.id.loadingBgView)
        bg.imageTintList = PtCount.themeColor
        icon.imageTintList = PtCount.themeColor
    }

    override fun onStart() {
        super.onStart()
        // Skips starting a second rotation loop when onStart runs again while the earlier one is
        // still active.
        if (rotationJob?.isActive == true) return
        val icon = findViewById<ImageView>(R.id.loadingView)

        // Rotate the loading icon while the dialog is showing
        rotationJob = GlobalScope.launch(Dispatchers.Main) {
            while (isShowing) {
                if (isShowing) icon.rotation += 30f
                delay(100)
            }
        }
    }

    override fun show() {
        super.show()
    }
}
