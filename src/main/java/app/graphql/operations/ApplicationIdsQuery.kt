/*
 * Describes the ApplicationIds query, which sends a MultiAppIdsInput as $input and gets back only
 * a flat list of application id strings. Because there are no nested objects, Data holds that list
 * directly and needs no __typename or fragment. A List<String> of this kind fits the
 * applicationIds parameter of ApplicationCardsQuery.
 */
package app.graphql.operations

import adapters.ApplicationIdsQueryAdapter
import adapters.ApplicationIdsSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import app.input.MultiAppIdsInput

data class ApplicationIdsQuery(
    val input: MultiAppIdsInput
) : Query<ApplicationIdsQuery.Data> {

    // GraphQL document of the operation
    override fun document(): String = Companion.document()

    override fun id(): String = "d488f0d3c1f84af20156c2cfe490cdd26800b78c7199c0239310579cfbb1f494"

    // Operation name
    override fun name(): String = "ApplicationIds"

    // Serializes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ApplicationIdsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = ApplicationIdsSelections.root.obj()

    /**
     * A Query-typed root that Apollo uses as the entry point when it walks the response
     * selections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * A list of scalars. The Kotlin type is non-nullable, so an empty result comes back as an
     * empty list, and a null list cannot be held here.
     */
    data class Data(
        val multiAppIds: List<String>
    ) : Query.Data

    companion object {
        fun document(): String = "query ApplicationIds(\$input: MultiAppIdsInput!) { multiAppIds(input: \$input) }"
    }
}
