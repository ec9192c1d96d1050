/*
 * Reads and writes the top-level data of CvGeneratorTokenQuery, which holds a single optional
 * candidateProfile field. The nested object is handed to CvGeneratorTokenAdapter wrapped with
 * obj() and nullable(). A JSON null therefore yields a null candidateProfile, and a null value is
 * written back as null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CvGeneratorTokenQuery

internal object CandidateProfileDataAdapter7 : Adapter<CvGeneratorTokenQuery.CvGeneratorTokenData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CvGeneratorTokenQuery.CvGeneratorTokenData {
        var candidateProfile: CvGeneratorTokenQuery.CandidateProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrapping order matters. obj() enters and leaves the nested object, and
                // nullable() outside it lets a null through before obj() would try to open an
                // object.
                0 -> candidateProfile = CvGeneratorTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key never appears, the result just has a null candidateProfile, and nothing here
        // throws for a missing field.
        return CvGeneratorTokenQuery.CvGeneratorTokenData(candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CvGeneratorTokenQuery.CvGeneratorTokenData) {
        writer.name("candidateProfile")
        CvGeneratorTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    private val RESPONSE_NAMES = listOf("candidateProfile")
}
