/*
 * Converts between JSON and a JobOfferResult holding two optional lists, delegating each employers
 * item to CompanyProfileAdapter and each companyNames item to PostingComponentAdapter;
 * JobOfferQueryAdapter uses it for the jobOfferQuery key.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import jobs.query.JobAdAdditionalDataQuery.CompanyName
import jobs.query.JobAdAdditionalDataQuery.Employer
import jobs.query.JobAdAdditionalDataQuery.JobOfferResult

object EmployersAdapter: Adapter<JobOfferResult> {
  val RESPONSE_NAMES: List<String> = listOf("employers", "companyNames")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JobOfferResult {
    var employers: List<Employer?>? = null
    var companyNames: List<CompanyName?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain reads from the outside in: the outer nullable() accepts a null list, list()
        // walks the array, and the inner nullable() keeps null items, so an array of one employer
        // object and one null becomes a two-item list ending in null.
        0 -> employers = CompanyProfileAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // Like employers, the companyNames list and each of its items may be null, as
        // JobOfferResult declares them.
        1 -> companyNames = PostingComponentAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither list is required, so a missing key leaves that field null with no exception.
    return JobOfferResult(
      employers = employers,
      companyNames = companyNames
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JobOfferResult) {
    writer.name("employers")
    CompanyProfileAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.employers)
    writer.name("companyNames")
    PostingComponentAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.companyNames)
  }
}
