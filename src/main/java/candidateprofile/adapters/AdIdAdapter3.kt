/*
 * Serializes the adID variable of ApplyValidationMutation into a JSON object the caller has
 * already opened. Reading is refused, because this type is only ever sent as input.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.ApplyValidationMutation

internal object AdIdAdapter3 : Adapter<ApplyValidationMutation> {

    /**
     * Any attempt to parse this value from a response fails at once with IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyValidationMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyValidationMutation) {
        writer.name("adID")
        StringAdapter.toJson(writer, customScalarAdapters, value.adID)
    }
}
