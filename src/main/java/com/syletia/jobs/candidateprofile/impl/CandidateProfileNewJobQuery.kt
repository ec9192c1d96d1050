/*
 * Fetches the candidate profile's preferences with a GraphQL query that takes no variables,
 * selecting them through the PreferencesPageFragment. Apollo builds the request from document(),
 * name() and id(), writes no variables, and parses the JSON data object into
 * CandidateProfileNewJobData via adapter(). The nested data classes follow the selection: a
 * nullable profile, then a preferences object whose fragment fields arrive as a
 * PreferencesUiState. Because there is no input, all instances are interchangeable.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapters.CandidateProfileQueryAdapter5
import model.PreferencesUiState
import com.apollographql.apollo3.api.obj

class CandidateProfileNewJobQuery : com.apollographql.apollo3.api.Query<CandidateProfileNewJobQuery.CandidateProfileNewJobData> {
    /**
     * Describes the response root as a field named "data" of GraphQL type Query, built anew on
     * each call with no selections attached.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<CandidateProfileNewJobQuery.CandidateProfileNewJobData> = CandidateProfileQueryAdapter5.obj()

    override fun document(): String = getDocument()

    override fun name(): String = "CandidateProfileNewJobQuery"

    /**
     * The query declares no variables, so nothing is written to the JSON writer.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): kotlin.Unit {
    }

    data class CandidateProfileNewJobData(
        val candidateProfile: CandidateProfileNewJobQuery.CandidateProfileQueryProfile?
    ) : Query.Data {
        override fun toString(): kotlin.String = "Data(candidateProfile=$candidateProfile)"
    }

    data class CandidateProfileQueryProfile(
        val preferences: CandidateProfileNewJobQuery.PreferencesData,
        val __typename: kotlin.String
    ) {
        override fun toString(): kotlin.String = "CandidateProfile(preferences=$preferences, __typename=$__typename)"
    }

    data class PreferencesData(
        val __typename: kotlin.String,
        val preferencesPageFragment: PreferencesUiState
    ) {
        override fun toString(): kotlin.String = "Preferences(__typename=$__typename, preferencesPageFragment=$preferencesPageFragment)"
    }

    companion object {
        /**
         * The fragment definition is appended after the operation because the
         * ...PreferencesPageFragment spread must resolve within the same document.
         */
        fun getDocument(): kotlin.String = "query CandidateProfileNewJobQuery { candidateProfile: CandidateProfile { preferences: Preferences { __typename ...PreferencesPageFragment } __typename } }  fragment PreferencesPageFragment on CandidateProfilePreferences { preferredRoles preferredSalary { amount type period currency __typename } preferredWorkingHours preferredWorkingHoursV2 preferredContracts preferredContractsV2 location { name cityId districtId __typename } locationRange __typename }"
    }

    /**
     * Equality rests only on the runtime class, so any two instances are equal, and null gives
     * false because its class is null; hashCode is a per-class constant to match.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean = other?.javaClass == CandidateProfileNewJobQuery::class.java

    override fun hashCode(): kotlin.Int = CandidateProfileNewJobQuery::class.hashCode()

    override fun id(): String = "85af724b8eb100b164f3a03356a20a68b0e3ff974b001e1b68e37d759a12f94d"
}
