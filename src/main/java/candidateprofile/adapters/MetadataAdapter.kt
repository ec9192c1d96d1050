/*
 * Builds Metadata from a __typename plus a settingsPageFragment that AdditionalPropertiesAdapter
 * parses out of the same JSON object, and writes both back into one object. Reading takes two
 * passes over the object: the first collects __typename, and the second parses the fragment.
 */
package candidateprofile.adapters

import candidateprofile.fragment.AdditionalPropertiesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.MetadataHolder.Metadata

internal object MetadataAdapter : Adapter<Metadata> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metadata {
    var typename: String? = null

    // Only result 0 is stored, and any other result ends this first pass.
    loop@ while(true) {
      when (reader.J2(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Rewind so the fragment adapter reads the same object from its start
    reader.E()
    val settingsPageFragment = AdditionalPropertiesAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws when the first pass found no __typename.
    return Metadata(
      typename = typename!!,
      settingsPageFragment = settingsPageFragment
    )
            }

  override fun toJson(
    writer: w6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Metadata
  ) {
    writer.F("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.typename)
    // The fragment gets no key of its own, so its fields are written into the same object right
    // after __typename.
    AdditionalPropertiesAdapter.toJson(writer, customScalarAdapters, value.settingsPageFragment)
            }
  }
