/*
 * Maps a featured employer object between JSON and HomepageQuery.FeaturedEmployer using seven
 * keys, with strings going through StringAdapter and counters through IntAdapter. fromJson
 * collects each value by the index that selectName returns and then requires all seven. toJson
 * writes them in the same order as the keys list. HomepageAdapter applies it to each element of
 * the peltaTix list.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import query.HomepageQuery

object FeaturedEmployerAdapter : Adapter<HomepageQuery.FeaturedEmployer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomepageQuery.FeaturedEmployer {
        var _uuid: String? = null
        var _id: Int? = null
        var _name: String? = null
        var _locationCounter: Int? = null
        var _openPositionCounter: Int? = null
        var _logoUrl: String? = null
        var _bannerUrl: String? = null
        while (true) {
            // For example, with {"ID": 7, "name": "A"} selectName yields 1 and then 2, setting _id
            // = 7 and _name = "A". A repeated key simply overwrites the earlier value.
            when (reader.selectName(keys)) {
                0 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _locationCounter = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _openPositionCounter = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> _logoUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _bannerUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is non-null here, so a missing key such as "bannerURL" throws on its !!.
        // None of these adapters is wrapped with nullable().
        return HomepageQuery.FeaturedEmployer(
          uuid = _uuid!!,
          id = _id!!,
          name = _name!!,
          locationCounter = _locationCounter!!,
          openPositionCounter = _openPositionCounter!!,
          logoUrl = _logoUrl!!,
          bannerUrl = _bannerUrl!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomepageQuery.FeaturedEmployer) {
        writer.name("UUID")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("ID")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("locationCounter")
        IntAdapter.toJson(writer, customScalarAdapters, value.locationCounter)
        writer.name("openPositionCounter")
        IntAdapter.toJson(writer, customScalarAdapters, value.openPositionCounter)
        writer.name("logoURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
        writer.name("bannerURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.bannerUrl)
    }

    /**
     * Indexes 0 to 6 here must line up with the when branches in fromJson, so inserting a key
     * shifts every later branch.
     */
    private val keys = listOf(
        "UUID",
        "ID",
        "name",
        "locationCounter",
        "openPositionCounter",
        "logoURL",
        "bannerURL"
    )
}
