/*
 * Saves the candidate's education list through the SaveEducationItem GraphQL mutation and reads
 * back the updated education section. Apollo builds the request from document(), name() and id(),
 * writes the input list as the $input variable through serializeVariables(), then parses the
 * response with adapter() into SaveEducationData. The response classes nest as data, then a
 * nullable candidateProfile, then a payload holding a completeness number and the stored school
 * entries. Identity depends only on input, so equals, hashCode and toString all use it.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import candidateprofile.adapters.CareerProfileWrapperAdapter
import candidateprofile.adapters.InputAdapter2
import candidate.profile.input2.CandidateProfileSchoolInput
import com.apollographql.apollo3.api.obj

/**
 * input is non-null, matching the document's [CandidateProfileSchoolInput!]! type, so a list must
 * always be supplied; an empty list still satisfies that type.
 */
class SaveEducationItemMutation(
    val input: List<CandidateProfileSchoolInput>
) : com.apollographql.apollo3.api.Mutation<SaveEducationItemMutation.SaveEducationData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<SaveEducationItemMutation.SaveEducationData> = CareerProfileWrapperAdapter.obj()

    override fun document(): String = getDocument()

    override fun name(): String = "SaveEducationItem"

    /**
     * Delegates variable writing to InputAdapter2, passing the whole mutation so the adapter can
     * reach input, and forwarding customScalarAdapters for any custom scalars inside the inputs.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): kotlin.Unit = InputAdapter2.toJson(writer, customScalarAdapters, this)

    data class SaveEducationData(
        val candidateProfile: SaveEducationItemMutation.SaveEducationCandidateProfile?
    ) : Mutation.Data {
        override fun toString(): kotlin.String = "Data(candidateProfile=$candidateProfile)"
    }

    data class SaveEducationCandidateProfile(
        val education: SaveEducationItemMutation.EducationPayload
    ) {
        override fun toString(): kotlin.String = "CandidateProfile(education=$education)"
    }

    /**
     * education is non-null here, so parsing expects a list (possibly empty) in every successful
     * response.
     */
    data class EducationPayload(
        val completeness: kotlin.Int,
        val education: List<SaveEducationItemMutation.SchoolEntry>
    ) {
        override fun toString(): kotlin.String = "Education(completeness=$completeness, education=$education)"
    }

    /**
     * specialty and endYear may be null, while name, startYear and ongoing are always present in a
     * parsed entry.
     */
    data class SchoolEntry(
        val name: kotlin.String,
        val specialty: kotlin.String?,
        val startYear: kotlin.Int,
        val endYear: kotlin.Int?,
        val ongoing: kotlin.Boolean
    ) {
        override fun toString(): kotlin.String = "Education1(name=$name, specialty=$specialty, startYear=$startYear, endYear=$endYear, ongoing=$ongoing)"
    }

    companion object {
        /**
         * \$input escapes Kotlin string templating so the literal text $input reaches the server
         * instead of the property's value.
         */
        fun getDocument(): kotlin.String = "mutation SaveEducationItem(\$input: [CandidateProfileSchoolInput!]!) { candidateProfile: CandidateProfile { education: Education(input: \$input) { completeness education { name specialty startYear endYear ongoing } } } }"
    }

    /**
     * Same reference short-circuits to true; otherwise the other must be a
     * SaveEducationItemMutation with an equal input list, compared element by element, so order
     * matters: [a, b] and [b, a] differ.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean = if (this === other) true else other is SaveEducationItemMutation && input == other.input

    /**
     * Derived from input alone, which keeps it consistent with equals.
     */
    override fun hashCode(): kotlin.Int = input.hashCode()

    /**
     * Constant identifier that does not change with input; Apollo can use it to refer to the
     * operation.
     */
    override fun id(): kotlin.String = "afe86eec0cd4e5289c62edc7643174d6daf99e96022547b56fd88290535dc05d"

    override fun toString(): kotlin.String = "SaveEducationItemMutation(input=$input)"
}
