/*
 * Turns the cancel-application mutation's JSON response into its Data object and back, one adapter
 * per level of nesting. CancelApplicationDataAdapter reads the top "candidateProfile" object and
 * passes it to CancelApplicationProfileAdapter, which reads "cancelApplication" through
 * CancellationAdapter and the required "__typename". Both adapters write their fields back in the
 * order their RESPONSE_NAMES list them.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CancelApplicationMutation

/**
 * The response of CancelApplicationMutation (written as its document reads: the candidate profile holding the
 * cancelled application, read by CancellationAdapter).
 */
internal object CancelApplicationDataAdapter : Adapter<CancelApplicationMutation.Data> {
  /**
   * selectName returns a position in this list, so 0 means "candidateProfile"; any other result
   * ends the read loop.
   */
  val RESPONSE_NAMES: List<String> = listOf("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelApplicationMutation.Data {
    var candidateProfile: CancelApplicationMutation.CandidateProfile? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() makes the adapter read a JSON object and nullable() lets a JSON null through, so a
        // null profile leaves Data.candidateProfile null.
        0 -> candidateProfile = CancelApplicationProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CancelApplicationMutation.Data(candidateProfile = candidateProfile)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelApplicationMutation.Data) {
    writer.name("candidateProfile")
    CancelApplicationProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
  }
}

internal object CancelApplicationProfileAdapter : Adapter<CancelApplicationMutation.CandidateProfile> {
  /**
   * Index 0 is "cancelApplication" and 1 is "__typename", and the when branches below follow this
   * order.
   */
  val RESPONSE_NAMES: List<String> = listOf("cancelApplication", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelApplicationMutation.CandidateProfile {
    var cancelApplication: CancelApplicationMutation.CancelApplicationFields? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cancelApplication = CancellationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "__typename" leaves typename null, so the !! throws a
    // NullPointerException; a missing or null cancelApplication is kept as null.
    return CancelApplicationMutation.CandidateProfile(cancelApplication = cancelApplication, typename = typename!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelApplicationMutation.CandidateProfile) {
    writer.name("cancelApplication")
    CancellationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cancelApplication)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
