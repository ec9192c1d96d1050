/*
 * Converts Data.Experience to and from JSON, where the single "experience" key holds an object
 * that ExperienceNodeAdapter handles. Reading loops over keys matched against RESPONSE_NAMES;
 * writing emits the key and delegates the node to the same adapter.
 */
package app.graphql.adapters

import app.graphql.models.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ExperienceAdapter : Adapter<Data.Experience> {
  val RESPONSE_NAMES = listOf("experience")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.Experience {
    var experience: Data.ExperienceNode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 corresponds to "experience", the only entry in RESPONSE_NAMES.
        0 -> experience = Adapters.obj(ExperienceNodeAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws NullPointerException when the response had no "experience" key, because the
    // field in Data.Experience is non-null.
    return Data.Experience(experience = experience!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data.Experience
  ) = write(writer, customScalarAdapters, value)

  fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data.Experience
  ) {    writer.name("experience")
    // Unlike the field in CandidateProfileAdapter2, no extra wrapper is applied here, matching the
    // non-null experience field.
    Adapters.obj(ExperienceNodeAdapter, false).toJson(writer, customScalarAdapters, value.experience)
  }
}
