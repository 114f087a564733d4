/*
 * Holds a cardChanged flag for observers and a lazily injected VersionCheckService; nothing in
 * this class writes the flag.
 */
package com.talvoria.nova.ui.homepage.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.talvoria.app.shared.service.VersionCheckService
import org.koin.java.KoinJavaComponent.inject

class HomePageViewModel(application: Application) : AndroidViewModel(application) {
    val cardChanged = MutableLiveData<Boolean>()
    private val versionCheckService: VersionCheckService by inject(VersionCheckService::class.java)

    private fun checkVersion() {
    }
}
