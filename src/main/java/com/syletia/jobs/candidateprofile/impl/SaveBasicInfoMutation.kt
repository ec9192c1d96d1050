/*
 * Describes the SaveBasicInfo GraphQL mutation, which sends one basic-info input object. It reads
 * back the profile's completeness together with the saved names, phone, email and birth year. The
 * Apollo runtime takes id, document and name from the companion constants and calls
 * serializeVariables, which passes the mutation with its input to ProfileInputAdapter3. The
 * response is then parsed through CandidateProfileAdapter8 into the nested data classes. As a data
 * class, two mutations with equal inputs compare equal and hash alike.
 */
package com.syletia.jobs.candidateprofile.impl

import candidate.profile.input2.CandidateProfileBasicInfoInput
import candidateprofile.adapters.CandidateProfileAdapter8
import candidateprofile.adapters.ProfileInputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Saves the candidate's basic info (the candidate profile's form of applyform.graphql.SaveBasicInfoMutation).
 * Written from its adapters: ProfileInputAdapter3 (variables), CandidateProfileAdapter8, BasicInfoWrapperAdapter,
 * ProfileSummaryAdapter2 and PersonalInfoAdapter (response).
 */
data class SaveBasicInfoMutation(
    val input: CandidateProfileBasicInfoInput
) : Mutation<SaveBasicInfoMutation.SaveBasicInfoData> {
    override fun id(): String = OPERATION_ID
    override fun document(): String = DOCUMENT
    override fun name(): String = "SaveBasicInfo"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProfileInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<SaveBasicInfoData> = CandidateProfileAdapter8.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * candidateProfile and the inner basicInfo may be null. Whenever their parent is present,
     * completeness, firstName and lastName must be present.
     */
    data class SaveBasicInfoData(
        val candidateProfile: CandidateProfileBasicInfo?
    ) : Mutation.Data

    data class CandidateProfileBasicInfo(
        val basicInfo: BasicInfoWithCompleteness
    )

    data class BasicInfoWithCompleteness(
        val completeness: Int,
        val basicInfo: BasicInfoFields?
    )

    /**
     * Phone number, email address and year of birth are nullable, so a saved profile may lack any
     * of them.
     */
    data class BasicInfoFields(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String?,
        val emailAddress: String?,
        val yearOfBirth: Int?
    )

    companion object {
        const val OPERATION_ID: String = "1ab7db94eb27b155dceb9730e92e85367acb74481129146cc7c99232b07280f0"

        /**
         * DOCUMENT is a computed property returning the same literal on every read. Its escaped
         * dollar signs keep input a GraphQL variable rather than a Kotlin template.
         */
        val DOCUMENT: String
            get() = "mutation SaveBasicInfo(\$input: CandidateProfileBasicInfoInput!) { candidateProfile: CandidateProfile { basicInfo: BasicInfo(input: \$input) { completeness basicInfo { firstName lastName phoneNumber emailAddress yearOfBirth } } } }"
    }
}
