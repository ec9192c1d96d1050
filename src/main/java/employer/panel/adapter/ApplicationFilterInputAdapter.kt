/*
 * Writes a MultiAppIdsInput as the fields of a JSON object for a GraphQL request. jobAdId is
 * always written, and each other field appears only when its Optional is Present. Keys are emitted
 * in alphabetical order. Enum fields delegate to ApplicationRateAdapter, ApplicationReadAdapter
 * and ApplicationStatusAdapter, and sort delegates to OrderTypeInputAdapter, nested as an object.
 * Reading is not supported.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.input.MultiAppIdsInput
import com.apollographql.apollo3.api.json.JsonWriter

object ApplicationFilterInputAdapter : Adapter<MultiAppIdsInput> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiAppIdsInput = error("Input type used in output position")

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MultiAppIdsInput) {
		// Absent skips the key; Present(null) writes "hasAttachments": null.
		if (value.hasAttachments is Optional.Present) {
			writer.name("hasAttachments")
			NullableBooleanAdapter
				.present()
				.toJson(writer, customScalarAdapters, value.hasAttachments)
		}
		// jobAdId is required and written unconditionally, between hasAttachments and phrase,
		// which keeps the keys alphabetical.
		writer.name("jobAdId")
		StringAdapter.toJson(writer, customScalarAdapters, value.jobAdId)
		if (value.phrase is Optional.Present) {
			writer.name("phrase")
			NullableStringAdapter
				.present()
				.toJson(writer, customScalarAdapters, value.phrase)
		}
		// nullable() lets a Present(null) rate serialize as JSON null, present() unwraps the
		// Optional, and ApplicationRateAdapter writes the enum's rawValue string.
		if (value.rate is Optional.Present) {
			writer.name("rate")
			ApplicationRateAdapter
				.nullable()
				.present()
				.toJson(writer, customScalarAdapters, value.rate)
		}
		if (value.read is Optional.Present) {
			writer.name("read")
			ApplicationReadAdapter
				.nullable()
				.present()
				.toJson(writer, customScalarAdapters, value.read)
		}
		// obj() wraps OrderTypeInputAdapter's name/value writes in their own nested object, giving
		// "sort": { ... } instead of loose fields.
		if (value.sort is Optional.Present) {
			writer.name("sort")
			OrderTypeInputAdapter
				.obj()
				.nullable()
				.present()
				.toJson(writer, customScalarAdapters, value.sort)
		}
		// list() writes statuses as a JSON array with each element as its rawValue string; an
		// empty list gives [].
		if (value.statuses is Optional.Present) {
			writer.name("statuses")
			ApplicationStatusAdapter
				.list()
				.nullable()
				.present()
				.toJson(writer, customScalarAdapters, value.statuses)
		}
		if (value.withNotes is Optional.Present) {
			writer.name("withNotes")
			NullableBooleanAdapter
				.present()
				.toJson(writer, customScalarAdapters, value.withNotes)
		}
	}
}
