/*
 * Converts the last-application query data between JSON and LastApplicationData, whose only field
 * is a nullable candidateProfile object. Reading and writing both pass that object to
 * LatestApplicationAdapter, wrapped so that JSON null becomes a Kotlin null and a present value is
 * handled as a nested object.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.CandidateProfile as LastApplicationCandidateProfile
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery.Data as LastApplicationData

internal object CandidateProfileAdapter5 : Adapter<LastApplicationData> {
    val responseNames = listOf("candidateProfile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApplicationData {
        var candidateProfile: LastApplicationCandidateProfile? = null
        while (true) {
            // Fields are matched by their index in responseNames, and any other result ends the
            // loop, so if the field never arrives candidateProfile stays null.
            when(reader.selectName(responseNames)) {
                0 -> candidateProfile = LatestApplicationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LastApplicationData(candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastApplicationData) {
        writer.name("candidateProfile")
        LatestApplicationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
