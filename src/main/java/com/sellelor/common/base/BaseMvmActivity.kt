/*
 * Base activity that registers itself with ActivityManager and MvmLifecycle when created. It
 * provides a main-thread coroutine scope whose jobs are cancelled when the activity is destroyed,
 * at which point it is also removed from ActivityManager.
 */
package com.sellelor.common.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.mvvm.ext.Toasts.toast
import com.sellelor.common.mvvm.mvvm.IMvmActivity
import com.sellelor.common.mvvm.mvvm.MvmLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

//Activity基类
abstract class BaseMvmActivity : AppCompatActivity(), IMvmActivity ,CoroutineScope  by MainScope(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.add(this)
        MvmLifecycle.setUp(this)
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun showToast(strRes: Int) {
        toast(strRes)
    }

    /**
     * Empty messages are ignored, so callers can pass a blank error without an empty toast
     * appearing.
     */
    override fun showError(msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops coroutines launched from this activity before it is unregistered.
        if(this.isActive){
            this.cancel()
        }
        ActivityManager.remove(this)
    }
}
