/*
 * Writes the variables of SaveExperienceMutation and adds the "input" list only when the caller
 * supplied one. It is used only for writing.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import candidateprofile.adapter.ExperienceAdapter
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation

object ValidationInputAdapter : Adapter<SaveExperienceMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveExperienceMutation {
        // Parsing this type is not supported and always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveExperienceMutation) {
        // Optional.Absent skips the key entirely, which differs from sending it as null.
        if (value.input is Optional.Present) {
            writer.name("input")
            // present() unwraps the Optional, and nullable() lets Present(null) go out as JSON
            // null. list() writes each element as an object through ExperienceAdapter.
            ExperienceAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.input)
        }
    }
}
