/*
 * Builds the settings object of CandidateProfileApplyFormQuery from two passes over the same JSON
 * object. The first pass takes __typename, and the second, after rewind, hands the whole object to
 * AdditionalPropertiesAdapter for the fragment data. toJson writes __typename and then lets the
 * fragment adapter add its fields to the same object.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.CandidateProfileApplyFormQuery.Settings as ApplyFormQuerySettings
import candidateprofile.fragment.AdditionalPropertiesAdapter

object OtherTypedFragmentAdapter : Adapter<ApplyFormQuerySettings> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ApplyFormQuerySettings {
        var __typename: String? = null

        // Only __typename is picked up in this pass, and any other result from selectName ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment is read from the start of the same object
        reader.rewind()
        val settingsPageFragment = AdditionalPropertiesAdapter.fromJson(reader, customScalarAdapters)

        // The __typename check runs after the fragment read, so a fragment error is raised before
        // a missing __typename would be.
        __typename!!

        return ApplyFormQuerySettings(__typename, settingsPageFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApplyFormQuerySettings,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, so the fragment's fields go straight into the
        // object already being written.
        AdditionalPropertiesAdapter.toJson(writer, customScalarAdapters, value.settingsPageFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
}
