/*
 * Reads and writes the ApplicationAttachment fragment, and supplies a generic adapter for objects
 * that pair a __typename with a spread fragment. ApplicationAttachmentAdapter reads an
 * attachment's fields from an object its caller has already opened. It reads the nested secureUrl
 * object through SecureUrlAdapter wrapped with obj(). TypenameFragmentAdapter first finds
 * __typename, rewinds the buffered object, then hands the same object to the fragment adapter, so
 * it has to run inside an obj(true) wrapper such as ChatAttachmentsData's. Writing goes the other
 * way: the typename first, then the fragment's fields into the same object.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Fragment ApplicationAttachment on ChatAttachment { id name url secureUrl { token url } }, as the
 * ApplicationDetails and ConversationAttachments documents define it (an application's CV, a chat's
 * files); all required, as the attachment model (JobApplicationAttachment) has them.
 */
data class ApplicationAttachment(
    val id: String,
    val name: String,
    val url: String,
    val secureUrl: SecureUrl,
) : Fragment.Data {
    data class SecureUrl(val token: String, val url: String)
}

/** Reads the fragment's fields from the object it is spread in. */
object ApplicationAttachmentAdapter : Adapter<ApplicationAttachment> {
    /**
     * The index selectName returns is a name's position in this list and picks the branch below,
     * so a name added here needs a matching branch.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "url", "secureUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationAttachment {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var secureUrl: ApplicationAttachment.SecureUrl? = null
        // Fields may arrive in any order; the loop ends once selectName returns no index from
        // RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> secureUrl = SecureUrlAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required: one absent from the object leaves its variable null, and
        // the !! throws NullPointerException.
        return ApplicationAttachment(id!!, name!!, url!!, secureUrl!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationAttachment) {
        writer.name("id").value(value.id)
        writer.name("name").value(value.name)
        writer.name("url").value(value.url)
        writer.name("secureUrl")
        // obj() opens and closes the nested object around SecureUrlAdapter, which itself only
        // reads and writes the fields inside it.
        SecureUrlAdapter.obj().toJson(writer, customScalarAdapters, value.secureUrl)
    }

    object SecureUrlAdapter : Adapter<ApplicationAttachment.SecureUrl> {
        private val RESPONSE_NAMES = listOf("token", "url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationAttachment.SecureUrl {
            var token: String? = null
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ApplicationAttachment.SecureUrl(token!!, url!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationAttachment.SecureUrl) {
            writer.name("token").value(value.token)
            writer.name("url").value(value.url)
        }
    }
}

/**
 * An object of the answer that spreads a fragment next to its __typename: reads the typename, then
 * reads the same object again for the fragment's fields (so the object is read buffered, [obj] true).
 */
class TypenameFragmentAdapter<F, T>(
    private val fragment: Adapter<F>,
    private val create: (String, F) -> T,
    private val typename: (T) -> String,
    private val fragmentOf: (T) -> F,
) : Adapter<T> {
    /**
     * Two passes over one object: the first looks only for __typename, the second, after rewind,
     * lets the fragment adapter read the fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(TYPENAME)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename stops the read with IllegalStateException instead of building an
        // item without one.
        checkNotNull(__typename) { "__typename was not found" }
        // Returns to the start of the object, so the fragment adapter also sees the fields that
        // came before __typename.
        reader.rewind()
        return create(__typename, fragment.fromJson(reader, customScalarAdapters))
    }

    /**
     * Both values go into the object that the surrounding obj() opened: the typename first, then
     * the fragment's fields beside it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
        writer.name("__typename").value(typename(value))
        fragment.toJson(writer, customScalarAdapters, fragmentOf(value))
    }

    private companion object {
        val TYPENAME = listOf("__typename")
    }
}
