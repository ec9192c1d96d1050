/*
 * Converts one ProfileItem of GetJobsApplicationQuery between JSON and Kotlin. All seven fields
 * are required: fromJson stores each value by its position in RESPONSE_NAMES, then builds the item
 * with !! checks, and toJson writes every field in the list's order, naming the type field
 * __typename.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery

internal object ProfileItemAdapter : Adapter<GetJobsApplicationQuery.ProfileItem> {
    /**
     * Index order matters: 0 is title, 4 is categoryID, 5 is isBusiness and 6 is __typename,
     * matching the when branches below.
     */
    val RESPONSE_NAMES = listOf("title", "id", "url", "ownerID", "categoryID", "isBusiness", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJobsApplicationQuery.ProfileItem {
        var title: String? = null
        var id: String? = null
        var url: String? = null
        var ownerID: String? = null
        var categoryID: Int? = null
        var isBusiness: Boolean? = null
        var typename: String? = null

        while (true) {
            // Fields can arrive in any order; a repeated field keeps its last value, and reading
            // stops at the first result outside 0 to 6.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> ownerID = StringAdapter.fromJson(reader, customScalarAdapters)
                // categoryID is read as an Int and isBusiness as a Boolean; every other field is a
                // string.
                4 -> categoryID = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> isBusiness = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: a response with all fields except url reaches url!! and throws
        // NullPointerException, so the whole item fails rather than holding a partial value.
        return GetJobsApplicationQuery.ProfileItem(
            title = title!!,
            id = id!!,
            url = url!!,
            ownerID = ownerID!!,
            categoryID = categoryID!!,
            isBusiness = isBusiness!!,
            typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJobsApplicationQuery.ProfileItem) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("ownerID")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerID)
        writer.name("categoryID")
        IntAdapter.toJson(writer, customScalarAdapters, value.categoryID)
        writer.name("isBusiness")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isBusiness)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
}
