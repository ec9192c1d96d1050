/*
 * Writes the variables of an operation holding LocationHolder as a single input key whose value is
 * a nested object. Reading is rejected.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.LocationHolder
import candidateprofile.adapter.LocationRangeAdapter

internal object ProfileInputAdapter : Adapter<LocationHolder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationHolder {
        // This type only travels outward, so any call here throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationHolder
  ) {
    writer.name("input")
    // value.input is serialized by LocationRangeAdapter as a nested JSON object under the input
    // key.
    LocationRangeAdapter.obj().toJson(writer, customScalarAdapters, value.input)
            }
  }
