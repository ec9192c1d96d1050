package brirerix

import candidateadapters.LastApplicationAdapter
import candidateadapters.LastApplicationSerializer
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2
import json.JsonWriter

/**
 * Here the argument is adId, unlike adID in ApplyValidationQuery; the query text uses the same
 * spelling.
 */
data class LastApplicationQuery(
    val adId: String,
) : d0_2<LastApplicationQuery.Data> {

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : z_2.a_2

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

    /**
     * Hash identifying the query document; it must change whenever getQueryDocument changes.
     */
    override fun id(): String {
        return "aa402de32a4d292ae7e8e4f0f970cd97f93f5adbecce8cb8df9f66323c8a3ce8"
    }

    override fun a(writer: JsonWriter, customScalarAdapters: n_2) {
        LastApplicationSerializer.d(writer, customScalarAdapters, this)
    }

    override fun d(): String = "LastApplication"

    override fun b() = d_2.d(LastApplicationAdapter)

    override fun c() = getQueryDocument()

    companion object {
        // The ID field is aliased to id so it fits the LatestApplication property; the employer
        // status fields may be null.
        fun getQueryDocument(): String {
            return "" +
                "query LastApplication(\$adId: String!) { " +
                "candidateProfile: CandidateProfile { " +
                "latestApplication: LatestApplication(adId: \$adId) { createdAt id: ID employerStatus employerStatusChangedAt __typename } __typename } }"
        }
    }
}
