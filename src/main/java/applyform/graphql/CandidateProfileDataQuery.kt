/*
 * Describes the CandidateProfileData GraphQL query for the Apollo client: the query text in
 * document, no variables, and a response adapter that parses the reply into the nested Data
 * classes. Data holds the profile, its visibility settings and an optional CV. The section lists
 * carry only entry ids, so a reader can count entries without loading their contents. Since the
 * operation takes no input, every instance counts as equal to every other.
 */
package applyform.graphql

import adapter.CandidateProfileDataQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.applyform.impl.type.CandidateProfileVisibility

/**
 * The candidate profile as the apply form loads it (written from CandidateProfileMapper, which reads
 * it): the profile's basic data, its sections (counted), summary, visibility setting and CV.
 */
class CandidateProfileDataQuery : Query<CandidateProfileDataQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation doesn't have any variable
  }

  override fun document(): String = document

  /**
   * obj(false) wraps the response adapter for the root object without buffering the reply.
   */
  override fun adapter(): Adapter<Data> =
      CandidateProfileDataQuery_ResponseAdapter.CandidateProfileData.obj(false)

  /**
   * Any two instances are equal and share one hash, because the query has no variables that could
   * tell them apart.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * The operation name doubles as its id.
   */
  override fun id(): String = name()

  override fun name(): String = "CandidateProfileData"

  data class Data(
    val candidateProfile: CandidateProfile,
    val settings: Settings,
    val cv: Cv?,
  ) : Query.Data

  /**
   * experiences is the only section declared non-null; a missing educations, skills, languages or
   * profileExperiences list arrives as null rather than as an empty list.
   */
  data class CandidateProfile(
    val id: String,
    val basicInfo: BasicInfo?,
    val experiences: List<Entry>,
    val educations: List<Entry>?,
    val skills: List<Entry>?,
    val languages: List<Entry>?,
    val profileExperiences: List<Entry>?,
    val summary: String?,
  )

  data class BasicInfo(
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phone: String?,
  )

  /** An entry of one of the profile's sections (the form only counts them). */
  data class Entry(
    val id: String,
  )

  data class Settings(
    val visibility: CandidateProfileVisibility?,
  )

  /**
   * Data.cv is null when the account has no CV; when one exists, all five of its fields are
   * present.
   */
  data class Cv(
    val id: String,
    val fileName: String,
    val filePath: String,
    val fileType: String,
    val createdAt: String,
  )

  companion object {
    /**
     * The aliases candidateProfile, settings and cv match the property names of Data; the string
     * is built again on each read.
     */
    val document: String
      get() = """query CandidateProfileData { candidateProfile: CandidateProfile { id basicInfo { firstName lastName email phone } experiences { id } educations { id } skills { id } languages { id } profileExperiences { id } summary } settings: Settings { visibility } cv: Cv { id fileName filePath fileType createdAt } }"""
  }
}
