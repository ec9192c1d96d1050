/*
 * Wires the chat conversations screens and their view model. ChatConversationsActivity gets no
 * fields, ChatListingActivity gets an empty Optional, and ChatConversationsViewModel is built from
 * the tab state, a conversations repository, the active-conversation binder factory and chat
 * formatting helpers.
 */
package app.injection.parts

import app.injection.AppComponent
import com.norravia.chat.listing.ChatConversationsActivity
import com.norravia.chat.listing.ChatConversationsActivityInjector
import com.norravia.chat.listing.ChatConversationsViewModel
import com.norravia.chat.listing.ChatListingActivity
import com.norravia.chat.listing.ChatListingActivityFieldInjector
import com.norravia.chat.listing.ChatListingActivityInjector
import com.norravia.chat.listing.repository.UnreadReadConversationsRepository
import java.util.Optional

/* The buying and selling conversations' tabs: their screen and view model. */

interface BuyingSellingConversationsScreens : ScreenScope, ChatConversationsActivityInjector, ChatListingActivityInjector {
    /**
     * Empty body: nothing is injected into this activity.
     */
    override fun injectChatConversationsActivity(activity: ChatConversationsActivity) {}

    /**
     * Optional.empty() leaves the listing activity's optional dependency absent on every
     * injection.
     */
    override fun injectChatListingActivity(activity: ChatListingActivity) = ChatListingActivityFieldInjector.injectOptional(activity, Optional.empty<Any>())
}

interface BuyingSellingConversationsViewModels : ViewModelScopeBase {
    fun viewModelsBuyingSellingConversations(): ViewModelCreators = mapOf(
        ChatConversationsViewModel::class.java to {
            // app.unreadReadConversationsRepository() constructs a new repository on each call, so
            // each conversations view model gets its own.
            ChatConversationsViewModel(
                app.conversationsTabState(), app.unreadReadConversationsRepository(), app.activeConversationBinderFactory(),
                app.chatLocalizedResources(), app.chatDateFormatter(),
            )
        },
    )
}

/** One a view model: the repository runs in the view model's scope. */
fun AppComponent.unreadReadConversationsRepository() = UnreadReadConversationsRepository(
    chatConversationsNetwork(), chatSellingDb(), chatBuyingDb(), appCoroutineDispatchers(), chatCountersProvider(),
)
