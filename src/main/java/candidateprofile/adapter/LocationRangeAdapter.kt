/*
 * Serializes a preferred location as a nested location object plus an integer range, and parsing
 * one throws. obj() opens and closes the braces around LocationAdapter's fields. Example: a call
 * yields "location": {"name": ..., "cityId": 3, "districtId": 7}, "locationRange": 25.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfilePreferredLocationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

@Suppress("NAME_SHADOWING")
object LocationRangeAdapter : Adapter<CandidateProfilePreferredLocationInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfilePreferredLocationInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: CandidateProfilePreferredLocationInput) {
        val value = value
        writer.name("location")
        LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)

        writer.name("locationRange")
        // No range check happens here, so any Int, including zero or a negative one, is written as
        // given.
        IntAdapter.toJson(writer, customScalarAdapters, value.locationRange)

    }
}
