/*
 * Tests of the jobs that involve a meeting box: casting the screen into a meeting through
 * ProjectionControlViewModel, and reading HDMI state through the box's CEC interface. The casting
 * test first gets a join key from the meeting web API, joins with it, then answers the
 * screen-capture consent, starts the projection and waits until the meeting lists a desktop stream
 * from this user. The CEC test puts the AIDL stub behind a plain Binder, so calls cross it as
 * parcels as they would from another process.
 */
package com.cydelix.features

import android.app.Activity
import android.content.Intent
import android.media.projection.IMediaProjection
import android.os.Binder
import android.os.Parcel
import com.cydelix.hdmicaminfo.ICecInfoInterface
import com.cydelix.projection.ProjectionControlViewModel
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ServiceManager
import com.cydelix.service.StreamService
import com.cydelix.service.base.IJoinService
import com.google.gson.JsonParser
import com.tang.meetingsdk.QSStreamType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The jobs that meet a device. */
class DeviceJobsTest : FeatureTest() {

    /** The join key the meeting web API issues for [pcode], as a box asks for it. */
    private fun joinKey(pcode: String, name: String): String {
        // Posts pcode and name as JSON to the conference join endpoint and returns the response's
        // "result" field as the key.
        val c = URL(servers.meeting.apiBaseUrl + "rest/conference/conference/joinConference").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"pcode":"$pcode","name":"$name"}""".toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("result").asString
    }

    @Test
    fun screenIsCastToTheMeetingBox() {
        val caster = Robolectric.buildActivity(Activity::class.java).setup().get()
        val projection = ProjectionControlViewModel()
        var joined = false
        projection.joinMeeting(joinKey("123456789", "Meeting box"), object : IJoinService.JoinServiceCallback {
            override fun onJoinMeetingSucceed(meetingId: Long) { joined = true }
            // A failed join throws, failing the test with the server's message or, without one,
            // the code.
            override fun onJoinMeetingFailed(meetingId: Long, errorCode: Long, errorMsg: String?) = error(errorMsg ?: "$errorCode")
        })
        runUntil { joined }
        projection.prepareProjection(caster)
        // prepareProjection starts the consent screen for a result; its request code is needed to
        // answer it.
        val consent = shadowOf(caster).nextStartedActivityForResult
        // the user lets the app capture the screen
        val grant = Binder().apply { attachInterface(IMediaProjection.Default(), "android.media.projection.IMediaProjection") }
        // The answer carries RESULT_OK and the binder under the projection extra, the way the
        // consent screen returns them.
        assertTrue(projection.onPrepareProjectionActivityResult(caster, consent.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", grant)))
        assertTrue(projection.startProjection())
        val me = TangService.getInstance().userManager.myUid()
        // The cast counts as started once a desktop stream sourced from this user's uid is listed.
        runUntil { ServiceManager.getService<StreamService>().getStreamList().any { it.streamType == QSStreamType.desktop && it.sourceId == me } }
        assertTrue(projection.stopProjection())
    }

    @Test
    fun hdmiStateComesFromTheBoxsCecService() {
        // the box's CEC service, in another process
        val box = object : ICecInfoInterface.Stub() {
            override fun GetHDMIState(port: Int) = if (port == 1) 1 else 0
        }
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = box.onTransact(code, data, reply, flags)
        }
        // The wrapper Binder has no local interface attached, so asInterface returns a proxy and
        // each call is marshalled through onTransact.
        val cec = ICecInfoInterface.Stub.asInterface(remote)
        assertEquals(1, cec.GetHDMIState(1))
        assertEquals(0, cec.GetHDMIState(2))
    }
}
