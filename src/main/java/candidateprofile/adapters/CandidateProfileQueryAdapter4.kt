/*
 * Maps the data root of SalaryExpectationsMutation, imported under the alias
 * CandidateProfileQuery, so the type names below refer to that mutation. Its one candidateProfile
 * field is handled by PreferredSalaryAdapter, wrapped to allow null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SalaryExpectationsMutation as CandidateProfileQuery

object CandidateProfileQueryAdapter4 : Adapter<CandidateProfileQuery.Data> {
    val responseNames = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileQuery.Data {
        var candidateProfile: CandidateProfileQuery.CandidateProfile? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                // obj() lets PreferredSalaryAdapter read only the object's fields while the
                // wrapper consumes the braces. nullable() turns a JSON null into null without
                // entering the object.
                0 -> candidateProfile = PreferredSalaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CandidateProfileQuery.Data(
            candidateProfile = candidateProfile
        )
    }

    /**
     * The field is written under the same name that responseNames matches on read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileQuery.Data) {
        writer.name("candidateProfile")
        PreferredSalaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
