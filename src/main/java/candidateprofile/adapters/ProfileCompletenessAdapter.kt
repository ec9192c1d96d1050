/*
 * Converts the payload of SaveEducationItemMutation, an integer completeness and a list of
 * education entries, between JSON and EducationPayload. Each entry is parsed by
 * ExperienceEntryAdapter inside obj().list(), and both fields must be present for fromJson to
 * return.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation.EducationPayload
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation.SchoolEntry as ExperienceEntry

object ProfileCompletenessAdapter : Adapter<EducationPayload> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EducationPayload {
        var completeness: Int? = null
        var education: List<ExperienceEntry>? = null

        // The labelled break leaves the while loop, not just the when, once selectName returns no
        // listed index.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                // Each array element must be an object, and since neither the list nor its
                // elements use nullable(), null is not accepted.
                1 -> education = ExperienceEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing completeness or education key throws NullPointerException here, while an empty
        // education array is still valid.
        completeness!!
        education!!

        return EducationPayload(completeness, education)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EducationPayload
    ) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
        writer.name("education")
        // Every entry is written as a nested object inside a JSON array.
        ExperienceEntryAdapter.obj().list().toJson(writer, customScalarAdapters, value.education)
    }

    val RESPONSE_NAMES = listOf("completeness", "education")
}
