package app.aldelix.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import candidate.profile.input.CandidateProfileLanguageSkillInput

internal object LanguageInputAdapter : b_2<CandidateProfileLanguageSkillInput> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileLanguageSkillInput {
        // Reading is unsupported because this type only travels from client to server.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, `value`: CandidateProfileLanguageSkillInput) {
        writer.F("language")
        // Both enums are required here and are written as their raw strings by their own adapters.
        LanguageEnumAdapter.b(writer, customScalarAdapters, value.language)
        writer.F("proficiency")
        ProficiencyEnumAdapter.b(writer, customScalarAdapters, value.proficiency)
    }
}
