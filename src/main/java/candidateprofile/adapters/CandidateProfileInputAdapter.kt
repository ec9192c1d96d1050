/*
 * Serializes the variables of UpdateApplicationItemMutation. "input" is written through
 * ApplicationInputAdapter as an object and "ID" as a string, and both are written every time. It
 * works in one direction only.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import candidateprofile.adapter.ApplicationInputAdapter
import com.syletia.jobs.candidateprofile.impl.UpdateApplicationItemMutation

object CandidateProfileInputAdapter : Adapter<UpdateApplicationItemMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateApplicationItemMutation {
        // Any attempt to parse this type throws, so it may only be used for writing variables.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateApplicationItemMutation) {
        writer.name("input")
        // obj() is not wrapped in nullable(), so value.input is written as a full object every
        // time.
        ApplicationInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.ID)
    }
}
