/*
 * Defines a GraphQL mutation that saves the candidate's preferred job titles and reads back the
 * stored list. The input list travels as the $input variable, written by
 * ProfileInputWrapperAdapter, and CandidateProfileResultAdapter decodes the reply into Data.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.CandidateProfileResultAdapter
import candidateprofile.adapters.ProfileInputWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Saves the candidate's preferred job titles given as a list of strings. */
data class SavePreferredJobTitleMutation(val input: List<String>) : Mutation<SavePreferredJobTitleMutation.Data> {
    override fun name(): String = "SavePreferredJobTitle"
    override fun id(): String = "b3f64d6df6fc43406af459e29a7df904fe195afe8e4015124cbae88e1d53dacd"
    override fun document(): String = DOCUMENT
    /**
     * Delegates writing $input to ProfileInputWrapperAdapter, which receives this whole mutation
     * object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProfileInputWrapperAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = CandidateProfileResultAdapter.obj()

    data class Data(val candidateProfile: CandidateProfile?) : Mutation.Data

    data class CandidateProfile(val preferredRoles: PreferredRoles)

    data class PreferredRoles(val preferredRoles: List<String>)

    companion object {
        /**
         * The backslash before each dollar sign keeps Kotlin from treating $input as a string
         * template. [String!]! means a non-null list of non-null strings, which List<String>
         * matches, and an empty list is still valid.
         */
        val DOCUMENT: String
            get() = "mutation SavePreferredJobTitle(\$input: [String!]!) { candidateProfile: CandidateProfile { preferredRoles: PreferredRoles(input: \$input) { preferredRoles } } }"
    }
}
