/*
 * Wraps MutableLiveData with an on/off switch that setVal checks before passing a value to
 * setValue.
 */
package com.cydelix.meeting.vm

import androidx.lifecycle.MutableLiveData

class ControllableLiveData<T> : MutableLiveData<T>() {

    /**
     * Starts true, so setVal publishes until inActive is called.
     */
    private var active = true
    fun active() {
        active = true
    }

    fun inActive() {
        active = false
    }

    // Values set while inactive are dropped
    fun setVal(value: T) {
        if (active) super.setValue(value)
    }
}
