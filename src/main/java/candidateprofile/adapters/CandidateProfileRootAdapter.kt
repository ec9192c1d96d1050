/*
 * Reads and writes InputData.CandidateProfileRoot, a wrapper around one nullable candidateProfile
 * object whose contents are handled by HobbyAdapter through obj() and nullable(). fromJson loops
 * over keys until selectName stops matching, and write emits the single key without braces of its
 * own.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.InputData

object CandidateProfileRootAdapter : Adapter<InputData.CandidateProfileRoot> {
    val RESPONSE_NAMES: List<String> = listOf("candidateProfile")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputData.CandidateProfileRoot) =
        CandidateProfileRootAdapter.write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputData.CandidateProfileRoot {
        var candidateProfile: InputData.CandidateProfileRootData? = null
        loop@ while (true) {
            // Index 0 is the only match. A duplicate candidateProfile key is read again and
            // replaces the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> candidateProfile = HobbyAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters,
                )

                else -> break@loop
            }
        }
        // No required-field check is made, so an object without candidateProfile still produces a
        // root with a null profile.
        return InputData.CandidateProfileRoot(candidateProfile = candidateProfile)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputData.CandidateProfileRoot) {
        // The key name is written as a literal and must stay in step with RESPONSE_NAMES, or
        // fromJson would not recognise output produced by write.
        writer.name("candidateProfile")
        HobbyAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.candidateProfile,
        )
    }
}
