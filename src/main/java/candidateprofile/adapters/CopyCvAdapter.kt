/*
 * Converts CopyCvMutation.CandidateProfile to and from JSON. It delegates the nested, possibly
 * null copyCV object to ProfileLinkAdapter2 through obj and nullable, and reads __typename as a
 * plain string. Both directions use the two names in RESPONSE_NAMES in the same order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CopyCvMutation

internal object CopyCvAdapter : Adapter<CopyCvMutation.CandidateProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CopyCvMutation.CandidateProfile {
        var copyCV: CopyCvMutation.CopyCV? = null
        var __typename: String? = null

        // The loop stops at the first index from selectName other than 0 or 1. A duplicate name
        // replaces the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> copyCV = ProfileLinkAdapter2.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // copyCV may be null, but __typename is required. If it never arrived, the !! throws
        // NullPointerException.
        return CopyCvMutation.CandidateProfile(
            copyCV = copyCV,
            __typename = __typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CopyCvMutation.CandidateProfile
    ) {
        writer.name("copyCV")
        ProfileLinkAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.copyCV)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * Index 0 maps to copyCV and index 1 to __typename in fromJson, so reordering this list needs
     * matching changes there.
     */
    val RESPONSE_NAMES = listOf("copyCV", "__typename")
}
