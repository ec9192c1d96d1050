/*
 * Reads and writes the OfferCard fragment of a job offer: its fields, an optional unread counter
 * and required tracking parameters. OfferCardAdapter and TrackingParametersAdapter collect values
 * into an array indexed by position in RESPONSE_NAMES and cast them when building the result, so
 * an absent required field fails there. CountersAdapter uses a single variable instead. Nested
 * objects go through obj(), which opens and closes them; counters also goes through nullable(), so
 * a JSON null gives null counters. toJson writes fields in the list's order, the nullable ones
 * through the nullable adapters.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Fragment OfferCard on JobAd, as the OfferById and OffersByIds documents define it: { id title
 * validTo cityName districtName status counters { unread } trackingParameters { cat_l1_id
 * cat_l1_name cat_l2_id cat_l2_name category_id city_id city_name } }. Required, optional and
 * numeric as the job offer model (JobOffer, JobOfferTrackingParams) has them.
 */
data class OfferCard(
    val id: String,
    val title: String,
    val validTo: String,
    val cityName: String,
    val districtName: String?,
    val status: String?,
    val counters: Counters?,
    val trackingParameters: TrackingParameters,
) : Fragment.Data {
    data class Counters(val unread: Int)

    data class TrackingParameters(
        val cat_l1_id: Int,
        val cat_l1_name: String?,
        val cat_l2_id: Int,
        val cat_l2_name: String,
        val category_id: Int,
        val city_id: Int?,
        val city_name: String?,
    )
}

/** Reads the fragment's fields from the object it is spread in. */
object OfferCardAdapter : Adapter<OfferCard> {
    /**
     * Each name's position is both its slot in the value array and its branch in fromJson;
     * reordering this list means changing both.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "validTo", "cityName", "districtName", "status", "counters", "trackingParameters")
    /**
     * Shared by reading and writing: nullable() lets counters be JSON null, and obj() handles the
     * braces of the nested object.
     */
    private val countersAdapter = CountersAdapter.obj().nullable()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferCard {
        // One slot per name, all starting null; a field the answer leaves out stays null.
        val v = arrayOfNulls<Any>(RESPONSE_NAMES.size)
        while (true) {
            // Slots 0 to 3 (id, title, validTo, cityName) are required strings; 4 and 5
            // (districtName, status) may be null.
            when (val i = reader.selectName(RESPONSE_NAMES)) {
                0, 1, 2, 3 -> v[i] = StringAdapter.fromJson(reader, customScalarAdapters)
                4, 5 -> v[i] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> v[i] = countersAdapter.fromJson(reader, customScalarAdapters)
                7 -> v[i] = TrackingParametersAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A required slot that is still null makes its cast throw, for example a missing validTo
        // at v[2] as String; the nullable slots cast to null.
        return OfferCard(
            v[0] as String, v[1] as String, v[2] as String, v[3] as String, v[4] as String?, v[5] as String?,
            v[6] as OfferCard.Counters?, v[7] as OfferCard.TrackingParameters,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferCard) {
        writer.name("id").value(value.id)
        writer.name("title").value(value.title)
        writer.name("validTo").value(value.validTo)
        writer.name("cityName").value(value.cityName)
        writer.name("districtName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.districtName)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("counters")
        countersAdapter.toJson(writer, customScalarAdapters, value.counters)
        writer.name("trackingParameters")
        // trackingParameters is written without nullable(), matching its required field.
        TrackingParametersAdapter.obj().toJson(writer, customScalarAdapters, value.trackingParameters)
    }

    object CountersAdapter : Adapter<OfferCard.Counters> {
        private val RESPONSE_NAMES = listOf("unread")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferCard.Counters {
            var unread: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> unread = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // unread is required once counters is present; an empty counters object throws here.
            return OfferCard.Counters(unread!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferCard.Counters) {
            writer.name("unread").value(value.unread)
        }
    }

    object TrackingParametersAdapter : Adapter<OfferCard.TrackingParameters> {
        private val RESPONSE_NAMES = listOf("cat_l1_id", "cat_l1_name", "cat_l2_id", "cat_l2_name", "category_id", "city_id", "city_name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferCard.TrackingParameters {
            val v = arrayOfNulls<Any>(RESPONSE_NAMES.size)
            while (true) {
                when (val i = reader.selectName(RESPONSE_NAMES)) {
                    // Slots 0, 2 and 4 (the category ids) are required ints, and 5 (city_id) is a
                    // nullable int. Slot 3 (cat_l2_name) is the one required string, while the
                    // names in 1 and 6 may be null.
                    0, 2, 4 -> v[i] = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> v[i] = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> v[i] = StringAdapter.fromJson(reader, customScalarAdapters)
                    1, 6 -> v[i] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The same casting rule as OfferCard: cat_l1_id, cat_l2_id, category_id and
            // cat_l2_name must be present, or their cast throws.
            return OfferCard.TrackingParameters(
                v[0] as Int, v[1] as String?, v[2] as Int, v[3] as String, v[4] as Int, v[5] as Int?, v[6] as String?,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferCard.TrackingParameters) {
            writer.name("cat_l1_id").value(value.cat_l1_id)
            writer.name("cat_l1_name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cat_l1_name)
            writer.name("cat_l2_id").value(value.cat_l2_id)
            writer.name("cat_l2_name").value(value.cat_l2_name)
            writer.name("category_id").value(value.category_id)
            writer.name("city_id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.city_id)
            writer.name("city_name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.city_name)
        }
    }
}
