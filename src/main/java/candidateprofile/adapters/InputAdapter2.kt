package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.SaveEducationItemMutation
import candidateprofile.adapter.ExperienceInputAdapter

/**
 * Write-only adapter: it serializes the mutation variables and is never used to parse a response.
 */
internal object InputAdapter2 : b_2<SaveEducationItemMutation> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): SaveEducationItemMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: SaveEducationItemMutation) {
        writer.F("input")
        // The input is written as an optional value of the experience input adapter, so an absent
        // value is left out of the variables.
        d_2.a(d_2.d(ExperienceInputAdapter)).d(writer, customScalarAdapters, value.input)
    }
}
