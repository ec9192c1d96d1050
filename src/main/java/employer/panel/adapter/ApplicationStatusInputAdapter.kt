/*
 * Writes an ApplicationStatusInput as two always-present fields, applicationId and status, into a
 * JSON object the caller has opened. Reading is not supported and throws.
 */
package employer.panel.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.input.ApplicationStatusInput

object ApplicationStatusInputAdapter : Adapter<ApplicationStatusInput> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationStatusInput = error("Input type used in output position")

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApplicationStatusInput) {
		writer.name("applicationId")
		StringAdapter.toJson(writer, customScalarAdapters, value.applicationId)
		// status is non-optional, so it is written straight through ApplicationStatusAdapter as
		// its rawValue string, without nullable() or present() wrappers.
		writer.name("status")
		ApplicationStatusAdapter.toJson(writer, customScalarAdapters, value.status)
	}
}
