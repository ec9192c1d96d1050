package app.injection.parts

import app.chat.data.ChatModule
import app.format.DateFormatter2
import app.injection.AppComponent
import com.norravia.chat.widgets.message.MessageWidgetProviderImpl
import com.norravia.chat.widgets.message.MessagesTracker
import com.norravia.chat.widgets.message.cache.CustomMessagesDataStore
import com.norravia.chat.widgets.message.viewmodel.CustomSingleClosedQuestionViewModel
import java.util.Locale
import messageapi.MessageApi
import messagewidget.MessageWidget

/* The message widgets: the conversation's special messages (system notes, closed questions). */

/** Draws the conversation's widget messages; given to ChatConversationViewModel (ChatConversationViewModelInjection.kt). */
fun AppComponent.messageWidgetProvider(): MessageWidget = single("MessageWidget") {
    MessageWidgetProviderImpl(DateFormatter2(Locale.getDefault()), messagesTracker())
}

/** Shared by the provider (the displayed ids) and the question's view model (its events). */
fun AppComponent.messagesTracker(): MessagesTracker = single("MessagesTracker") { MessagesTracker(tracker2()) }

fun AppComponent.customMessagesDataStore(): CustomMessagesDataStore = single("CustomMessagesDataStore") {
    ChatModule.createCustomMessagesDataStore(application, appCoroutineDispatchers())
}

fun AppComponent.messageApi(): MessageApi = single("MessageApi") {
    ChatModule.createChatApi(jsonConverterFactory(), apiClient(), baseHost())
}

interface MessageWidgetsViewModels : ViewModelScopeBase {
    fun viewModelsMessageWidgets(): ViewModelCreators = mapOf(
        CustomSingleClosedQuestionViewModel::class.java to {
            CustomSingleClosedQuestionViewModel(app.customMessagesDataStore(), app.messagesTracker(), app.messageApi())
        },
    )
}
