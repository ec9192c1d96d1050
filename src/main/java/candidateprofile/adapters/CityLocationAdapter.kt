/*
 * Converts the location object of CandidateProfileSettingsQuery, a city id and its __typename,
 * between JSON and Location2; LocationWrapperAdapter uses it for the nested location field.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Location as Location2

object CityLocationAdapter : Adapter<Location2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Location2 {
        // Both fields start as null so that the checks below can tell whether each key was
        // present.
        var cityId: Int? = null
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // cityId is read with IntAdapter, so the JSON value must be a number.
                0 -> cityId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both keys are required; a missing one throws NullPointerException here instead of
        // building a partial Location2.
        cityId!!
        __typename!!

        return Location2(cityId, __typename)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Location2,
    ) {
        writer.name("cityId")
        IntAdapter.toJson(writer, customScalarAdapters, value.cityId)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * The index order here matches the when branches: 0 is cityId and 1 is __typename.
     */
    val RESPONSE_NAMES = listOf("cityId", "__typename")
}
