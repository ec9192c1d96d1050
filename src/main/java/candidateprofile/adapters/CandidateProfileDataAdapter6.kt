/*
 * Converts the Data payload of SavePreferredContractTypeV2Mutation to and from JSON; it has one
 * nullable candidateProfile object, which is handled by PreferredGenericAdapter2 wrapped with
 * obj() and nullable(). toJson forwards to write, and write emits only the key and its value,
 * adding no braces of its own.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SavePreferredContractTypeV2Mutation

object CandidateProfileDataAdapter6 : Adapter<SavePreferredContractTypeV2Mutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("candidateProfile")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SavePreferredContractTypeV2Mutation.Data,
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SavePreferredContractTypeV2Mutation.Data {
        var candidateProfile: SavePreferredContractTypeV2Mutation.CandidateProfile? = null
        loop@ while (true) {
            // selectName matches the next key against RESPONSE_NAMES and returns its index; any
            // other result ends the loop. A missing candidateProfile key therefore leaves the
            // local null, and a repeated key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = PreferredGenericAdapter2.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters,
                )
                else -> break@loop
            }
        }
        // No !! check runs here, so an absent key and a JSON null both produce
        // Data(candidateProfile = null).
        return SavePreferredContractTypeV2Mutation.Data(candidateProfile = candidateProfile)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SavePreferredContractTypeV2Mutation.Data,
    ) {
        writer.name("candidateProfile")
        PreferredGenericAdapter2.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.candidateProfile,
        )
    }
}
