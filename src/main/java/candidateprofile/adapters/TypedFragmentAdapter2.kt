package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery.Settings2
import candidateprofile.fragment.AdditionalPropertiesAdapter

/**
 * Settings2 carries the typename plus a fragment parsed from the same JSON object.
 */
internal object TypedFragmentAdapter2 : b_2<Settings2> {
    val responseNames = listOf("__typename")
    override fun a(reader: JsonReader, customScalarAdapters: n_2): Settings2 {
        var typename: String? = null
        while (true) {
            when(reader.J2(responseNames)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment is read from the same object again
        reader.E()
        // This relies on the reader being rewindable; a one-pass reader could not serve both
        // passes.
        val settingsPageFragment = AdditionalPropertiesAdapter.read(reader, customScalarAdapters)
        return Settings2(
            typename = typename!!,
            settingsPageFragment = settingsPageFragment,
        )
    }

    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: Settings2) {
        writer.F("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // The fragment's fields go into the same object after __typename, with no key of their
        // own.
        AdditionalPropertiesAdapter.write(writer, customScalarAdapters, value.settingsPageFragment)
    }
}
