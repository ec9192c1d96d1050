/*
 * Declares the chat's scope interfaces for AppComponent; only the fragment and view-model scopes
 * add anything. The fragment scope fills the contact form through ContactFormFragmentInjections'
 * static calls and sets the conversation list's fields directly. The view-model scope maps the
 * list's and the contact form's view models to creators that take their parts from app.
 */
package app.injection.parts

import com.norravia.chat.listing.MyConversationsFragment
import com.norravia.chat.listing.MyConversationsFragmentInjector
import com.norravia.chat.listing.MyConversationsViewModel
import com.syletia.olx.contact.ContactFormFragment
import com.syletia.olx.contact.ContactFormFragmentInjections
import com.syletia.olx.contact.ContactFormFragmentInjector
import com.syletia.olx.contact.ContactFormViewModel
import java.util.Optional

/* What the chat provides to AppComponent and injects through it, scope by scope (the providers: ChatServiceInjection.kt). */

interface ChatSingletons : SingletonScope

interface ChatScreens : ScreenScope

interface ChatListAndContactFormFragments : FragmentScopeBase, MyConversationsFragmentInjector, ContactFormFragmentInjector {
    override fun inject(contactFormFragment: ContactFormFragment) {
        ContactFormFragmentInjections.injectChatInputViewProviderFactory(contactFormFragment, app.chatInputFactory())
        ContactFormFragmentInjections.injectTracker(contactFormFragment, app.tracker2())
        ContactFormFragmentInjections.injectUserSession(contactFormFragment, app.userSession())
    }

    /**
     * Every binder the factory makes shares the app's single ChatSessionState, so the list sees
     * the same conversation in front as the push handling.
     */
    override fun injectMyConversationsFragment(fragment: MyConversationsFragment) {
        fragment.localizedResources = app.chatLocalizedResources()
        fragment.dateUtils = app.chatDateFormatter()
        fragment.pushReceivedListenerFactory = app.activeConversationBinderFactory()
    }
}

interface ChatViews : ViewScopeBase

interface ChatListAndContactFormViewModels : ViewModelScopeBase {
    fun viewModelsChatListAndContactForm(): ViewModelCreators = mapOf(
        MyConversationsViewModel::class.java to {
            // A new ChatConversationsNetwork is built on each creation, while the DAO comes from
            // the one myConversations database.
            MyConversationsViewModel(
                savedStateHandle,
                app.chatConversationsNetwork(),
                app.myConversationsDao(),
                app.appCoroutineDispatchers(),
                app.chatConversationStateUseCase(),
            )
        },
        ContactFormViewModel::class.java to {
            // The third argument stays empty; the configuration object reads its QuanoTo flag anew
            // on each access.
            ContactFormViewModel(savedStateHandle, app.userSession(), Optional.empty(), app.adDetailViewConfiguration())
        },
    )
}
