package com.talvoria.nova.ui.ngcamera.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.talvoria.nova.R
import com.talvoria.nova.utils.PermissionUtil

/**
 * This [Fragment] requests permissions and, once granted, it will navigate to the next fragment
 */
class PermissionsFragment : Fragment() {
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { entries ->
        val context = requireContext()
        // Navigates only when handlePermissions reports success; otherwise the fragment stays on
        // screen.
        if (PermissionUtil.handlePermissions(context, entries.entries)) {
            navigateToCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so a recreated fragment asks again.
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
    }

    /** Navigates to the camera screen once the fragment is started. */
    private fun navigateToCamera() {
        // The result can arrive before the fragment is started, so navigation waits until STARTED.
        lifecycleScope.launchWhenStarted {
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(
                    R.id.action_permissions_to_camera)
        }
    }

    companion object {
        /** Convenience method used to check if all permissions required by this app are granted */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
