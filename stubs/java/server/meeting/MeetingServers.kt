// Starts the meeting module's server stand-ins together on loopback: the meeting web API and the
// meeting service (MeetingServer), the interaction calls on the meeting service port
// (InteractionServer) and the CAS, file and log server (LogServer), wired so that the CAS lookups
// name the other two. Ports default to the ones assets/env.json names.
package server.meeting

import server.interaction.InteractionServer
import server.log.LogServer
import java.io.File

class MeetingServers(
    apiPort: Int = API_PORT,
    servicePort: Int = SERVICE_PORT,
    logPort: Int = LOG_PORT,
    /** The pairs interaction requests may be signed with: the app key and secret InteractionInterceptor uses. */
    interactionSecrets: Map<String, String> = mapOf("YOUR_APP_KEY" to "YOUR_APP_SECRET"),
) : AutoCloseable {
    val meeting = MeetingServer(apiPort, servicePort)
    val interaction = InteractionServer(meeting, interactionSecrets)
    val log = LogServer(logPort)

    fun start(): MeetingServers {
        meeting.start()
        interaction.start()
        log.services = mapOf(
            "authserver" to meeting.apiBaseUrl,
            "uniformserver" to meeting.apiBaseUrl,
            "meetservice" to meeting.serviceBaseUrl,
        )
        log.knownUser = { meeting.account(it) != null }
        log.start()
        return this
    }

    override fun close() {
        log.close()
        meeting.close()
    }

    companion object {
        const val API_PORT = 18080
        const val SERVICE_PORT = 18081
        const val LOG_PORT = 18082
    }
}

/**
 * Runs the servers: args [seed.json [apiPort servicePort logPort]] (see MeetingServer.seed); prints
 * the addresses env.json and LogManager.casServer name.
 */
fun main(args: Array<String>) {
    val servers = MeetingServers(
        args.getOrNull(1)?.toInt() ?: MeetingServers.API_PORT,
        args.getOrNull(2)?.toInt() ?: MeetingServers.SERVICE_PORT,
        args.getOrNull(3)?.toInt() ?: MeetingServers.LOG_PORT,
    ).start()
    args.getOrNull(0)?.let { servers.meeting.seed(File(it).readText()) }
    println("meeting web API (url) at ${servers.meeting.apiBaseUrl}")
    println("meeting service and interaction (meetServiceURL) at ${servers.meeting.serviceBaseUrl}")
    println("CAS, file and log server (casServer) at ${servers.log.baseUrl}")
    Thread.currentThread().join()
}
