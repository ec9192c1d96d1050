/*
 * Describes the PreferredWorkLocation GraphQL mutation for the Apollo runtime, which sends one
 * input object as the input variable. It reads back the saved location's name, city and district
 * ids and its range. serializeVariables passes the whole mutation, input included, to
 * ProfileInputAdapter. adapter() supplies the reader that builds Data, PreferredLocationData,
 * LocationInfo and Location2 from the Mutation root field.
 */
package com.syletia.jobs.candidateprofile.impl

import candidate.profile.input2.CandidateProfilePreferredLocationInput
import candidateprofile.adapters.CandidateProfileAdapter3
import candidateprofile.adapters.ProfileInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The candidate profile's PreferredWorkLocation mutation (written from its adapters: ProfileInputAdapter writes input,
 * CandidateProfileAdapter3/PreferredLocationAdapter/LocationPairAdapter/LocationAdapter read the result).
 */
class LocationHolder(
    val input: CandidateProfilePreferredLocationInput,
) : Mutation<LocationHolder.Data> {
    /**
     * The operation id is written inline rather than through a companion constant, so id() is its
     * only source.
     */
    override fun id(): String = "30580c8afc16b4e17a33d7c48e89b126244b448a660168dd90c25db5981ecc02"

    /**
     * The input variable is declared non-null by the ! suffix. The dollar signs are escaped so
     * Kotlin keeps them as GraphQL variable markers instead of string templates.
     */
    override fun document(): String = "mutation PreferredWorkLocation(\$input: CandidateProfilePreferredLocationInput!) { candidateProfile: CandidateProfile { preferredLocation: PreferredLocation(input: \$input) { location { name cityId districtId } locationRange } } }"

    override fun name(): String = "PreferredWorkLocation"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProfileInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CandidateProfileAdapter3.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Only this top level may be null; once candidateProfile is present, every nested object and
     * field must be present too.
     */
    data class Data(
        val candidateProfile: PreferredLocationData?,
    ) : Mutation.Data

    data class PreferredLocationData(
        val preferredLocation: LocationInfo,
    )

    data class LocationInfo(
        val location: Location2,
        val locationRange: Int,
    )

    data class Location2(
        val name: String,
        val cityId: Int,
        val districtId: Int,
    )
}
