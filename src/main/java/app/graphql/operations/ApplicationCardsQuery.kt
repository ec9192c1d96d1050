/*
 * Describes the ApplicationCards query for Apollo. The list of application ids goes out as
 * variables through ApplicationCardsQueryAdapter, and the response is parsed through
 * ApplicationCardsSelections into Data. Data is a list of MultiAppByAppId entries, and each entry
 * wraps the ApplicationCard fragment fields named in the companion's document string.
 */
package app.graphql.operations

import adapters.ApplicationCardsQueryAdapter
import adapters.ApplicationCardsSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import fragments.ApplicationCardFragment

data class ApplicationCardsQuery(
    val applicationIds: List<String>
) : Query<ApplicationCardsQuery.Data> {

    // GraphQL document of the operation
    override fun document(): String = Companion.document()

    /**
     * A literal operation identifier that Apollo can send in place of the document text, for
     * example with persisted queries. It is a fixed string, so editing document() does not change
     * it.
     */
    override fun id(): String = "0300a954982c65a3a30fc012f6f11977eb21576567dc72840d329c7ed52e3b15"

    // Operation name
    override fun name(): String = "ApplicationCards"

    // Serializes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ApplicationCardsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = ApplicationCardsSelections.root.obj()

    /**
     * The top-level data field, typed as the schema's Query root, which Apollo uses as the
     * starting point when it walks the response selections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * One matched application. The __typename is selected with it so that the ApplicationCard
     * fragment, which is declared on MultiApplication, can be applied.
     */
    data class MultiAppByAppId(
        val __typename: String,
        val applicationCard: ApplicationCardFragment
    )

    data class Data(
        val multiAppByAppIds: List<MultiAppByAppId>
    ) : Query.Data

    companion object {
        /**
         * The dollar signs are escaped so that Kotlin does not read $applicationIds as string
         * interpolation. The fragment definition follows the operation in the same string.
         */
        fun document(): String = "query ApplicationCards(\$applicationIds: [String!]!) { multiAppByAppIds(applicationIds: \$applicationIds) { __typename ...ApplicationCard } }  fragment ApplicationCard on MultiApplication { id jobAdId status postedAt read isCancelled isReApplication hasAttachments unreadMessagesCount rate note { content } candidate { id firstName lastName isRemoved } }"
    }
}
