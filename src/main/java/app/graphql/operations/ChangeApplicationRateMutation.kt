package app.graphql.operations

import adapters.ChangeApplicationRateMutationAdapter
import adapters.ChangeApplicationRateSelections
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.w_2
import com.apollographql.apollo3.api.z_2
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import inputs.ApplicationRateInput

/**
 * Mutation that sets the rating on an application. The result holds only the stored rate, so
 * callers that need other fields must refetch them.
 */
data class ChangeApplicationRateMutation(
    val input: ApplicationRateInput
) : w_2<ChangeApplicationRateMutation.Data> {

    // GraphQL document of the operation
    override fun c(): String = document()

    /**
     * Fixed identifier tied to this exact document text. Change it together with any edit to
     * document().
     */
    override fun id(): String = "33f39aa2935f124e68f52ae11e5c727bcc1248d7e8940ef81cf7541fc8b1ee29"

    // Operation name
    override fun d(): String = "ChangeApplicationRate"

    // Serializes the operation variables
    override fun a(
        writer: w6.d_2,
        customScalarAdapters: n_2
    ) {
        ChangeApplicationRateMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = d_2.d(ChangeApplicationRateSelections.root)

    data class SetMultiAppRate(
        val rate: ApplicationRate
    )

    data class Data(
        val setMultiAppRate: SetMultiAppRate
    ) : z_2.a_2

    companion object {
        fun document(): String = "mutation ChangeApplicationRate(\$input: SetMultiAppRateInput!) { setMultiAppRate(input: \$input) { rate } }"
    }
}
