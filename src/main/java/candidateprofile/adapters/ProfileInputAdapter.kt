package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.LocationHolder
import candidateprofile.adapter.LocationRangeAdapter

/**
 * Sends the location input variable; this type is only ever written.
 */
internal object ProfileInputAdapter : Adapter<LocationHolder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationHolder {
        throw IllegalStateException("Input type used in output position")
            }

  override fun toJson(
    writer: w6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationHolder
  ) {
    // The input is written under the key input and filled in by LocationRangeAdapter.
    writer.F("input")
    d_2.d(LocationRangeAdapter,
            false, 1, null).toJson(writer, customScalarAdapters, value.input)
            }
  }
