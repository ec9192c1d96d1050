package app.aldelix.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import candidate.profile.input.CandidateProfileSchoolInput

internal object EducationInputAdapter : b_2<CandidateProfileSchoolInput> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileSchoolInput {
        // This input type is only serialised, so reading always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, `value`: CandidateProfileSchoolInput) {
        writer.F("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        // specialty and endYear are omitted when unset, while name, startYear and ongoing are
        // always written.
        if (value.specialty is b0_2.c_2) {
            writer.F("specialty")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.specialty as b0_2.c_2)
        }
        writer.F("startYear")
        // startYear is required, unlike endYear, which may be left out for ongoing schooling.
        d_2.b.b(writer, customScalarAdapters, value.startYear)
        if (value.endYear is b0_2.c_2) {
            writer.F("endYear")
            d_2.e(d_2.k).d(writer, customScalarAdapters, value.endYear as b0_2.c_2)
        }
        writer.F("ongoing")
        d_2.f.b(writer, customScalarAdapters, value.ongoing)
    }
}
