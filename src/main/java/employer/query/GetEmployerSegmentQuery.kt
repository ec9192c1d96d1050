/*
 * Defines a GraphQL query that looks up the employer segment type for one atlasUserId. Apollo
 * writes that variable through GetEmployerSegmentQueryAdapter and decodes the response with the
 * adapter from GetEmployerSegmentQuerySelections into Data.
 */
package employer.query

import adapter.GetEmployerSegmentQueryAdapter
import adapter.GetEmployerSegmentQuerySelections
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetEmployerSegmentQuery(val atlasUserId: String) : Query<GetEmployerSegmentQuery.Data> {
    companion object {
        fun text() =
            "query GetEmployerSegment(\$atlasUserId: String!) { employerSegment(atlasUserId: \$atlasUserId) { type } }"
    }

    override fun id() =
        "bcf5469d89cf709fe57db625c72ca2db37c38b7fdea3a724cbcc8f0f9e5a2441"

    override fun document() = text()

    override fun name() =
        "GetEmployerSegment"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        GetEmployerSegmentQueryAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
        GetEmployerSegmentQuerySelections.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * employerSegment is non-null here, unlike profile in the profile query, so Data cannot hold a
     * response without a segment.
     */
    data class Data(val employerSegment: EmployerSegment) : Query.Data

    /**
     * This wrapper shares its simple name with the schema type it holds, so the field type is
     * written fully qualified to avoid the clash.
     */
    data class EmployerSegment(val type: com.syletia.jobs.employerprofile.impl.type.EmployerSegment)
}
