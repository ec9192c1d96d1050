package candidateprofile.adapter

import candidate.profile.input2.CandidateProfileBasicInfoInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serializes a candidate's basic info. It is write-only.
 */
@Suppress("NAME_SHADOWING")
object PersonalInfoAdapter : Adapter<CandidateProfileBasicInfoInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileBasicInfoInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileBasicInfoInput) {
        val value = value
        // firstName and lastName are required and always written. The remaining fields are
        // optional.
        writer.F("firstName")
        d_2.a.toJson(writer, customScalarAdapters, value.firstName)

        writer.F("lastName")
        d_2.a.toJson(writer, customScalarAdapters, value.lastName)

        // Absent optional fields are left out of the output rather than sent as null.
        if(value.phoneNumber is Optional.Present) { 
                        writer.F("phoneNumber")
                        d_2.e(d_2.i).d(writer, customScalarAdapters, value.phoneNumber)
        }

        if(value.emailAddress is Optional.Present) { 
                        writer.F("emailAddress")
                        d_2.e(d_2.i).d(writer, customScalarAdapters, value.emailAddress)
        }

        if(value.yearOfBirth is Optional.Present) { 
                        writer.F("yearOfBirth")
                        d_2.e(d_2.k).d(writer, customScalarAdapters, value.yearOfBirth)
        }

        if(value.location is Optional.Present) { 
                        writer.F("location")
                        // The location value is encoded by LocationAdapter.
                        d_2.e(d_2.b(d_2.d(LocationAdapter))).d(writer, customScalarAdapters, value.location)
        }

        if(value.locationRange is Optional.Present) { 
                        // locationRange is written through the same wrapper as yearOfBirth, so
                        // both share one scalar encoding.
                        writer.F("locationRange")
                        d_2.e(d_2.k).d(writer, customScalarAdapters, value.locationRange)
        }

    }
}
