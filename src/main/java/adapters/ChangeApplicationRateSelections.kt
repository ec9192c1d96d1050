/*
 * Parses the rate-changing mutation's response into Data, which holds a SetMultiAppRate with one
 * rate, and can write it back. root reads the top-level object and hands setMultiAppRate to
 * SetMultiAppRateAdapter through obj(), which opens and closes the nested object around it. The
 * rate is a string in the JSON. It is mapped to ApplicationRate when read and turned back through
 * rawValue when written.
 */
package adapters

import app.graphql.operations.ChangeApplicationRateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate

/**
 * Reads ChangeApplicationRateMutation's answer: { setMultiAppRate { rate } }; an unknown rate reads as UNKNOWN__.
 */
object ChangeApplicationRateSelections {
    val root: Adapter<ChangeApplicationRateMutation.Data> = object : Adapter<ChangeApplicationRateMutation.Data> {
        private val RESPONSE_NAMES = listOf("setMultiAppRate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeApplicationRateMutation.Data {
            var setMultiAppRate: ChangeApplicationRateMutation.SetMultiAppRate? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Because of obj(), SetMultiAppRateAdapter sees only the nested object's
                    // fields.
                    0 -> setMultiAppRate = SetMultiAppRateAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If there is no setMultiAppRate key, the local stays null and !! throws.
            return ChangeApplicationRateMutation.Data(setMultiAppRate = setMultiAppRate!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeApplicationRateMutation.Data) {
            writer.name("setMultiAppRate")
            SetMultiAppRateAdapter.obj().toJson(writer, customScalarAdapters, value.setMultiAppRate)
        }
    }

    object SetMultiAppRateAdapter : Adapter<ChangeApplicationRateMutation.SetMultiAppRate> {
        private val RESPONSE_NAMES = listOf("rate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeApplicationRateMutation.SetMultiAppRate {
            var rate: ApplicationRate? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nextString()!! throws when rate is JSON null. Otherwise safeValueOf maps the
                    // string, so a rate the enum does not list is still read without error.
                    0 -> rate = ApplicationRate.safeValueOf(reader.nextString()!!)
                    else -> break
                }
            }
            // If there is no rate key, the local stays null and !! throws.
            return ChangeApplicationRateMutation.SetMultiAppRate(rate = rate!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeApplicationRateMutation.SetMultiAppRate) {
            writer.name("rate")
            // The rate is written as its raw string, the same form the read path passes to
            // safeValueOf.
            writer.value(value.rate.rawValue)
        }
    }
}
