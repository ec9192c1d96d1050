/*
 * Maps ApplicationRead values to and from JSON strings through each value's rawValue.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRead
import com.apollographql.apollo3.api.json.JsonWriter

object ApplicationReadAdapter : Adapter<ApplicationRead> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationRead {
		// A JSON null here fails on !!; nullable fields, such as read in the filter adapter, wrap
		// this adapter with nullable().
		val rawValue = reader.nextString()!!
		return ApplicationRead.safeValueOf(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApplicationRead) {
		// Only the rawValue string is written, with no surrounding object.
		writer.value(value.rawValue)
	}
}
