/*
 * Converts the candidate profile object of the applications list query between JSON and its model,
 * which holds the applications page and the type name. Parsing reads names until the object ends
 * and hands the nested page to ApplicationsPageAdapter wrapped by obj(). Writing emits the same
 * two fields in the same order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

object ApplicationsListDataAdapter : Adapter<MyApplicationsListQuery.CandidateProfile> {
    /**
     * The index of each name in this list is what selectName returns, so cases 0 and 1 in fromJson
     * must keep this order.
     */
    val RESPONSE_NAMES = listOf("applicationsList", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyApplicationsListQuery.CandidateProfile {
        var applicationsList: MyApplicationsListQuery.ApplicationsList? = null
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> applicationsList = ApplicationsPageAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required. If either never appeared in the JSON, its variable is still
        // null and the !! throws instead of building a partial model.
        return MyApplicationsListQuery.CandidateProfile(applicationsList = applicationsList!!, __typename = typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyApplicationsListQuery.CandidateProfile) {
        writer.name("applicationsList")
        ApplicationsPageAdapter.obj().toJson(writer, customScalarAdapters, value.applicationsList)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
