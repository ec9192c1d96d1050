/*
 * Converts ProfilePageFragment to and from the JSON of its GraphQL selection. fromJson reads the
 * names in any order into local variables and builds the fragment once the names run out; toJson
 * writes every name in one fixed order. Four private adapters do the same for basicInfo,
 * education, experience and languages. The fragment adapter uses them through Apollo's obj(),
 * list() and nullable() wrappers. The JSON names and the Kotlin properties differ in places:
 * completeness is completion, hobby is summary, and drivingLicense is drivingLicenseCategories.
 * contractTypes and professionalFields are never read or written, so a read fragment always leaves
 * them null.
 */
package profile

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import candidateprofile.adapter.DrivingLicenseCategoryAdapter
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency

/**
 * Reads and writes ProfilePageFragment's fields as its document selects them (completeness, basicInfo,
 * education, experience, languages, skills, hobby, __typename, drivingLicense) on the object its query adapters pass on.
 */
object ProfilePageFragmentAdapter : Adapter<ProfilePageFragment> {
    /**
     * selectName returns a name's position in this list, and the when in fromJson branches on
     * those positions. A new field must therefore be appended here and given a branch with the
     * matching index. Reordering the list would send values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> =
        listOf("completeness", "basicInfo", "education", "experience", "languages", "skills", "hobby", "__typename", "drivingLicense")

    /**
     * Each local starts as null, so a name missing from the JSON leaves its property null. Only
     * completeness and __typename must be present. If a name repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePageFragment {
        var completion: Int? = null
        var details: ProfilePageFragment.CandidateProfileDetails? = null
        var educations: List<ProfilePageFragment.EducationItem>? = null
        var experiences: List<ProfilePageFragment.ExperienceData>? = null
        var languages: List<ProfilePageFragment.ActionItem>? = null
        var skills: List<String>? = null
        var summary: String? = null
        var typename: String? = null
        var drivingLicense: List<CandidateProfileDrivingLicenseCategory>? = null
        while (true) {
            // Names not in RESPONSE_NAMES never reach a branch. Any answer outside 0..8, as
            // selectName gives when the object has no more names, ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> completion = IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null stand for no basicInfo. obj() opens and closes the
                // nested object around DetailsAdapter, which reads only its names.
                1 -> details = DetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // An array of education objects. Each element goes through obj(), so
                // EducationAdapter only sees the names inside one entry.
                2 -> educations = EducationAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> experiences = ExperienceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                4 -> languages = LanguageAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                5 -> skills = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                // The JSON name hobby fills summary, and toJson writes summary back under hobby.
                6 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> drivingLicense = DrivingLicenseCategoryAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // completion and typename are asserted non-null. A response without completeness or
        // __typename therefore fails here with a NullPointerException, not with a partly filled
        // fragment.
        return ProfilePageFragment(completion!!, details, educations, experiences, languages, skills, summary, typename!!,
            drivingLicenseCategories = drivingLicense)
    }

    /**
     * The order of the names here is fixed, independent of the order fromJson accepted them in.
     * Null lists and details are written as JSON null through nullable().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePageFragment) {
        writer.name("completeness")
        IntAdapter.toJson(writer, customScalarAdapters, value.completion)
        writer.name("basicInfo")
        DetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.details)
        writer.name("education")
        EducationAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.educations)
        writer.name("experience")
        ExperienceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.experiences)
        writer.name("languages")
        LanguageAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.languages)
        writer.name("skills")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.skills)
        writer.name("hobby")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("drivingLicense")
        // contractTypes and professionalFields have no name here, so a fragment written and read
        // back loses them.
        DrivingLicenseCategoryAdapter.list().nullable().toJson(writer, customScalarAdapters, value.drivingLicenseCategories)
    }

    /**
     * Reads and writes the basicInfo object. Every contact field and yearOfBirth may be null; only
     * __typename is required.
     */
    private object DetailsAdapter : Adapter<ProfilePageFragment.CandidateProfileDetails> {
        val RESPONSE_NAMES = listOf("firstName", "lastName", "phoneNumber", "emailAddress", "yearOfBirth", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePageFragment.CandidateProfileDetails {
            var firstName: String? = null
            var lastName: String? = null
            var phoneNumber: String? = null
            var emailAddress: String? = null
            var yearOfBirth: Int? = null
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> emailAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> yearOfBirth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws here, even when all the other details are present.
            return ProfilePageFragment.CandidateProfileDetails(firstName, lastName, phoneNumber, emailAddress, yearOfBirth, typename!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePageFragment.CandidateProfileDetails) {
            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("phoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
            writer.name("emailAddress")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
            writer.name("yearOfBirth")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearOfBirth)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    /**
     * Reads and writes one education entry. The JSON name ongoing maps to isOngoing, and the start
     * and end month and year may each be null.
     */
    private object EducationAdapter : Adapter<ProfilePageFragment.EducationItem> {
        val RESPONSE_NAMES = listOf("name", "specialty", "startYear", "startMonth", "endYear", "endMonth", "ongoing", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePageFragment.EducationItem {
            var name: String? = null
            var specialty: String? = null
            var startYear: Int? = null
            var startMonth: Int? = null
            var endYear: Int? = null
            var endMonth: Int? = null
            var ongoing: Boolean? = null
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> specialty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> startYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> startMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> endYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> endMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // BooleanAdapter is not wrapped in nullable(), so the ongoing flag is treated
                    // as a required boolean.
                    6 -> ongoing = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // ongoing and typename must both have been read. An entry without ongoing fails the
            // whole fragment's read.
            return ProfilePageFragment.EducationItem(name, specialty, startYear, startMonth, endYear, endMonth, ongoing!!, typename!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePageFragment.EducationItem) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("specialty")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialty)
            writer.name("startYear")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.startYear)
            writer.name("startMonth")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.startMonth)
            writer.name("endYear")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.endYear)
            writer.name("endMonth")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.endMonth)
            writer.name("ongoing")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isOngoing)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    /**
     * Reads and writes one experience entry. It has the same date fields and ongoing rule as
     * education, plus jobTitle, employerName and description, which may be null.
     */
    private object ExperienceAdapter : Adapter<ProfilePageFragment.ExperienceData> {
        val RESPONSE_NAMES = listOf("jobTitle", "employerName", "description", "startYear", "startMonth", "endYear", "endMonth", "ongoing", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePageFragment.ExperienceData {
            var jobTitle: String? = null
            var employerName: String? = null
            var description: String? = null
            var startYear: Int? = null
            var startMonth: Int? = null
            var endYear: Int? = null
            var endMonth: Int? = null
            var ongoing: Boolean? = null
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> jobTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> startYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> startMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> endYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> endMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> ongoing = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // As in education, a missing ongoing or __typename throws instead of building the
            // entry.
            return ProfilePageFragment.ExperienceData(jobTitle, employerName, description, startYear, startMonth, endYear, endMonth, ongoing!!, typename!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePageFragment.ExperienceData) {
            writer.name("jobTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.jobTitle)
            writer.name("employerName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("startYear")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.startYear)
            writer.name("startMonth")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.startMonth)
            writer.name("endYear")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.endYear)
            writer.name("endMonth")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.endMonth)
            writer.name("ongoing")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isOngoing)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    /**
     * Reads and writes one language entry. Both enum values travel as their raw strings rather
     * than through a scalar adapter.
     */
    private object LanguageAdapter : Adapter<ProfilePageFragment.ActionItem> {
        val RESPONSE_NAMES = listOf("language", "proficiency", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfilePageFragment.ActionItem {
            var language: CandidateProfileLanguage? = null
            var proficiency: CandidateProfileProficiency? = null
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The raw string read here is turned into the enum by safeValueOf. The !!
                    // makes a null string fail right away.
                    0 -> language = CandidateProfileLanguage.safeValueOf(reader.nextString()!!)
                    1 -> proficiency = CandidateProfileProficiency.safeValueOf(reader.nextString()!!)
                    2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An entry needs all three names; if any is missing, the read throws.
            return ProfilePageFragment.ActionItem(language!!, proficiency!!, typename!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfilePageFragment.ActionItem) {
            writer.name("language")
            // rawValue is the string that safeValueOf takes back in fromJson, so a written entry
            // can be read again.
            writer.value(value.language.rawValue)
            writer.name("proficiency")
            writer.value(value.proficiency.rawValue)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }
}
