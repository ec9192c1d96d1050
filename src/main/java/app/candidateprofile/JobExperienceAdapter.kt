/*
 * Converts one job experience entry of SaveExperienceMutation between JSON and its Kotlin form:
 * title, employer, description, start and end year and month, and an ongoing flag. fromJson fills
 * one nullable variable per field and then builds the object. toJson writes the same eight fields
 * in the order of RESPONSE_NAMES. Neither method opens or closes the surrounding object.
 */
package app.candidateprofile

import applyform.graphql.SaveExperienceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object JobExperienceAdapter : Adapter<SaveExperienceMutation.Experience1> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SaveExperienceMutation.Experience1 {
        var jobTitle: String? = null
        var employerName: String? = null
        var description: String? = null
        var startYear: Int? = null
        var startMonth: Int? = null
        var endYear: Int? = null
        var endMonth: Int? = null
        var ongoing: Boolean? = null

        // selectName maps the current key to its index in RESPONSE_NAMES; for example, "endYear"
        // gives 5 and is read with NullableIntAdapter. Any result outside 0 to 7 ends the loop,
        // and a repeated key keeps the last value read.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> jobTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> startYear = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> startMonth = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> endYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> endMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> ongoing = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // jobTitle, startYear, startMonth and ongoing are required: if one never appeared, its !!
        // throws NullPointerException. endYear and endMonth stay null for an entry without them,
        // and so do employerName and description.
        return SaveExperienceMutation.Experience1(
            jobTitle = jobTitle!!,
            employerName = employerName,
            description = description,
            startYear = startYear!!,
            startMonth = startMonth!!,
            endYear = endYear,
            endMonth = endMonth,
            ongoing = ongoing!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveExperienceMutation.Experience1,
    ) {
        // These names must match RESPONSE_NAMES so that fromJson can read the output back.
        writer.name("jobTitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.jobTitle)

        writer.name("employerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("startYear")
        IntAdapter.toJson(writer, customScalarAdapters, value.startYear)

        writer.name("startMonth")
        IntAdapter.toJson(writer, customScalarAdapters, value.startMonth)

        writer.name("endYear")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.endYear)

        writer.name("endMonth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.endMonth)

        writer.name("ongoing")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
    }

    /**
     * A field's position in this list is the index that the when in fromJson switches on.
     * Reordering the list without changing the branches sends values to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "jobTitle", "employerName", "description",
        "startYear", "startMonth", "endYear", "endMonth", "ongoing"
    )
}
