/*
 * Converts a location together with its range between JSON and LocationInfo. The location object
 * is delegated to LocationAdapter, while the range is a required integer. Keys may come in any
 * order: for {"locationRange": 25, "location": {...}}, locationRange is stored as 25 first, and
 * the location is read second.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.LocationHolder.Location2
import com.syletia.jobs.candidateprofile.impl.LocationHolder.LocationInfo

internal object LocationPairAdapter : Adapter<LocationInfo> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("location",
      "locationRange")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationInfo {
    var location: Location2? = null
    var locationRange: Int? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() without buffering streams the nested location object directly to LocationAdapter.
        0 -> location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
        // IntAdapter rejects null, so a JSON null range fails here rather than at the !! check
        // below.
        1 -> locationRange = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, and a response missing either key throws NullPointerException.
    return LocationInfo(
      location = location!!,
      locationRange = locationRange!!
    )
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationInfo
  ) {
    writer.name("location")
    LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    writer.name("locationRange")
    IntAdapter.toJson(writer, customScalarAdapters, value.locationRange)
            }
  }
