/*
 * Reads and writes the Sort enum as its raw string value in GraphQL JSON.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.type.Sort

object SortAdapter : Adapter<Sort> {
    /**
     * A null token fails at !! with a NullPointerException; any string is passed to
     * Sort.fromRawValue.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Sort = Sort.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Sort,
    ) {
        writer.value(value.rawValue)
    }
}
