package app.injection.parts

import com.norravia.chat.conversation.ChatConversationActivity
import com.norravia.chat.conversation.ChatConversationComponent
import com.norravia.chat.conversation.input.ChatInputViewModel
import com.norravia.chat.conversation.input.InputActionsBottomSheetActivity
import com.norravia.chat.domain.ChatSendMessageUseCase
import com.norravia.chat.utils.ChatFileHelper
import com.norravia.chat.conversation.input.InputActionsComponent
import com.norravia.chat.conversation.input.InputActionsFields
import java.util.Optional
import pl.velvolin.features.lanvomex.ui.chat.ChatDeliveryPanel

/* The conversation screen: the screen itself and its chat input's actions sheet. */

interface ConversationAndInputActionsScreens : ScreenScope, InputActionsComponent, ChatConversationComponent {

    override fun inject(activity: InputActionsBottomSheetActivity) {
        InputActionsFields.setActionsField(activity, app.chatLocalizedResources())
    }

    override fun inject(activity: ChatConversationActivity) {
        activity.pushReceivedListenerFactory = app.activeConversationBinderFactory()
        // Delivery's hook is ChatDeliveryPanel's button; the app's ad/profile contracts are optional
        // features that this app does not provide.
        activity.chatDeliveryViewProvider = Optional.of(ChatDeliveryPanel())
        activity.chatBookingStatusViewProvider = Optional.of(app.chatBookingStatusViewProvider())
        activity.chatExternalContracts = Optional.empty()
    }
}

/** The conversation's input (ConversationContent takes it from the screen's view models). */
interface ConversationInputViewModels : ViewModelScopeBase {
    fun viewModelsConversationInput(): ViewModelCreators = mapOf(
        ChatInputViewModel::class.java to {
            ChatInputViewModel(
                ChatSendMessageUseCase(app.chatMessageService()),
                app.chatMessageService(),
                app.chatSettings(),
                ChatFileHelper(app.application),
                app.chatLocalizedResources(),
            )
        },
    )
}
