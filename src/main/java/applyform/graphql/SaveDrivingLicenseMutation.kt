/*
 * Defines the saveDrivingLicense GraphQL mutation for Apollo, which sends a list of driving
 * licence categories and reads back the saved list with a completeness value. serializeVariables
 * passes this instance to SaveDrivingLicenseAdapter. adapter() parses the response into Data, then
 * CandidateProfile, then DrivingLicense, and document() supplies the query text that name()
 * identifies.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory
import app.candidateprofile.SaveDrivingLicenseAdapter
import app.candidateprofile.SaveDrivingLicenseSelections

data class SaveDrivingLicenseMutation(
    val input: Optional<List<CandidateProfileDrivingLicenseCategory>?>,
) : Mutation<SaveDrivingLicenseMutation.Data> {

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        SaveDrivingLicenseAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        SaveDrivingLicenseSelections.root.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "saveDrivingLicense"

    override fun id(): String = "dc6e4bc63798b04a4f66058286523136ac9a231e77544b267bb697b4e2711bc5"

    data class CandidateProfile(
        val drivingLicense: DrivingLicense,
    )

    data class DrivingLicense(
        val completeness: Int,
        val drivingLicense: List<CandidateProfileDrivingLicenseCategory?>?,
    )

    data class Data(
        val candidateProfile: CandidateProfile?,
    ) : Mutation.Data

    companion object {
        fun document() =
            "mutation saveDrivingLicense(${'$'}input: [CandidateProfileDrivingLicenseCategory!]) { candidateProfile: CandidateProfile { drivingLicense: DrivingLicense(input: ${'$'}input) { completeness drivingLicense } } }"
    }
}
