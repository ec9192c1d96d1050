/*
 * Maps the candidateProfile object of SalaryExpectationsMutation, imported as
 * CandidateProfileQuery, whose one required field preferredSalary is delegated to
 * PreferredSalaryDataAdapter. CandidateProfileQueryAdapter4 uses this adapter for its
 * candidateProfile field.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SalaryExpectationsMutation as CandidateProfileQuery

object PreferredSalaryAdapter : Adapter<CandidateProfileQuery.CandidateProfile> {
    val responseNames = listOf("preferredSalary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileQuery.CandidateProfile {
        var preferredSalary: CandidateProfileQuery.PreferredSalary? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                // There is no nullable() wrapper here, so a JSON null preferredSalary is not
                // accepted.
                0 -> preferredSalary = PreferredSalaryDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws if preferredSalary never appeared in the object.
        return CandidateProfileQuery.CandidateProfile(
            preferredSalary = preferredSalary!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileQuery.CandidateProfile) {
        writer.name("preferredSalary")
        // The model field is passed straight to a wrapper without nullable(), matching the
        // non-null read path above.
        PreferredSalaryDataAdapter.obj().toJson(writer, customScalarAdapters, value.preferredSalary)
    }
}
