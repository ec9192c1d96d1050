/*
 * Maps ApplicationStatus values to and from JSON strings through each value's rawValue.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import com.apollographql.apollo3.api.json.JsonWriter

object ApplicationStatusAdapter : Adapter<ApplicationStatus> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationStatus {
		// The !! throws if the reader yields null, so nullable positions must wrap this adapter
		// with nullable().
		val rawValue = reader.nextString()!!
		return ApplicationStatus.safeValueOf(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApplicationStatus) {
		// ApplicationStatusInputAdapter and the statuses list in ApplicationFilterInputAdapter
		// both write their values through this method.
		writer.value(value.rawValue)
	}
}
