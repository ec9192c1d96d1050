/*
 * Writes a CandidateProfileSchoolInput as GraphQL variable JSON in the order name, specialty,
 * startYear, endYear, ongoing. Reading is refused, because this type only goes from client to
 * server. The required fields are always written, but the two Optional fields are checked for
 * Present first, so an Absent value leaves its key out entirely.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfileSchoolInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present

object ExperienceInputAdapter : Adapter<CandidateProfileSchoolInput> {
    /**
     * Always throws IllegalStateException, so this adapter must never be registered for a response
     * field.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CandidateProfileSchoolInput = error("Input type used in output position")

    /**
     * Writes only name/value pairs with no beginObject or endObject, so the caller must already
     * have opened a JSON object on the writer.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileSchoolInput,
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // Optional fields are only written when a value was explicitly provided
        if (value.specialty is Optional.Present) {
            writer.name("specialty")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.specialty)
        }
        writer.name("startYear")
        IntAdapter.toJson(writer, customScalarAdapters, value.startYear)
        if (value.endYear is Optional.Present) {
            writer.name("endYear")
            // NullableIntAdapter writes Present(null) as an explicit "endYear": null, while Absent
            // skips the key.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.endYear)
        }
        writer.name("ongoing")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
    }
}
