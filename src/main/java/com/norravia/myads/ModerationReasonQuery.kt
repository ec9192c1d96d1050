/*
 * Models a GraphQL query that asks for the moderation reason of one ad id, in the form Apollo
 * Kotlin runs. Apollo reads the document, name and id, and calls serializeVariables to write the
 * single id variable. It then parses the reply with the adapter into Data, where b2c,
 * moderationReason and reason are all nullable.
 */
package com.norravia.myads

import app.myads.adapter.B2cModerationReasonAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ModerationReasonQuery(
    val id: String
) : Query<ModerationReasonQuery.Data> {
    // query document
    override fun document() = Companion.document()

    // operation name
    override fun name() = "ModerationReason"

    override fun id(): String = "bc57f15d6ca6d0df6f18a8147a3f723fe2251d8be36bc511ea7f209e162e417a"

    // writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The caller writes the enclosing variables object, so only the id name/value pair goes
        // here, and its name must match the $id declared in the document.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    // response adapter
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = B2cModerationReasonAdapter.obj(false)

    data class ModerationReason(val reason: String?)

    data class B2c(val moderationReason: ModerationReason?)

    data class Data(val b2c: B2c?) : Query.Data

    companion object {
        /**
         * ${'$'} yields a literal dollar sign, because a bare $id would be read as a Kotlin string
         * template.
         */
        fun document(): String = "query ModerationReason(${'$'}id: String!) { b2c { moderationReason(adId: ${'$'}id) { reason } } }"
    }
}
