/*
 * Keeps one OkHttp WebSocket to the chat server open while the app lifecycle is at least STARTED
 * and the user is logged in, and closes it when the app stops. initialize must run first: it
 * stores the websocket config and registers this object as a lifecycle observer, whose onStart and
 * onStop call openConnection and closeConnection. openConnection fetches an auth token on the io
 * dispatcher and attaches a listener that routes open, closing, failure and message callbacks to
 * the private handlers. Failures schedule a reconnect in connectJob after reconnectDelay, which
 * backs off up to 60000 ms and resets to 5000 ms on open, and decoded messages go to every
 * WSEventHandler.
 */
package com.norravia.chat.core.impl.websocket

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.norravia.chat.core.impl.utils.ChatCoroutineDispatchers
import com.norravia.chat.core.impl.utils.ChatLogger
import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus
import com.norravia.chat.core.impl.websocket.listeners.WSEventHandler
import com.norravia.chat.core.impl.websocket.models.WSEvent
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlinx.serialization.json.Json
import websocket.ConnectionConfig
import websocket.ChatSettings

internal class ChatWebSocketServiceImpl(
    private val config: ConnectionConfig,
    private val userSession: ChatSettings,
    private val dispatchers: ChatCoroutineDispatchers,
    private val listeners: Set<WSEventHandler>,
    private val appLifecycle: Lifecycle,
    debugLoggerFactory: ChatLogger.ChatLoggerFactory
) : ChatSocket, DefaultLifecycleObserver {

    /**
     * Set only by initialize, and canConnect checks isInitialized before any use.
     */
    private lateinit var wsConfig: ConnectionConfig.WebsocketConfig
    /**
     * Holds the pending reconnect coroutine started by handleFailure; opening, closing and each
     * incoming message cancel it.
     */
    private var connectJob: Job? = null
    private var webSocket: WebSocket? = null
    private val logger = debugLoggerFactory.create("ChatWebSockets")
    private val lifecycleScope by lazy { appLifecycle.coroutineScope }

    private val okHttpClient: OkHttpClient by lazy {
        // OkHttp sends a ping frame at this interval while the socket is open.
        OkHttpClient.Builder().pingInterval(Duration.ofMinutes(9)).build()
    }

    /**
     * True from onOpen until closeConnection, handleClosing or handleFailure; canConnect refuses a
     * second connection while it is set.
     */
    private val connectionOpen = AtomicBoolean(false)
    /**
     * Milliseconds to wait before the next reconnect attempt.
     */
    private val reconnectDelay = AtomicLong(5000)
    /**
     * Lets decoding succeed when the server sends fields that WSEvent does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Connection opened
     */
    private fun handleOpen() {
        connectionOpen.set(true)
        lifecycleScope.launch {
            WebSocketEventBus.publish(SocketEvent.ConnectionOpenedEvent)
        }
        // Resets the backoff, so repeated failures after this open wait 5000, 10000, 20000, 40000,
        // then 60000 ms for every later attempt.
        reconnectDelay.set(5000)
        connectJob?.cancel()
        logger.log("Connection opened")
    }

    /**
     * Double back off with maximum timeout of 1 minute
     */
    private fun doubleBackoffAndReconnect() {
        // Doubles before reconnecting so that a failure of this attempt waits longer, e.g. 40000
        // becomes 60000 rather than 80000.
        reconnectDelay.set(min(reconnectDelay.get() * 2, 60000))
        openConnection()
    }

    override fun openConnection() {
        if (canConnect()) {
            logger.log("Ready to open connection...")

            lifecycleScope.launch(dispatchers.io) {
                // Drops any pending reconnect so a scheduled attempt cannot open a second socket
                // alongside this one.
                connectJob?.cancel()

                // Get valid auth token
                val token = runCatching { wsConfig.webSocketAuthController.authToken() }
                    .getOrElse { handleFailure(it, null); return@launch }

                // Discards the previous socket before building a new one, so only one stays live.
                webSocket?.cancel()

                val request = Request.Builder()
                    .url(wsConfig.websocketUrl)
                    .header("Authorization", token)
                    .header("User-Agent", wsConfig.userAgent)
                    .build()

                // The listener callbacks run on OkHttp threads; onMessage moves to lifecycleScope
                // because handleMessage suspends.
                webSocket = okHttpClient.newWebSocket(
                    request,
                    // Callback/Listener
                    object : WebSocketListener() {
                        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) =
                            handleClosing(code)

                        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
                            handleFailure(t, response)

                        override fun onMessage(webSocket: WebSocket, text: String) {
                            lifecycleScope.launch { handleMessage(text) }
                        }

                        override fun onOpen(webSocket: WebSocket, response: Response) = handleOpen()
                    })
            }
        } else if (!connectionOpen.get()) {
            // Logs only when no connection is open, so repeated calls while connected stay quiet.
            logger.log(
                "Not ready to open connection: " +
                        "wsConfigInitialized: ${::wsConfig.isInitialized}, " +
                        "userLoggedIn: ${userSession.isLoggedIn()}, " +
                        "lifecycleState: ${appLifecycle.currentState}, " +
                        "connectionOpen: ${connectionOpen.get()}"
            )
        }
    }

    override fun closeConnection(reason: String) {
        // Close code 1000 is a normal closure.
        webSocket?.close(1000, reason)
        webSocket = null
        connectJob?.cancel()
        connectionOpen.set(false)
        logger.log("Connection closed with reason: $reason")
    }

    override fun isConnectionOpen() = connectionOpen.get()

    override fun initialize() {
        runCatching {
            // If websocketConfig is null this throws, the observer is never added, and canConnect
            // stays false.
            wsConfig = requireNotNull(config.websocketConfig)
            appLifecycle.addObserver(this)
            logger.log("WebSocket initialized")
        }
            .onFailure {
                logger.log("WebSocket NOT initialized due to $it")
                webSocket?.cancel()
                connectJob?.cancel()
                connectionOpen.set(false)
            }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        openConnection()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        closeConnection("going background")
    }

    /**
     * Checks to see whether the user can open the connection or not.
     */
    private fun canConnect(): Boolean {
        // All four conditions must hold; the last one stops duplicate connections.
        return ::wsConfig.isInitialized
                && userSession.isLoggedIn()
                && appLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                && !connectionOpen.get()
    }

    /**
     * Connection is closing. If it was because of error try to reconnect.
     *
     * @param code WebSocket close code
     */
    private fun handleClosing(code: Int) {
        logger.log("Connection closing with code: $code")
        webSocket?.cancel()
        connectJob?.cancel()
        connectionOpen.set(false)

        // Any close code other than 1000 reconnects at once, without waiting on reconnectDelay.
        if (code != 1000) {
            openConnection()
        }
    }

    /**
     * There was a failure in the current connection. Try to reconnect.
     */
    private fun handleFailure(t: Throwable, response: Response?) {
        logger.log("WebSocket failure $t | response: $response")
        connectionOpen.set(false)
        if (response != null) {
            // Passes the server's handshake response to the auth controller when OkHttp has one.
            config.websocketConfig?.webSocketAuthController?.onResponse(response)
        }

        // Server errors 500 through 504 jump straight to the 60000 ms maximum; a null response
        // gives a null code, which is outside the range.
        if (response?.code in 500..504) {
            reconnectDelay.set(60000)
        }

        connectJob?.cancel()
        // Cancelling first keeps at most one scheduled reconnect.
        connectJob = lifecycleScope.launch {
            logger.log("Reconnect scheduled in ${reconnectDelay.get()}...")
            // Delay = 1minute max, doubled on each failure
            delay(reconnectDelay.get())
            doubleBackoffAndReconnect()
        }
    }

    /**
     * There is a new message on the connection. Parse it and notify the listeners about what happened.
     */
    private suspend fun handleMessage(text: String) {
        logger.log("WebSocket new message: $text")

        // Text that fails to decode becomes null and is dropped without notifying any listener.
        runCatching {
            json.decodeFromString(WSEvent.serializer(), text)
        }.getOrNull()?.also { event ->
            listeners.forEach { listener -> listener.handleEvent(event) }
        }

        // New messages from the server means all is good, cancel any scheduled reconnect
        connectJob?.cancel()
    }
}
