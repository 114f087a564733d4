package com.sellelor.interaction

import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.Test
import server.meeting.MeetingServer
import java.net.HttpURLConnection
import java.net.URL

/** The interaction cards as an attendee meets them: MEET-37 to MEET-43 and MEET-58. */
class InteractionJobsTest : FeatureTest() {
    private val session: MeetingServer.Session get() = servers.meeting.runningSession("123456789")!!
    private val tempConfId get() = session.tempConferenceId.toString()

    /** The host's desktop client joins the running session, as the meeting web API seats it. */
    private fun hostJoinsFromTheDesktop() {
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

    private fun rankDialog() = (screen as AppCompatActivity).supportFragmentManager.findFragmentByTag("RankDialog") as DialogFragment?

    private fun showing(dialog: DialogFragment?) = dialog?.dialog?.isShowing == true

    private fun signId(json: String) = Regex("\"signId\":(\\d+)").find(json)!!.groupValues[1].toLong()

    @Test
    fun attendeeIsAskedToSignInWhenTheHostStartsAndNotAfterItStops() { // MEET-37
        enter(guest)
        hostJoinsFromTheDesktop()
        val sign = servers.interaction.startSign(tempConfId, "10001", "Morning check", 60)
        hostAnnounces(4, 9, sign)
        runUntil { showing(SignDialog.instance) }
        hostAnnounces(4, 11, sign)
        runUntil { !showing(SignDialog.instance) }
    }

    @Test
    fun attendeeSignsIn() { // MEET-39
        enter(guest)
        hostJoinsFromTheDesktop()
        val sign = servers.interaction.startSign(tempConfId, "10001", "Morning check", 60)
        hostAnnounces(4, 9, sign)
        runUntil { showing(SignDialog.instance) }
        SignDialog.instance!!.dialog!!.findViewById<View>(R.id.gnet_result_action_txt).performClick()
        runUntil { SignViewModel.isSigned(signId(sign)) }
    }

    @Test
    fun attendeeAnswersAQuestionAndSeesTheRanking() { // MEET-38
        enter(guest)
        hostJoinsFromTheDesktop()
        val question = servers.interaction.startSurvey(tempConfId, "10001", "Quiz", 1,
            listOf(InteractionServer.Question("Two and two?", listOf("3", "4"), answers = setOf(1), score = 10)))
        hostAnnounces(1, 1, question)
        runUntil { showing(InteractionVoteDialogFragment.questionInstance) }
        val card = InteractionVoteDialogFragment.questionInstance!!.dialog!!
        runUntil { card.findViewById<RecyclerView>(R.id.option_list).findViewHolderForAdapterPosition(1) != null }
        card.findViewById<RecyclerView>(R.id.option_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        card.findViewById<View>(R.id.portrait_submit).performClick()
        runUntil { later(100); showing(rankDialog()) } // after the right-or-wrong toast
        runUntil { rankDialog()!!.requireView().findViewById<TextView>(R.id.your_rank).text == app.getString(R.string.your_rank, 1) }
    }

    @Test
    fun attendeeWinsThePrizeDraw() { // MEET-40
        enter(guest)
        hostJoinsFromTheDesktop()
        val prize = servers.interaction.startPrize(tempConfId, "10001", "A mug", 1, 0)
        hostAnnounces(3, 7, prize)
        runUntil { showing(PrizeStartDialog.instance) }
        hostAnnounces(3, 8, servers.interaction.drawPrize(Regex("\"prizeId\":\"(\\d+)\"").find(prize)!!.groupValues[1].toLong()))
        runUntil { showing(ResultDialog.instance) }
        assertTrue(ResultDialog.instance!!.dialog!!.findViewById<TextView>(R.id.gnet_result_title_secondary).text.contains("A mug"))
    }
}
