/*
 * Sends the ChangeApplicationStatus mutation and is built the same way as
 * ChangeApplicationRateMutation. ChangeApplicationStatusMutationAdapter writes the
 * ApplicationStatusInput as $input, and ChangeApplicationStatusSelections parses the reply into
 * Data. The reply holds only the resulting ApplicationStatus, so nothing in it identifies which
 * application was changed.
 */
package app.graphql.operations

import adapters.ChangeApplicationStatusMutationAdapter
import adapters.ChangeApplicationStatusSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import app.input.ApplicationStatusInput

data class ChangeApplicationStatusMutation(
    val input: ApplicationStatusInput
) : Mutation<ChangeApplicationStatusMutation.Data> {

    // GraphQL document of the operation
    override fun document(): String = Companion.document()

    override fun id(): String = "456dc2f3b854f082518aa899c54d153b7bc22d773802e27ee399e659b301687e"

    // Operation name
    override fun name(): String = "ChangeApplicationStatus"

    // Serializes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ChangeApplicationStatusMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = ChangeApplicationStatusSelections.root.obj()

    /**
     * A Mutation-typed root, matching the mutation keyword in document().
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Holds the status after the change as the non-null ApplicationStatus enum rather than a raw
     * string.
     */
    data class ChangeMultiAppStatus(
        val status: ApplicationStatus
    )

    data class Data(
        val changeMultiAppStatus: ChangeMultiAppStatus
    ) : Mutation.Data

    companion object {
        /**
         * The GraphQL input type is ChangeMultiAppStatusInput!, which is named differently from
         * the Kotlin ApplicationStatusInput. The selection asks only for status.
         */
        fun document(): String = "mutation ChangeApplicationStatus(\$input: ChangeMultiAppStatusInput!) { changeMultiAppStatus(input: \$input) { status } }"
    }
}
