package app.graphql.operations

import adapters.ChangeApplicationStatusMutationAdapter
import adapters.ChangeApplicationStatusSelections
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.w_2
import com.apollographql.apollo3.api.z_2
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import inputs.ApplicationStatusInput

/**
 * Mutation that changes an application's status. The response holds only the new status, not the
 * application id, so the caller must keep track of which application it sent.
 */
data class ChangeApplicationStatusMutation(
    val input: ApplicationStatusInput
) : w_2<ChangeApplicationStatusMutation.Data> {

    // GraphQL document of the operation
    override fun c(): String = document()

    /**
     * Fixed identifier tied to this exact document text. Change it together with any edit to
     * document().
     */
    override fun id(): String = "456dc2f3b854f082518aa899c54d153b7bc22d773802e27ee399e659b301687e"

    // Operation name
    override fun d(): String = "ChangeApplicationStatus"

    // Serializes the operation variables
    override fun a(
        writer: w6.d_2,
        customScalarAdapters: n_2
    ) {
        ChangeApplicationStatusMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = d_2.d(ChangeApplicationStatusSelections.root)

    data class ChangeMultiAppStatus(
        val status: ApplicationStatus
    )

    data class Data(
        val changeMultiAppStatus: ChangeMultiAppStatus
    ) : z_2.a_2

    companion object {
        fun document(): String = "mutation ChangeApplicationStatus(\$input: ChangeMultiAppStatusInput!) { changeMultiAppStatus(input: \$input) { status } }"
    }
}
