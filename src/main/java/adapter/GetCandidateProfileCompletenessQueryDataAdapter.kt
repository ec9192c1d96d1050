/*
 * Reads and writes the profile-completeness response through three nested adapters. The data
 * adapter hands getProfileData to GetProfileData, which reads the candidate id itself and hands
 * the optional candidateProfile to CandidateProfile for the completeness number. Each level
 * collects fields in any order, stops on a selectName result outside its list, and then checks its
 * required fields with !!. Writing emits every field in a fixed order, including a null
 * candidateProfile.
 */
package adapter

import app.graphql.operations.GetCandidateProfileCompletenessQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter of GetCandidateProfileCompletenessQuery:
 * { getProfileData { candidateId candidateProfile { completeness } } }; only candidateProfile may be null.
 */
object GetCandidateProfileCompletenessQueryDataAdapter : Adapter<GetCandidateProfileCompletenessQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("getProfileData")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCandidateProfileCompletenessQuery.Data {
    var getProfileData: GetCandidateProfileCompletenessQuery.GetProfileData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getProfileData = GetProfileData.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without getProfileData the !! throws, and no part of the response is returned.
    return GetCandidateProfileCompletenessQuery.Data(getProfileData = getProfileData!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCandidateProfileCompletenessQuery.Data) {
    writer.name("getProfileData")
    GetProfileData.obj().toJson(writer, customScalarAdapters, value.getProfileData)
  }

  object GetProfileData : Adapter<GetCandidateProfileCompletenessQuery.GetProfileData> {
    val RESPONSE_NAMES: List<String> = listOf("candidateId", "candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCandidateProfileCompletenessQuery.GetProfileData {
      var candidateId: String? = null
      var candidateProfile: GetCandidateProfileCompletenessQuery.CandidateProfile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> candidateId = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null stand for no profile, so CandidateProfile is asked to read
          // only when an object is present.
          1 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // candidateId must have arrived; candidateProfile stays null when it is missing or null.
      return GetCandidateProfileCompletenessQuery.GetProfileData(candidateId = candidateId!!, candidateProfile = candidateProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCandidateProfileCompletenessQuery.GetProfileData) {
      writer.name("candidateId")
      StringAdapter.toJson(writer, customScalarAdapters, value.candidateId)
      writer.name("candidateProfile")
      // A null profile is written as "candidateProfile": null rather than left out, which is the
      // same shape fromJson accepts.
      CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }
  }

  object CandidateProfile : Adapter<GetCandidateProfileCompletenessQuery.CandidateProfile> {
    val RESPONSE_NAMES: List<String> = listOf("completeness")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCandidateProfileCompletenessQuery.CandidateProfile {
      var completeness: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // completeness is read as a JSON integer by IntAdapter, and a profile object without it
          // fails at the !! below, so a profile is never built without a score.
          0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCandidateProfileCompletenessQuery.CandidateProfile(completeness = completeness!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCandidateProfileCompletenessQuery.CandidateProfile) {
      writer.name("completeness")
      // Writes completeness as a plain integer; a null candidateProfile is written as null one
      // level up and never reaches this adapter.
      IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
    }
  }
}
