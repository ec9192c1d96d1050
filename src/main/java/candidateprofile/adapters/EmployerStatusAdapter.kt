package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.LatestApplication

/**
 * createdAt, id and __typename are required; both employer status fields may be null.
 */
internal object EmployerStatusAdapter : b_2<LatestApplication> {
    /**
     * The indices 0 to 4 in the when branches depend on this exact order.
     */
    val responseNames = listOf("createdAt", "id", "employerStatus", "employerStatusChangedAt", "__typename")
    override fun a(reader: JsonReader, customScalarAdapters: n_2): LatestApplication {
        var createdAt: String? = null
        var id: String? = null
        var employerStatus: String? = null
        var employerStatusChangedAt: String? = null
        var typename: String? = null
        while (true) {
            when(reader.J2(responseNames)) {
                0 -> createdAt = d_2.a.a(reader, customScalarAdapters)
                1 -> id = d_2.a.a(reader, customScalarAdapters)
                // The nullable string adapter accepts null, so an application with no employer
                // response yet still parses.
                2 -> employerStatus = d_2.i.a(reader, customScalarAdapters)
                3 -> employerStatusChangedAt = d_2.i.a(reader, customScalarAdapters)
                4 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing createdAt, id or __typename throws here, but the two status fields pass
        // through as null.
        return LatestApplication(createdAt!!, id!!, employerStatus,
                employerStatusChangedAt, typename!!)
    }

    /**
     * Null status values are written back as explicit JSON nulls, not left out.
     */
    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: LatestApplication) {
        writer.F("createdAt")
        d_2.a.b(writer, customScalarAdapters, value.createdAt)
        writer.F("id")
        d_2.a.b(writer, customScalarAdapters, value.id)
        writer.F("employerStatus")
        d_2.i.b(writer, customScalarAdapters, value.employerStatus)
        writer.F("employerStatusChangedAt")
        d_2.i.b(writer, customScalarAdapters, value.employerStatusChangedAt)
        writer.F("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
    }
}
