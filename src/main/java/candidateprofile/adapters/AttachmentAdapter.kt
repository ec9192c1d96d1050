/*
 * Maps each attachment object of MyApplicationsListQuery between JSON and the Attachment class.
 * Six string keys, all required, are collected into locals during a key loop and passed to the
 * constructor at the end. toJson writes the same six keys in list order. The enclosing braces are
 * handled by the wrapper that calls this adapter, such as obj(), so fromJson and toJson deal only
 * with the fields.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

object AttachmentAdapter : Adapter<MyApplicationsListQuery.Attachment> {
    /**
     * Index order matters: branch 3 reads "simpleURL" only because it is the fourth entry here.
     */
    val RESPONSE_NAMES = listOf("id", "name", "url", "simpleURL", "token", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyApplicationsListQuery.Attachment {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var simpleURL: String? = null
        var token: String? = null
        var typename: String? = null
        // Keys not in the list have no branch, and the loop ends as soon as selectName yields a
        // value outside 0..5.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> simpleURL = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is non-null, so a missing "token" or any other of the six keys throws here
        // rather than producing a partial Attachment.
        return MyApplicationsListQuery.Attachment(id = id!!, name = name!!, url = url!!, simpleURL = simpleURL!!, token = token!!, __typename = typename!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyApplicationsListQuery.Attachment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("simpleURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.simpleURL)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
