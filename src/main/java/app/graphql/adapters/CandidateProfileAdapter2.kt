/*
 * Converts Data.CandidateProfile to and from JSON, where the single "candidateProfile" key holds
 * an Experience object that ExperienceAdapter reads and writes. fromJson steps through the
 * object's keys using RESPONSE_NAMES, and toJson forwards to write, which emits the key and then
 * delegates the value.
 */
package app.graphql.adapters

import app.graphql.models.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CandidateProfileAdapter2 : Adapter<Data.CandidateProfile> {
  /**
   * selectName returns the index of the matched key in this list, so 0 stands for
   * "candidateProfile".
   */
  val RESPONSE_NAMES = listOf("candidateProfile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.CandidateProfile {
    var candidateProfile: Data.Experience? = null
    // Any result other than 0 ends the loop; if the key never matched, the field stays null.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> candidateProfile = Adapters.b(Adapters.obj(ExperienceAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A null candidateProfile is allowed here, since the field type is nullable.
    return Data.CandidateProfile(candidateProfile = candidateProfile)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data.CandidateProfile
  ) = write(writer, customScalarAdapters, value)

  fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data.CandidateProfile
  ) {    writer.name("candidateProfile")
    // The value goes through the same wrapped adapter chain as on reading, so written JSON can be
    // read back by fromJson.
    Adapters.b(Adapters.obj(ExperienceAdapter, false)).toJson(writer, customScalarAdapters, value.candidateProfile)
  }
}
