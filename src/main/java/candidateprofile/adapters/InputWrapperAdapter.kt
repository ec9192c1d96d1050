/*
 * Writes the input variable of SaveDrivingLicenseMutation, a list of
 * CandidateProfileDrivingLicenseCategory values that may itself be null. fromJson refuses to read
 * by throwing IllegalStateException. A value that is Present but holds null is still written, as
 * JSON null.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import candidateprofile.adapter.DrivingLicenseCategoryAdapter
import com.syletia.jobs.candidateprofile.impl.SaveDrivingLicenseMutation
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory

// Write-only adapter for the mutation's variables; an absent input is left out
internal object InputWrapperAdapter : Adapter<SaveDrivingLicenseMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDrivingLicenseMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation) {
        if (value.input is Optional.Present<*>) {
            writer.name("input")
            // present() unwraps the Optional.Present, nullable() handles a null list, and list()
            // applies DrivingLicenseCategoryAdapter to each element. The cast restates the type
            // checked just above.
            DrivingLicenseCategoryAdapter.list().nullable().present()
                    .toJson(writer, customScalarAdapters, (value.input as Optional.Present<List<CandidateProfileDrivingLicenseCategory>?>))
        }
    }
}
