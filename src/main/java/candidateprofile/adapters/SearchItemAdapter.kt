/*
 * Converts one recommended ad of the recommendations query between JSON and its model. Plain
 * strings go through StringAdapter. Location, salary and the parameter list go to
 * LocationAdapter2, SalaryRangeAdapter and CodeValuesAdapter, each wrapped with obj() for the
 * object braces. fromJson collects fields by name in any order and then builds the Ad; toJson
 * writes them back in RESPONSE_NAMES order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileRecommendationsV2Query

object SearchItemAdapter : Adapter<CandidateProfileRecommendationsV2Query.Ad> {
    /**
     * The position of each name drives the when branches: for example, index 3 is salary and index
     * 4 is parameters.
     */
    val RESPONSE_NAMES = listOf("addedAt", "title", "location", "salary", "parameters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileRecommendationsV2Query.Ad {
        var addedAt: String? = null
        var title: String? = null
        var location: CandidateProfileRecommendationsV2Query.Location? = null
        var salary: CandidateProfileRecommendationsV2Query.Salary? = null
        var parameters: List<CandidateProfileRecommendationsV2Query.Parameter>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> addedAt = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> location = LocationAdapter2.obj().fromJson(reader, customScalarAdapters)
                // salary is the only optional field. nullable() turns a JSON null into null, and
                // the constructor takes it without !!.
                3 -> salary = SalaryRangeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and applies the wrapped CodeValuesAdapter to each
                // element. An empty array yields an empty list, not null.
                4 -> parameters = CodeValuesAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If any of the four required fields was never seen, it is still null and its !! throws.
        return CandidateProfileRecommendationsV2Query.Ad(
            addedAt = addedAt!!,
            title = title!!,
            location = location!!,
            salary = salary,
            parameters = parameters!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileRecommendationsV2Query.Ad) {
        writer.name("addedAt")
        StringAdapter.toJson(writer, customScalarAdapters, value.addedAt)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("location")
        LocationAdapter2.obj().toJson(writer, customScalarAdapters, value.location)
        writer.name("salary")
        SalaryRangeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.salary)
        writer.name("parameters")
        CodeValuesAdapter.obj().list().toJson(writer, customScalarAdapters, value.parameters)
    }
}
