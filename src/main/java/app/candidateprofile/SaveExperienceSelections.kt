/*
 * Maps SaveExperienceMutation's JSON data to its Data classes and back through four adapters under
 * one holder. The public root reads candidateProfile, CandidateProfile reads experience,
 * Experience reads completeness and a list of entries, and Experience1 reads the eight fields of
 * each entry. Each fromJson collects fields into local nullable variables while selectName returns
 * an index into its NAMES. It stops on any other result and builds the object, using !! on the
 * fields that must be present. Each toJson writes keys only, in NAMES order, and relies on obj()
 * in the parent adapter (or on the caller, for root) for the braces.
 */
package app.candidateprofile

import applyform.graphql.SaveExperienceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

/** Reads SaveExperienceMutation's response: candidateProfile { experience { completeness experience { jobTitle employerName description startYear startMonth endYear endMonth ongoing } } }. */
object SaveExperienceSelections {
    /**
     * Needs the reader already inside the data object, because it neither opens nor closes braces.
     */
    object root : Adapter<SaveExperienceMutation.Data> {
        private val NAMES = listOf("candidateProfile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveExperienceMutation.Data {
            var candidateProfile: SaveExperienceMutation.CandidateProfile? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // A JSON null or a missing candidateProfile gives a null
                    // Data.candidateProfile.
                    0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveExperienceMutation.Data(candidateProfile = candidateProfile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveExperienceMutation.Data) {
            writer.name("candidateProfile")
            CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
        }
    }

    private object CandidateProfile : Adapter<SaveExperienceMutation.CandidateProfile> {
        private val NAMES = listOf("experience")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveExperienceMutation.CandidateProfile {
            var experience: SaveExperienceMutation.Experience? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // This field is required: it has no nullable() wrapper, and experience!! below
                    // throws when the field never appeared.
                    0 -> experience = Experience.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveExperienceMutation.CandidateProfile(experience = experience!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveExperienceMutation.CandidateProfile) {
            writer.name("experience")
            Experience.obj().toJson(writer, customScalarAdapters, value.experience)
        }
    }

    private object Experience : Adapter<SaveExperienceMutation.Experience> {
        /**
         * Index 1, the inner experience, is the list of entries, separate from the outer
         * experience object that holds it.
         */
        private val NAMES = listOf("completeness", "experience")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveExperienceMutation.Experience {
            var completeness: Int? = null
            var experience: List<SaveExperienceMutation.Experience1?>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Read from the inside out: each entry object may be null, the list holds
                    // them, and the list itself may be null. For example, a JSON array of three
                    // entries with the second one null yields a three-element list with a null in
                    // the middle.
                    1 -> experience = Experience1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // completeness must have appeared or completeness!! throws; the entry list stays null
            // if it is absent.
            return SaveExperienceMutation.Experience(completeness = completeness!!, experience = experience)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveExperienceMutation.Experience) {
            writer.name("completeness")
            IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
            writer.name("experience")
            Experience1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.experience)
        }
    }

    private object Experience1 : Adapter<SaveExperienceMutation.Experience1> {
        /**
         * Indexes 0 to 7 match the when branches below, so the list order and the branch numbers
         * must change together.
         */
        private val NAMES = listOf("jobTitle", "employerName", "description", "startYear", "startMonth", "endYear", "endMonth", "ongoing")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveExperienceMutation.Experience1 {
            var jobTitle: String? = null
            var employerName: String? = null
            var description: String? = null
            var startYear: Int? = null
            var startMonth: Int? = null
            var endYear: Int? = null
            var endMonth: Int? = null
            var ongoing: Boolean? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> jobTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    // employerName and description use the nullable string adapter, unlike
                    // jobTitle, so they may be JSON null.
                    1 -> employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> startYear = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> startMonth = IntAdapter.fromJson(reader, customScalarAdapters)
                    // endYear and endMonth may be null, while startYear and startMonth above are
                    // read with the non-null adapter.
                    5 -> endYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> endMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> ongoing = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // jobTitle, startYear, startMonth and ongoing are required. An entry missing any of
            // them, such as one with startYear 2020 but no startMonth, throws a
            // NullPointerException out of this fromJson.
            return SaveExperienceMutation.Experience1(jobTitle = jobTitle!!, employerName = employerName, description = description, startYear = startYear!!, startMonth = startMonth!!, endYear = endYear, endMonth = endMonth, ongoing = ongoing!!)
        }

        /**
         * Writes all eight keys in NAMES order; null optional values are written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveExperienceMutation.Experience1) {
            writer.name("jobTitle")
            StringAdapter.toJson(writer, customScalarAdapters, value.jobTitle)
            writer.name("employerName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("startYear")
            IntAdapter.toJson(writer, customScalarAdapters, value.startYear)
            writer.name("startMonth")
            IntAdapter.toJson(writer, customScalarAdapters, value.startMonth)
            writer.name("endYear")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.endYear)
            writer.name("endMonth")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.endMonth)
            writer.name("ongoing")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.ongoing)
        }
    }
}
