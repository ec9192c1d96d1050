package candidateprofile.adapters

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery
import candidateprofile.adapter.CreatedAtAdapter
import candidateprofile.adapter.KeyValueAdapter

/**
 * Writes the paging variables of the applications list query; reading is not supported.
 */
internal object PageRequestAdapter : b_2<MyApplicationsListQuery> {

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ) = throw IllegalStateException("Input type used in output position")

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: MyApplicationsListQuery
    ) {
        // Optional variables are written only when present, so an absent cursor or orderBy is
        // omitted rather than sent as null.
        if (value.cursor is b0_2.c_2) {
            writer.F("cursor")
            d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(KeyValueAdapter, false)))))
                .d(writer, customScalarAdapters, value.cursor)

        }

        // limit is always written, whatever the optional variables hold.
        writer.F("limit")
        d_2.b.b(writer, customScalarAdapters, value.limit)

        if (value.orderBy is b0_2.c_2) {
            writer.F("orderBy")
            d_2.e(d_2.b(d_2.d(CreatedAtAdapter, false)))
                .d(writer, customScalarAdapters, value.orderBy)

        }
    }
}
