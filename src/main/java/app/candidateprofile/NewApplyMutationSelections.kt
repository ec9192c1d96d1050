/*
 * Reads and writes NewApplyMutation's data in two layers. The public object handles the top-level
 * candidateProfile field and passes its nested object to the private CandidateProfile adapter,
 * wrapped by obj() for the braces and nullable() for a JSON null. Both fromJson methods loop while
 * selectName matches the next field against NAMES, and any other result ends the loop. toJson
 * writes field names only, so the caller must already have opened the enclosing object.
 */
package app.candidateprofile

import applyform.graphql.NewApplyMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads NewApplyMutation's answer: candidateProfile { applyNew } (written from its document and Data). */
object NewApplyMutationSelections : Adapter<NewApplyMutation.Data> {
    private val NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewApplyMutation.Data {
        var candidateProfile: NewApplyMutation.CandidateProfile? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // A JSON null for candidateProfile gives a null Data.candidateProfile instead of
                // an error.
                0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NewApplyMutation.Data(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewApplyMutation.Data) {
        writer.name("candidateProfile")
        CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    private object CandidateProfile : Adapter<NewApplyMutation.CandidateProfile> {
        private val NAMES = listOf("applyNew")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewApplyMutation.CandidateProfile {
            var applyNew: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> applyNew = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // applyNew is required and is read with the non-null StringAdapter. If the field never
            // appeared, applyNew!! throws a NullPointerException.
            return NewApplyMutation.CandidateProfile(applyNew = applyNew!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewApplyMutation.CandidateProfile) {
            writer.name("applyNew")
            StringAdapter.toJson(writer, customScalarAdapters, value.applyNew)
        }
    }
}
