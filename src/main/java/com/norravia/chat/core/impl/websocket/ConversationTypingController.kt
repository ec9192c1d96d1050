package com.norravia.chat.core.impl.websocket

import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus
import com.norravia.chat.core.impl.websocket.listeners.enums.TypingEventType
import com.norravia.chat.core.models.ChatConversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Controller for the chat typing interaction:
 * 1. Tracks whether the current user is typing;
 * 2. Throttles `typing started` signals and delays `typing stopped` signals while user is typing;
 * 3. Listens to the `typing` websocket events;
 * 4. Keeps the current "respondent is typing" state and hides it after timeout
 */
class ConversationTypingController(
    private val scope: CoroutineScope,
    private val conversationProvider: ConversationProvider,
    private val intervalParameters: IntervalParameters,
    private val chatNetwork: ChatMessageService
) {

    // Hides the "respondent is typing" indicator after timeout
    private var hideIndicatorJob: Job? = null

    // Sends the `typing stopped` event after a delay
    private var stopTypingJob: Job? = null

    // Keeps listening for the `typing` events and changes state based on them
    private var hideRespondentTypingTimer: Job? = null

    private val typingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Whether respondent is typing
     */
    val typingStateFlow: StateFlow<Boolean> = typingState.asStateFlow()

    // Set while a `typing started` event was sent and no `typing stopped` event followed yet
    private val sendingStarted = AtomicBoolean(false)

    /**
     * Marks the user as typing and sets up a throttling lock that prohibits further `typing started` events
     * until the `typing stopped` event has been sent.
     */
    fun sendUserTypingStartedEvent() {
        val conversation = conversationProvider.conversation ?: return

        // Each keystroke reschedules the pending stop, so `typing stopped` goes out one interval
        // after the last keystroke. With the 5000 ms default, keystrokes at 0 s and 2 s send it at
        // 7 s. This runs before the lock check so that repeated calls keep the lock held.
        sendUserTypingStoppedEvent(delay = intervalParameters.sendStopTypingInterval)

        // Only one `typing started` is sent per burst. The lock is released only after the delayed
        // stop has run.
        if (sendingStarted.compareAndSet(false, true)) {
            scope.launch {
                runCatching {
                    chatNetwork.startTyping(conversation.respondentId, conversation.id)
                }
            }
        }
    }

    /**
     * Sends the `typing stopped` event after [delay], replacing any pending one, and then releases
     * the throttling lock.
     */
    fun sendUserTypingStoppedEvent(delay: Long = 0) {
        val conversation = conversationProvider.conversation ?: return

        // Keeps at most one stop pending. Its reason is that a cancelled job sends nothing.
        stopTypingJob?.cancel()
        stopTypingJob = scope.launch {
            delay(delay)

            runCatching {
                chatNetwork.stopTyping(conversation.respondentId, conversation.id)
            }
            // Runs even when stopTyping fails, because runCatching swallows the error. A stop job
            // cancelled during its delay neither sends nor releases.
            sendingStarted.set(false)
        }
    }

    /**
     * Subscribes to the websocket `typing` events and switches the conversation to the respondent's typing state.
     */
    fun subscribeRespondentTypingEvents() {
        // Prevents two collectors from handling each event when subscribing twice.
        hideRespondentTypingTimer?.cancel()
        hideRespondentTypingTimer = scope.launch {
            WebSocketEventBus.sharedEvents.collect {
                when (it) {
                    is SocketEvent.TypingEvent -> {
                        coroutineContext.ensureActive()
                        // The conversation is read per event, so a change of conversation applies
                        // to the next event.
                        val conversation = conversationProvider.conversation ?: return@collect

                        val conversationId = it.conversationId
                        if (conversationId != conversation.id) return@collect

                        // Without local messages, any start event shows the indicator.
                        val localMessageTime = conversation.messages.lastOrNull()?.createdAt
                        when (it.eventType) {
                            TypingEventType.Start -> {
                                // Only start events newer than the latest local message show the
                                // indicator. Equal or older timestamps are ignored.
                                if (localMessageTime == null || localMessageTime.isBefore(it.timestamp)) {
                                    activateRespondentTyping()
                                }
                            }

                            TypingEventType.Stop -> hideRespondentTypingIndicator()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun stopRespondentTypingSubscription() {
        hideRespondentTypingTimer?.cancel()
    }

    /**
     * Sets the respondent state to typing and automatically calls [hideRespondentTypingIndicator]
     */
    private fun activateRespondentTyping() {
        typingState.update { true }
        // A further start event cancels this timeout and starts a new one. Without new starts, the
        // indicator hides after 30000 ms by default.
        hideRespondentTypingIndicator(delay = intervalParameters.typingIndicatorTimeoutInterval)
    }

    /**
     * Schedules setting [typingState]'s value to false after [delay],
     * enabling the respondents state to change accordingly.
     */
    fun hideRespondentTypingIndicator(delay: Long = 0) {
        // A `typing stopped` event arrives here with delay 0, which drops any pending timeout and
        // hides at once.
        hideIndicatorJob?.cancel()
        hideIndicatorJob = scope.launch {
            delay(delay)
            typingState.update { false }
        }
    }



    /**
     * Intervals for different typing events
     *
     * @param sendStopTypingInterval delay before the `typing stopped` event is sent
     * @param typingIndicatorTimeoutInterval respondent's typing indicator timeout before hiding it
     */
    data class IntervalParameters(
        val sendStopTypingInterval: Long = DEFAULT_SEND_STOP_TYPING_INTERVAL,
        val typingIndicatorTimeoutInterval: Long = DEFAULT_TYPING_INDICATOR_TIMEOUT_INTERVAL,
    )

    /**
     * Provides the current conversation, if any.
     */
    interface ConversationProvider {
        val conversation: ChatConversation?
    }

    /**
     * Controller factory
     */
    interface ControllerFactory {
        fun create(
            scope: CoroutineScope,
            conversationProvider: ConversationProvider,
            intervalParameters: IntervalParameters = IntervalParameters(),
        ): ConversationTypingController
    }

    private companion object {
        // 5 seconds
        const val DEFAULT_SEND_STOP_TYPING_INTERVAL = 5000L

        // 30 seconds
        const val DEFAULT_TYPING_INDICATOR_TIMEOUT_INTERVAL = 30000L
    }

}
