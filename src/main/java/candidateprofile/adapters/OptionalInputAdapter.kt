/*
 * Writes the variables of SaveOtherSkillsMutation, whose only variable is an optional "input" list
 * of strings. Reading variables back is not supported, so fromJson throws.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.SaveOtherSkillsMutation

object OptionalInputAdapter : Adapter<SaveOtherSkillsMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveOtherSkillsMutation {
      // Variables exist only on the request side, so there is no response form for this adapter to
      // parse.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveOtherSkillsMutation) {
      // Absent optional input is left out of the JSON
      if (value.input is Optional.Present) {
        writer.name("input")
        // present() unwraps the Optional, and nullable() lets Optional.Present(null) be sent as an
        // explicit JSON null.
        StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.input)
      }
    }
  }
