/*
 * Maps the preferredSalary wrapper of the salary expectations mutation, imported here under the
 * alias PreferredSalaryMutation, to and from JSON. The salary body is delegated to SalaryAdapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SalaryExpectationsMutation as PreferredSalaryMutation

object PreferredSalaryDataAdapter : Adapter<PreferredSalaryMutation.PreferredSalary> {
    val RESPONSE_NAMES = listOf("preferredSalary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredSalaryMutation.PreferredSalary {
        var preferredSalary: PreferredSalaryMutation.SalaryData? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reads the nested object through SalaryAdapter wrapped in obj(), which handles
                // the enclosing braces.
                0 -> preferredSalary = SalaryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The model field is required, so a missing preferredSalary makes the !! throw.
        return PreferredSalaryMutation.PreferredSalary(preferredSalary = preferredSalary!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredSalaryMutation.PreferredSalary) {
        writer.name("preferredSalary")
        SalaryAdapter.obj().toJson(writer, customScalarAdapters, value.preferredSalary)
    }
}
