/*
 * Describes one GraphQL mutation for the Apollo runtime. It carries the adID variable and hands
 * the runtime a fixed id, document text and name. Variables are written through AdIdAdapter, and
 * the reply is parsed through CandidateProfileNoAuthAdapter into Data. The runtime calls
 * serializeVariables when it builds a request and adapter() when it reads the reply, so both must
 * agree with OPERATION_DOCUMENT.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import candidateprofile.adapters.AdIdAdapter
import candidateprofile.adapters.CandidateProfileNoAuthAdapter

data class AdInfo(
    val adID: String,
) : Mutation<AdInfo.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun adapter(): Adapter<Data> = CandidateProfileNoAuthAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole operation is passed so the adapter can read adID, which is non-null here to match
    // the String! declaration in the document.
    AdIdAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Printed under the GraphQL operation's name.
  override fun toString(): String = "IncreaseApplyCounterMutation(adID=$adID)"

  data class Data(
    val candidateProfileNoAuth: CandidateProfileNoAuth?,
  ) : Mutation.Data

  data class CandidateProfileNoAuth(
    val incrementCounter: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "c529b670336394a425dca5ea1d590567316eb679ebbd2db53ac93ca119b7ee58"

    val OPERATION_DOCUMENT: String
      get() = "mutation IncreaseApplyCounter(${'$'}adID: String!) { candidateProfileNoAuth: CandidateProfileNoAuth { incrementCounter: IncrementCounter(adID: ${'$'}adID) } }"

    const val OPERATION_NAME: String = "IncreaseApplyCounter"
  }
}
