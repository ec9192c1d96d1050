/*
 * Serialises SaveBasicInfoMutation's single required variable "input" as a nested object through
 * PersonalInfoAdapter; deserialising variables is rejected with an IllegalStateException.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapter.PersonalInfoAdapter
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation

object ProfileInputAdapter3 : Adapter<SaveBasicInfoMutation> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasicInfoMutation {
      throw IllegalStateException("Input type used in output position")
    }

    /**
     * Unlike optional variables, "input" has no Present check, so the key is written on every
     * call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBasicInfoMutation) {
            writer.name("input")
            // obj() surrounds the fields written by PersonalInfoAdapter with the nested object's
            // own braces.
            PersonalInfoAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
  }
