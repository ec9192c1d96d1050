package app.injection.parts

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.room.Room
import app.injection.AppComponent
import app.localization.LocalizedResources
import app.localization.LocalizedStrings
import chat.ChatInputComponent
import chatapi.ConversationHelper
import com.norravia.ad.ui.AdDetailViewConfiguration
import com.norravia.chat.core.impl.ConversationHelperImpl
import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.core.impl.di.internal.GetCountersUseCaseProvider
import com.norravia.chat.core.impl.utils.ActiveConversationBinder
import com.norravia.chat.core.impl.utils.ChatSessionState
import com.norravia.chat.core.impl.utils.Identifiable
import com.norravia.chat.core.impl.utils.ValueCallback
import com.norravia.chat.conversation.input.ChatInputComponentImpl
import com.norravia.chat.conversation.input.ChatInputViewModel
import com.norravia.chat.databases.MyConversationsDao
import com.norravia.chat.databases.MyConversationsDb
import com.norravia.chat.domain.ChatConversationStateUseCase
import com.norravia.chat.domain.ChatConversationsFetchUseCase
import com.norravia.chat.domain.ChatSendMessageUseCase
import com.norravia.chat.utils.ChatFileHelper
import com.norravia.chat.listing.repository.ChatConversationsNetwork
import com.norravia.chat.utils.ChatDateFormatter
import externaldata.AdUserRepository
import externaldata.ListingAdUserRepository
import java.util.Locale
import websocket.ChatSettings

/* What the chat provides: the chat service, the conversation list's table and the list's helpers. */

/** The chat's REST service on the app's host and API client. */
fun AppComponent.chatMessageService(): ChatMessageService = single("ChatMessageService") { ChatMessageService(apiClient(), baseHost()) }

/** The conversation list's table (InternalChatModule builds it the same way; that module waits on ChatAppConfig). */
fun AppComponent.myConversationsDb(): MyConversationsDb = single("MyConversationsDb") {
    Room.databaseBuilder(application as Context, MyConversationsDb::class.java, "myConversations.db")
        .fallbackToDestructiveMigration()
        .build()
}

fun AppComponent.myConversationsDao(): MyConversationsDao = myConversationsDb().myConversationsDao()

/** The conversation screen in front, shared by the list, the conversations and the push handling. */
fun AppComponent.chatSessionState(): ChatSessionState = single("ChatSessionState") { ChatSessionState() }

/** The chat's texts, in the app's language (InternalChatModule.provideChatLocalizer without a ChatAppConfig). */
fun AppComponent.chatLocalizedResources(): LocalizedResources = single("ChatLocalizedResources") {
    LocalizedStrings(application) { Locale.getDefault().language }
}

fun AppComponent.chatDateFormatter(): ChatDateFormatter = single("ChatDateFormatter") {
    ChatDateFormatter(Locale.getDefault(), chatLocalizedResources())
}

fun AppComponent.activeConversationBinderFactory(): ActiveConversationBinder.Factory = object : ActiveConversationBinder.Factory {
    override fun create(lifecycle: Lifecycle, pushListenerCallback: ValueCallback, identifiable: Identifiable?) =
        ActiveConversationBinder(lifecycle, pushListenerCallback, identifiable, chatSessionState())
}

fun AppComponent.chatConversationStateUseCase(): ChatConversationStateUseCase = ChatConversationStateUseCase(chatMessageService())

/** The ads and users beside the conversations, from the listing and users services. */
fun AppComponent.chatAdUserRepository(): AdUserRepository = single("externaldata.AdUserRepository") {
    ListingAdUserRepository(listingApi(), adsService(), userApi())
}

fun AppComponent.chatConversationsNetwork(): ChatConversationsNetwork = ChatConversationsNetwork(
    chatAdUserRepository(),
    ChatConversationsFetchUseCase(chatMessageService()),
    chatConversationStateUseCase(),
    GetCountersUseCaseProvider.provideGetCountersUseCase(chatMessageService()),
)

/** The chat lookups and sends that other features make (the transaction screens, the contact form). */
fun AppComponent.conversationHelper(): ConversationHelper = single("chatapi.ConversationHelper") { ConversationHelperImpl(chatMessageService()) }

/** The signed-in user as the chat reads it (WebSocketModule.provideRemoteConfig, from the UserSession). */
fun AppComponent.chatSettings(): ChatSettings = object : ChatSettings {
    override fun isLoggedIn() = userSession().isLoggedIn()
    override fun getUserId(): String? = userSession().getUserId()
}

/** The chat input that the contact form and the chat view provider embed. */
fun AppComponent.chatInputFactory(): ChatInputComponent.ChatInputFactory = ChatInputComponentImpl.Factory {
    ChatInputViewModel(ChatSendMessageUseCase(chatMessageService()), chatMessageService(), chatSettings(), ChatFileHelper(application), chatLocalizedResources())
}

/**
 * No AdDetailViewConfiguration is in the tree: the ad page's price breakdown follows the app's own
 * flag for it (QuanoToFeatureFlag, "DE-1514"); nothing names a flag for the others, so the contact
 * form keeps its own contact buttons (the new ad detail layout off).
 */
fun AppComponent.adDetailViewConfiguration(): AdDetailViewConfiguration = object : AdDetailViewConfiguration {
    override val isParametersSectionEnabled = false
    override val isDeliveryParametersEnabled = false
    override val isQuanoToEnabled get() = com.norravia.ad.quanoto.domain.QuanoToFeatureFlag(featureFlags()).invoke()
    override fun isAdDetailEnabled() = false
}
