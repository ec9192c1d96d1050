/*
 * Writes a location input as name, cityId and districtId, all required, so every call emits all
 * three keys in that order, and parsing one throws. It writes only name/value pairs. That is why
 * the preferred-location and basic-info adapters wrap it with obj() to get an enclosing object.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfileLocationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object LocationAdapter : Adapter<CandidateProfileLocationInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfileLocationInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileLocationInput) {
        val value = value
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        // The IDs go out as JSON numbers through IntAdapter, not as strings.
        writer.name("cityId")
        IntAdapter.toJson(writer, customScalarAdapters, value.cityId)

        writer.name("districtId")
        IntAdapter.toJson(writer, customScalarAdapters, value.districtId)

    }
}
