/*
 * Sends the ChangeApplicationRate mutation. ChangeApplicationRateMutationAdapter writes the
 * ApplicationRateInput as $input, and ChangeApplicationRateSelections parses the reply into Data.
 * Only the resulting rate comes back, with no application id, so the caller has to keep track of
 * which application it changed.
 */
package app.graphql.operations

import adapters.ChangeApplicationRateMutationAdapter
import adapters.ChangeApplicationRateSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import app.input.ApplicationRateInput

data class ChangeApplicationRateMutation(
    val input: ApplicationRateInput
) : Mutation<ChangeApplicationRateMutation.Data> {

    // GraphQL document of the operation
    override fun document(): String = Companion.document()

    override fun id(): String = "33f39aa2935f124e68f52ae11e5c727bcc1248d7e8940ef81cf7541fc8b1ee29"

    // Operation name
    override fun name(): String = "ChangeApplicationRate"

    // Serializes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ChangeApplicationRateMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = ChangeApplicationRateSelections.root.obj()

    /**
     * The root is typed as Mutation because the document uses the mutation keyword.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Holds the rate after the change as the non-null ApplicationRate enum rather than a raw
     * string.
     */
    data class SetMultiAppRate(
        val rate: ApplicationRate
    )

    data class Data(
        val setMultiAppRate: SetMultiAppRate
    ) : Mutation.Data

    companion object {
        /**
         * The document declares $input as SetMultiAppRateInput!, while the Kotlin class is
         * ApplicationRateInput. The input is written under that variable name by
         * serializeVariables.
         */
        fun document(): String = "mutation ChangeApplicationRate(\$input: SetMultiAppRateInput!) { setMultiAppRate(input: \$input) { rate } }"
    }
}
