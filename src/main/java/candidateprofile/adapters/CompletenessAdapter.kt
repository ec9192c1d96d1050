package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.IsCandidateProfileEmptyQuery.Completeness

/**
 * Both fields are required: a response missing either one fails instead of producing a partial
 * Completeness.
 */
internal object CompletenessAdapter : b_2<Completeness> {
    val responseNames = listOf("completeness", "__typename")
    override fun a(reader: JsonReader, customScalarAdapters: n_2): Completeness {
        var completeness: Int? = null
        var typename: String? = null
        while (true) {
            when(reader.J2(responseNames)) {
                // The index matches the position in responseNames, so reordering that list would
                // send values into the wrong variable.
                0 -> completeness = d_2.b.a(reader, customScalarAdapters)
                1 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key or a null value throws NullPointerException here rather than defaulting to
        // zero or an empty string.
        return Completeness(completeness!!, typename!!)
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: Completeness) {
        writer.F("completeness")
        d_2.b.b(writer, customScalarAdapters, value.completeness)
        writer.F("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
    }
}
