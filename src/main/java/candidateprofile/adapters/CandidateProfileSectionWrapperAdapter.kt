/*
 * Reads and writes the top level of a JobSeekerHolder response, which holds one field,
 * candidateProfile. Both directions hand that field's contents to JobSeekerAdapter, wrapped so
 * that it runs inside its own JSON object and so that JSON null maps to a null property.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.JobSeekerHolder

internal object CandidateProfileSectionWrapperAdapter : Adapter<JobSeekerHolder.Data> {
    val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JobSeekerHolder.Data {
        var jobSeeker: JobSeekerHolder.JobSeekerData? = null

        while (true) {
            // Any result other than 0 ends the loop, so when candidateProfile never appears the
            // Data holds null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> jobSeeker = JobSeekerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return JobSeekerHolder.Data(
            jobSeeker
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JobSeekerHolder.Data) {
        writer.name("candidateProfile")
        JobSeekerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
}
