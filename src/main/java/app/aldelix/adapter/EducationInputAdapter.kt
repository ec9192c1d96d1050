/*
 * Serializes a CandidateProfileSchoolInput into name/value pairs for a GraphQL request, and
 * reading one always throws. The name, startYear and ongoing keys are written every time, in that
 * order around the optional ones. The specialty and endYear keys appear only when the caller
 * wrapped them as Optional.Present.
 */
package app.aldelix.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import candidate.profile.input.CandidateProfileSchoolInput

internal object EducationInputAdapter : Adapter<CandidateProfileSchoolInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileSchoolInput {
        // Input types only travel out in requests, so decoding one is treated as misuse and throws
        // rather than building a partial object.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CandidateProfileSchoolInput) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // Absent keeps the key out entirely, and present() unwraps the Present wrapper and hands
        // its string to StringAdapter.
        if (value.specialty is Optional.Present) {
            writer.name("specialty")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.specialty)
        }
        writer.name("startYear")
        IntAdapter.toJson(writer, customScalarAdapters, value.startYear)
        // Leaving endYear Absent sends no endYear key, while ongoing below is still written in
        // every case.
        if (value.endYear is Optional.Present) {
            writer.name("endYear")
            IntAdapter.present().toJson(writer, customScalarAdapters, value.endYear)
        }
        writer.name("ongoing")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
    }
}
