package com.cydelix.meeting

import com.cydelix.sdk.callback.TeamCallBack
import com.tang.engine.Engine.Participant
import com.tang.meetingsdk.IUser
import com.tang.meetingsdk.TeamsSettings
import com.tang.meetingsdk.TeamsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * Breakout rooms through the SDK's team manager. Nothing in the app opens them, so the
 * test calls the team manager as a caller of the SDK would, with a listener of its own.
 */
class BreakoutRoomJobsTest : InMeetingTest() {

    private val rooms get() = engine.teamManager

    /** The team events this client heard: each callback's name and arguments (a user by name). */
    private val heard = mutableListOf<String>()

    private fun listen() = rooms.addUserCallBackList(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TeamCallBack::class.java)) { _, m, args ->
        heard += (listOf(m.name) + (args ?: emptyArray()).map { (it as? IUser)?.Name() ?: it.toString() }).joinToString(" ")
        null
    } as TeamCallBack)

    @Test
    fun hostOpensBreakoutRoomsVisitsOneAndClosesThem() {
        enterAsHost()
        val ari = Participant.joins(20001, "Ari Attendee")
        val bo = Participant.joins(20002, "Bo Attendee")
        listen()
        assertTrue(rooms.addTeam("t1", "Room 1") && rooms.addTeam("t2", "Room 2"))
        // the two attendees are dealt into the two rooms at random, and put there
        val dealt = rooms.randomGenerateTeam(listOf(ari.id(), bo.id()))
        assertEquals(listOf(1, 1), dealt.map { it.size })
        dealt.forEachIndexed { i, ids -> assertTrue(rooms.assignUserToTeam(ids.single(), "t${i + 1}")) }
        val arisRoom = "t${dealt.indexOfFirst { ari.id() in it } + 1}"
        assertTrue(rooms.startTeams(TeamsType.manual, TeamsSettings(), rooms.teamsInfo))
        runUntil { "onTeamsStatusChanged true" in heard }
        assertTrue(ari.heard().any { "OnAssignUserToTeamReceived" in it && arisRoom in it })

        ari.joinsTeam(arisRoom)
        assertTrue(rooms.joinTeam(arisRoom))
        runUntil { "onJoinTeamSucceed" in heard }
        assertEquals(listOf("Ari Attendee", "Hana Host"), rooms.teamMembers.map { it.Name() })
        assertEquals(arisRoom, rooms.hostCurrentTeamId)

        // the host asks Bo over from the other room
        assertTrue(rooms.inviteUserToTeam(bo.id(), arisRoom))
        bo.answersInvite(true)
        runUntil { "onAcceptUserInviteReceived ${bo.id()}" in heard }
        assertTrue("onUserJoinedTeam Bo Attendee $arisRoom" in heard)

        assertTrue(rooms.teamChatMessage(listOf(ari.id(), bo.id()), "Welcome"))
        ari.saysInTeam("Thanks")
        runUntil { "onTeamChatMessageReceived ${ari.id()} Thanks" in heard }
        assertTrue(bo.heard().any { "Welcome" in it })

        assertTrue(rooms.stopTeams())
        runUntil { "onTeamsStatusChanged false" in heard }
        assertNull(rooms.currentTeamInfo)
    }
}
