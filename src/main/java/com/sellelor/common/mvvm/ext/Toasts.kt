/*
 * Shows GnetToast messages, either through the Application stored by init or through toast
 * extensions on Context, Activity, Fragment and View. Each extension resolves a Context and passes
 * it with the message, duration and theme to showToast, which hands them to GnetToast.show.
 * Resource-id overloads turn the id into text and forward to the matching string overload. init
 * must run before show, since show reads the lateinit application.
 */
package com.sellelor.common.mvvm.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.sellelor.common.widget.GnetToast
import com.sellelor.common.widget.GnetToast.Theme

/**
 * Toast 拓展类
 **/
object Toasts {
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    fun init(application: Application) {
        Toasts.application = application
    }

    fun show(message: String, theme: Theme = Theme.DARK) {
        GnetToast.show(application, message, theme)
    }

    private fun <T : Context> showToast(
        context: T,
        message: String,
        duration: Int,
        theme: Theme = Theme.DARK
    ) {
        GnetToast.show(context, message, theme, duration = duration)
    }


    /**
     * Creates a GnetToast for a non-empty message, a plain Toast otherwise.
     */
    private fun <T : Context> newToast(
        context: T,
        message: String,
        theme: Theme = Theme.DARK,
        duration: Int
    ): Toast {
        // TextUtils.isEmpty is true for a zero-length message, so "" takes the plain Toast branch,
        // and a null from GnetToast.create becomes a NullPointerException.
        return if (!TextUtils.isEmpty(message)) {
            GnetToast.create(context, message, theme, duration = duration) ?: throw NullPointerException()
        } else {
            Toast.makeText(context.applicationContext, message, duration)
        }
    }


    fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT, theme: Theme = Theme.DARK) =
        showToast(this, message, duration, theme)

    fun Context.toast(@StringRes strRes: Int, duration: Int = Toast.LENGTH_SHORT, theme: Theme = Theme.DARK) =
        toast(getString(strRes), duration, theme)

    fun Activity.toast(message: String, duration: Int = Toast.LENGTH_SHORT, theme: Theme = Theme.DARK) =
        showToast(this, message, duration, theme)

    fun Activity.toast(@StringRes strRes: Int, duration: Int = Toast.LENGTH_SHORT, theme: Theme = Theme.DARK) =
        toast(getString(strRes), duration, theme)

    fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT, theme: Theme = Theme.DARK) {
        // context is null while the fragment is detached, and then nothing is shown.
        context?.run {
            showToast(this, message, duration, theme)
        }
    }

    /**
     * getString here needs an attached fragment, unlike the string overload, which just skips a
     * null context.
     */
    fun Fragment.toast(@StringRes strRes: Int, duration: Int = Toast.LENGTH_SHORT, theme: Theme = Theme.DARK) =
        toast(getString(strRes), duration, theme)

    fun View.toast(
        message: String,
        duration: Int = Toast.LENGTH_SHORT,
        theme: Theme = Theme.DARK
    ) {
        context?.let {
            showToast(it, message, duration, theme)
        }
    }

    fun View.toast(@StringRes strRes: Int, duration: Int = Toast.LENGTH_SHORT, theme: Theme = Theme.DARK) =
        toast(context.getString(strRes), duration, theme)

}
