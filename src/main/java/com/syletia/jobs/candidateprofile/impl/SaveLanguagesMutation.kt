/*
 * Describes the saveLanguages GraphQL mutation, which sends a list of language skill inputs and
 * gets back the profile's languages section. ProfileInputAdapter2 writes input as the variables.
 * CandidateProfileQueryAdapter6 then reads the reply into Data, SaveLanguagesProfile, Languages2
 * and LanguageEntry in turn. The reply selects completeness alongside the saved languages, so both
 * come back in one round trip.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.CandidateProfileQueryAdapter6
import candidateprofile.adapters.ProfileInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency

/**
 * Mutation to save language proficiencies to the candidate profile.
 */
data class SaveLanguagesMutation(val input: Optional<*>) : Mutation<SaveLanguagesMutation.Data> {

  override fun document() = text
  override fun name() = "saveLanguages"
  /**
   * Fixed identifier string returned as is, not derived from text here.
   */
  override fun id() = "baa426f4f211254240a5e5b12485f33d39c9d7936e387d6f3061a04792cd10ce"
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * Reads the reply whose top-level key is the candidateProfile alias declared in text.
   */
  override fun adapter(): Adapter<Data> = CandidateProfileQueryAdapter6.obj()
  /**
   * Passes the whole mutation, and so input, to ProfileInputAdapter2 to write the $input variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProfileInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val candidateProfile: SaveLanguagesProfile?,
  ) : Mutation.Data

  data class SaveLanguagesProfile(
    val languages: Languages2,
  )

  /**
   * completeness is a required Int, but the languages list itself may be null, so readers must
   * treat null apart from an empty list.
   */
  data class Languages2(
    val completeness: Int,
    val languages: List<LanguageEntry>?,
  )

  /**
   * Each entry pairs a language with a proficiency, and both are required.
   */
  data class LanguageEntry(
    val language: CandidateProfileLanguage,
    val proficiency: CandidateProfileProficiency,
  )

  companion object {
    /**
     * $input is a nullable list of non-null CandidateProfileLanguageSkillInput, so the list may be
     * omitted but may not hold null items; the languages alias names the JSON key that
     * SaveLanguagesProfile reads.
     */
    val text =
      "mutation saveLanguages(\$input: [CandidateProfileLanguageSkillInput!]) { " +
        "candidateProfile: CandidateProfile { " +
        "languages: Languages(input: \$input) { " +
        "completeness " +
        "languages { " +
        "language " +
        "proficiency " +
        "} " +
        "} " +
        "} " +
        "}"
  }
}
