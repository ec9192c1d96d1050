/*
 * Defines the Homepage GraphQL query with its variables, its document and its result types.
 * serializeVariables hands the query itself to FeaturedConfigInputAdapter. The result is read
 * through HomepageWrapperAdapter, wrapped so that it opens the data object. The operation id is
 * the document's SHA-256, computed once on first use.
 */
package query

import app.adapter.FeaturedConfigInputAdapter
import app.adapter.HomepageWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The jobs homepage query: featured categories, featured articles and, when includePeltaTix is set,
 * the featured employers. The adapters in app.adapter read and write its shapes.
 */
class HomepageQuery(
    val featuredArticlesAmount: Int,
    val includePeltaTix: Boolean,
) : Query<HomepageQuery.HomepageHolder> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // The variables adapter writes names and values only; the caller opens the object.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FeaturedConfigInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the JSON object around the wrapper adapter, so that adapter reads
     * only the names inside data.
     */
    override fun adapter(): Adapter<HomepageHolder> = HomepageWrapperAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The root of the response. homepage is null when the response holds none.
     */
    data class HomepageHolder(
        val homepage: HomepageData?,
    ) : Query.Data

    data class HomepageData(
        val featuredCategories: List<CategoryId?>?,
        val featuredArticles: List<FeaturedArticle?>?,
        val peltaTix: List<FeaturedEmployer?>?,
    )

    data class CategoryId(
        val id: Int,
    )

    data class FeaturedArticle(
        val url: String,
        val imageUrl: String,
        val title: String,
        val description: String,
        val imageThumbnail: ArticleImage?,
    )

    data class ArticleImage(
        val s: String?,
        val xs: String?,
    )

    data class FeaturedEmployer(
        val uuid: String,
        val id: Int,
        val name: String,
        val locationCounter: Int,
        val openPositionCounter: Int,
        val logoUrl: String,
        val bannerUrl: String,
    )

    companion object {
        const val OPERATION_NAME: String = "Homepage"

        /**
         * The document uses ID, URL, UUID, imageURL, logoURL and bannerURL, while the Kotlin
         * properties are id, url, uuid and so on, so the adapters must match those names. Any edit
         * here changes OPERATION_ID.
         */
        val OPERATION_DOCUMENT: String =
            "query Homepage(\$featuredArticlesAmount: Int!, \$includePeltaTix: Boolean!) { homepage { " +
                "featuredCategories { ID } " +
                "featuredArticles(amount: \$featuredArticlesAmount) { URL imageURL title description imageThumbnail { s xs } } " +
                "peltaTix @include(if: \$includePeltaTix) { UUID ID name locationCounter openPositionCounter logoURL bannerURL } " +
                "} }"

        // Apollo names an operation by the SHA-256 of its document.
        val OPERATION_ID: String by lazy {
            // Each of the 32 digest bytes becomes two lowercase hex digits, so the id is 64
            // characters long. For example, byte 10 gives "0a" and byte -1 gives "ff".
            java.security.MessageDigest.getInstance("SHA-256")
                .digest(OPERATION_DOCUMENT.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }
}
