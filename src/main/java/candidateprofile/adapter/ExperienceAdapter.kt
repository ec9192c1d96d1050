package candidateprofile.adapter

import candidate.profile.input2.CandidateProfileExperienceInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serializes one work-experience entry. It is write-only.
 */
@Suppress("NAME_SHADOWING")
object ExperienceAdapter : Adapter<CandidateProfileExperienceInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileExperienceInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileExperienceInput) {
        val value = value
        // jobTitle, startYear, startMonth and ongoing are always written. The other fields appear
        // only when Present.
        writer.F("jobTitle")
        d_2.a.toJson(writer, customScalarAdapters, value.jobTitle)

        if(value.employerName is Optional.Present) { 
                        writer.F("employerName")
                        d_2.e(d_2.i).d(writer, customScalarAdapters, value.employerName)
        }

        if(value.description is Optional.Present) { 
                        writer.F("description")
                        d_2.e(d_2.i).d(writer, customScalarAdapters, value.description)
        }

        // The start fields use a different encoder from the optional end fields.
        writer.F("startYear")
        d_2.b.toJson(writer, customScalarAdapters, value.startYear)

        writer.F("startMonth")
        d_2.b.toJson(writer, customScalarAdapters, value.startMonth)

        // An Absent endYear or endMonth is left out rather than sent as null, which fits an entry
        // with no end date yet.
        if(value.endYear is Optional.Present) { 
                        writer.F("endYear")
                        d_2.e(d_2.k).d(writer, customScalarAdapters, value.endYear)
        }

        if(value.endMonth is Optional.Present) { 
                        writer.F("endMonth")
                        d_2.e(d_2.k).d(writer, customScalarAdapters, value.endMonth)
        }

        // ongoing is written even when end fields are given. The two are not checked against each
        // other here.
        writer.F("ongoing")
        d_2.f.toJson(writer, customScalarAdapters, value.ongoing)

    }
}
