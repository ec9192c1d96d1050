package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.CountersQuery.B2c
import com.norravia.myads.CountersQuery.Data

object B2cWrapperAdapter : Adapter<Data> {
    val FIELD_NAMES = listOf("b2c")

    /**
     * Reads the single "b2c" field. It is nullable, so an absent or null value gives Data(null)
     * rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var b2c: B2c? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> b2c = d_2.b(B2cAdsAdapter.obj()).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(b2c)
    }

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.F("b2c")
        // The same d_2.b wrapper is used as in reading, so a null b2c is written as a JSON null.
        d_2.b(B2cAdsAdapter.obj()).toJson(writer, customScalarAdapters, value.b2c)
    }
}
