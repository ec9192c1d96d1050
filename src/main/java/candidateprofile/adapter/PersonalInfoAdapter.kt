/*
 * Serializes a candidate's basic info, and parsing one throws. firstName and lastName are required
 * and always written, while the remaining five fields are written only when their Optional is
 * Present. The nested location reuses LocationAdapter wrapped in obj(), which supplies the braces
 * that LocationAdapter does not write itself.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfileBasicInfoInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object PersonalInfoAdapter : Adapter<CandidateProfileBasicInfoInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileBasicInfoInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileBasicInfoInput) {
        val value = value
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        // Phone, email and year of birth use nullable adapters, so Present(null) sends an explicit
        // null, while Absent leaves the key out.
        if(value.phoneNumber is Optional.Present) { 
                        writer.name("phoneNumber")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phoneNumber)
        }

        if(value.emailAddress is Optional.Present) { 
                        writer.name("emailAddress")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.emailAddress)
        }

        if(value.yearOfBirth is Optional.Present) { 
                        writer.name("yearOfBirth")
                        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yearOfBirth)
        }

        if(value.location is Optional.Present) { 
                        writer.name("location")
                        // Unlike the fields above, location and locationRange use non-nullable
                        // adapters, so a Present value must carry a real location or Int. This
                        // adapter cannot send null for either.
                        LocationAdapter.obj().present().toJson(writer, customScalarAdapters, value.location)
        }

        if(value.locationRange is Optional.Present) { 
                        writer.name("locationRange")
                        // Example: with only the names set and locationRange = Present(10), the
                        // output holds firstName, lastName and "locationRange": 10.
                        IntAdapter.present().toJson(writer, customScalarAdapters, value.locationRange)
        }

    }
}
