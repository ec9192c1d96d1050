/*
 * Maps the MetadataHolder profile object, with its applicationProfile, settings and __typename
 * fields, between JSON and Kotlin. fromJson collects the three fields in whatever order they
 * arrive and then requires all three. It delegates the two nested objects to
 * TypenameFragmentAdapter and MetadataAdapter through obj(true). toJson writes the fields in a
 * fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.MetadataHolder

internal object CandidateProfileDataAdapter : Adapter<MetadataHolder.Profile> {
    val RESPONSE_NAMES = listOf("applicationProfile", "settings", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetadataHolder.Profile {
        var applicationProfile: MetadataHolder.TypenameFragmentData? = null
        var settings: MetadataHolder.Metadata? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> applicationProfile = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> settings = MetadataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required: if the JSON object lacks any of them, the matching !!
        // throws NullPointerException. For example, an object with only applicationProfile and
        // settings fails at __typename!!.
        return MetadataHolder.Profile(
                __typename = __typename!!,
                applicationProfile = applicationProfile!!,
                settings = settings!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MetadataHolder.Profile) {
        writer.name("applicationProfile")
        TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.applicationProfile)
        writer.name("settings")
        MetadataAdapter.obj(true).toJson(writer, customScalarAdapters, value.settings)

        // toJson writes __typename last, after the two nested objects, while fromJson accepts the
        // fields in any order.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
