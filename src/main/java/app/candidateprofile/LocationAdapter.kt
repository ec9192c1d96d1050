/*
 * Reads and writes a candidate profile location: a name, a city id, a district id and the GraphQL
 * __typename, all required. Both methods work inside an object that the caller has already opened.
 */
package app.candidateprofile

import applyform.graphql.CandidateProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationAdapter : Adapter<CandidateProfile.Location> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfile.Location {
        var name: String? = null
        var cityId: Int? = null
        var districtId: Int? = null
        var typename: String? = null
        // Index 1 from selectName, the key "cityId", is read with IntAdapter into cityId. Any
        // result outside 0 to 3 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cityId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> districtId = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws NullPointerException when its key never appeared, so a location without a
        // districtId cannot be built.
        return CandidateProfile.Location(
            name = name!!,
            cityId = cityId!!,
            districtId = districtId!!,
            typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfile.Location) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("cityId")
        IntAdapter.toJson(writer, customScalarAdapters, value.cityId)
        writer.name("districtId")
        IntAdapter.toJson(writer, customScalarAdapters, value.districtId)
        // The JSON key is "__typename" while the Kotlin property is typename. RESPONSE_NAMES uses
        // the JSON form, so writing and reading match.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    private val RESPONSE_NAMES = listOf("name", "cityId", "districtId", "__typename")
}
