/*
 * Reads and writes the Completeness result of the empty-profile query, which is an integer
 * completeness plus its __typename.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.IsCandidateProfileEmptyQuery.Completeness

internal object CompletenessAdapter : Adapter<Completeness> {
    val responseNames = listOf("completeness", "__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Completeness {
        var completeness: Int? = null
        var typename: String? = null
        while (true) {
            // Indexes 0 and 1 follow the order of responseNames, so the two fields are accepted in
            // either order and any other result stops the loop.
            when(reader.selectName(responseNames)) {
                0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either never appeared, its !! throws instead of building a
        // partial object.
        return Completeness(completeness!!, typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Completeness) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
