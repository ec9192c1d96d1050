package candidateprofile.adapters

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.SaveLanguagesMutation
import candidateprofile.adapter.LanguageSkillAdapter

/**
 * Serializes mutation variables only; reading is not supported.
 */
internal object ProfileInputAdapter2 : b_2<SaveLanguagesMutation> {

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ) = throw IllegalStateException("Input type used in output position")

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: SaveLanguagesMutation
    ) {
        // "input" is written only when languages holds a present value, so an absent value leaves
        // the key out entirely.
        if (value.languages is b0_2.c_2) {
            writer.F("input")
            d_2.e(d_2.b(d_2.a(d_2.d(LanguageSkillAdapter, false))))
                .d(writer, customScalarAdapters, value.languages)
        }

    }
}
