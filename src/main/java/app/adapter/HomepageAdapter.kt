/*
 * Maps the homepage data object, which holds three optional lists, between JSON and
 * HomepageQuery.HomepageData. Each list is handled by an element adapter from this package wrapped
 * as obj, nullable, list, nullable, so both a whole list and single entries may be null.
 * HomepageWrapperAdapter calls it for the "homepage" field.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import query.HomepageQuery

object HomepageAdapter : Adapter<HomepageQuery.HomepageData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomepageQuery.HomepageData {
        var _featuredCategories: List<HomepageQuery.CategoryId?>? = null
        var _featuredArticles: List<HomepageQuery.FeaturedArticle?>? = null
        var _peltaTix: List<HomepageQuery.FeaturedEmployer?>? = null
        while (true) {
            when (reader.selectName(keys)) {
                // Read the chain outward: obj() opens each element object, the first nullable()
                // allows a null element, list() reads the JSON array, and the last nullable()
                // allows the whole field to be null.
                0 -> _featuredCategories = CategoryIdAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> _featuredArticles = FeaturedArticleAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> _peltaTix = FeaturedEmployerAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a missing key leaves that list null rather than failing.
        return HomepageQuery.HomepageData(
          featuredCategories = _featuredCategories,
          featuredArticles = _featuredArticles,
          peltaTix = _peltaTix
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomepageQuery.HomepageData) {
        writer.name("featuredCategories")
        CategoryIdAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.featuredCategories)
        writer.name("featuredArticles")
        FeaturedArticleAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.featuredArticles)
        writer.name("peltaTix")
        FeaturedEmployerAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.peltaTix)
    }

    private val keys = listOf(
        "featuredCategories",
        "featuredArticles",
        "peltaTix"
    )
}
