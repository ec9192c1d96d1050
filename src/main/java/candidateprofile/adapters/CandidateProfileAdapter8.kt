/*
 * Maps the data object of the basic-info save mutation to and from JSON; its single
 * candidateProfile field may be null. Parsing loops over field names and hands the nested object
 * to BasicInfoWrapperAdapter. Writing emits the same field through the same wrapped adapter.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation

object CandidateProfileAdapter8 : Adapter<SaveBasicInfoMutation.SaveBasicInfoData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveBasicInfoMutation.SaveBasicInfoData {
        // Stays null both when the field is JSON null and when it is missing, since the result
        // type accepts null either way.
        var candidateProfile: SaveBasicInfoMutation.CandidateProfileBasicInfo? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile =
                    BasicInfoWrapperAdapter.obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SaveBasicInfoMutation.SaveBasicInfoData(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveBasicInfoMutation.SaveBasicInfoData
    ) {
        writer.name("candidateProfile")
        // obj() wraps the nested fields in a JSON object, and nullable() writes null for a missing
        // profile.
        BasicInfoWrapperAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    val RESPONSE_NAMES = listOf("candidateProfile")
}
