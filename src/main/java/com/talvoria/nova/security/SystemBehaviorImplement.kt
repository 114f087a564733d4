/*
 * Handles a forced logout. It shows a toast saying the account was logged in on another phone,
 * posts "finish_activity" on NGEventBus, and opens LoginActivity. With callService set, the server
 * logout runs first in serviceScope, and navigation follows on the main thread. Otherwise, local
 * user and company logout data are cleared at once, and navigation happens immediately.
 */
package com.talvoria.nova.security

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.talvoria.app.shared.SystemBehavior
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.LoginService
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.utils.NGEventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent.inject

class SystemBehaviorImplement(private val context: Context) : SystemBehavior {
    private val loginService: LoginService by inject(LoginService::class.java)
    private val serviceScope = CoroutineScope(Dispatchers.Main + Job())
    private val companyDao: CompanyDao by inject(CompanyDao::class.java)
    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)

    override fun logout(callService: Boolean) {
        // The toast is posted through the main dispatcher, so logout can be called from any
        // thread.
        serviceScope.launch(Dispatchers.Main) {
            Toast.makeText(context, "账号在其他手机被登录", Toast.LENGTH_LONG).show()
        }

        // Both branches share this lambda; the finish message is posted before LoginActivity
        // starts.
        val goLoginActivity = {
            NGEventBus.getInstance().post(NGMessage("finish_activity"))
            val intent = Intent(context.applicationContext, LoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        if (callService) {
            // The navigation runs only after loginService.logout() returns, and it runs on the
            // main thread.
            serviceScope.launch {
                loginService.logout()
                withContext(Dispatchers.Main) {
                    goLoginActivity()
                }
            }
        } else {
            // Only this branch clears the DAOs; the callService branch leaves them as they are.
            userInfoDao.removeLogoutInfo()
            companyDao.removeLogoutInfo()
            goLoginActivity()
        }
    }

}
