/*
 * Writes SaveDrivingLicenseMutation's "input" variable only when the Optional is Present.
 * present() unwraps it, nullable() allows a null list, and list() writes each category through
 * DrivingLicenseCategoryAdapter.
 */
package app.candidateprofile

import applyform.graphql.SaveDrivingLicenseMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import applyform.json.DrivingLicenseCategoryAdapter

/** Writes SaveDrivingLicenseMutation's variable, the input list, when it is given. */
object SaveDrivingLicenseAdapter {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation) {
        // An Absent input writes no key at all, while Present(null) writes input as JSON null, so
        // the two produce different JSON.
        if (value.input is Optional.Present) {
            writer.name("input")
            DrivingLicenseCategoryAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.input)
        }
    }
}
