package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import input.ApplicationRateInput
import w6.d_2

/**
 * Writes an ApplicationRateInput; both fields are required, so they are always written.
 */
object ApplicationRateInputAdapter : Adapter<ApplicationRateInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationRateInput {
        // Input objects are only sent, never read back, so parsing fails fast.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ApplicationRateInput) {
        writer.F("applicationId")
        // applicationId is written through the shared built-in scalar adapter, with no Optional or
        // null wrapping.
        com.apollographql.apollo3.api.d_2.a.toJson(writer, customScalarAdapters, value.applicationId)
        writer.F("rate")
        ApplicationRateAdapter.toJson(writer, customScalarAdapters, value.rate)
    }
}
