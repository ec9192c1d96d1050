/*
 * Writes the variables of the salary expectations mutation as JSON: a single input field whose
 * body comes from SalaryInputAdapter. Reading is not supported.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SalaryExpectationsMutation as PreferredSalaryMutation
import candidateprofile.adapter.SalaryInputAdapter

object PreferredSalaryInputAdapter : Adapter<PreferredSalaryMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredSalaryMutation {
        // This adapter only writes variables. Any call here fails at once with an
        // IllegalStateException from error().
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredSalaryMutation) {
        writer.name("input")
        SalaryInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
