package app.injection.parts

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.room.Room
import app.injection.AppComponent
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.SensitiveDataFilter
import com.norravia.chat.databases.ChatBuyingDao
import com.norravia.chat.databases.ChatBuyingDb
import com.norravia.chat.databases.ChatSellingDao
import com.norravia.chat.databases.ChatSellingDb
import com.norravia.chat.domain.ChatConversationFetchUseCase
import com.norravia.chat.domain.ChatSendMessageUseCase
import com.norravia.chat.map.MapHelper
import com.norravia.chat.utils.ConversationsTabState
import java.util.Locale
import java.util.Optional

/* The conversation screen: its view model and what it is built from. */

interface ChatConversationViewModels : ViewModelScopeBase {
    fun viewModelsChatConversation(): ViewModelCreators = mapOf(
        ChatConversationViewModel::class.java to {
            ChatConversationViewModel(
                savedStateHandle,
                app.chatMessageService(),
                ChatConversationFetchUseCase(app.chatMessageService()),
                app.chatConversationStateUseCase(),
                ChatSendMessageUseCase(app.chatMessageService()),
                app.conversationsTabState(),
                app.undeliveredMessagesDao(),
                app.myConversationsDao(),
                app.chatBuyingDao(),
                app.chatSellingDao(),
                app.chatSettings(),
                app.chatAdUserRepository(),
                app.chatCountersProvider(),
                app.chatMapHelper(),
                // The message text decorator is an optional feature that this app does not provide; the actions
                // decorator (block and report) is ConversationBlockReportInjection.kt's, the message widgets MessageWidgetsInjection.kt's.
                Optional.empty(),
                Optional.of(app.conversationActionsDecoratorFactory()),
                Optional.of(app.userBlockedStateChangeUseCase()),
                app.sensitiveDataFilterFactory(),
                Optional.of(app.messageWidgetProvider()),
                app.chatLocalizedResources(),
                app.chatDateFormatter(),
                app.conversationTypingControllerFactory(),
            )
        },
    )
}

fun AppComponent.conversationsTabState(): ConversationsTabState = single("ConversationsTabState") {
    ConversationsTabState((application as Context).getSharedPreferences("chat", Context.MODE_PRIVATE))
}

/** The buying and selling lists' databases (InternalChatModule's names). */
fun AppComponent.chatBuyingDb(): ChatBuyingDb = single("ChatBuyingDb") {
    Room.databaseBuilder(application as Context, ChatBuyingDb::class.java, "ChatBuyingDb.db").fallbackToDestructiveMigration().build()
}

fun AppComponent.chatSellingDb(): ChatSellingDb = single("ChatSellingDb") {
    Room.databaseBuilder(application as Context, ChatSellingDb::class.java, "ChatSellingDb.db").fallbackToDestructiveMigration().build()
}

fun AppComponent.chatBuyingDao(): ChatBuyingDao = chatBuyingDb().chatBuyingDao()

fun AppComponent.chatSellingDao(): ChatSellingDao = chatSellingDb().chatSellingDao()

fun AppComponent.sensitiveDataFilterFactory(): SensitiveDataFilter.Factory = object : SensitiveDataFilter.Factory {
    override fun create(isBuyerProvider: () -> Boolean, categoryTypeProvider: () -> String?) =
        SensitiveDataFilter(chatLocalizedResources(), isBuyerProvider, categoryTypeProvider)
}

/**
 * Location messages: the static-maps key is the app's resource (as StaticMapsConfig reads it; a
 * placeholder here; the static-map URLs point at the stand-in), URLs go unsigned (no signing secret); the
 * user's location is the device's last known one.
 */
fun AppComponent.chatMapHelper(): MapHelper = single("MapHelper") {
    MapHelper(
        (application as Context).getString(com.fixeads.olxportugal.R.string.static_and_direction_api_key),
        { it }, { lastKnownLocation(application as Context) }, Locale.getDefault().language,
    )
}

@SuppressLint("MissingPermission")
private fun lastKnownLocation(context: Context): Location? = runCatching {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
}.getOrNull()
