/*
 * Shared stateless handler that reports the unMute source with closed status to customer service;
 * it does nothing when that module is absent.
 */
package com.cydelix.meeting.ui

import android.view.View
import com.cydelix.TangSdkApp
import com.cydelix.modules.customerservice.UrlParam

internal object CustomerServiceClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        TangSdkApp.getModules().customerService()?.updateMessage(
            UrlParam.CsSource.unMute.source, UrlParam.CsSource.unMute.sourceName,UrlParam.Status.closed.state)
    }
}
