package employer.query

import adapter.GetEmployerSegmentQueryAdapter
import adapter.GetEmployerSegmentQuerySelections
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.z_2

/**
 * Apollo query returning the segment type for one atlasUserId.
 */
data class GetEmployerSegmentQuery(val atlasUserId: String) : Query<GetEmployerSegmentQuery.Data> {
    companion object {
        fun text() =
            "query GetEmployerSegment(\$atlasUserId: String!) { employerSegment(atlasUserId: \$atlasUserId) { type } }"
    }

    /**
     * Hash tied to text(); change both together.
     */
    override fun id() =
        "bcf5469d89cf709fe57db625c72ca2db37c38b7fdea3a724cbcc8f0f9e5a2441"

    override fun c() = text()

    override fun d() =
        "GetEmployerSegment"

    override fun a(
        writer: w6.d_2,
        customScalarAdapters: CustomScalarAdapters
    ) {
        GetEmployerSegmentQueryAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun b(): com.apollographql.apollo3.api.b_2<Data> =
        com.apollographql.apollo3.api.d_2.d(
            GetEmployerSegmentQuerySelections, false)

    /**
     * employerSegment is non-null, so the response must always contain a segment for the given
     * user.
     */
    data class Data(val employerSegment: EmployerSegment) : z_2.a_2

    /**
     * Wraps the generated EmployerSegment enum type under the same simple name, so references here
     * need the full package to tell them apart.
     */
    data class EmployerSegment(val type: com.syletia.jobs.employerprofile.impl.type.EmployerSegment)
}
