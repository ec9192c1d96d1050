/*
 * Converts a CV file object in CandidateProfileCvData between JSON and CandidateCvFile. fromJson
 * reads the five keys into locals in whatever order they come, then builds the result and requires
 * all five. toJson writes the same keys in the list's order. The identifier key is "ID" in both
 * directions, matching the constructor parameter ID rather than the local id.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileCvData

internal object CandidateCvFileAdapter : Adapter<CandidateProfileCvData.CandidateCvFile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileCvData.CandidateCvFile {
        var id: String? = null
        var name: String? = null
        var downloadURL: String? = null
        var downloadToken: String? = null
        var createdAt: String? = null

        while (true) {
            // The when branches follow RESPONSE_NAMES by index, so 0 is "ID" and 4 is "createdAt".
            // Reordering the list without the branches would store values in the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> downloadURL = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> downloadToken = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is non-null, so a response missing any of the five keys fails on !! with
        // NullPointerException instead of producing a partial file.
        return CandidateProfileCvData.CandidateCvFile(
            ID = id!!,
            name = name!!,
            downloadURL = downloadURL!!,
            downloadToken = downloadToken!!,
            createdAt = createdAt!!,
        )
    }

    /**
     * Writes only the name/value pairs, and whoever calls this opens and closes the surrounding
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileCvData.CandidateCvFile) {
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.ID)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("downloadURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.downloadURL)
        writer.name("downloadToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.downloadToken)
        writer.name("createdAt")
        StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }

    private val RESPONSE_NAMES = listOf("ID", "name", "downloadURL", "downloadToken", "createdAt")
}
