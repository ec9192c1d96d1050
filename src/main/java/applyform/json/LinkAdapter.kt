package applyform.json

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import applyinput.LinkInput

/**
 * Writes a link object; every key is always written, and the id key is upper case "ID".
 */
internal object LinkAdapter : b_2<LinkInput> {
  // Input types are only ever written.
  override fun a(reader: JsonReader, customScalarAdapters: n_2): LinkInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: LinkInput,
  ) {
    writer.F("ID")
    d_2.a.b(writer, customScalarAdapters, value.id)
    writer.F("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    writer.F("url")
    d_2.a.b(writer, customScalarAdapters, value.url)
  }
}
