/*
 * Describes the CandidateProfileHeader GraphQL query, which fetches only the CV's file name, path
 * and type. Apollo sends the document text without variables and parses the reply into Data
 * through the generated response adapter. cpCv is null when the profile has no CV.
 */
package applyform.graphql

import adapter.CandidateProfileHeaderQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The candidate profile's header (written from CandidateProfileMapper, which reads its CV): the CV's
 * file name, path and type.
 */
class CandidateProfileHeaderQuery : Query<CandidateProfileHeaderQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation doesn't have any variable
  }

  override fun document(): String = document

  override fun adapter(): Adapter<Data> =
      CandidateProfileHeaderQuery_ResponseAdapter.CandidateProfileHeaderData.obj(false)

  /**
   * All instances are interchangeable, because the query carries no input.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = name()

  override fun name(): String = "CandidateProfileHeader"

  data class Data(
    val cpCv: CpCv?,
  ) : Query.Data

  data class CpCv(
    val fileName: String,
    val filePath: String,
    val fileType: String,
  )

  companion object {
    /**
     * The alias cpCv puts the Cv field under Data's property name.
     */
    val document: String
      get() = """query CandidateProfileHeader { cpCv: Cv { fileName filePath fileType } }"""
  }
}
