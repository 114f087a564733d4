package com.sellelor.common.base

import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.mvvm.mvvm.IMvmActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

//Activity基类
abstract class BaseMvmActivity : AppCompatActivity(), IMvmActivity ,CoroutineScope  by MainScope(){

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        ActivityManager.add(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched from this activity's MainScope so none outlive it. The check
        // skips a scope that is already cancelled.
        if(this.isActive){
            this.cancel()
        }
        ActivityManager.remove(this)
    }
}
