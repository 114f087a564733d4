/*
 * Shows the login screen by inflating its data-binding layout, and holds a launcher that asks for
 * several permissions at once and hands the per-permission results to PermissionUtil.
 */
package com.talvoria.nova.ui.login

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.databinding.ActivityLoginBinding
import com.talvoria.nova.utils.PermissionUtil

class LoginActivity : NGBaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; it is public so other code can launch the request.
     */
    val activityResultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            PermissionUtil.handlePermissions(this@LoginActivity, it.entries)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this
    }

}
