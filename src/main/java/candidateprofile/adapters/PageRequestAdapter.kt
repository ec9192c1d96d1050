/*
 * Writes the variables of MyApplicationsListQuery as a JSON object. cursor and orderBy are
 * Optional, and they are written only when Present, so an Absent value leaves the key out
 * entirely. limit is always written. fromJson throws, because these variables are only ever sent
 * and never read back.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery
import candidateprofile.adapter.CreatedAtAdapter
import candidateprofile.adapter.KeyValueAdapter

internal object PageRequestAdapter : Adapter<MyApplicationsListQuery> {

    /**
     * Reading variables from a response is not a supported path, so any call fails with
     * IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ) = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyApplicationsListQuery
    ) {
        // A Present value that holds null still writes "cursor": null; only Absent skips the key.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            // The chain reads inside out: each item goes through KeyValueAdapter and may be null,
            // the list itself may be null, and present() unwraps the Optional.Present.
            KeyValueAdapter.obj(false).nullable().list().nullable().present()
                .toJson(writer, customScalarAdapters, value.cursor)

        }

        // limit is not Optional, so it is written on every call.
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)

        if (value.orderBy is Optional.Present) {
            writer.name("orderBy")
            CreatedAtAdapter.obj(false).nullable().present()
                .toJson(writer, customScalarAdapters, value.orderBy)

        }
    }
}
