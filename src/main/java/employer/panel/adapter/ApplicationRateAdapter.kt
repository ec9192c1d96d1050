/*
 * Converts ApplicationRate values to and from their JSON string form, the rawValue.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.apollographql.apollo3.api.json.JsonWriter

object ApplicationRateAdapter : Adapter<ApplicationRate> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationRate {
		// The !! throws if the reader yields null, so a nullable rate needs this adapter wrapped
		// with nullable().
		val rawValue = reader.nextString()!!
		return ApplicationRate.safeValueOf(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApplicationRate) {
		// The rawValue written here is the string that fromJson later hands to safeValueOf.
		writer.value(value.rawValue)
	}
}
