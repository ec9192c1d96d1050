package app.aldelix.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import candidate.profile.input.CandidateProfileExperienceInput

internal object WorkExperienceInputAdapter : b_2<CandidateProfileExperienceInput> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileExperienceInput {
        // Input-only adapter: reading a response into this type always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, `value`: CandidateProfileExperienceInput) {
        writer.F("jobTitle")
        d_2.a.b(writer, customScalarAdapters, value.jobTitle)
        // Optional fields are written only when present; required fields like jobTitle, startYear
        // and startMonth are always emitted.
        if (value.employerName is b0_2.c_2) {
            writer.F("employerName")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.employerName as b0_2.c_2)
        }
        if (value.description is b0_2.c_2) {
            writer.F("description")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.description as b0_2.c_2)
        }
        // startYear and startMonth use the non-null adapter, so both must be set even when the
        // dates are only partly known.
        writer.F("startYear")
        d_2.b.b(writer, customScalarAdapters, value.startYear)
        writer.F("startMonth")
        d_2.b.b(writer, customScalarAdapters, value.startMonth)
        if (value.endYear is b0_2.c_2) {
            writer.F("endYear")
            d_2.e(d_2.k).d(writer, customScalarAdapters, value.endYear as b0_2.c_2)
        }
        if (value.endMonth is b0_2.c_2) {
            writer.F("endMonth")
            d_2.e(d_2.k).d(writer, customScalarAdapters, value.endMonth as b0_2.c_2)
        }
        writer.F("ongoing")
        // ongoing is always sent, alongside any end dates that are present.
        d_2.f.b(writer, customScalarAdapters, value.ongoing)
    }
}
