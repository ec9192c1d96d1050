/*
 * Reads and writes the preferences object of CandidateProfileSettingsQuery, whose single location
 * field is handed to CityLocationAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Location as Location2
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Preferences

object LocationWrapperAdapter : Adapter<Preferences> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Preferences {
        var location: Location2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() around obj(), so the location value has to be a JSON
                // object and cannot be null.
                0 ->
                    location =
                        CityLocationAdapter.obj()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // location is required: if the key never appeared, this throws before Preferences is
        // built.
        location!!

        return Preferences(location)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Preferences,
    ) {
        writer.name("location")
        // Location is always written as a nested object, because the adapter used here takes a
        // non-null Location2.
        CityLocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    }

    val RESPONSE_NAMES = listOf("location")
}
