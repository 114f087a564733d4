package com.sellelor.common.base

import androidx.fragment.app.Fragment

import com.sellelor.common.mvvm.mvvm.IMvmFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Coroutines launched from this fragment run on the main thread through MainScope.
 */
abstract class BaseMvmFragment : Fragment(), IMvmFragment ,CoroutineScope by MainScope(){
}
