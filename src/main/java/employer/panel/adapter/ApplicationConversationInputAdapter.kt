/*
 * Turns an ApplicationConversationInput into JSON fields for an outgoing GraphQL request. toJson
 * always writes applicationId, and writes conversationId only when its Optional is Present.
 * Reading this type from JSON is not supported.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present
import type.ApplicationConversationInput
import com.apollographql.apollo3.api.json.JsonWriter

object ApplicationConversationInputAdapter : Adapter<ApplicationConversationInput> {
	/**
	 * Input types are only ever sent, so parsing one fails at once with an IllegalStateException
	 * from error().
	 */
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationConversationInput = error("Input type used in output position")

	/**
	 * No beginObject call is made here, so the caller must already have a JSON object open for
	 * these name/value pairs.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApplicationConversationInput) {
		writer.name("applicationId")
		StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
		// An Absent conversationId leaves the key out entirely, while Present(null) still writes
		// the key with a JSON null.
		if (value.conversationId is Optional.Present) {
			writer.name("conversationId")
			NullableStringAdapter
				.present()
				.toJson(writer, customScalarAdapters, value.conversationId)
		}
	}
}
