/*
 * Apollo query that fetches the candidate's latest application for one ad id: creation time, id
 * and the employer's status with when it changed. LastApplicationSerializer writes the adId
 * variable, LastApplicationAdapter fills Data, and document() provides the matching query text.
 * latestApplication is nullable, as are both employer status fields, so a missing application or
 * status must be handled.
 */
package brirerix

import graphql.LastApplicationAdapter
import graphql.LastApplicationSerializer
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter

data class LastApplicationQuery(
    val adId: String,
) : Query<LastApplicationQuery.Data> {

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Query.Data

    data class CandidateProfile(
        val latestApplication: LatestApplication?,
        val __typename: String,
    )

    data class LatestApplication(
        val createdAt: String,
        val id: String,
        val employerStatus: String?,
        val employerStatusChangedAt: String?,
        val __typename: String,
    )

    override fun id(): String {
        return "aa402de32a4d292ae7e8e4f0f970cd97f93f5adbecce8cb8df9f66323c8a3ce8"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LastApplicationSerializer.toJson(writer, customScalarAdapters, this)
    }

    override fun name(): String = "LastApplication"

    override fun adapter() = LastApplicationAdapter.obj()

    /**
     * The root is a field named data of type Query, the top-level object that
     * LastApplicationAdapter reads.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun document() = getQueryDocument()

    companion object {
        // The alias id: ID renames the schema field ID to the lowercase id property of
        // LatestApplication. The other aliases likewise map capitalised schema names onto the data
        // class properties.
        fun getQueryDocument(): String {
            return "" +
                "query LastApplication(\$adId: String!) { " +
                "candidateProfile: CandidateProfile { " +
                "latestApplication: LatestApplication(adId: \$adId) { createdAt id: ID employerStatus employerStatusChangedAt __typename } __typename } }"
        }
    }
}
