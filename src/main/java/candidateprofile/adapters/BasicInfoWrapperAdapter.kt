/*
 * Converts the result object of SaveBasicInfoMutation to and from JSON; that object holds one
 * required field, basicInfo, whose contents ProfileSummaryAdapter2 reads and writes. fromJson
 * keeps asking the reader for the next known field name and stops at any other answer, then builds
 * the result. toJson writes the same single field, so output from toJson reads back through
 * fromJson.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation

internal object BasicInfoWrapperAdapter :
    Adapter<SaveBasicInfoMutation.CandidateProfileBasicInfo> {
    private val RESPONSE_NAMES = listOf("basicInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveBasicInfoMutation.CandidateProfileBasicInfo {
        // Stays null until the basicInfo name is matched; if the response never contains it, the
        // !! below throws a NullPointerException instead of building a result.
        var basicInfo: SaveBasicInfoMutation.BasicInfoWithCompleteness? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) opens and closes the nested JSON object around
                // ProfileSummaryAdapter2, which then reads only that object's fields.
                0 -> basicInfo = ProfileSummaryAdapter2.obj(false)
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return SaveBasicInfoMutation.CandidateProfileBasicInfo(
            basicInfo = basicInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveBasicInfoMutation.CandidateProfileBasicInfo
    ) {
        writer.name("basicInfo")
        ProfileSummaryAdapter2.obj(false)
            .toJson(writer, customScalarAdapters, value.basicInfo)

    }
}
