/*
 * Converts EmployerSegment to and from its JSON string form. fromJson reads a single string and
 * maps it through EmployerSegment.safeValueOf, and toJson writes the value's rawValue.
 */
package employer.profile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.employerprofile.impl.type.EmployerSegment


internal object EmployerSegmentAdapter : Adapter<EmployerSegment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployerSegment {
        // A null string from the reader throws here because of the !! operator.
        return EmployerSegment.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployerSegment) {
        writer.value(value.rawValue)
    }
}
