/*
 * Sends the parsed CV's profile back one section at a time as hand-built Apollo mutations.
 * CvSaveMutation holds everything the Apollo client asks of an operation: it uses the operation
 * name as both id and name, builds the document text from the name, the one variable and its
 * GraphQL type, writes that variable through the adapter it is given, and reads back a single
 * nullable saveResult. Each subclass fixes those four values for one section, so adding a section
 * means one more subclass with a matching server field, type string and adapter.
 */
package aldelix.graphql

import app.aldelix.adapter.DrivingLicenseCategoryEnumAdapter
import app.aldelix.adapter.EducationInputAdapter
import app.aldelix.adapter.LanguageInputAdapter
import app.aldelix.adapter.PersonalInfoInputAdapter
import app.aldelix.adapter.WorkExperienceInputAdapter
import candidate.profile.input.CandidateProfileBasicInfoInput
import candidate.profile.input.CandidateProfileExperienceInput
import candidate.profile.input.CandidateProfileLanguageSkillInput
import candidate.profile.input.CandidateProfileSchoolInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.aldelix.impl.type.CandidateProfileDrivingLicenseCategory

/**
 * The CV parsing service's profile mutations (written from CandidateProfileRepositoryImpl, their only
 * caller): each saves one section of the parsed profile, sent as its one variable, and answers
 * `saveResult`.
 */
abstract class CvSaveMutation<T>(
    private val name: String,
    private val variable: String,
    private val type: String,
    private val value: Optional<T>,
    private val valueAdapter: Adapter<T>,
) : Mutation<CvSaveMutation.Data> {

    class Data(val saveResult: Boolean?) : Mutation.Data

    override fun id(): String = name

    override fun name(): String = name

    /**
     * For CvSaveHobbiesMutation this yields mutation SaveHobbies($hobbies: String) { saveResult:
     * SaveHobbies(hobbies: $hobbies) }; the field is called like the operation, and the saveResult
     * alias gives every mutation the same key for DataAdapter to read.
     */
    override fun document(): String = "mutation $name(\$$variable: $type) { saveResult: $name($variable: \$$variable) }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // An absent value is left out, so the server sees no variable rather than null.
        if (value is Optional.Present) {
            // A present null still goes out as an explicit null through the nullable adapter, e.g.
            // Optional.present(null) for hobbies sends hobbies: null.
            writer.name(variable)
            valueAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * obj() wraps DataAdapter so the reader enters and leaves the answer's object around fromJson,
     * and the writer around toJson.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var saveResult: Boolean? = null
            // Reads saveResult only while selectName reports it as the next name; any other result
            // ends the loop, and an answer without the key leaves the result null.
            while (reader.selectName(listOf("saveResult")) == 0) {
                saveResult = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }
            return Data(saveResult)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("saveResult")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.saveResult)
        }
    }
}

class CvSaveHobbiesMutation(hobbies: Optional<String?>) :
    CvSaveMutation<String?>("SaveHobbies", "hobbies", "String", hobbies, NullableStringAdapter)

class CvSaveSkillsMutation(skills: Optional<List<String?>?>) :
    CvSaveMutation<List<String?>?>("SaveSkills", "skills", "[String]", skills, NullableStringAdapter.list().nullable())

/**
 * Basic info and education are always sent, matching their non-null types, while the other
 * sections can be left out through Optional.absent().
 */
class CvSaveBasicInfoMutation(input: CandidateProfileBasicInfoInput) : CvSaveMutation<CandidateProfileBasicInfoInput>(
    "SaveBasicInfo", "input", "CandidateProfileBasicInfoInput!", Optional.present(input), PersonalInfoInputAdapter.obj(),
)

class CvSaveEducationMutation(education: List<CandidateProfileSchoolInput>) : CvSaveMutation<List<CandidateProfileSchoolInput>>(
    "SaveEducation", "education", "[CandidateProfileSchoolInput!]!", Optional.present(education), EducationInputAdapter.obj().list(),
)

/**
 * Optional.present(null) sends experience as null, unlike Optional.absent(), which sends no
 * variable at all.
 */
class CvSaveExperienceMutation(experience: Optional<List<CandidateProfileExperienceInput>?>) :
    CvSaveMutation<List<CandidateProfileExperienceInput>?>(
        "SaveExperience", "experience", "[CandidateProfileExperienceInput!]", experience, WorkExperienceInputAdapter.obj().list().nullable(),
    )

class CvSaveLanguagesMutation(languages: Optional<List<CandidateProfileLanguageSkillInput>?>) :
    CvSaveMutation<List<CandidateProfileLanguageSkillInput>?>(
        "SaveLanguages", "languages", "[CandidateProfileLanguageSkillInput!]", languages, LanguageInputAdapter.obj().list().nullable(),
    )

class CvSaveDrivingLicenseMutation(drivingLicense: Optional<List<CandidateProfileDrivingLicenseCategory>?>) :
    CvSaveMutation<List<CandidateProfileDrivingLicenseCategory>?>(
        "SaveDrivingLicense", "drivingLicense", "[CandidateProfileDrivingLicenseCategory!]", drivingLicense,
        DrivingLicenseCategoryEnumAdapter.list().nullable(),
    )
