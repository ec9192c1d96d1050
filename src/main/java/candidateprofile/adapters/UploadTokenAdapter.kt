/*
 * Converts the Token object of ApolloTokenQuery, an upload token string plus __typename, between
 * JSON and ApolloTokenQuery.Token.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.ApolloTokenQuery

internal object UploadTokenAdapter : Adapter<ApolloTokenQuery.Token> {
    val RESPONSE_NAMES = listOf("uploadToken", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApolloTokenQuery.Token {
        var uploadToken: String? = null
        var typename: String? = null
        // selectName returns 0 for uploadToken and 1 for __typename, and any other result ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uploadToken = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both values must be present, or the missing one makes its !! throw NullPointerException
        // instead of a Token being built.
        return ApolloTokenQuery.Token(
            uploadToken!!,
            typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApolloTokenQuery.Token) {
        // Keys are written in the same order as RESPONSE_NAMES, with uploadToken first.
        writer.name("uploadToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.uploadToken)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
