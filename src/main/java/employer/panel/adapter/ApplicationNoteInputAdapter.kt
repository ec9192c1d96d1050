/*
 * Writes an ApplicationNoteInput's fields into a JSON object that the caller has already opened.
 * applicationId and updatedAt are always written, and content only when its Optional is Present.
 * Reading the type back throws.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present
import employer.panel.input.ApplicationNoteInput
import com.apollographql.apollo3.api.json.JsonWriter

object ApplicationNoteInputAdapter : Adapter<ApplicationNoteInput> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationNoteInput = error("Input type used in output position")

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApplicationNoteInput) {
		writer.name("applicationId")
		StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
		// Absent content drops the key entirely; Present(null) sends "content": null.
		if (value.content is Optional.Present) {
			writer.name("content")
			NullableStringAdapter
				.present()
				.toJson(writer, customScalarAdapters, value.content)
		}
		// updatedAt is passed through as a plain string, and no format check happens here.
		writer.name("updatedAt")
		StringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
	}
}
