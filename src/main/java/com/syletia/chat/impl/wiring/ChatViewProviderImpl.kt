/*
 * Maps the app-wide chat entry points onto the chat module: two composables that render the
 * conversations list and an action row, and three factories for intents. Two of them open a single
 * conversation, by ad or by conversation id, and one opens the messages list. Each composable
 * turns its resource ids into strings during composition, so its text follows the current
 * configuration.
 */
package com.syletia.chat.impl.wiring

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.localization.LocalizedResources
import app.navigation.IntentFactory
import chat.ChatViewProvider
import com.norravia.chat.conversation.ui.ConversationActionRowItem
import com.norravia.chat.design.ChatTheme
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.chat.exposed.utility.ChatConversationContract.ConversationNavArgs
import com.norravia.chat.exposed.utility.ChatConversationContract.Source
import com.norravia.chat.utils.ChatDateFormatter
import com.norravia.chat.listing.ChatConversationsViewModel
import com.norravia.chat.listing.ui.ChatConversationsContent
import kotlinx.coroutines.flow.Flow

/**
 * The chat's screens for the rest of the app (ChatFragment, the messages tab; AdStatisticsTracker; this
 * package's bridges). Written from its callers: the conversations are the buying and selling tabs
 * (ChatConversationsContent on ChatConversationsViewModel).
 */
class ChatViewProviderImpl(
    private val localizedResources: LocalizedResources,
    private val dateUtils: ChatDateFormatter,
) : ChatViewProvider {

    /**
     * Only this composable is wrapped in ChatTheme, so the list draws with the chat's styling
     * whatever theme the caller uses.
     */
    @Composable
    override fun Conversations(titleRes: Int, withBackButton: Boolean, scrollToTop: Flow<Unit>) = ChatTheme {
        // viewModel() returns the ChatConversationsViewModel of the nearest ViewModelStoreOwner,
        // so callers sharing one owner share one list state.
        ChatConversationsContent(viewModel<ChatConversationsViewModel>(), stringResource(titleRes), withBackButton, scrollToTop)
    }

    /**
     * An ad id opens the conversation about that ad, tagged with Source.Ad.
     */
    override fun createChatIntent(context: Context, adId: String): Intent =
        ChatConversationContract.createIntent(context, ConversationNavArgs(conversationAdId = adId, source = Source.Ad))

    /**
     * The numeric id is passed as text, e.g. 42 becomes "42", and the conversation is tagged with
     * Source.Deeplink.
     */
    override fun chatIntentById(context: Context, id: Int): Intent =
        ChatConversationContract.createIntent(context, ConversationNavArgs(conversationId = id.toString(), source = Source.Deeplink))

    override fun chatListIntent(context: Context): Intent = IntentFactory.createMessagesIntent(context)

    /**
     * Unlike Conversations, the row is not wrapped in ChatTheme and takes the caller's theme.
     */
    @Composable
    override fun ConversationActionRow(imageVector: ImageVector, labelRes: Int, enabled: Boolean, onClick: () -> Unit) =
        ConversationActionRowItem(imageVector, stringResource(labelRes), enabled, onClick)
}
