/*
 * Describes the SaveDashboardEnabledSettings GraphQL mutation, which sends one Boolean as the
 * input variable. It reads back the resulting dashboardEnabled flag with the type names of both
 * returned objects. serializeVariables gives the mutation, and so its enabled value, to
 * InputAdapter3. The Kotlin property is named enabled while the GraphQL variable is input, so the
 * variable name written comes from that adapter. adapter() returns the reader that builds
 * SaveDashboardEnabledSettingsData and its nested classes.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileQueryAdapter8
import candidateprofile.adapters.InputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Turns the candidate's dashboard on or off. Written from its adapters (InputAdapter3,
 * CandidateProfileQueryAdapter8, DashboardSettingsAdapter, DashboardAdapter) and its one caller.
 */
data class SaveDashboardEnabledSettingsMutation(
    val enabled: Boolean
) : Mutation<SaveDashboardEnabledSettingsMutation.SaveDashboardEnabledSettingsData> {
    override fun id(): String = OPERATION_ID
    override fun document(): String = DOCUMENT
    override fun name(): String = "SaveDashboardEnabledSettings"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<SaveDashboardEnabledSettingsData> = CandidateProfileQueryAdapter8.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    data class SaveDashboardEnabledSettingsData(
        val candidateProfile: DashboardEnabledSettingsCandidateProfile?
    ) : Mutation.Data

    /**
     * Unlike the outer data class, these two are plain classes: equality is by identity and they
     * have no copy or component functions. Each takes its type name as a constructor parameter and
     * stores it in __typename.
     */
    class DashboardEnabledSettingsCandidateProfile(
        val dashboardEnabledSettings: DashboardEnabledSettings,
        typename: String
    ) {
        val __typename: String = typename
    }

    class DashboardEnabledSettings(
        val dashboardEnabled: Boolean,
        typename: String
    ) {
        val __typename: String = typename
    }

    companion object {
        const val OPERATION_ID: String = "b5c2378a72f0ac398cab63ddb5777d77c6604c6427b16cec62f23adafd804426"

        /**
         * The variable is declared Boolean!, and the non-null Kotlin Boolean enabled always
         * supplies a value for it.
         */
        val DOCUMENT: String
            get() = "mutation SaveDashboardEnabledSettings(\$input: Boolean!) { candidateProfile: CandidateProfile { dashboardEnabledSettings: SaveDashboardEnabledSettings(input: \$input) { dashboardEnabled __typename } __typename } }"
    }
}
