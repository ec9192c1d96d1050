/*
 * Reads and writes the candidate-profile query's response, with one adapter per object in the
 * response. The top-level adapter hands each field to the adapter of its object. That adapter is
 * wrapped with obj() to enter and leave the JSON object, list() for arrays, and nullable() where
 * null is allowed, and Entry serves all five entry lists. Reading accepts fields in any order and
 * checks the required ones only once the object ends. Writing always emits every field in one
 * fixed order, including nulls.
 */
package adapter

import applyform.graphql.CandidateProfileDataQuery
import candidateprofile.adapter.VisibilityAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads CandidateProfileDataQuery's response: candidateProfile { ... }, settings { visibility }, cv { ... }. */
object CandidateProfileDataQuery_ResponseAdapter {
    object CandidateProfileData : Adapter<CandidateProfileDataQuery.Data> {
        /**
         * Positions in this list are the numbers that the when in fromJson matches on, so adding
         * or reordering a name means changing the branches to match.
         */
        private val NAMES = listOf("candidateProfile", "settings", "cv")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDataQuery.Data {
            var candidateProfile: CandidateProfileDataQuery.CandidateProfile? = null
            var settings: CandidateProfileDataQuery.Settings? = null
            var cv: CandidateProfileDataQuery.Cv? = null
            // selectName gives the index of the next field in NAMES, and any other result ends the
            // loop, so each known field is taken whatever order the fields arrive in.
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> candidateProfile = CandidateProfile.obj().fromJson(reader, customScalarAdapters)
                    1 -> settings = Settings.obj().fromJson(reader, customScalarAdapters)
                    // Only cv may be null here: nullable() returns null for a JSON null before Cv
                    // is asked to read anything.
                    2 -> cv = Cv.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing candidateProfile or settings leaves its local null and the !! throws, so
            // the whole response fails to parse; cv has no such check.
            return CandidateProfileDataQuery.Data(candidateProfile = candidateProfile!!, settings = settings!!, cv = cv)
        }

        /**
         * Writes all three fields in NAMES order, and a null cv is written as an explicit null
         * rather than left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileDataQuery.Data) {
            writer.name("candidateProfile")
            CandidateProfile.obj().toJson(writer, customScalarAdapters, value.candidateProfile)
            writer.name("settings")
            Settings.obj().toJson(writer, customScalarAdapters, value.settings)
            writer.name("cv")
            Cv.obj().nullable().toJson(writer, customScalarAdapters, value.cv)
        }
    }

    object CandidateProfile : Adapter<CandidateProfileDataQuery.CandidateProfile> {
        /**
         * These eight indexes match the branches 0 to 7 in fromJson below.
         */
        private val NAMES = listOf("id", "basicInfo", "experiences", "educations", "skills", "languages", "profileExperiences", "summary")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDataQuery.CandidateProfile {
            var id: String? = null
            var basicInfo: CandidateProfileDataQuery.BasicInfo? = null
            // All five entry lists share the Entry type and adapter, and each entry carries only
            // its id.
            var experiences: List<CandidateProfileDataQuery.Entry>? = null
            var educations: List<CandidateProfileDataQuery.Entry>? = null
            var skills: List<CandidateProfileDataQuery.Entry>? = null
            var languages: List<CandidateProfileDataQuery.Entry>? = null
            var profileExperiences: List<CandidateProfileDataQuery.Entry>? = null
            var summary: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> basicInfo = BasicInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    // experiences has no nullable() wrapper, unlike the four lists after it, and
                    // it is the only list that the !! checks once the object ends.
                    2 -> experiences = Entry.obj().list().fromJson(reader, customScalarAdapters)
                    3 -> educations = Entry.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> skills = Entry.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    5 -> languages = Entry.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    6 -> profileExperiences = Entry.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    7 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id and experiences must have been seen or the !! throws; the other six fields may be
            // missing or null and then stay null.
            return CandidateProfileDataQuery.CandidateProfile(
                id = id!!, basicInfo = basicInfo, experiences = experiences!!, educations = educations, skills = skills,
                languages = languages, profileExperiences = profileExperiences, summary = summary,
            )
        }

        /**
         * Mirrors fromJson's adapters field by field, so a value read there is written back in the
         * same shape with every key present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileDataQuery.CandidateProfile) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("basicInfo")
            BasicInfo.obj().nullable().toJson(writer, customScalarAdapters, value.basicInfo)
            writer.name("experiences")
            Entry.obj().list().toJson(writer, customScalarAdapters, value.experiences)
            writer.name("educations")
            Entry.obj().list().nullable().toJson(writer, customScalarAdapters, value.educations)
            writer.name("skills")
            Entry.obj().list().nullable().toJson(writer, customScalarAdapters, value.skills)
            writer.name("languages")
            Entry.obj().list().nullable().toJson(writer, customScalarAdapters, value.languages)
            writer.name("profileExperiences")
            Entry.obj().list().nullable().toJson(writer, customScalarAdapters, value.profileExperiences)
            writer.name("summary")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        }
    }

    object BasicInfo : Adapter<CandidateProfileDataQuery.BasicInfo> {
        private val NAMES = listOf("firstName", "lastName", "email", "phone")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDataQuery.BasicInfo {
            var firstName: String? = null
            var lastName: String? = null
            var email: String? = null
            var phone: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // firstName and lastName must both have arrived or the !! throws; email and phone stay
            // null when missing.
            return CandidateProfileDataQuery.BasicInfo(firstName = firstName!!, lastName = lastName!!, email = email, phone = phone)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileDataQuery.BasicInfo) {
            writer.name("firstName")
            StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
            writer.name("lastName")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("phone")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        }
    }

    object Entry : Adapter<CandidateProfileDataQuery.Entry> {
        private val NAMES = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDataQuery.Entry {
            var id: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An entry object without an id throws here through the !!.
            return CandidateProfileDataQuery.Entry(id = id!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileDataQuery.Entry) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Settings : Adapter<CandidateProfileDataQuery.Settings> {
        private val NAMES = listOf("visibility")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDataQuery.Settings {
            // visibility is read through VisibilityAdapter wrapped in nullable(), so a JSON null
            // gives Settings with a null visibility.
            var visibility: com.syletia.jobs.applyform.impl.type.CandidateProfileVisibility? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> visibility = VisibilityAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Settings has no required field, so an empty settings object also yields a null
            // visibility.
            return CandidateProfileDataQuery.Settings(visibility = visibility)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileDataQuery.Settings) {
            writer.name("visibility")
            VisibilityAdapter.nullable().toJson(writer, customScalarAdapters, value.visibility)
        }
    }

    object Cv : Adapter<CandidateProfileDataQuery.Cv> {
        /**
         * NAMES also sets the slot order of the values array in fromJson and the key order in
         * toJson. id, fileName, filePath, fileType and createdAt must therefore stay in this order
         * in all three places.
         */
        private val NAMES = listOf("id", "fileName", "filePath", "fileType", "createdAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileDataQuery.Cv {
            // One slot per name, all null at the start; selectName's index picks the slot, so a
            // key that arrives twice keeps its last value.
            val values = arrayOfNulls<String>(NAMES.size)
            while (true) {
                val index = reader.selectName(NAMES)
                // This range check does the job of the when/else in the other adapters: an index
                // outside 0 until 5 ends the loop.
                if (index !in NAMES.indices) break
                values[index] = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Every slot is required. For example, a cv object with id, fileName, filePath and
            // fileType but no createdAt leaves values[4] null, and the !! throws.
            return CandidateProfileDataQuery.Cv(
                id = values[0]!!, fileName = values[1]!!, filePath = values[2]!!, fileType = values[3]!!, createdAt = values[4]!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileDataQuery.Cv) {
            // The list is built in NAMES order, so forEachIndexed pairs index 0 with "id" and so
            // on up to index 4 with "createdAt".
            listOf(value.id, value.fileName, value.filePath, value.fileType, value.createdAt).forEachIndexed { index, text ->
                writer.name(NAMES[index])
                StringAdapter.toJson(writer, customScalarAdapters, text)
            }
        }
    }
}
