/*
 * Converts one job entry returned by SaveExperienceMutation between JSON and
 * SaveExperienceMutation.JobEntry. fromJson gathers the fields in any order by their index in
 * RESPONSE_NAMES and then builds the entry, while toJson emits all eight fields in list order.
 * Required and optional fields use different adapters: jobTitle, startYear, startMonth and ongoing
 * must be present, while employerName, description, endYear and endMonth may be null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.SaveExperienceMutation

internal object ExperienceAdapter2 : Adapter<SaveExperienceMutation.JobEntry> {
  /**
   * The index of each name is the branch number in fromJson, so this list and the branches must
   * change together.
   */
  val RESPONSE_NAMES: List<String> = listOf("jobTitle", "employerName", "description",
      "startYear", "startMonth", "endYear", "endMonth", "ongoing")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveExperienceMutation.JobEntry {
    var jobTitle: String? = null
    var employerName: String? = null
    var description: String? = null
    var startYear: Int? = null
    var startMonth: Int? = null
    var endYear: Int? = null
    var endMonth: Int? = null
    var ongoing: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> jobTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        // The nullable adapters accept a JSON null here, whereas the plain StringAdapter and
        // IntAdapter used for the required fields fail on one.
        1 -> employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> startYear = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> startMonth = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> endYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> endMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> ongoing = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only the four required fields are asserted. For example, jobTitle Cook, startYear 2020,
    // startMonth 3 and ongoing true with no end keys gives null endYear and endMonth and succeeds,
    // while dropping startMonth throws NullPointerException here.
    return SaveExperienceMutation.JobEntry(
      jobTitle = jobTitle!!,
      employerName = employerName,
      description = description,
      startYear = startYear!!,
      startMonth = startMonth!!,
      endYear = endYear,
      endMonth = endMonth,
      ongoing = ongoing!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveExperienceMutation.JobEntry,
  ) {
    writer.name("jobTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.jobTitle)
    writer.name("employerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("startYear")
    IntAdapter.toJson(writer, customScalarAdapters, value.startYear)
    writer.name("startMonth")
    IntAdapter.toJson(writer, customScalarAdapters, value.startMonth)
    // A null endYear or endMonth is still written, as JSON null, so the output always carries all
    // eight keys.
    writer.name("endYear")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.endYear)
    writer.name("endMonth")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.endMonth)
    writer.name("ongoing")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
  }
}
