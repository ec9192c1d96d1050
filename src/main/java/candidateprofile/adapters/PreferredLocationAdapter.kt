/*
 * Converts LocationHolder's candidate profile object, which has one required "preferredLocation"
 * field; LocationPairAdapter handles the nested object in both directions.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.LocationHolder

/** Reads the "preferredLocation" field of LocationHolder's candidateProfile (written from CandidateProfileAdapter3). */
internal object PreferredLocationAdapter : Adapter<LocationHolder.PreferredLocationData> {
    val RESPONSE_NAMES = listOf("preferredLocation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationHolder.PreferredLocationData {
        var preferredLocation: LocationHolder.LocationInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without nullable() reads a required object. Index 0 is the list's only
                // name, and any other result ends the loop.
                0 -> preferredLocation = LocationPairAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, preferredLocation stays null and the !! throws a
        // NullPointerException instead of building a partial result.
        return LocationHolder.PreferredLocationData(preferredLocation = preferredLocation!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationHolder.PreferredLocationData) {
        writer.name("preferredLocation")
        LocationPairAdapter.obj().toJson(writer, customScalarAdapters, value.preferredLocation)
    }
}
