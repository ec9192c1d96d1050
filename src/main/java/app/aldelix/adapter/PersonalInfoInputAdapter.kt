/*
 * Serializes a CandidateProfileBasicInfoInput into request JSON. The firstName and lastName keys
 * are always written first, then five Optional fields follow in a fixed order, each only when
 * Present. Scalars go through Apollo's built-in adapters. Location is delegated to
 * NameInputAdapter, so the nested object's shape comes from that adapter.
 */
package app.aldelix.adapter

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input.CandidateProfileBasicInfoInput

internal object PersonalInfoInputAdapter : Adapter<CandidateProfileBasicInfoInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileBasicInfoInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CandidateProfileBasicInfoInput) {
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        // Fields wrapped as Optional.Present carry a value the caller set; any other wrapper omits the key
        // entirely, so the server sees it as absent rather than null.
        if (value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.phoneNumber)
        }
        if (value.emailAddress is Optional.Present) {
            writer.name("emailAddress")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.emailAddress)
        }
        if (value.yearOfBirth is Optional.Present) {
            writer.name("yearOfBirth")
            // NullableIntAdapter lets Present(null) write an explicit JSON null, unlike Absent,
            // which skips the key; for example Present(null) gives "yearOfBirth": null, and
            // Present(1990) gives "yearOfBirth": 1990.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yearOfBirth)
        }
        if (value.location is Optional.Present) {
            writer.name("location")
            // Read the chain from the inside out: obj() wraps NameInputAdapter's keys in their own
            // JSON object, nullable() writes null for a Present(null) location, and present()
            // unwraps the Optional. Without obj(), the name key would be written with no
            // surrounding braces.
            NameInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.location)
        }
        if (value.locationRange is Optional.Present) {
            writer.name("locationRange")
            // The locationRange key follows the same nullable-int rule as yearOfBirth, so it can
            // go out as a number, as an explicit null, or not at all.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationRange)
        }
    }
}
