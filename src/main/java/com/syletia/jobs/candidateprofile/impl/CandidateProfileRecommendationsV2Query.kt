/*
 * Describes one GraphQL query that asks for the candidate profile's recommendations and passes the
 * optional string param through to RecommendationsV2. Apollo sends the text held in the companion
 * object, with variables written by serializeVariables. It then reads the JSON reply through the
 * adapter into the nested data classes, from Data down to City, Salary and Parameter. Each class
 * matches one brace level of the selection, so the text and the matching class must be changed
 * together.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.CandidateProfileWrapperAdapter4
import candidateprofile.adapters.InputParamAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query that fetches job recommendations for the candidate profile.
 */
data class CandidateProfileRecommendationsV2Query(val param: Optional<String?>) : Query<CandidateProfileRecommendationsV2Query.Data> {

  /**
   * document() returns the companion text, and name() must keep matching the operation name
   * written in that text.
   */
  override fun document() = text
  override fun name() = "CandidateProfileRecommendationsV2Query"
  /**
   * Fixed identifier string returned as is; it is not computed from text here, so editing the
   * query text does not change it.
   */
  override fun id() = "5e2881f0b7414630c2e160ff2e27dce7d7b0bc8ed7a45b17d231901960f79935"
  /**
   * The root field is named data and typed as the Query root object, with no selections attached
   * here.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * obj() wraps the adapter so the reply object is read into Data, whose top-level key
   * candidateProfile matches the alias in text.
   */
  override fun adapter(): Adapter<Data> = CandidateProfileWrapperAdapter4.obj()
  /**
   * Passes the whole query object, and so param, to InputParamAdapter to write the $param
   * variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InputParamAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * candidateProfile is nullable, so a reply with a null profile still parses, while
   * recommendations inside it is a non-null list.
   */
  data class Data(
    val candidateProfile: CandidateProfile?,
  ) : Query.Data

  data class CandidateProfile(
    val recommendations: List<Recommendation>,
    val __typename: String,
  )

  /**
   * adId is required but ad is nullable, so a recommendation can carry an id and a source with no
   * ad details.
   */
  data class Recommendation(
    val adId: String,
    val ad: Ad?,
    val source: String,
    val __typename: String,
  )

  data class Ad(
    val addedAt: String,
    val title: String,
    val location: Location,
    val salary: Salary?,
    val parameters: List<Parameter>,
  )

  data class Location(
    val city: City?,
    val district: District?,
  )

  data class City(
    val name: String,
  )

  data class District(
    val name: String,
  )

  /**
   * from and to are separate nullable wrappers around a Double, so an open range such as from 3000
   * with no upper bound can be represented; currency is always required.
   */
  data class Salary(
    val from: From?,
    val to: To?,
    val type: Type?,
    val currency: String,
  )

  data class From(
    val value: Double,
  )

  data class To(
    val value: Double,
  )

  data class Type(
    val value: Value,
  )

  data class Value(
    val code: String,
  )

  /**
   * values is a list whose items may themselves be null, and each item holds only a label.
   */
  data class Parameter(
    val code: String,
    val values: List<Value1?>,
  )

  data class Value1(
    val label: String,
  )

  companion object {
    /**
     * The \$ escapes keep a literal $param in the string, and aliases such as recommendations:
     * RecommendationsV2 set the JSON keys that the data class properties are named after.
     */
    val text =
      "query CandidateProfileRecommendationsV2Query(\$param: String) { " +
        "candidateProfile: CandidateProfile { " +
        "recommendations: RecommendationsV2(param: \$param) { " +
        "adId " +
        "ad { " +
        "addedAt " +
        "title " +
        "location { " +
        "city { " +
        "name " +
        "} " +
        "district { " +
        "name " +
        "} " +
        "} " +
        "salary { " +
        "from { " +
        "value " +
        "} " +
        "to { " +
        "value " +
        "} " +
        "type { " +
        "value { " +
        "code " +
        "} " +
        "} " +
        "currency " +
        "} " +
        "parameters { " +
        "code " +
        "values { " +
        "label " +
        "} " +
        "} " +
        "} " +
        "source " +
        "__typename " +
        "} " +
        "__typename " +
        "} " +
        "}"
  }
}
