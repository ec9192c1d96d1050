/*
 * Converts the answers mutation's JSON response to SaveSelteVioUserAnswersMutation.Data and writes
 * it back. The outer adapter reads "candidateProfile" and passes that object to the private
 * CandidateProfile adapter, which reads the one string field "selteVio". Both levels accept null:
 * the profile through nullable() and the string through NullableStringAdapter. So a response with
 * either key missing or null still parses.
 */
package app.candidateprofile

import applyform.graphql.SaveSelteVioUserAnswersMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads SaveSelteVioUserAnswersMutation's response: candidateProfile { selteVio }. */
object SaveSelteVioUserAnswersMutationSelections : Adapter<SaveSelteVioUserAnswersMutation.Data> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSelteVioUserAnswersMutation.Data {
        var candidateProfile: SaveSelteVioUserAnswersMutation.CandidateProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key leaves the profile null; no field read in this file throws when the field
        // is absent.
        return SaveSelteVioUserAnswersMutation.Data(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveSelteVioUserAnswersMutation.Data) {
        writer.name("candidateProfile")
        // The key is always written, with JSON null for a null profile.
        CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    private object CandidateProfile : Adapter<SaveSelteVioUserAnswersMutation.CandidateProfile> {
        private val NAMES = listOf("selteVio")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSelteVioUserAnswersMutation.CandidateProfile {
            var selteVio: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> selteVio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For {"selteVio": null} and for {} alike, the result has selteVio == null.
            return SaveSelteVioUserAnswersMutation.CandidateProfile(selteVio = selteVio)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveSelteVioUserAnswersMutation.CandidateProfile) {
            writer.name("selteVio")
            // A null value is written as JSON null rather than by leaving the key out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.selteVio)
        }
    }
}
