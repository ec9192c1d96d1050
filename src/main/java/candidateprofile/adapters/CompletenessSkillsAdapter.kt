/*
 * Maps the skills object returned by SaveOtherSkillsMutation: a required integer "completeness"
 * and a nullable list of strings "skills". fromJson loops over the keys into local variables and
 * builds the result once the object is exhausted, while toJson writes the two keys in a fixed
 * order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.SaveOtherSkillsMutation

object CompletenessSkillsAdapter : Adapter<SaveOtherSkillsMutation.Skills> {
    val RESPONSE_NAMES = listOf("completeness", "skills")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveOtherSkillsMutation.Skills {
      var completeness: Int? = null
      var skills: List<String>? = null
      while (true) {
        // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list would swap
        // which field each branch fills.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> skills = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // completeness is required: if the key never appeared, the !! throws a NullPointerException,
      // whereas a missing skills simply stays null.
      return SaveOtherSkillsMutation.Skills(
        completeness = completeness!!,
        skills = skills
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveOtherSkillsMutation.Skills) {
      writer.name("completeness")
      IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
      writer.name("skills")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.skills)
    }
  }
