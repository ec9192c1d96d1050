/*
 * Defines a GraphQL mutation with no variables that deletes the whole candidate profile and
 * returns the profile section afterwards through ProfilePageFragment. Apollo builds the request
 * from name, id, document and the empty serializeVariables. It then decodes the reply with
 * CandidateProfileResultAdapter2 into Data, where the fragment fields sit in
 * DeleteProfile.profilePageFragment.
 */
package com.syletia.jobs.candidateprofile.impl

import candidateprofile.adapters.CandidateProfileResultAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import profile.ProfilePageFragment

/** Deletes the full candidate's profile and returns the resulting section. */
class DeleteProfileMutation : Mutation<DeleteProfileMutation.Data> {
    override fun name(): String = "DeleteProfile"
    override fun id(): String = "8c59f404711458fbfef47af0b8b6bdeb37200d11dec1c07fb3951b7fad9f69b2"
    override fun document(): String = DOCUMENT
    /**
     * The document declares no variables, so nothing is written here. Adding a variable to
     * DOCUMENT would need a matching write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // no variables
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = CandidateProfileResultAdapter2.obj()

    data class Data(val candidateProfile: CandidateProfile?) : Mutation.Data

    /**
     * deleteProfile is non-null while candidateProfile is nullable, so a missing result shows up
     * only as a null candidateProfile.
     */
    data class CandidateProfile(val deleteProfile: DeleteProfile)

    data class DeleteProfile(
        val __typename: String,
        val profilePageFragment: ProfilePageFragment,
    )

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == DeleteProfileMutation::class.java
    override fun hashCode(): Int = DeleteProfileMutation::class.hashCode()

    companion object {
        // Aliases such as candidateProfile: CandidateProfile make the response keys match the
        // Kotlin property names. The fragment also pulls nested basicInfo, education, experience
        // and languages objects, each with its own __typename.
        val DOCUMENT: String
            get() = "mutation DeleteProfile { candidateProfile: CandidateProfile { deleteProfile: DeleteProfile { __typename ...ProfilePageFragment } } }  fragment ProfilePageFragment on CandidateProfileProfile { completeness basicInfo { firstName lastName phoneNumber emailAddress yearOfBirth __typename } education { name specialty startYear endYear ongoing __typename } experience { jobTitle employerName description startYear startMonth endYear endMonth ongoing __typename } drivingLicense languages { language proficiency __typename } skills hobby __typename }"
    }
}
