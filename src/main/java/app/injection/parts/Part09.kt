package app.injection.parts

import com.norravia.chat.listing.MyConversationsFragment
import com.norravia.chat.listing.MyConversationsFragmentInjector
import com.norravia.chat.listing.MyConversationsViewModel

/* What part 09 provides to AppComponent and injects through it, scope by scope (the providers: Part09Chat.kt). */

interface Part09Singletons : SingletonScope

interface Part09Screens : ScreenScope

interface Part09Fragments : FragmentScopeBase, MyConversationsFragmentInjector {
    override fun injectMyConversationsFragment(fragment: MyConversationsFragment) {
        fragment.localizedResources = app.chatLocalizedResources()
        fragment.dateUtils = app.chatDateFormatter()
        fragment.pushReceivedListenerFactory = app.activeConversationBinderFactory()
    }
}

interface Part09Views : ViewScopeBase

interface Part09ViewModels : ViewModelScopeBase {
    fun viewModels09(): ViewModelCreators = mapOf(
        MyConversationsViewModel::class.java to {
            MyConversationsViewModel(
                savedStateHandle,
                app.chatConversationsNetwork(),
                app.myConversationsDao(),
                app.appCoroutineDispatchers(),
                app.chatConversationStateUseCase(),
            )
        },
    )
}
