/*
 * Serializes the variables of the save-education-item mutation. Its input list goes out as a JSON
 * array, and ExperienceInputAdapter writes each element as an object.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation
import candidateprofile.adapter.ExperienceInputAdapter

internal object InputAdapter2 : Adapter<SaveEducationItemMutation> {
    /**
     * These variables are only ever written, so reading them always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveEducationItemMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveEducationItemMutation) {
        writer.name("input")
        // list() writes the array brackets and obj() writes the braces around each element.
        ExperienceInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
    }
}
