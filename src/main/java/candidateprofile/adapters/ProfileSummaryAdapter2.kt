/*
 * Converts the object that pairs completeness with basicInfo in SaveBasicInfoMutation.
 * completeness is a required Int read by IntAdapter, while basicInfo is an optional nested object
 * handled by PersonalInfoAdapter. selectName maps the name to an index in RESPONSE_NAMES, so index
 * 0 is completeness and index 1 is basicInfo, and the loop ends when neither matches. toJson
 * always writes both keys, with basicInfo as null when it is absent.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation

internal object ProfileSummaryAdapter2 : Adapter<SaveBasicInfoMutation.BasicInfoWithCompleteness> {
    private val RESPONSE_NAMES = listOf("completeness", "basicInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SaveBasicInfoMutation.BasicInfoWithCompleteness {
        // Required: if the response never contains completeness, the !! in the constructor throws
        // a NullPointerException.
        var completeness: Int? = null
        // Optional: a missing field and a JSON null both leave this null, and the result keeps it
        // that way.
        var basicInfo: SaveBasicInfoMutation.BasicInfoFields? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter has no nullable() wrapper, so a JSON null here is not accepted.
                0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> basicInfo = PersonalInfoAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return SaveBasicInfoMutation.BasicInfoWithCompleteness(
            completeness = completeness!!,
            basicInfo = basicInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveBasicInfoMutation.BasicInfoWithCompleteness
    ) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completeness)

        // Written even when value.basicInfo is null, which produces "basicInfo": null.
        writer.name("basicInfo")
        PersonalInfoAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.basicInfo)

    }
}
