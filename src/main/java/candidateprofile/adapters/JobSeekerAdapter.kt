/*
 * Converts job-seeker data between JSON and its model: a nullable isJobSeeker flag and a required
 * __typename. Fields are gathered in any order and checked once the object ends.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.JobSeekerHolder.JobSeekerData

internal object JobSeekerAdapter : Adapter<JobSeekerData> {
  /**
   * Index 0 maps to isJobSeeker and index 1 to __typename in fromJson's branches.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("isJobSeeker",
      "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JobSeekerData {
    var isJobSeeker: Boolean? = null
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableBooleanAdapter accepts JSON null, so isJobSeeker may legitimately stay null.
        0 -> isJobSeeker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only __typename is forced with !!; a missing isJobSeeker key leaves the flag null instead of
    // failing.
    return JobSeekerData(
      isJobSeeker = isJobSeeker,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JobSeekerData
  ) {
    writer.name("isJobSeeker")
    // A null flag is written as JSON null rather than being omitted.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isJobSeeker)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
