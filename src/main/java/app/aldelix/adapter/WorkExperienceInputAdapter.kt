/*
 * Serializes a CandidateProfileExperienceInput for requests, and decoding throws because the type
 * is only sent. The jobTitle, startYear, startMonth and ongoing keys are always written. The
 * employerName, description, endYear and endMonth keys appear only when Present. Key order follows
 * the statements, so required and optional keys are interleaved in the output.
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
import candidate.profile.input.CandidateProfileExperienceInput

internal object WorkExperienceInputAdapter : Adapter<CandidateProfileExperienceInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileExperienceInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CandidateProfileExperienceInput) {
        writer.name("jobTitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.jobTitle)
        // The employerName and description keys go through the non-nullable StringAdapter, so a
        // Present value must hold a string and cannot send an explicit null.
        if (value.employerName is Optional.Present) {
            writer.name("employerName")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.employerName)
        }
        if (value.description is Optional.Present) {
            writer.name("description")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.description)
        }
        writer.name("startYear")
        IntAdapter.toJson(writer, customScalarAdapters, value.startYear)
        // The startMonth key is written as a plain integer with no range check here, so whatever
        // the caller set, for example 13, reaches the server unchanged.
        writer.name("startMonth")
        IntAdapter.toJson(writer, customScalarAdapters, value.startMonth)
        if (value.endYear is Optional.Present) {
            writer.name("endYear")
            // Unlike the start fields, endYear and endMonth use NullableIntAdapter, so
            // Present(null) writes an explicit null while Absent omits the key. Each is checked on
            // its own, so one can be sent without the other.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.endYear)
        }
        if (value.endMonth is Optional.Present) {
            writer.name("endMonth")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.endMonth)
        }
        // The ongoing key is written last in every case, and its value is not compared with the
        // end fields here.
        writer.name("ongoing")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
    }
}
