/*
 * Converts between JSON and an Employer: fromJson reads keys in any order into local variables and
 * builds the object once the loop ends, while toJson writes the four keys in a fixed order. The
 * logo object is delegated to MFieldAdapter, and EmployersAdapter uses this adapter for each item
 * of the employers list.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import jobs.query.JobAdAdditionalDataQuery.Employer
import jobs.query.JobAdAdditionalDataQuery.LogoThumbnails

/**
 * Adapter for Employer
 */
object CompanyProfileAdapter : Adapter<Employer> {
  /**
   * Positions in this list are the indices matched by the when in fromJson, so reordering it means
   * renumbering those branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "hasProfile", "companyName", "logoThumbnails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Employer {
    var id: String? = null
    var hasProfile: Boolean? = null
    var companyName: String? = null
    var logoThumbnails: LogoThumbnails? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasProfile = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps MFieldAdapter for a nested object and nullable() turns a JSON null into a
        // null field.
        3 -> logoThumbnails = MFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and hasProfile are required: if either key never appears, its !! throws a
    // NullPointerException, while companyName and logoThumbnails may stay null.
    return Employer(
      id = id!!,
      hasProfile = hasProfile!!,
      companyName = companyName,
      logoThumbnails = logoThumbnails,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Employer) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("hasProfile")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasProfile)
    writer.name("companyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
    writer.name("logoThumbnails")
    MFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.logoThumbnails)
  }
}
