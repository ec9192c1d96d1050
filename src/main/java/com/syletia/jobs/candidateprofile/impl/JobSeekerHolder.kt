/*
 * Defines a query without parameters that asks whether the current candidate profile is a job
 * seeker. The reply is read through CandidateProfileSectionWrapperAdapter into Data and then
 * JobSeekerData. Because the query has no variables, serializeVariables writes nothing and
 * instances carry no state.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import candidateprofile.adapters.CandidateProfileSectionWrapperAdapter

class JobSeekerHolder : Query<JobSeekerHolder.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Every JobSeekerHolder equals every other one, since the query has no fields to compare;
   * hashCode is taken from the class, so equal instances share a hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other is JobSeekerHolder

  override fun hashCode(): Int = this::class.hashCode()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = CandidateProfileSectionWrapperAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  data class Data(
    val candidateProfile: JobSeekerData?,
  ) : Query.Data

  data class JobSeekerData(
    val isJobSeeker: Boolean?,
    val __typename: String,
  ) {
    override fun toString(): String =
        "CandidateProfile(isJobSeeker=$isJobSeeker, __typename=$__typename)"
  }

  companion object {
    const val OPERATION_ID: String =
        "f5291edd0ba10444faf1ed7039909e3bd7d86a1038c9a5ce2a41d0595206cf7d"

    val OPERATION_DOCUMENT: String
      get() = "query JobSeekerQuery { candidateProfile: CandidateProfile { isJobSeeker: IsJobSeeker __typename } }"

    const val OPERATION_NAME: String = "JobSeekerQuery"
  }
}
