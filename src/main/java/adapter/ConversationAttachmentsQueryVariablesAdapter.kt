/*
 * Writes the applicationId variable as a bare JSON string directly through the writer, without
 * StringAdapter; name returns the writer, so value follows on it.
 */
package adapter

import app.graphql.operations.ConversationAttachmentsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes ConversationAttachmentsQuery's variables: applicationId, a String!. */
object ConversationAttachmentsQueryVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConversationAttachmentsQuery) {
        writer.name("applicationId").value(value.applicationId)
    }
}
