/*
 * Maps a featured article object between JSON and HomepageQuery.FeaturedArticle. fromJson fills
 * one local per key while the reader yields names and then builds the model, and toJson writes the
 * same five keys in the same order. Four string fields are required. imageThumbnail is read
 * through StringPairAdapter wrapped as a nullable object, so it may be null. HomepageAdapter calls
 * this adapter for each element of featuredArticles.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import query.HomepageQuery

object FeaturedArticleAdapter : Adapter<HomepageQuery.FeaturedArticle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomepageQuery.FeaturedArticle {
        var _url: String? = null
        var _imageUrl: String? = null
        var _title: String? = null
        var _description: String? = null
        var _imageThumbnail: HomepageQuery.ArticleImage? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null or a missing "imageThumbnail" key both leave _imageThumbnail null,
                // so the model gets no thumbnail.
                4 -> _imageThumbnail = StringPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of URL, imageURL, title or description is missing, its !! throws, so a partial
        // article fails this read.
        return HomepageQuery.FeaturedArticle(
          url = _url!!,
          imageUrl = _imageUrl!!,
          title = _title!!,
          description = _description!!,
          imageThumbnail = _imageThumbnail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomepageQuery.FeaturedArticle) {
        writer.name("URL")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("imageURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("imageThumbnail")
        StringPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.imageThumbnail)
    }

    /**
     * Order matters because selectName returns a name's position in this list: "title" gives 2,
     * which lands in _title.
     */
    private val keys = listOf(
        "URL",
        "imageURL",
        "title",
        "description",
        "imageThumbnail"
    )
}
