/*
 * Writes a ProfileLinkInput, imported as LinkInput, as three required string fields.
 * ApplicationAdapter wraps it with obj(), so cv and each attachments entry become their own JSON
 * object.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import candidate.profile.input2.ProfileLinkInput as LinkInput

internal object LinkAdapter : Adapter<LinkInput> {
  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LinkInput,
  ) {
    // The key is "ID" while the property is id. Keys are literal strings, so renaming the property
    // leaves the JSON unchanged.
    writer.name("ID")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
