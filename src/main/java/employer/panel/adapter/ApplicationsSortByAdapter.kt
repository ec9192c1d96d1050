/*
 * Maps ApplicationsSortBy values to and from JSON strings through each value's rawValue.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationsSortBy

object ApplicationsSortByAdapter : Adapter<ApplicationsSortBy> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationsSortBy {
		// The !! throws if the reader yields null, so a nullable position must wrap this adapter
		// with nullable().
		val rawValue = reader.nextString()!!
		return ApplicationsSortBy.safeValueOf(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApplicationsSortBy) {
		// Writes the bare rawValue string, which fromJson reads back.
		writer.value(value.rawValue)
	}
}
