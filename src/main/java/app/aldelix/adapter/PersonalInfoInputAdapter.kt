package app.aldelix.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import candidate.profile.input.CandidateProfileBasicInfoInput

internal object PersonalInfoInputAdapter : b_2<CandidateProfileBasicInfoInput> {
    /**
     * Only serialisation is supported; an input object never appears in a response, so reading one
     * is treated as a programming error.
     */
    override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileBasicInfoInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, `value`: CandidateProfileBasicInfoInput) {
        writer.F("firstName")
        d_2.a.b(writer, customScalarAdapters, value.firstName)
        writer.F("lastName")
        d_2.a.b(writer, customScalarAdapters, value.lastName)
        // Fields wrapped as b0_2.c_2 carry a value the caller set; any other wrapper omits the key
        // entirely, so the server sees it as absent rather than null.
        if (value.phoneNumber is b0_2.c_2) {
            writer.F("phoneNumber")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.phoneNumber as b0_2.c_2)
        }
        if (value.emailAddress is b0_2.c_2) {
            writer.F("emailAddress")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.emailAddress as b0_2.c_2)
        }
        if (value.yearOfBirth is b0_2.c_2) {
            writer.F("yearOfBirth")
            d_2.e(d_2.k).d(writer, customScalarAdapters, value.yearOfBirth as b0_2.c_2)
        }
        if (value.location is b0_2.c_2) {
            writer.F("location")
            // Location is written as a nullable list of NameInput objects, each serialised through
            // NameInputAdapter.
            d_2.e(d_2.b(d_2.d(NameInputAdapter))).d(writer, customScalarAdapters, value.location as b0_2.c_2)
        }
        if (value.locationRange is b0_2.c_2) {
            writer.F("locationRange")
            // locationRange goes through the same adapter as yearOfBirth, so it is written as that
            // numeric type.
            d_2.e(d_2.k).d(writer, customScalarAdapters, value.locationRange as b0_2.c_2)
        }
    }
}
