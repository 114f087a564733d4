package com.sellelor.common.mvvm.mvvm

/**
 * initWidows runs first, before the content view is set; an activity that finishes there is not
 * set up further. initArgs then reads the intent's extras; an activity whose arguments don't do
 * is finished.
 */
interface IMvmActivity : IMvmView {
    fun initWidows() {}

    fun initArgs(extras: android.os.Bundle?): Boolean = true
}
