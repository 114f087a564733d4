/*
 * Declares screen-projection control: preparing and handling the Activity result, joining by key,
 * starting and stopping projection, and a floating control that can be shown, hidden or removed.
 */
package com.cydelix.service.base

import android.content.Context
import android.content.Intent

interface IProjectionService : BaseService {

    fun onPrepareProjectionActivityResult(
        mContext: Context,
        requestCode: Int,
        resultCode: Int,
        mData: Intent?
    ): Boolean

    fun prepareProjection(context: Context)

    /**
     * Reuses IJoinService.JoinServiceCallback, so join results arrive through its succeed/failed
     * pair.
     */
    fun joinMeeting(joinKey: String?, joinServiceCallback: IJoinService.JoinServiceCallback)

    fun startProjection(): Boolean

    fun stopProjection(): Boolean

    fun startFloat(stopText: String, stopCallback: (() -> Unit)?)

    fun stopFloat()

    fun hideFloat()

    fun showFloat()

    fun releaseProjection()

    /**
     * 结束会议
     */
    fun stopMeeting()

}
