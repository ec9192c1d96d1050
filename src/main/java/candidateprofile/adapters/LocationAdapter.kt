/*
 * Maps LocationHolder.Location2 between JSON and Kotlin; it is a location with a name, a city id
 * and a district id, all required. fromJson fills the three values from fields arriving in any
 * order and then insists on all of them. toJson writes them in the order name, cityId, districtId.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.LocationHolder

internal object LocationAdapter : Adapter<LocationHolder.Location2> {
    /**
     * Each position in this list is the number matched in fromJson's when, so reordering or
     * inserting names means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf("name", "cityId", "districtId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationHolder.Location2 {
        var name: String? = null
        var cityId: Int? = null
        var districtId: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cityId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> districtId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field fails its !!. For example, {"name":"X","cityId":1} has no districtId and
        // throws NullPointerException.
        return LocationHolder.Location2(
                name = name!!,
                cityId = cityId!!,
                districtId = districtId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationHolder.Location2) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("cityId")
        IntAdapter.toJson(writer, customScalarAdapters, value.cityId)

        writer.name("districtId")
        IntAdapter.toJson(writer, customScalarAdapters, value.districtId)
    }
}
