/*
 * Writes the atlasUserId variable of GetEmployerSegmentQuery and converts its response between
 * JSON and Data. The response is a required employerSegment object holding a required enum type.
 * The selections adapter reads the root field and passes the nested object to SegmentAdapter
 * through obj(), which opens and closes that object. The enum itself is read and written as its
 * raw string, not through a scalar adapter.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.employerprofile.impl.type.EmployerSegment
import employer.query.GetEmployerSegmentQuery

/** The GetEmployerSegment query's variables: the one atlasUserId. */
object GetEmployerSegmentQueryAdapter {
    /**
     * Writes only the name and value, so the caller must already have opened the variables object.
     */
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerSegmentQuery) {
        writer.name("atlasUserId")
        StringAdapter.toJson(writer, customScalarAdapters, value.atlasUserId)
    }
}

/** The GetEmployerSegment query's data: { employerSegment { type } }, both required. */
object GetEmployerSegmentQuerySelections : Adapter<GetEmployerSegmentQuery.Data> {
    private val FIELD_NAMES = listOf("employerSegment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEmployerSegmentQuery.Data {
        var segment: GetEmployerSegmentQuery.EmployerSegment? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> segment = SegmentAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without employerSegment, the !! throws NullPointerException.
        return GetEmployerSegmentQuery.Data(segment!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerSegmentQuery.Data) {
        writer.name("employerSegment")
        SegmentAdapter.obj().toJson(writer, customScalarAdapters, value.employerSegment)
    }

    private object SegmentAdapter : Adapter<GetEmployerSegmentQuery.EmployerSegment> {
        private val FIELD_NAMES = listOf("type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEmployerSegmentQuery.EmployerSegment {
            var type: EmployerSegment? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // The !! rejects a null result from nextString, so type is effectively
                    // required. Only then does EmployerSegment.safeValueOf convert the string.
                    0 -> type = EmployerSegment.safeValueOf(reader.nextString()!!)
                    else -> break
                }
            }
            return GetEmployerSegmentQuery.EmployerSegment(type!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerSegmentQuery.EmployerSegment) {
            writer.name("type")
            // Writes the enum's rawValue, the same string form that fromJson hands to safeValueOf.
            writer.value(value.type.rawValue)
        }
    }
}
