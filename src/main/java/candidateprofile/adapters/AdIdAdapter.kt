/*
 * Serializes an AdInfo value as a single adID field for sending to the server, and refuses to read
 * one back.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.AdInfo

internal object AdIdAdapter : Adapter<AdInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdInfo {
        // Reading is never valid for this type, so every call throws IllegalStateException instead
        // of returning a value.
        throw IllegalStateException("Input type used in output position")
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdInfo
  ) {
    // The key must be written before its value; adID goes through StringAdapter, which expects a
    // non-null String.
    writer.name("adID")
    StringAdapter.toJson(writer, customScalarAdapters, value.adID)
            }
  }
