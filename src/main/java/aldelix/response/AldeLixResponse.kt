/*
 * Fetches what the parsing service made of one CV, as a hand-built Apollo query keyed by the file
 * name. The document asks for the status and every profile section. DataAdapter reads
 * parsingResult as untyped JSON through AnyAdapter and then builds the nested data classes from
 * its maps and lists by hand, filling defaults where the model needs a value. Data flows only from
 * JSON into the models: writing one back throws.
 */
package aldelix.response

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.aldelix.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.aldelix.impl.type.CandidateProfileLanguage
import com.syletia.jobs.aldelix.impl.type.CandidateProfileProficiency

/**
 * The CV parsing service's result for one CV (written from CandidateProfileDtoMapper, which reads its
 * data): the parsing status and the profile parsed from the CV.
 */
class AldeLixResponse(private val fileName: String?) : Query<AldeLixResponse.Data> {

    data class Data(val parsingResult: ParsingResult?) : Query.Data

    data class ParsingResult(val status: String?, val candidateProfile: CandidateProfile?)

    data class CandidateProfile(
        val basicInfo: BasicInfo?,
        val education: List<Education>?,
        val experience: List<Experience>?,
        val drivingLicense: List<CandidateProfileDrivingLicenseCategory>?,
        val languages: List<Language>?,
        val skills: MutableList<String>?,
        val hobby: String?,
    )

    /**
     * firstName and lastName are never null here: profile puts an empty string in place of a
     * missing one.
     */
    data class BasicInfo(val firstName: String, val lastName: String, val phoneNumber: String?, val emailAddress: String?, val yearOfBirth: Int?)

    /**
     * startYear falls back to 0 when the answer lacks it, and ongoing is true only when the answer
     * holds exactly true.
     */
    data class Education(val name: String, val specialty: String?, val startYear: Int, val endYear: Int?, val ongoing: Boolean)

    data class Experience(
        val jobTitle: String,
        val employerName: String?,
        val description: String?,
        val startYear: Int,
        val startMonth: Int,
        val endYear: Int?,
        val endMonth: Int?,
        val ongoing: Boolean,
    )

    data class Language(val language: CandidateProfileLanguage, val proficiency: CandidateProfileProficiency)

    override fun id(): String = "AldeLixResult"

    override fun name(): String = "AldeLixResult"

    override fun document(): String =
        "query AldeLixResult(\$fileName: String) { parsingResult(fileName: \$fileName) { status candidateProfile { " +
            "basicInfo { firstName lastName phoneNumber emailAddress yearOfBirth } education { name specialty startYear endYear ongoing } " +
            "experience { jobTitle employerName description startYear startMonth endYear endMonth ongoing } drivingLicense " +
            "languages { language proficiency } skills hobby } } }"

    /**
     * fileName is always written, as an explicit null when there is none, unlike CvSaveMutation,
     * which can leave its variable out.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("fileName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, fileName)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /** Reads the answer as plain JSON values and builds the models from them. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var result: ParsingResult? = null
            while (reader.selectName(listOf("parsingResult")) == 0) {
                // AnyAdapter turns the value into maps, lists, strings, numbers and booleans. A
                // parsingResult that is null or not an object makes the result null, and a status
                // that is not a string makes the cast throw.
                result = (AnyAdapter.fromJson(reader, customScalarAdapters) as? Map<*, *>)?.let {
                    ParsingResult(it["status"] as String?, (it["candidateProfile"] as? Map<*, *>)?.let(::profile))
                }
            }
            return Data(result)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
            throw UnsupportedOperationException("Data is only read")

        // Numbers come back as whatever Number type the reader made, so toInt() truncates, e.g.
        // 2019.0 becomes 2019; a value of another type makes the cast throw.
        private fun Map<*, *>.int(name: String) = (this[name] as Number?)?.toInt()

        private fun Map<*, *>.text(name: String) = this[name] as String?

        private fun Map<*, *>.list(name: String) = (this[name] as List<*>?)?.filterIsInstance<Map<*, *>>()

        // Each section stays null when its key is missing, and list sections drop any element that
        // is not an object. drivingLicense and skills turn each element into text with toString(),
        // so a null element becomes the string null.
        private fun profile(map: Map<*, *>) = CandidateProfile(
            basicInfo = (map["basicInfo"] as? Map<*, *>)?.let {
                BasicInfo(it.text("firstName").orEmpty(), it.text("lastName").orEmpty(), it.text("phoneNumber"), it.text("emailAddress"), it.int("yearOfBirth"))
            },
            education = map.list("education")?.map {
                // For example {"name": "X"} yields Education("X", null, 0, null, false).
                Education(it.text("name").orEmpty(), it.text("specialty"), it.int("startYear") ?: 0, it.int("endYear"), it["ongoing"] == true)
            },
            experience = map.list("experience")?.map {
                // A missing jobTitle becomes an empty string and a missing start year or month
                // becomes 0, while end year and month stay null.
                Experience(
                    it.text("jobTitle").orEmpty(), it.text("employerName"), it.text("description"), it.int("startYear") ?: 0,
                    it.int("startMonth") ?: 0, it.int("endYear"), it.int("endMonth"), it["ongoing"] == true,
                )
            },
            drivingLicense = (map["drivingLicense"] as List<*>?)?.map { CandidateProfileDrivingLicenseCategory.safeValueOf(it.toString()) },
            languages = map.list("languages")?.map {
                Language(
                    CandidateProfileLanguage.safeValueOf(it.text("language").orEmpty()),
                    CandidateProfileProficiency.safeValueOf(it.text("proficiency").orEmpty()),
                )
            },
            skills = (map["skills"] as List<*>?)?.map { it.toString() }?.toMutableList(),
            hobby = map.text("hobby"),
        )
    }
}
