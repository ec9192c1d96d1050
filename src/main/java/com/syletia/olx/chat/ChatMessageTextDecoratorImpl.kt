/*
 * Decorates chat message text for one conversation, using the candidate-profile decorator looked
 * up by the conversation's ad id and respondent id. The lookup runs lazily, once. When it returns
 * null, canDecorate is false and DecoratedMessage renders only the empty theme wrapper.
 */
package com.syletia.olx.chat

import androidx.compose.runtime.Composable
import candidateprofile.CandidateProfileHelper
import com.norravia.chat.core.models.ChatConversation
import com.norravia.design.core.compose.OlxThemeAuto
import integration.ChatMessageTextDecorator

class ChatMessageTextDecoratorImpl(
    private val chatConversation: ChatConversation,
    private val candidateProfileHelper: CandidateProfileHelper,
) : ChatMessageTextDecorator {
    private val decorator by lazy {
        candidateProfileHelper.decoratorFor(
            chatConversation.adId,
            chatConversation.respondentId
        )
    }

    override fun canDecorate(text: String): Boolean = decorator?.matches(text) ?: false

    @Composable
    override fun DecoratedMessage(text: String) {
        OlxThemeAuto {
            decorator?.DecoratedText(text)
        }
    }
}
