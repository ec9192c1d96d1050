/*
 * Converts the data payload of SaveDashboardEnabledSettingsMutation to and from JSON. The payload
 * is a single nullable candidateProfile object, read and written by DashboardSettingsAdapter
 * wrapped with obj() and nullable(). toJson delegates to write, which emits just this one key and
 * value.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveDashboardEnabledSettingsMutation

object CandidateProfileQueryAdapter8 : Adapter<SaveDashboardEnabledSettingsMutation.SaveDashboardEnabledSettingsData> {
    /**
     * Holds the only key this adapter recognises. It is at index 0, which is the only branch that
     * stores a value in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("candidateProfile")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveDashboardEnabledSettingsMutation.SaveDashboardEnabledSettingsData,
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SaveDashboardEnabledSettingsMutation.SaveDashboardEnabledSettingsData {
        var candidateProfile: SaveDashboardEnabledSettingsMutation.DashboardEnabledSettingsCandidateProfile? = null
        loop@ while (true) {
            // Other keys are never stored here. As soon as selectName stops returning 0, the loop
            // breaks and the result is built from whatever has been read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = DashboardSettingsAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters,
                )
                else -> break@loop
            }
        }
        // The field stays nullable: an absent key and an explicit JSON null both give
        // candidateProfile = null, and neither throws.
        return SaveDashboardEnabledSettingsMutation.SaveDashboardEnabledSettingsData(candidateProfile = candidateProfile)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveDashboardEnabledSettingsMutation.SaveDashboardEnabledSettingsData,
    ) {
        // nullable() writes a JSON null when value.candidateProfile is null; otherwise obj()
        // writes the nested object in braces.
        writer.name("candidateProfile")
        DashboardSettingsAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.candidateProfile,
        )
    }
}
