/*
 * Writes the variables of SaveLanguagesMutation as a JSON object, with one optional input field
 * holding a list of CandidateProfileLanguageSkillInput. The key is written only when input is
 * Optional.Present, so an Absent input sends an empty object. fromJson throws, because variables
 * are never parsed.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.SaveLanguagesMutation
import candidateprofile.adapter.LanguageSkillAdapter
import candidate.profile.input2.CandidateProfileLanguageSkillInput

internal object ProfileInputAdapter2 : Adapter<SaveLanguagesMutation> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ) = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SaveLanguagesMutation
    ) {
        // Present<*> matches any present value; the cast below then supplies the element type that
        // the adapter chain needs.
        if (value.input is Optional.Present<*>) {
            writer.name("input")
            // The items are not nullable, but the list is: present() unwraps the Optional,
            // nullable() lets the list be null, and each element goes through
            // LanguageSkillAdapter.
            LanguageSkillAdapter.obj(false).list().nullable().present()
                .toJson(writer, customScalarAdapters, value.input as Optional.Present<List<CandidateProfileLanguageSkillInput>?>)
        }

    }
}
