package app.graphql.operations

import adapters.ApplicationIdsQueryAdapter
import adapters.ApplicationIdsSelections
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2
import inputs.ApplicationFilterInput

/**
 * Query that returns only application ids matching a filter. The ids can then be passed to
 * ApplicationCardsQuery, whose variable has the same element type.
 */
data class ApplicationIdsQuery(
    val input: ApplicationFilterInput
) : d0_2<ApplicationIdsQuery.Data> {

    // GraphQL document of the operation
    override fun c(): String = document()

    /**
     * Fixed identifier tied to this exact document text. Change it together with any edit to
     * document().
     */
    override fun id(): String = "d488f0d3c1f84af20156c2cfe490cdd26800b78c7199c0239310579cfbb1f494"

    // Operation name
    override fun d(): String = "ApplicationIds"

    // Serializes the operation variables
    override fun a(
        writer: w6.d_2,
        customScalarAdapters: n_2
    ) {
        ApplicationIdsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = d_2.d(ApplicationIdsSelections.root)

    data class Data(
        val multiAppIds: List<String>
    ) : z_2.a_2

    companion object {
        fun document(): String = "query ApplicationIds(\$input: MultiAppIdsInput!) { multiAppIds(input: \$input) }"
    }
}
