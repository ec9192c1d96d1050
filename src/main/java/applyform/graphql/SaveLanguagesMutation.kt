/*
 * Defines the saveLanguages GraphQL mutation for Apollo, which sends language-skill entries and
 * reads back each saved language with its proficiency, plus a completeness value.
 * serializeVariables lets SaveLanguagesAdapter write this instance's input. adapter() builds the
 * response parser for Data, and document() returns the query text that name() and id() label.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage
import com.syletia.jobs.applyform.impl.type.CandidateProfileProficiency
import applyinput.CandidateProfileLanguageSkillInput
import app.candidateprofile.SaveLanguagesAdapter
import app.candidateprofile.SaveLanguagesSelections

data class SaveLanguagesMutation(
    val input: Optional<List<CandidateProfileLanguageSkillInput?>?>,
) : Mutation<SaveLanguagesMutation.Data> {

    /**
     * This is the same root as the other mutations here: a field named data whose type is the
     * Mutation object type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        SaveLanguagesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        SaveLanguagesSelections.root.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "saveLanguages"

    override fun id(): String =
        "baa426f4f211254240a5e5b12485f33d39c9d7936e387d6f3061a04792cd10ce"

    data class CandidateProfile(
        val languages: Languages,
    )

    data class Languages(
        val completeness: Int,
        val languages: List<Language?>?,
    )

    data class Language(
        val language: CandidateProfileLanguage,
        val proficiency: CandidateProfileProficiency,
    )

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Mutation.Data

    companion object {
        /**
         * The aliases in the query (candidateProfile:, languages:) set the lower-case JSON keys
         * that the Data, CandidateProfile and Languages properties are named after.
         */
        fun document() =
            "mutation saveLanguages(${'$'}input: [CandidateProfileLanguageSkillInput!]) { candidateProfile: CandidateProfile { languages: Languages(input: ${'$'}input) { completeness languages { language proficiency } } } }"
    }
}
