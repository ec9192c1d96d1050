/*
 * Maps the outer holder, which has a single nullable "homepage" object, to
 * HomepageQuery.HomepageHolder. In both directions it hands the object's contents to
 * HomepageAdapter.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import query.HomepageQuery

object HomepageWrapperAdapter : Adapter<HomepageQuery.HomepageHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomepageQuery.HomepageHolder {
        var _homepage: HomepageQuery.HomepageData? = null
        while (true) {
            when (reader.selectName(keys)) {
                // A JSON null or a missing "homepage" key leaves _homepage null and still yields a
                // holder. Errors from the nested adapters, such as a missing required field,
                // propagate out of this call.
                0 -> _homepage = HomepageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HomepageQuery.HomepageHolder(
          homepage = _homepage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomepageQuery.HomepageHolder) {
        writer.name("homepage")
        HomepageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.homepage)
    }

    private val keys = listOf(
        "homepage"
    )
}
