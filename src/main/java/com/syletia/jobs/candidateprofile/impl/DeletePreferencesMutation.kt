/*
 * Defines a GraphQL mutation with no variables that deletes the candidate's preferences and reads
 * back the preferences section as it stands afterwards. The document spreads
 * PreferencesPageFragment, and DeletePreferencesCandidateAdapter places those fields in
 * DeletePreferences.preferencesPageFragment as a PreferencesUiState. Apollo calls name, id,
 * document and serializeVariables to build the request, then uses adapter to decode the reply.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.DeletePreferencesCandidateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import model.PreferencesUiState

/** Deletes the candidate's preferences and returns the resulting section. */
class DeletePreferencesMutation : Mutation<DeletePreferencesMutation.Data> {
    override fun name(): String = "DeletePreferences"
    override fun id(): String = "f8e5dfc98f25c8b92af1b9c7474542c532097510e2bf7e319910d3032caf1ab4"
    override fun document(): String = DOCUMENT
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // no variables
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = DeletePreferencesCandidateAdapter.obj()

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Mutation.Data

    data class CandidateProfile(
        val deletePreferences: DeletePreferences,
    )

    /**
     * __typename is requested next to the fragment spread, so each reply carries the concrete type
     * name alongside the fragment fields.
     */
    data class DeletePreferences(
        val __typename: String,
        val preferencesPageFragment: PreferencesUiState,
    )

    /**
     * With no state, any two instances are equal and share the class-based hash.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == DeletePreferencesMutation::class.java
    override fun hashCode(): Int = DeletePreferencesMutation::class.hashCode()

    companion object {
        // The fragment requests both preferredWorkingHours and preferredWorkingHoursV2, and both
        // preferredContracts and preferredContractsV2, so all four come back together.
        val DOCUMENT: String
            get() = "mutation DeletePreferences { candidateProfile: CandidateProfile { deletePreferences: DeletePreferences { __typename ...PreferencesPageFragment } } }  fragment PreferencesPageFragment on CandidateProfilePreferences { preferredRoles preferredSalary { amount type period currency __typename } preferredWorkingHours preferredWorkingHoursV2 preferredContracts preferredContractsV2 location { name cityId districtId __typename } locationRange __typename }"
    }
}
