/*
 * Reads and writes CvGeneratorTokenQuery.CvGeneratorTokenProvider, a pair of required strings:
 * token and __typename. fromJson stores each recognised key in a local and returns only when the
 * key loop ends, and write emits both keys in RESPONSE_NAMES order.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.syletia.jobs.candidateprofile.impl.CvGeneratorTokenQuery

object TokenAdapter : Adapter<CvGeneratorTokenQuery.CvGeneratorTokenProvider> {
    val RESPONSE_NAMES: List<String> = listOf(
        "token",
        "__typename",
    )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CvGeneratorTokenQuery.CvGeneratorTokenProvider,
    ) = TokenAdapter.write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CvGeneratorTokenQuery.CvGeneratorTokenProvider {
        var token: String? = null
        var typename: String? = null
        while (true) {
            // A repeated key overwrites the previous value. When selectName stops matching, the
            // return below requires both strings, and a missing one throws a NullPointerException
            // through !!.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> token = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
                1 -> typename = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )
                else -> return CvGeneratorTokenQuery.CvGeneratorTokenProvider(token = token!!, typename = typename!!)
            }
        }
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CvGeneratorTokenQuery.CvGeneratorTokenProvider,
    ) {
        // StringAdapter writes each string as it is, and a null token cannot reach this point
        // because the field is required.
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
