/*
 * Converts between JSON and JobAdAdditionalDataQuery.Data, whose single optional jobOfferQuery
 * object is handed to EmployersAdapter, which in turn reaches the employer and company-name
 * adapters.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import jobs.query.JobAdAdditionalDataQuery.Data
import jobs.query.JobAdAdditionalDataQuery.JobOfferResult

/**
 * Adapter for Data
 */
object JobOfferQueryAdapter : Adapter<Data> {
  val RESPONSE_NAMES: List<String> = listOf("jobOfferQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var jobOfferQuery: JobOfferResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null field before EmployersAdapter is reached.
        0 -> jobOfferQuery = EmployersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the jobOfferQuery key also builds Data with a null field, since nothing
    // here is required.
    return Data(
        jobOfferQuery = jobOfferQuery,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("jobOfferQuery")
    EmployersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.jobOfferQuery)
  }
}
