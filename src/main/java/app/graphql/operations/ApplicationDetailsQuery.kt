package app.graphql.operations

import adapters.ApplicationDetailsQueryAdapter
import adapters.ApplicationDetailsSelections
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2
import fragments.ApplicationDetailsFragment

/**
 * Query that loads the full details of one application. It reuses the list field by wrapping the
 * single id as [$applicationId].
 */
data class ApplicationDetailsQuery(
    val applicationId: String
) : d0_2<ApplicationDetailsQuery.Data> {

    // GraphQL document of the operation
    override fun c(): String = document()

    /**
     * Fixed identifier tied to this exact document text. Change it together with any edit to
     * document().
     */
    override fun id(): String = "b581595a5648f0004147cf6b6efd8df1ea4162f8b30921c93e722363c534d585"

    // Operation name
    override fun d(): String = "ApplicationDetails"

    // Serializes the operation variables
    override fun a(
        writer: w6.d_2,
        customScalarAdapters: n_2
    ) {
        ApplicationDetailsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = d_2.d(ApplicationDetailsSelections.root)

    data class MultiAppByAppId(
        val __typename: String,
        val applicationDetails: ApplicationDetailsFragment
    )

    /**
     * The response stays a list even though one id is sent. Callers must handle an empty list, and
     * should not assume it holds exactly one element.
     */
    data class Data(
        val multiAppByAppIds: List<MultiAppByAppId>
    ) : z_2.a_2

    companion object {
        /**
         * The cv field carries its own __typename and spreads ApplicationAttachment, so both
         * fragments must ship in this document. Dropping either one makes the query invalid.
         */
        fun document(): String = "query ApplicationDetails(\$applicationId: String!) { multiAppByAppIds(applicationIds: [\$applicationId]) { __typename ...ApplicationDetails } }  fragment ApplicationAttachment on ChatAttachment { id name url secureUrl { token url } }  fragment ApplicationDetails on MultiApplication { id jobAdId status postedAt read isCancelled isReApplication unreadMessagesCount rate cv { __typename ...ApplicationAttachment } note { content updatedAt } candidate { id firstName lastName isRemoved email phoneNumber } userAnswers { questionLabel values } }"
    }
}
