/*
 * Maps SaveDrivingLicenseMutation's JSON data to its Data classes and back through three adapters
 * under one holder. The public root reads candidateProfile, CandidateProfile reads drivingLicense,
 * and DrivingLicense reads completeness and the category list. Each fromJson collects fields while
 * selectName returns an index into its NAMES and stops on any other result. It then builds the
 * object, using !! on the required fields.
 */
package app.candidateprofile

import applyform.graphql.SaveDrivingLicenseMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import applyform.json.DrivingLicenseCategoryAdapter

/** Reads SaveDrivingLicenseMutation's response: candidateProfile { drivingLicense { completeness drivingLicense } }. */
object SaveDrivingLicenseSelections {
    object root : Adapter<SaveDrivingLicenseMutation.Data> {
        private val NAMES = listOf("candidateProfile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDrivingLicenseMutation.Data {
            var candidateProfile: SaveDrivingLicenseMutation.CandidateProfile? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // nullable() turns a JSON null candidateProfile into null instead of reading
                    // it as an object.
                    0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveDrivingLicenseMutation.Data(candidateProfile = candidateProfile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation.Data) {
            writer.name("candidateProfile")
            CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
        }
    }

    private object CandidateProfile : Adapter<SaveDrivingLicenseMutation.CandidateProfile> {
        private val NAMES = listOf("drivingLicense")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDrivingLicenseMutation.CandidateProfile {
            var drivingLicense: SaveDrivingLicenseMutation.DrivingLicense? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // This field is required: it has no nullable() wrapper, and drivingLicense!!
                    // below throws if the field never appeared.
                    0 -> drivingLicense = DrivingLicense.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveDrivingLicenseMutation.CandidateProfile(drivingLicense = drivingLicense!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation.CandidateProfile) {
            writer.name("drivingLicense")
            DrivingLicense.obj().toJson(writer, customScalarAdapters, value.drivingLicense)
        }
    }

    private object DrivingLicense : Adapter<SaveDrivingLicenseMutation.DrivingLicense> {
        /**
         * Index 0 is completeness and index 1 is the category list. This inner drivingLicense is a
         * list, separate from the outer field of the same name.
         */
        private val NAMES = listOf("completeness", "drivingLicense")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDrivingLicenseMutation.DrivingLicense {
            var completeness: Int? = null
            var drivingLicense: List<com.syletia.jobs.applyform.impl.type.CandidateProfileDrivingLicenseCategory?>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The adapters compose from the inside out: each category may be null, the
                    // list holds them, and the whole list may be null. For example, a JSON array
                    // of two entries whose first is null gives a two-element list with a null
                    // first element.
                    1 -> drivingLicense = DrivingLicenseCategoryAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // completeness is required and throws at completeness!! if it is missing.
            // drivingLicense is null when it is absent or JSON null.
            return SaveDrivingLicenseMutation.DrivingLicense(completeness = completeness!!, drivingLicense = drivingLicense)
        }

        /**
         * Writes both keys in NAMES order; a null list is written as JSON null, not skipped.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDrivingLicenseMutation.DrivingLicense) {
            writer.name("completeness")
            IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
            writer.name("drivingLicense")
            DrivingLicenseCategoryAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.drivingLicense)
        }
    }
}
