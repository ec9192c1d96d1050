package app.injection.parts

import androidx.lifecycle.Lifecycle
import app.injection.AppComponent
import chat.ChatHelper
import com.norravia.chat.core.impl.ChatHelperImpl
import com.norravia.chat.core.impl.di.internal.ChatCountersProviderFactory
import com.norravia.chat.core.impl.di.internal.ChatEventBusProvider
import com.norravia.chat.core.impl.di.internal.GetCountersUseCaseProvider
import com.norravia.chat.core.impl.di.internal.LifecycleProvider
import com.norravia.chat.core.impl.utils.ChatCountersProvider
import com.norravia.chat.core.impl.utils.ChatLogger
import com.norravia.chat.core.impl.websocket.ChatWebSocketServiceImpl
import com.norravia.chat.core.impl.websocket.ConversationTypingController
import kotlinx.coroutines.CoroutineScope
import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsExchange
import com.syletia.olx.chat.ChatAuthenticatorImpl
import java.util.Optional
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import pl.velvolin.di.hilt.AppModule
import websocket.ConnectionConfig
import com.norravia.chat.core.impl.websocket.listeners.TypingEventListener
import com.norravia.chat.core.impl.websocket.listeners.WSEventHandler
import androidx.lifecycle.coroutineScope
import android.content.Context
import androidx.room.Room
import com.norravia.chat.databases.UndeliveredMessagesDao
import com.norravia.chat.databases.UndeliveredMessagesDb

/* What the chat provides for the chat core (its socket and counters) and the conversation screen. */

/** The app process's lifecycle: the chat socket is open and the counters are read while the app is in front. */
fun AppComponent.chatAppLifecycle(): Lifecycle = LifecycleProvider.provideLifecycle()

private fun AppComponent.chatCredentialsExchange(): CredentialsExchange = object : CredentialsExchange {
    override fun getCredentials(): Credentials = credentialsManager().getCredentials()

    /** The token exchange is the sign-in's, which is not rebuilt here: the stored credentials stay. */
    override fun refreshCredentials(): Credentials = credentialsManager().getCredentials()
}

/**
 * The chat's connection settings (ChatNetworkConfig fixes its hosts; here they come from the app's
 * host setting, the stand-in server): the socket at baseHost's api/v1/chat/ws (path chosen: the code
 * gives none), signed in with the user's token.
 */
fun AppComponent.chatConnectionConfig(): ConnectionConfig = single("websocket.ConnectionConfig") {
    val host = baseHost().trimEnd('/')
    val wsUrl = host.replaceFirst(Regex("^http"), "ws") + "/api/v1/chat/ws"
    val agent = userAgentProvider().fullUserAgent()
    val deviceIds: AuthInfoProvider = deviceIdProvider()
    object : ConnectionConfig {
        override val userAgent = agent
        override val websocketConfig = ConnectionConfig.WebsocketConfig(wsUrl, ChatAuthenticatorImpl(chatCredentialsExchange(), bugTracker()), agent)
        override val isWebsocketEnabled = true
        override val websocketUrl = wsUrl
        override val authenticator: Authenticator = Authenticator.NONE
        override val appVersion: String = AppModule.getVersionName()
        override val authenticatedHosts = listOf(Regex(Regex.escape(host.substringAfter("://"))))
        override val language: String get() = languageProvider().get()
        override val deviceId: String get() = deviceIds.source()
    }
}

fun AppComponent.chatCountersProvider(): ChatCountersProvider = single("ChatCountersProvider") {
    ChatCountersProviderFactory.provideChatCountersProvider(chatAppLifecycle(), GetCountersUseCaseProvider.provideGetCountersUseCase(chatMessageService()), chatSettings(), chatConnectionConfig())
}

/** The socket's listeners: the typing events, handed to the conversation screen's typing controller. */
fun AppComponent.chatSocketListeners(): Set<WSEventHandler> = single("chat.socketListeners") { setOf(TypingEventListener()) }

/** The chat core: the socket, the counters and the conversation in front. */
fun AppComponent.chatCoreHelper(): chatapi.ChatHelper = single("chatapi.ChatHelper") {
    val socket = ChatWebSocketServiceImpl(
        chatConnectionConfig(), chatSettings(), appCoroutineDispatchers(), chatSocketListeners(), chatAppLifecycle(),
        ChatLogger.ChatLoggerFactory(isDebuggable),
    )
    ChatHelperImpl(
        Optional.of(chatapi.ChatLogoutListener { myConversationsDb().clearAllTables() }),
        socket, chatCountersProvider(), chatSessionState(), chatConnectionConfig(),
        setOf(ChatEventBusProvider.provideChatEventBus()),
    )
}

/**
 * The app's chat helper (the Messages tab's badge, ChatInitializer's login events) on the chat core:
 * its unread counter, connecting on start and on login, closing and zeroing on logout.
 */
fun AppComponent.chatHelperFromCore(): ChatHelper = single("chat.ChatHelper.core") {
    val core = chatCoreHelper()
    val scope = chatAppLifecycle().coroutineScope
    object : ChatHelper {
        private val counters: StateFlow<Int> = core.getCountersFlow().stateIn(scope, SharingStarted.Eagerly, 0)

        init {
            // The process lifecycle isn't attached here (no androidx.startup provider), so the counters'
            // foreground refresh doesn't run: the count is read once when the app first asks for it.
            chatCountersProvider().refreshUnreadCounter()
            // A logout closes the socket and zeroes the count (the Messages badge).
            scope.launch { userSessionEvents().logoutFlow.collect { core.onLogout() } }
        }
        override fun chatState(): StateFlow<Int> = counters
        override fun initialize() = core.connectIfConfigured()
        override fun onUserLoggedIn() { scope.launch { core.onLogin() } }
        override fun onLoginFormSuccess() = chatCountersProvider().refreshUnreadCounter(forceRefresh = true)
    }
}

/** The conversation screen's typing signals, sent through the chat service. */
fun AppComponent.conversationTypingControllerFactory(): ConversationTypingController.ControllerFactory =
    object : ConversationTypingController.ControllerFactory {
        override fun create(
            scope: CoroutineScope,
            conversationProvider: ConversationTypingController.ConversationProvider,
            intervalParameters: ConversationTypingController.IntervalParameters,
        ) = ConversationTypingController(scope, conversationProvider, intervalParameters, chatMessageService())
    }

/** The conversation screen's unsent messages (InternalChatModule builds the same database; that module waits on ChatAppConfig). */
fun AppComponent.undeliveredMessagesDao(): UndeliveredMessagesDao = single("UndeliveredMessagesDb") {
    Room.databaseBuilder(application as Context, UndeliveredMessagesDb::class.java, "unsentMessages.db")
        .fallbackToDestructiveMigration()
        .build()
}.getUndeliveredMessageDao()
