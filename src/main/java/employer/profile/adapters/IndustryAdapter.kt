/*
 * Converts Industry to and from its JSON string form. fromJson reads one string and maps it
 * through Industry.safeValueOf, and toJson writes the rawValue back out.
 */
package employer.profile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.employerprofile.impl.type.Industry


internal object IndustryAdapter : Adapter<Industry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Industry {
        // Because of the !!, a null string from the reader throws rather than being mapped.
        return Industry.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Industry) {
        writer.value(value.rawValue)
    }
}
