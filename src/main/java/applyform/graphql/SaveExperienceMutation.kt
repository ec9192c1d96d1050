/*
 * Defines the SaveExperience GraphQL mutation for Apollo, which sends work-experience entries and
 * receives the stored entries with a completeness value. The instance is the variable source for
 * SaveExperienceAdapter in serializeVariables. adapter() builds the parser that fills Data,
 * CandidateProfile, Experience and Experience1, in the same nesting order as the selection set in
 * document().
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import applyinput.CandidateProfileExperienceInput
import app.candidateprofile.SaveExperienceAdapter
import app.candidateprofile.SaveExperienceSelections

data class SaveExperienceMutation(
    val input: Optional<List<CandidateProfileExperienceInput?>?>,
) : Mutation<SaveExperienceMutation.Data> {

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        SaveExperienceAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        SaveExperienceSelections.root.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "SaveExperience"

    override fun id(): String =
        "eb94a6af3ddb9b9d02dead502adccde48f2889e47fb6f83a85e40db716192ad9"

    data class CandidateProfile(
        val experience: Experience,
    )

    data class Experience(
        val completeness: Int,
        val experience: List<Experience1?>?,
    )

    data class Experience1(
        val jobTitle: String,
        val employerName: String?,
        val description: String?,
        val startYear: Int,
        val startMonth: Int,
        val endYear: Int?,
        val endMonth: Int?,
        val ongoing: Boolean,
    )

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Mutation.Data

    companion object {
        fun document() =
            "mutation SaveExperience(${'$'}input: [CandidateProfileExperienceInput!]) { candidateProfile: CandidateProfile { experience: Experience(input: ${'$'}input) { completeness experience { jobTitle employerName description startYear startMonth endYear endMonth ongoing } } } }"
    }
}
