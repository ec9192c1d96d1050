/*
 * Defines a GraphQL mutation that saves a list of preference values for the preference kind named
 * by inputType, through the PreferredGeneric field. InputTypeAdapter writes both constructor
 * values as the $input and $inputType variables, and PreferredGenericWrapperAdapter decodes the
 * reply into Data. Equality comes from the data class, so two instances match only when both
 * values do.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.InputTypeAdapter
import candidateprofile.adapters.PreferredGenericWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfilePreferenceType

/** Generic preferred items mutation; sends a list of strings and the selected [inputType]. */
data class SavePreferredWorkingHoursV2Mutation(
    val input: List<String>,
    val inputType: CandidateProfilePreferenceType,
) : Mutation<SavePreferredWorkingHoursV2Mutation.Data> {
    override fun name(): String = "SavePreferredWorkingHoursV2"
    override fun id(): String = "c19002ddc83e3e115c776ae20be2b880e1b55e26a6b473cadc068cc16a1b1a66"
    override fun document(): String = DOCUMENT
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InputTypeAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = PreferredGenericWrapperAdapter.obj()

    data class Data(val candidateProfile: CandidateProfile?) : Mutation.Data

    /**
     * __typename appears here because the document selects it at this level as well as inside
     * preferredGeneric.
     */
    data class CandidateProfile(val preferredGeneric: PreferredGeneric, val __typename: String)

    data class PreferredGeneric(val preferredWorkingHoursV2: List<String>, val __typename: String)

    companion object {
        /**
         * The selection asks only for preferredWorkingHoursV2 and __typename, so that list is the
         * only preference data read back, whatever inputType was sent.
         */
        val DOCUMENT: String
            get() = "mutation SavePreferredWorkingHoursV2(\$input: [String!]!, \$inputType: CandidateProfilePreferenceType!) { candidateProfile: CandidateProfile { preferredGeneric: PreferredGeneric(input: \$input, inputType: \$inputType) { preferredWorkingHoursV2 __typename } __typename } }"
    }
}
