/*
 * Maps a LatestApplication of the last-application query to and from JSON. It has five string
 * fields, and employerStatus and employerStatusChangedAt may be null. fromJson collects the fields
 * by name in any order and then builds the object, while toJson writes them back in responseNames
 * order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.LatestApplication

internal object EmployerStatusAdapter : Adapter<LatestApplication> {
    val responseNames = listOf("createdAt", "id", "employerStatus", "employerStatusChangedAt", "__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestApplication {
        var createdAt: String? = null
        var id: String? = null
        var employerStatus: String? = null
        var employerStatusChangedAt: String? = null
        var typename: String? = null
        while (true) {
            when(reader.selectName(responseNames)) {
                0 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // The two status fields use the nullable string adapter, so a JSON null is stored
                // as a Kotlin null instead of being rejected.
                2 -> employerStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> employerStatusChangedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // createdAt, id and __typename must have been read or the !! throws, while the two status
        // fields pass through as null when they are absent.
        return LatestApplication(createdAt!!, id!!, employerStatus,
                employerStatusChangedAt, typename!!)
    }

    /**
     * Only names and values are written here, with no beginObject or endObject, so this must be
     * called while an object is already open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestApplication) {
        writer.name("createdAt")
        StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("employerStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerStatus)
        writer.name("employerStatusChangedAt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerStatusChangedAt)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
