package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery.ProfileLink

/**
 * Every field is required, so a link with any missing key fails to parse as a whole.
 */
internal object ProfileLinkAdapter : b_2<ProfileLink> {
    /**
     * The order of this list fixes the indices used in the when branches below.
     */
    val responseNames = listOf("id", "name", "url", "simpleURL", "token", "__typename")
    override fun a(reader: JsonReader, customScalarAdapters: n_2): ProfileLink {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var simpleURL: String? = null
        var token: String? = null
        var typename: String? = null
        // Keys are matched by name, not by position, so the response fields may arrive in any
        // order; a key not in the list ends the loop.
        while (true) {
            when(reader.J2(responseNames)) {
                0 -> id = d_2.a.a(reader, customScalarAdapters)
                1 -> name = d_2.a.a(reader, customScalarAdapters)
                2 -> url = d_2.a.a(reader, customScalarAdapters)
                3 -> simpleURL = d_2.a.a(reader, customScalarAdapters)
                4 -> token = d_2.a.a(reader, customScalarAdapters)
                5 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any field left null after the loop throws here, so a response that omits token or
        // simpleURL cannot produce a ProfileLink.
        return ProfileLink(id!!, name!!, url!!, simpleURL!!, token!!, typename!!)
    }

    /**
     * The write order mirrors responseNames; __typename is written last.
     */
    override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: ProfileLink) {
        writer.F("id")
        d_2.a.b(writer, customScalarAdapters, value.id)
        writer.F("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.F("url")
        d_2.a.b(writer, customScalarAdapters, value.url)
        writer.F("simpleURL")
        d_2.a.b(writer, customScalarAdapters, value.simpleURL)
        writer.F("token")
        d_2.a.b(writer, customScalarAdapters, value.token)
        writer.F("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
    }
}
