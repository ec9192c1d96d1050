/*
 * Reads and writes the employer-segment query's response, a required getEmployerSegment object
 * wrapping one required enum value. The outer adapter hands that object to the private
 * GetEmployerSegment through obj(). GetEmployerSegment reads the enum from its string form and
 * writes it back from rawValue.
 */
package adapter

import app.graphql.operations.EmployerSegmentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.belnevex.shared.apollo.type.EmployerSegment

/** The EmployerSegment query's data: { getEmployerSegment { employerSegment } }, both required. */
object EmployerSegmentQueryDataAdapter : Adapter<EmployerSegmentQuery.Data> {
    private val FIELD_NAMES = listOf("getEmployerSegment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployerSegmentQuery.Data {
        var segment: EmployerSegmentQuery.GetEmployerSegment? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> segment = GetEmployerSegment.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without getEmployerSegment leaves segment null and the !! throws.
        return EmployerSegmentQuery.Data(segment!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployerSegmentQuery.Data) {
        writer.name("getEmployerSegment")
        GetEmployerSegment.obj().toJson(writer, customScalarAdapters, value.getEmployerSegment)
    }

    private object GetEmployerSegment : Adapter<EmployerSegmentQuery.GetEmployerSegment> {
        private val FIELD_NAMES = listOf("employerSegment")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployerSegmentQuery.GetEmployerSegment {
            var segment: EmployerSegment? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // The string is turned into the enum by EmployerSegment.safeValueOf, not by a
                    // plain enum valueOf, and the !! rejects a null result from nextString.
                    0 -> segment = EmployerSegment.safeValueOf(reader.nextString()!!)
                    else -> break
                }
            }
            // An object without employerSegment makes the !! throw, which fails the whole
            // response.
            return EmployerSegmentQuery.GetEmployerSegment(segment!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployerSegmentQuery.GetEmployerSegment) {
            writer.name("employerSegment")
            // Writes the enum's rawValue string, which is the form that fromJson passes to
            // safeValueOf.
            writer.value(value.employerSegment.rawValue)
        }
    }
}
