/*
 * Serializes one work-experience entry into an object the caller has opened, and parsing one
 * throws. jobTitle, startYear, startMonth and ongoing are always written. employerName,
 * description, endYear and endMonth appear only when their Optional is Present.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfileExperienceInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object ExperienceAdapter : Adapter<CandidateProfileExperienceInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileExperienceInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileExperienceInput) {
        val value = value
        // Required fields go through the non-null adapters directly, with no Present check.
        writer.name("jobTitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.jobTitle)

        if(value.employerName is Optional.Present) { 
                        writer.name("employerName")
                        // Unlike the end dates below, this field uses StringAdapter rather than
                        // NullableStringAdapter, so a Present value has to hold a string. The same
                        // holds for description.
                        StringAdapter.present().toJson(writer, customScalarAdapters, value.employerName)
        }

        if(value.description is Optional.Present) { 
                        writer.name("description")
                        StringAdapter.present().toJson(writer, customScalarAdapters, value.description)
        }

        writer.name("startYear")
        IntAdapter.toJson(writer, customScalarAdapters, value.startYear)

        writer.name("startMonth")
        IntAdapter.toJson(writer, customScalarAdapters, value.startMonth)

        // endYear and endMonth take nullable ints, so Present(null) writes an explicit null and
        // Absent omits the key. Example: an entry with only the required fields set writes exactly
        // jobTitle, startYear, startMonth and ongoing.
        if(value.endYear is Optional.Present) { 
                        writer.name("endYear")
                        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.endYear)
        }

        if(value.endMonth is Optional.Present) { 
                        writer.name("endMonth")
                        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.endMonth)
        }

        // ongoing is written whether or not end dates were sent, and nothing here checks that the
        // two agree.
        writer.name("ongoing")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)

    }
}
