/*
 * Each instance adds itself to ActivityStack.activities in onCreate and removes itself in
 * onDestroy, and gets a white status bar with dark status icons.
 */
package ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity(), ActivityStack.ManagedActivity {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityStack.activities.add(this)

        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Being final, subclasses cannot drop the removal from the stack.
     */
    final override fun onDestroy() {
        ActivityStack.activities.remove(this)
        super.onDestroy()
    }
}
