/*
 * Serialises SaveDashboardEnabledSettingsMutation for sending, writing its enabled flag under the
 * key "input". The adapter supports writing only: toJson forwards to write, and fromJson throws.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.SaveDashboardEnabledSettingsMutation

object InputAdapter3 : Adapter<SaveDashboardEnabledSettingsMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDashboardEnabledSettingsMutation) =
        write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDashboardEnabledSettingsMutation {
        // Reading is unsupported, and any call, whatever the input, throws IllegalStateException
        // without consuming the reader.
        throw IllegalStateException("Input type used in output position")
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDashboardEnabledSettingsMutation) {
        // BooleanAdapter takes a non-null Boolean, so value.enabled is always written as true or
        // false, never null.
        writer.name("input")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
