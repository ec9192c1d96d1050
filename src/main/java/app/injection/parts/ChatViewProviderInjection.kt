/*
 * Hands the chat's view provider, built from its localized resources and date formatter, to
 * callers of the component, and fills ChatFragment's fields when a fragment scope injects it.
 */
package app.injection.parts

import app.injection.AppComponent
import chat.ChatViewProvider
import com.syletia.chat.impl.wiring.ChatViewProviderImpl
import com.syletia.olx.chat.ChatFragment
import com.syletia.olx.chat.ChatFragmentInjector
import com.syletia.olx.chat.ChatFragmentMembersInjector

/* The chat's screens for the rest of the app, and the messages tab's ChatFragment. */

fun AppComponent.chatViewProvider(): ChatViewProvider =
    single("chat.ChatViewProvider") { ChatViewProviderImpl(chatLocalizedResources(), chatDateFormatter()) }

interface ChatTabFragments : FragmentScopeBase, ChatFragmentInjector {
    /**
     * Sets the view provider and experiment helper through ChatFragmentMembersInjector, with both
     * values taken from app.
     */
    override fun inject(fragment: ChatFragment) {
        ChatFragmentMembersInjector.injectChatViewProvider(fragment, app.chatViewProvider())
        ChatFragmentMembersInjector.injectExperimentHelper(fragment, app.experimentHelper())
    }
}
