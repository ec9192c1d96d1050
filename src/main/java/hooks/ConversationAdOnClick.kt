package hooks

import androidx.compose.runtime.Composable

/** A section an outside feature adds under the conversation's ad (written from its caller, ConversationContent). */
interface ConversationAdOnClick {
    @Composable
    fun AdSection(
        adId: String,
        categoryType: String?,
        categoryId: String?,
        conversationId: String,
        respondentId: String,
        onConversationSelected: (String) -> Unit,
    )
}
