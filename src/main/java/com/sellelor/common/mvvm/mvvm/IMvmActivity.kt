package com.sellelor.common.mvvm.mvvm

/**
 * initWidows runs first, before the content view is set; an activity that finishes there is not
 * set up further.
 */
interface IMvmActivity : IMvmView {
    fun initWidows() {}
}
