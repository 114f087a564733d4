/*
 * Hosts WebViewFragment pages in a navigation graph whose start arguments are the launching
 * intent's extras. It routes the hardware back key, new intents and files chosen with the
 * GetContent picker to the nav host's primary fragment, when that fragment is a WebViewFragment.
 * When it is not, each of these events is dropped.
 */
package com.talvoria.nova.webview

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.databinding.ActivityX5WebviewBinding

class X5WebViewActivity : NGBaseActivity() {

    private lateinit var binding: ActivityX5WebviewBinding

    // 选择文件后交给当前的 WebViewFragment 处理
    val registerFileSystem: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()){
        getCurrentFragment()?.openFileSystem(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_x5_webview)
        val navController =
            Navigation.findNavController(this, R.id.fragment_container)
        // Passing intent.extras here makes keys such as "url", "type" and "key_is_normal" the
        // start fragment's arguments.
        navController.setGraph(R.navigation.nav_webview, intent.extras)
    }
    private fun getCurrentFragment(): WebViewFragment? {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Returns null when there is no nav host, no primary fragment, or a fragment of another
        // type, and the callers then do nothing.
        return (navHostFragment?.childFragmentManager?.primaryNavigationFragment as? WebViewFragment)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getCurrentFragment()?.onBackPressed()
            // For the back key super is skipped, so the default back handling is not started here
            // and the fragment alone decides whether to go back or finish.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the current WebViewFragment receives the new intent; fragments deeper in the back
        // stack do not.
        getCurrentFragment()?.onNewIntent(intent)
    }

}
