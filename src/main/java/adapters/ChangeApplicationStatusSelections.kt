/*
 * Parses the status-changing mutation's response into Data, which holds a ChangeMultiAppStatus
 * with one status, and can write it back. root reads the top-level object and hands
 * changeMultiAppStatus to ChangeMultiAppStatusAdapter through obj(), which opens and closes the
 * nested object around it. The status is a string in the JSON. It is mapped to ApplicationStatus
 * when read and turned back through rawValue when written.
 */
package adapters

import app.graphql.operations.ChangeApplicationStatusMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus

/**
 * Reads ChangeApplicationStatusMutation's answer: { changeMultiAppStatus { status } }; an unknown status reads as UNKNOWN__.
 */
object ChangeApplicationStatusSelections {
    val root: Adapter<ChangeApplicationStatusMutation.Data> = object : Adapter<ChangeApplicationStatusMutation.Data> {
        private val RESPONSE_NAMES = listOf("changeMultiAppStatus")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeApplicationStatusMutation.Data {
            var changeMultiAppStatus: ChangeApplicationStatusMutation.ChangeMultiAppStatus? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Because of obj(), ChangeMultiAppStatusAdapter sees only the nested object's
                    // fields.
                    0 -> changeMultiAppStatus = ChangeMultiAppStatusAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If there is no changeMultiAppStatus key, the local stays null and !! throws.
            return ChangeApplicationStatusMutation.Data(changeMultiAppStatus = changeMultiAppStatus!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeApplicationStatusMutation.Data) {
            writer.name("changeMultiAppStatus")
            ChangeMultiAppStatusAdapter.obj().toJson(writer, customScalarAdapters, value.changeMultiAppStatus)
        }
    }

    object ChangeMultiAppStatusAdapter : Adapter<ChangeApplicationStatusMutation.ChangeMultiAppStatus> {
        private val RESPONSE_NAMES = listOf("status")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeApplicationStatusMutation.ChangeMultiAppStatus {
            var status: ApplicationStatus? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nextString()!! throws when status is JSON null. Otherwise safeValueOf maps
                    // the string, so a status the enum does not list is still read without error.
                    0 -> status = ApplicationStatus.safeValueOf(reader.nextString()!!)
                    else -> break
                }
            }
            // If there is no status key, the local stays null and !! throws.
            return ChangeApplicationStatusMutation.ChangeMultiAppStatus(status = status!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeApplicationStatusMutation.ChangeMultiAppStatus) {
            writer.name("status")
            // The status is written as its raw string, the same form the read path passes to
            // safeValueOf.
            writer.value(value.status.rawValue)
        }
    }
}
