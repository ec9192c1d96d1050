package df0

import com.syletia.posting.models.i2.adding.Adding
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import mg0.PhotoState
import pl.velvolin.data.AdPhoto

/** Maps the posting service's answers for the form (written from fetchAddingResponse's call). */
object RepositoryModule {

    /**
     * The ad's values under the form's keys: its own parameters (postData.form), its text and contact, and the
     * category's parameters (advanced; the price, positional as AddingMapper gives it, as type;value;arranged;currency,
     * the form price field's value; negotiable as "arranged"). Photos come as "url,id,width,height", space-separated.
     */
    fun mapAdding(adding: Adding): PhotoState {
        val data = adding.data
        val form = HashMap<String, String>(adding.postData.form)
        data.advanced?.forEach { (key, value) ->
            when {
                value is JsonPrimitive -> value.contentOrNull?.let { form[key] = it }
                key == "price" && value is JsonObject ->
                    form[key] = listOf("0", "1", "2", "currency").joinToString(";") { part ->
                        val text = value[part]?.jsonPrimitive?.contentOrNull.orEmpty()
                        // Negotiable comes as 1/0; the price field holds it as "arranged".
                        if (part == "2") "arranged".takeIf { text == "1" }.orEmpty() else text
                    }
            }
        }
        mapOf(
            "title" to data.title, "description" to data.d, "person" to data.showName, "email" to data.email, "phone" to data.phoneNumber,
            // The ad's place: its ids, point and label, under the keys the form posts them with.
            "city_id" to data.cityId, "region_id" to data.regionId, "district_id" to data.districtId,
            "map_lat" to data.latitude?.toString(), "map_lon" to data.longitude?.toString(), "city_name" to data.locationText,
        ).forEach { (key, value) -> if (value != null) form[key] = value }
        val photos = data.photos.orEmpty().split(" ").filter { it.isNotEmpty() }.map {
            val (url, id, width, height) = it.split(",")
            // An existing photo goes back with the ad under its id.
            AdPhoto(id, url, width = width, height = height, apolloId = id)
        }
        return PhotoState(form, photos)
    }
}
