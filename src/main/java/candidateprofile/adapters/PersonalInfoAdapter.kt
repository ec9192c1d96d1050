/*
 * Reads and writes the basic personal details of SaveBasicInfoMutation. fromJson collects five
 * fields by name into local variables and then builds BasicInfoFields, requiring only the two
 * names. toJson emits the same five keys in RESPONSE_NAMES order. The required strings use plain
 * adapters, and phone, email and year of birth use nullable ones, so those three may be JSON null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation

internal object PersonalInfoAdapter : Adapter<SaveBasicInfoMutation.BasicInfoFields> {
    val RESPONSE_NAMES = listOf("firstName", "lastName", "phoneNumber", "emailAddress", "yearOfBirth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasicInfoMutation.BasicInfoFields {
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var emailAddress: String? = null
        var yearOfBirth: Int? = null

        // Fields may arrive in any order. selectName returns the position of the matched name in
        // RESPONSE_NAMES, for example 4 for yearOfBirth, and any other result stops reading.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> emailAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> yearOfBirth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // firstName and lastName must both be present or !! throws NullPointerException, while the
        // other three pass through as null when missing.
        return SaveBasicInfoMutation.BasicInfoFields(
            firstName!!,
            lastName!!,
            phoneNumber,
            emailAddress,
            yearOfBirth
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBasicInfoMutation.BasicInfoFields) {
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("phoneNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("emailAddress")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
        // yearOfBirth is written as a JSON number, or as null when absent.
        writer.name("yearOfBirth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearOfBirth)
    }
}
