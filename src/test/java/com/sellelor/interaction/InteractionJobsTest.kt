/*
 * Drives the meeting's interaction cards end to end from an attendee's or the host's side. The
 * cards are sign-in, quiz, prize draw, red packets and stars. Tests build on FeatureTest's enter,
 * runUntil, later, tap, view, screen, toastText and servers. A typical test puts a user into the
 * meeting, has the fake interaction server start something as the host, delivers the host client's
 * announcement into MessageService as a chat-room message, and waits for the right card.
 * hostJoinsFromTheDesktop and hostPosts reach the fake meeting server over real HTTP. The dialogs'
 * static instance fields are read to tell what is showing.
 */
package com.sellelor.interaction

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.cydelix.sdk.TangInterface
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import androidx.fragment.app.DialogFragment
import com.cydelix.features.FeatureTest
import com.cydelix.messenger.MessageService
import com.sellelor.interaction.ui.dialog.sign.SignDialog
import com.sellelor.interaction.vm.SignViewModel
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.interaction.ui.dialog.ResultDialog
import com.sellelor.interaction.ui.dialog.prize.PrizeStartDialog
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.ui.dialog.vote.InteractionVoteDialogFragment
import server.interaction.InteractionServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.EditText
import android.widget.GridView
import com.cydelix.meeting.dialog.ToolModel
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.service.ConfigService
import com.sellelor.interaction.ui.RedPacketActivity
import com.sellelor.interaction.ui.dialog.redpacket.PacketRainDialog
import com.sellelor.interaction.ui.dialog.redpacket.RedPacketListDialogFragment
import com.sellelor.interaction.ui.dialog.reward.RewardStarDialogFragment
import android.app.Activity
import android.os.Bundle
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import androidx.lifecycle.ViewModelProvider
import com.sellelor.interaction.vm.InteractionViewModel
import org.junit.Test
import server.meeting.MeetingServer
import java.net.HttpURLConnection
import java.net.URL

/** The interaction cards as an attendee meets them. */
class InteractionJobsTest : FeatureTest() {
    /**
     * The running session for this conference number. The !! fails at once if it is not running.
     */
    private val session: MeetingServer.Session get() = servers.meeting.runningSession("123456789")!!
    private val tempConfId get() = session.tempConferenceId.toString()

    /** The host's desktop client joins the running session, as the meeting web API seats it. */
    private fun hostJoinsFromTheDesktop() {
        // Seats the host through the meeting web API. check throws with the server's message when
        // the status is not 200.
        val c = URL(servers.meeting.apiBaseUrl + "rest/conference/conference/joinConference").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"pcode":"987654321","userId":"10001","name":"Hana Host"}""".toByteArray()) }
        check(c.responseCode == 200) { c.responseMessage }
    }

    /** What the host's client puts in the chat room when it starts or stops an interaction. */
    private fun hostAnnounces(bizType: Int, action: Int, content: String) = MessageService.onChatRoomCustomMessageReceived(
        "10001", """{"type":1,"data":{"bizType":$bizType,"action":$action,"seq":${System.currentTimeMillis()},"content":$content}}""")

    /**
     * Null until a fragment tagged "RankDialog" is added; the nullable cast passes that null
     * through.
     */
    private fun rankDialog() = (screen as AppCompatActivity).supportFragmentManager.findFragmentByTag("RankDialog") as DialogFragment?

    private fun showing(dialog: DialogFragment?) = dialog?.dialog?.isShowing == true

    /**
     * Takes the first number after "signId"; for {"signId":42,...} it returns 42. The !! throws if
     * the key is missing.
     */
    private fun signId(json: String) = Regex("\"signId\":(\\d+)").find(json)!!.groupValues[1].toLong()

    @Test
    fun attendeeIsAskedToSignInWhenTheHostStartsAndNotAfterItStops() {
        enter(guest)
        hostJoinsFromTheDesktop()
        val sign = servers.interaction.startSign(tempConfId, "10001", "Morning check", 60)
        // Sign-in announcements use bizType 4, action 9 to start and action 11 to stop, as this
        // test pairs them.
        hostAnnounces(4, 9, sign)
        runUntil { showing(SignDialog.instance) }
        hostAnnounces(4, 11, sign)
        runUntil { !showing(SignDialog.instance) }
    }

    @Test
    fun attendeeSignsIn() {
        enter(guest)
        hostJoinsFromTheDesktop()
        val sign = servers.interaction.startSign(tempConfId, "10001", "Morning check", 60)
        hostAnnounces(4, 9, sign)
        runUntil { showing(SignDialog.instance) }
        SignDialog.instance!!.dialog!!.findViewById<View>(R.id.gnet_result_action_txt).performClick()
        // Polls until the app records the sign-in for the id parsed from the start reply.
        runUntil { SignViewModel.isSigned(signId(sign)) }
    }

    @Test
    fun attendeeAnswersAQuestionAndSeesTheRanking() {
        enter(guest)
        hostJoinsFromTheDesktop()
        // answers holds index 1, so "4" is the right option and is worth 10 points.
        val question = servers.interaction.startSurvey(tempConfId, "10001", "Quiz", 1,
            listOf(InteractionServer.Question("Two and two?", listOf("3", "4"), answers = setOf(1), score = 10)))
        hostAnnounces(1, 1, question)
        runUntil { showing(InteractionVoteDialogFragment.questionInstance) }
        val card = InteractionVoteDialogFragment.questionInstance!!.dialog!!
        // The list lays out its rows later, so the test waits until row 1's holder exists before
        // clicking it.
        runUntil { card.findViewById<RecyclerView>(R.id.option_list).findViewHolderForAdapterPosition(1) != null }
        card.findViewById<RecyclerView>(R.id.option_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        card.findViewById<View>(R.id.portrait_submit).performClick()
        // Each poll advances the clock 100 ms, letting the right-or-wrong toast pass before the
        // rank dialog shows.
        runUntil { later(100); showing(rankDialog()) } // after the right-or-wrong toast
        // As the only answerer, the attendee is expected to rank 1 in the formatted your_rank
        // text.
        runUntil { rankDialog()!!.requireView().findViewById<TextView>(R.id.your_rank).text == app.getString(R.string.your_rank, 1) }
    }

    @Test
    fun attendeeWinsThePrizeDraw() {
        enter(guest)
        hostJoinsFromTheDesktop()
        val prize = servers.interaction.startPrize(tempConfId, "10001", "A mug", 1, 0)
        hostAnnounces(3, 7, prize)
        runUntil { showing(PrizeStartDialog.instance) }
        // The prize id comes quoted in the start reply. It is parsed to a Long and drawn, and the
        // draw result is announced with action 8.
        hostAnnounces(3, 8, servers.interaction.drawPrize(Regex("\"prizeId\":\"(\\d+)\"").find(prize)!!.groupValues[1].toLong()))
        runUntil { showing(ResultDialog.instance) }
        assertTrue(ResultDialog.instance!!.dialog!!.findViewById<TextView>(R.id.gnet_result_title_secondary).text.contains("A mug"))
    }

    /** A call of the host's desktop client to the interaction server, signed as InteractionInterceptor signs. */
    private fun hostPosts(path: String, body: String): String {
        val time = System.currentTimeMillis().toString()
        val nonce = java.util.UUID.randomUUID().toString()
        // MD5 over the secret, body, time and nonce, hex-encoded two digits per byte: a byte of 10
        // becomes "0a", so the sum is 32 characters.
        val sum = java.security.MessageDigest.getInstance("MD5").digest(("YOUR_APP_SECRET$body$time$nonce").toByteArray())
            .joinToString("") { "%02x".format(it) }
        val c = URL(servers.meeting.serviceBaseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The key, time, nonce and checksum headers let the server check the signature.
        mapOf("Content-Type" to "application/json", "AppKey" to "YOUR_APP_KEY", "CurTime" to time, "Nonce" to nonce, "CheckSum" to sum)
            .forEach { (k, v) -> c.setRequestProperty(k, v) }
        c.outputStream.use { it.write(body.toByteArray()) }
        // Returns only the reply's "data" member, serialized back to JSON text, so it can be
        // embedded as an announcement's content.
        return com.google.gson.JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("data").toString()
    }

    @Test
    fun attendeeGrabsARedPacket() {
        enter(guest)
        hostJoinsFromTheDesktop()
        // A total of 200 split into 2 shares.
        val order = hostPosts("interact/envelope/send",
            """{"tempConfId":"$tempConfId","creator":{"tempUserId":"10001"},"redPacketType":1,"totalAmount":200,"totalNum":2,"wishing":"Thanks"}""")
        hostAnnounces(5, 12, order)
        runUntil { showing(PacketRainDialog.instance) }
        PacketRainDialog.instance!!.requireView().findViewById<View>(R.id.portrait_grab_packet).performClick()
        runUntil { showing(RedPacketListDialogFragment.instance) }
        // The order number is read from the reply, and the attendee's share is expected under the
        // suffix "-1".
        val orderNo = Regex("\"orderNo\":\"([^\"]+)\"").find(order)!!.groupValues[1]
        assertTrue(servers.interaction.receive("$orderNo-1")) // the share the attendee took pays out
    }

    /** The host, in a meeting whose seed allows red packets, opens the screen to send one. */
    private fun openTheRedPacketScreen() {
        enter(host)
        tap(R.id.more_layout)
        val menu = view<GridView>(R.id.toolbar_more_gv)
        // Finds the red-packet item's position in the more-menu. first throws if the menu has no
        // such item.
        val item = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as ToolModel).type == ToolMoreDialog.MenuType.MENU_RED_PACKET }
        menu.performItemClick(null, item, 0)
        runUntil { screen is RedPacketActivity }
    }

    @Test
    fun hostSendsARedPacket() {
        openTheRedPacketScreen()
        view<EditText>(R.id.packet_count_edit).setText("2")
        view<EditText>(R.id.packet_price_edit).setText("10")
        // Two shares of 10 make a total of 20.
        assertEquals("20", view<TextView>(R.id.total_price).text.toString()) // a normal packet: two shares of 10
        tap(R.id.send_packet_button)
        val sender = screen!!
        runUntil { sender.isFinishing }
        assertEquals(app.getString(R.string.send_packet_success), toastText())
        // The amount is stored in hundredths: 20 × 100 = 2000.
        assertEquals(2000L, RealInteraction.packetViewModel.sendPacketLiveData.value!!.totalAmount) // in hundredths
        // The finished screen is destroyed explicitly here.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(sender) // as the finished screen goes
    }

    @Test
    fun starsGivenToTheAttendeeFlyToTheirCount() {
        enter(guest)
        hostJoinsFromTheDesktop()
        val me = ConfigService.cmdline!!.userId!!
        // Two gifts of 1 each, so the count should fly up to "2".
        repeat(2) { servers.interaction.giveGift(tempConfId, me, 1) }
        RealInteraction.getStarDialog(me.toLong()).show((screen as AppCompatActivity).supportFragmentManager, "RewardStarDialogFragment")
        // Each poll advances the clock 500 ms so the star animation can run to its end.
        runUntil { later(500); view<TextView>(com.cydelix.tangmeeting.R.id.star_text).text == "2" }
    }

    /** The stars' dialog for the attendee, shown as a gift to them brings it up. */
    private fun starDialog(): RewardStarDialogFragment {
        val dialog = RealInteraction.getStarDialog(ConfigService.cmdline!!.userId!!.toLong())
        dialog.show((screen as AppCompatActivity).supportFragmentManager, "RewardStarDialogFragment")
        // The clock moves 10 ms so the dialog's show can take effect before it is returned.
        later(10)
        return dialog
    }

    @Test
    fun attendeeClosesTheStarsBeforeOrWhileTheyFly() {
        enter(guest)
        hostJoinsFromTheDesktop()
        servers.interaction.giveGift(tempConfId, ConfigService.cmdline!!.userId!!, 1)
        // what the app's coroutines would crash the app with on the phone
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // The main thread's handler is swapped to collect crashes and restored in finally, even if
        // a step throws.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // Closed within the three seconds before the stars set off.
            starDialog().dialog!!.onBackPressed() // in the three seconds before the stars set off
            // Moves past that delay, so any work left over from the closed dialog would run now.
            later(4000)
            // With the choreographer paused, animation frames advance only as later() moves the
            // clock.
            ShadowChoreographer.setPaused(true) // frames come as the clock goes, not all at once
            val flying = starDialog()
            // Waits until the star animation has started before closing the second dialog.
            runUntil { later(10); flying.animator.isRunning }
            later(100)
            flying.dialog!!.onBackPressed() // while they fly
            later(1000)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        // No uncaught exception may have reached the main thread in either case.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun starsFlyToTheirCountWhileTheAppIsInTheBackground() {
        enter(guest)
        hostJoinsFromTheDesktop()
        repeat(2) { servers.interaction.giveGift(tempConfId, ConfigService.cmdline!!.userId!!, 1) }
        starDialog()
        val counts = ViewModelProvider(screen as AppCompatActivity).get(InteractionViewModel::class.java).giftCountLiveData
        // Waits until the gift counts have arrived before the app goes to the background.
        runUntil { counts.value != null } // the counts have come
        // the controller Robolectric brought the meeting screen up with
        @Suppress("UNCHECKED_CAST")
        val meeting = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(screen!!)) as ActivityController<Activity>
        // Pause, stop and save state, the steps Android takes when the user leaves for the home
        // screen.
        meeting.pause().stop().saveInstanceState(Bundle()) // the user goes to the phone's home screen
        later(4000)
        // Coming back restarts and resumes the same screen, and the count must still reach "2".
        meeting.restart().resume() // and comes back
        runUntil { later(500); view<TextView>(com.cydelix.tangmeeting.R.id.star_text).text == "2" }
    }

    /** The phone's network goes down or comes back, as the system tells the app. */
    private fun network(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Online means a connected Wi-Fi network; offline means no active network at all.
        shadowOf(cm).setActiveNetworkInfo(if (online) run {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        } else null)
        // The connectivity broadcast is how the app learns of the change.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        later(10)
    }

    @Test
    fun attendeeBackOnlineIsAskedForTheSignInStartedMeanwhile() {
        enter(guest)
        hostJoinsFromTheDesktop()
        // Collects every meeting status the app reports, so OFFLINE and RE_ONLINE can be checked
        // in turn.
        val statuses = ArrayList<TangInterface.MeetingStatus?>().also { list -> TangInterface.addMeetingStatusListener { list.add(it.data) } }
        network(false)
        runUntil { TangInterface.MeetingStatus.OFFLINE in statuses }
        // The sign-in starts while the attendee is offline and no announcement is sent. The app
        // must find it on its own after reconnecting.
        servers.interaction.startSign(tempConfId, "10001", "Morning check", 60)
        later(2000) // offline for 2 s
        network(true)
        runUntil { TangInterface.MeetingStatus.RE_ONLINE in statuses }
        runUntil { showing(SignDialog.instance) }
    }

    @Test
    fun aRedPacketOfMoreThanTwoHundredAShareIsNotSent() {
        openTheRedPacketScreen()
        view<EditText>(R.id.packet_count_edit).setText("2")
        // Two shares of 401 each are expected to be refused with packet_price_error_tip4.
        view<EditText>(R.id.packet_price_edit).setText("401")
        tap(R.id.send_packet_button)
        assertEquals(app.getString(R.string.packet_price_error_tip4), toastText())
        assertFalse(screen!!.isFinishing)
        // The screen stayed open, so it is destroyed explicitly here.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen!!)
    }

    @Test
    fun theHostIsNotAskedToTakePartInTheirOwnCards() {
        enter(host)
        // The host's own start announcement, delivered to the host's client.
        hostAnnounces(4, 9, servers.interaction.startSign(tempConfId, "10001", "Morning check", 60))
        later(100)
        // After 100 ms the host still must not see the sign-in card.
        assertFalse(showing(SignDialog.instance))
    }
}
