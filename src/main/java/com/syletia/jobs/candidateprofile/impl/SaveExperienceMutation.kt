/*
 * Saves the candidate's job experience through the SaveExperience GraphQL mutation and reads back
 * the updated experience section with its completeness value. Apollo builds the request from
 * document(), name() and id(), serializeVariables() hands the whole mutation to
 * ValidationInputAdapter, and adapter() parses the data object into SaveExperienceData. Unlike the
 * education mutation, the variable is nullable in the document and wrapped in Optional, and the
 * returned experience list may itself be null. equals, hashCode and toString depend only on input.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapters.CandidateProfileResponseAdapter
import candidateprofile.adapters.ValidationInputAdapter
import candidate.profile.input2.CandidateProfileExperienceInput
import com.apollographql.apollo3.api.obj

/**
 * Optional.Absent and Optional.Present(null) are distinct values, so two mutations differing only
 * in that way are not equal; how each is written is decided by ValidationInputAdapter.
 */
class SaveExperienceMutation(
    val input: com.apollographql.apollo3.api.Optional<List<CandidateProfileExperienceInput>?>
) : com.apollographql.apollo3.api.Mutation<SaveExperienceMutation.SaveExperienceData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<SaveExperienceMutation.SaveExperienceData> = CandidateProfileResponseAdapter.obj()

    override fun document(): String = getDocument()

    override fun name(): String = "SaveExperience"

    /**
     * The customScalarAdapters are passed through unchanged so custom scalars nested in the
     * experience inputs can be encoded.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): kotlin.Unit = ValidationInputAdapter.toJson(writer, customScalarAdapters, this)

    data class SaveExperienceData(
        val candidateProfile: SaveExperienceMutation.SaveExperienceCandidateProfile?
    ) : Mutation.Data {
        override fun toString(): kotlin.String = "Data(candidateProfile=$candidateProfile)"
    }

    data class SaveExperienceCandidateProfile(
        val experience: SaveExperienceMutation.ExperiencePayload
    ) {
        override fun toString(): kotlin.String = "CandidateProfile(experience=$experience)"
    }

    /**
     * experience is nullable, so callers must handle a null list separately from an empty one;
     * completeness is always present.
     */
    data class ExperiencePayload(
        val completeness: kotlin.Int,
        val experience: List<SaveExperienceMutation.JobEntry>?
    ) {
        override fun toString(): kotlin.String = "Experience(completeness=$completeness, experience=$experience)"
    }

    /**
     * startYear, startMonth and ongoing are required, while employerName, description, endYear and
     * endMonth may be null; months are plain Ints with no range check here.
     */
    data class JobEntry(
        val jobTitle: kotlin.String,
        val employerName: kotlin.String?,
        val description: kotlin.String?,
        val startYear: kotlin.Int,
        val startMonth: kotlin.Int,
        val endYear: kotlin.Int?,
        val endMonth: kotlin.Int?,
        val ongoing: kotlin.Boolean
    ) {
        override fun toString(): kotlin.String = "Experience1(jobTitle=$jobTitle, employerName=$employerName, description=$description, startYear=$startYear, startMonth=$startMonth, endYear=$endYear, endMonth=$endMonth, ongoing=$ongoing)"
    }

    companion object {
        /**
         * $input is declared [CandidateProfileExperienceInput!] with no trailing !, so the
         * variable itself may be null while each element must be non-null.
         */
        fun getDocument(): kotlin.String = "mutation SaveExperience(\$input: [CandidateProfileExperienceInput!]) { candidateProfile: CandidateProfile { experience: Experience(input: \$input) { completeness experience { jobTitle employerName description startYear startMonth endYear endMonth ongoing } } } }"
    }

    /**
     * Same reference short-circuits; otherwise equal when the other is a SaveExperienceMutation
     * whose Optional input compares equal, including its list contents in order.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean = if (this === other) true else other is SaveExperienceMutation && input == other.input

    /**
     * Derived from the Optional wrapper alone, matching equals.
     */
    override fun hashCode(): kotlin.Int = input.hashCode()

    /**
     * Constant identifier that does not vary with input.
     */
    override fun id(): kotlin.String = "eb94a6af3ddb9b9d02dead502adccde48f2889e47fb6f83a85e40db716192ad9"

    override fun toString(): kotlin.String = "SaveExperienceMutation(input=$input)"
}
