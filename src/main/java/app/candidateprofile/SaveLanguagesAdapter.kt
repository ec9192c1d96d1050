/*
 * Writes the language mutation's variables as JSON for the request. An absent input adds no key at
 * all, while a present input, even a null one, is written under "input".
 */
package app.candidateprofile

import applyform.graphql.SaveLanguagesMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import applyform.json.LanguageSkillAdapter

/** Writes SaveLanguagesMutation's variable, the input list, when it is given. */
object SaveLanguagesAdapter {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveLanguagesMutation) {
        if (value.input is Optional.Present) {
            writer.name("input")
            // The adapters wrap from the inside out. Each skill object may be null, the list
            // itself may be null, and present() unwraps the Optional before the list is written.
            LanguageSkillAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.input)
        }
    }
}
