/*
 * Describes the ApplicationDetails query, which fetches the full record of one application.
 * Variables are written by ApplicationDetailsQueryAdapter, and the response is parsed through
 * ApplicationDetailsSelections into Data. Compared with ApplicationCards it adds the candidate's
 * email and phone, the note's updatedAt, user answers and a CV. The CV is selected through a
 * nested ApplicationAttachment fragment.
 */
package app.graphql.operations

import adapters.ApplicationDetailsQueryAdapter
import adapters.ApplicationDetailsSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import fragments.ApplicationDetailsFragment

data class ApplicationDetailsQuery(
    val applicationId: String
) : Query<ApplicationDetailsQuery.Data> {

    // GraphQL document of the operation
    override fun document(): String = Companion.document()

    /**
     * A literal operation identifier, like those of the other operations here. It does not depend
     * on applicationId.
     */
    override fun id(): String = "b581595a5648f0004147cf6b6efd8df1ea4162f8b30921c93e722363c534d585"

    // Operation name
    override fun name(): String = "ApplicationDetails"

    // Serializes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ApplicationDetailsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = ApplicationDetailsSelections.root.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The same wrapper shape as in ApplicationCardsQuery, but it carries
     * ApplicationDetailsFragment instead of the card fragment.
     */
    data class MultiAppByAppId(
        val __typename: String,
        val applicationDetails: ApplicationDetailsFragment
    )

    /**
     * This is still a list because the document reuses the list-valued multiAppByAppIds field,
     * even though only one id is sent.
     */
    data class Data(
        val multiAppByAppIds: List<MultiAppByAppId>
    ) : Query.Data

    companion object {
        /**
         * The single $applicationId is wrapped as [$applicationId] to fit the list argument. The
         * cv field selects __typename before spreading ApplicationAttachment, and that fragment is
         * defined ahead of ApplicationDetails in the string.
         */
        fun document(): String = "query ApplicationDetails(\$applicationId: String!) { multiAppByAppIds(applicationIds: [\$applicationId]) { __typename ...ApplicationDetails } }  fragment ApplicationAttachment on ChatAttachment { id name url secureUrl { token url } }  fragment ApplicationDetails on MultiApplication { id jobAdId status postedAt read isCancelled isReApplication unreadMessagesCount rate cv { __typename ...ApplicationAttachment } note { content updatedAt } candidate { id firstName lastName isRemoved email phoneNumber } userAnswers { questionLabel values } }"
    }
}
