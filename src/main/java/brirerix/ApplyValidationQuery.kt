package brirerix

import candidateadapters.ApplyValidationAdapter
import candidateadapters.ApplyValidationSerializer
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2
import json.JsonWriter

/**
 * The adID variable name must match the \$adID in the query document and the serializer.
 */
data class ApplyValidationQuery(
    val adID: String,
) : d0_2<ApplyValidationQuery.Data> {

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : z_2.a_2

    data class CandidateProfile(
        val applyValidation: ApplyValidation?,
        val __typename: String,
    )

    data class ApplyValidation(
        val result: Boolean,
        val __typename: String,
    )

    /**
     * Hash identifying the query document; it must change whenever getQueryDocument changes.
     */
    override fun id(): String {
        return "9a7ea6b1fa95343f94be5acffa5f8b0db71368c5d8c253bb4cad4abdc3e74ab2"
    }

    override fun a(writer: JsonWriter, customScalarAdapters: n_2) {
        ApplyValidationSerializer.d(writer, customScalarAdapters, this)
    }

    override fun d(): String = "ApplyValidation"

    override fun b() = d_2.d(ApplyValidationAdapter)

    override fun c() = getQueryDocument()

    companion object {
        // The field aliases here must match the names the adapter reads when parsing the response.
        fun getQueryDocument(): String {
            return "" +
                "query ApplyValidation(\$adID: String!) { " +
                "candidateProfile: CandidateProfile { " +
                "applyValidation: ApplyValidation(adID: \$adID) { result __typename } __typename } }"
        }
    }

}
