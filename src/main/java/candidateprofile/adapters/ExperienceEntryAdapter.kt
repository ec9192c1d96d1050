/*
 * Converts one SchoolEntry of the SaveEducationItemMutation result between JSON and Kotlin.
 * fromJson fills five local variables in whatever order the fields arrive and then checks the
 * required ones when building the entry; toJson writes all five fields in a fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation

internal object ExperienceEntryAdapter : Adapter<SaveEducationItemMutation.SchoolEntry> {
    /**
     * Positions in this list are the numbers matched in fromJson, so reordering it without the
     * branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES = listOf("name", "specialty", "startYear", "endYear", "ongoing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveEducationItemMutation.SchoolEntry {
        var name: String? = null
        var specialty: String? = null
        var startYear: Int? = null
        var endYear: Int? = null
        var ongoing: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // specialty and endYear accept JSON null, while name, startYear and ongoing use
                // adapters for non-null values.
                1 -> specialty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> startYear = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> endYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> ongoing = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: {"name":"A","startYear":2010,"ongoing":true} gives specialty = null and endYear
        // = null, but without startYear the !! throws a NullPointerException.
        return SaveEducationItemMutation.SchoolEntry(
            name = name!!,
            specialty = specialty,
            startYear = startYear!!,
            endYear = endYear,
            ongoing = ongoing!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveEducationItemMutation.SchoolEntry) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // Null fields are still written, as JSON null, so the output has all five names.
        writer.name("specialty")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialty)
        writer.name("startYear")
        IntAdapter.toJson(writer, customScalarAdapters, value.startYear)
        writer.name("endYear")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.endYear)
        writer.name("ongoing")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
    }
}
