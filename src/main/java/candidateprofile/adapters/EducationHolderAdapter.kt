/*
 * Reads and writes the candidate profile returned by the save-education mutation. That profile
 * holds only an education payload, which is handed to ProfileCompletenessAdapter in both
 * directions.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation.EducationPayload
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation.SaveEducationCandidateProfile

internal object EducationHolderAdapter : Adapter<SaveEducationCandidateProfile> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("education")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveEducationCandidateProfile {
    var education: EducationPayload? = null

    // The label lets break@loop leave the while loop itself rather than just the when branch.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> education = ProfileCompletenessAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // education!! throws when the response had no education key, so the payload is mandatory.
    return SaveEducationCandidateProfile(
      education = education!!
    )
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveEducationCandidateProfile
  ) {
    writer.name("education")
    // No __typename is written, because this model carries only the education field.
    ProfileCompletenessAdapter.obj().toJson(writer, customScalarAdapters, value.education)
            }
  }
