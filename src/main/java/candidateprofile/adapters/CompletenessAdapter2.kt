/*
 * Maps the experience payload of SaveExperienceMutation, made of a required integer completeness
 * and an optional list of job entries handled by ExperienceAdapter2. Reading collects whichever
 * fields appear and then builds the payload. Writing emits both fields in that fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation

object CompletenessAdapter2 : Adapter<SaveExperienceMutation.ExperiencePayload> {
    val responseNames = listOf("completeness", "experience")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveExperienceMutation.ExperiencePayload {
        var completeness: Int? = null
        var experience: List<SaveExperienceMutation.JobEntry>? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the element lists in the other adapters, the elements here are not
                // nullable. The list itself may be null, but a null entry inside it is not
                // accepted.
                1 -> experience = ExperienceAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws if completeness was never read. A missing experience simply stays null.
        return SaveExperienceMutation.ExperiencePayload(
            completeness = completeness!!,
            experience = experience
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveExperienceMutation.ExperiencePayload) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completeness)

        writer.name("experience")
        ExperienceAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.experience)
    }
}
