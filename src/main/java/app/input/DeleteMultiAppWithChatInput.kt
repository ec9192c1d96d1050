/*
 * Holds an application id and a conversation id that defaults to Optional.Absent.
 */
package app.input

import com.apollographql.apollo3.api.Optional

data class DeleteMultiAppWithChatInput(
    val applicationId: String,
    val conversationId: Optional<String> = Optional.Absent
)
