/*
 * Writes the variables of the save-preferred-job-title mutation, which carry an input list of
 * strings. Reading is rejected.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SavePreferredJobTitleMutation

internal object ProfileInputWrapperAdapter : Adapter<SavePreferredJobTitleMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SavePreferredJobTitleMutation {
        throw IllegalStateException("Input type used in output position")
            }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavePreferredJobTitleMutation
  ) {
    writer.name("input")
    // list() wraps StringAdapter so that each element is written as a string inside a JSON array;
    // an empty list becomes [].
    StringAdapter.list().
            toJson(writer, customScalarAdapters, value.input)
            }
  }
