/*
 * Reads and writes the profile object returned by SaveLanguagesMutation. Its only key,
 * "languages", is a required object parsed by CompletenessAdapter3.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SaveLanguagesMutation

object LanguagesAdapter : Adapter<SaveLanguagesMutation.SaveLanguagesProfile> {
    val RESPONSE_NAMES = listOf("languages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveLanguagesMutation.SaveLanguagesProfile {
        var languages: SaveLanguagesMutation.Languages2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper, so the object is expected to be present rather
                // than null, and the local receives a non-null result.
                0 -> languages = CompletenessAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "languages" never appeared, the !! throws, so {} fails to parse.
        return SaveLanguagesMutation.SaveLanguagesProfile(languages = languages!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation.SaveLanguagesProfile) {
        writer.name("languages")
        CompletenessAdapter3.obj().toJson(writer, customScalarAdapters, value.languages)
    }
}
