/*
 * Writes SaveBasicInfoMutation's variables as one "input" entry, with the fields written by
 * CandidateProfileAdapter2 inside braces from obj(). The caller must already have opened the
 * variables object.
 */
package app.candidateprofile

import applyform.graphql.SaveBasicInfoMutation
import applyform.json.CandidateProfileAdapter2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Writes SaveBasicInfoMutation's variable, the basic info input. */
object SaveBasicInfoAdapter {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBasicInfoMutation) {
        writer.name("input")
        CandidateProfileAdapter2.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
