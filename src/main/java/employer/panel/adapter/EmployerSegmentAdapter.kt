/*
 * Maps EmployerSegment values to and from JSON strings through each value's rawValue.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.belnevex.shared.apollo.type.EmployerSegment

object EmployerSegmentAdapter : Adapter<EmployerSegment> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployerSegment {
		// The !! throws if the reader yields null, so a nullable field needs this adapter wrapped
		// with nullable().
		val rawValue = reader.nextString()!!
		return EmployerSegment.safeValueOf(rawValue)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EmployerSegment) {
		// Writes only the rawValue string, the same form that fromJson parses.
		writer.value(value.rawValue)
	}
}
