/*
 * Maps the candidate profile returned by the save preferred contract type mutation. Its
 * preferredGeneric object is delegated to PreferredContractsAdapter, and its __typename is a
 * string. fromJson gathers fields by name until selectName stops matching; toJson writes them back
 * in a fixed order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.SavePreferredContractTypeV2Mutation

object PreferredGenericAdapter2 : Adapter<SavePreferredContractTypeV2Mutation.CandidateProfile> {
  val RESPONSE_NAMES = listOf<String>("preferredGeneric", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SavePreferredContractTypeV2Mutation.CandidateProfile {
    var preferredGeneric: SavePreferredContractTypeV2Mutation.PreferredGeneric? = null
    var typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // preferredGeneric is read through obj() without nullable(), and the !! below rejects a
        // missing value, so the field is required.
        0 -> preferredGeneric = PreferredContractsAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename also throws at !!.
    return SavePreferredContractTypeV2Mutation.CandidateProfile(
      preferredGeneric = preferredGeneric!!,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavePreferredContractTypeV2Mutation.CandidateProfile,
  ) {
    // The nested object is opened and closed by obj(), while this method writes only the keys of
    // the enclosing object, which its caller must already have begun.
    writer.name("preferredGeneric")
    PreferredContractsAdapter.obj().toJson(writer, customScalarAdapters,
        value.preferredGeneric)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
