/*
 * Converts PaidFeaturesQuery.B2c, a holder for an optional list of PaidFeature entries, to and
 * from JSON. Each entry is mapped by PaidIndexAdapter.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.PaidFeaturesQuery

object PaidFeaturesAdapter : Adapter<PaidFeaturesQuery.B2c> {
    val RESPONSE_NAMES = listOf("paidFeatures")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PaidFeaturesQuery.B2c {
        var paidFeatures: List<PaidFeaturesQuery.PaidFeature>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain reads outward: each element is a nullable object, and the
                // whole list is nullable; a null element is skipped.
                0 -> paidFeatures = PaidIndexAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
                else -> break@loop
            }
        }

        // An absent or null paidFeatures key gives a null list, which differs from an empty array,
        // which gives an empty list. For example, [{...}, null, {...}] is read as a list of two
        // entries.
        return PaidFeaturesQuery.B2c(
            paidFeatures = paidFeatures
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidFeaturesQuery.B2c) {
        writer.name("paidFeatures")
        // The write side uses the same nullable wrapping, so a null list is written as JSON null.
        // A list read from JSON never contains null entries, so any nulls from the input are not
        // written back.
        PaidIndexAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.paidFeatures)
    }
}
