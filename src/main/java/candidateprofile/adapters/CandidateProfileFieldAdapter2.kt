/*
 * Converts the top-level data of MyApplicationsListQuery to and from JSON; its single field,
 * candidateProfile, is delegated to ApplicationsListDataAdapter. The nullable() wrapper means the
 * field may be a JSON null on input and is written as null on output when the Kotlin value is
 * null. fromJson loops until selectName stops matching RESPONSE_NAMES, then builds Data from
 * whatever was read.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

internal object CandidateProfileFieldAdapter2 :
    Adapter<MyApplicationsListQuery.Data> {
    private val RESPONSE_NAMES = listOf("candidateProfile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyApplicationsListQuery.Data {
        // No !! is applied when building Data, so leaving this null is a valid outcome and not a
        // parsing failure.
        var candidateProfile: MyApplicationsListQuery.CandidateProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrapped in IntAdapter so a missing or null profile stays null instead of failing.
                0 -> candidateProfile =
                    ApplicationsListDataAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return MyApplicationsListQuery.Data(
            candidateProfile = candidateProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyApplicationsListQuery.Data
    ) {
        // Written unconditionally: a null profile produces "candidateProfile": null, which
        // fromJson reads back as null.
        writer.name("candidateProfile")
        ApplicationsListDataAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.candidateProfile)

    }
}
