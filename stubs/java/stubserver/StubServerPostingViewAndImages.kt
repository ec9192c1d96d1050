package stubserver

import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/*
 * Stands for the posting service's view of an ad for its edit form (PostingApi.getOfferPosting,
 * GET offers/{adId}/posting-view/) and for the photo files' images (GET v1/files/{name}/image...).
 * The view gives an ad that StubServerPostedOffers holds as the service would: its text, contact and place in data, its
 * price as flags, amount, currency and negotiable, its photos in order with their ids (the file "photo-N", or an
 * existing photo sent back by its id "N", is photo N), its other fields as the category's parameters; an ad it
 * doesn't hold is 404. The file service keeps no image bytes: every image is one plain 1x1 bitmap.
 */
object StubServerPostingViewAndImages {

    private val dataKeys = setOf("title", "description", "email", "phone", "price", "photos", "city_id", "region_id", "district_id", "map_lat", "map_lon")

    private fun placeName(id: String?) = StubServerLocationChooser.places.firstOrNull { it.id == id }?.name

    /** A 1x1 24-bit BMP (all its bytes are under 0x80, so the text body sends them as they are). */
    private val image = (listOf(66, 77, 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0) +
        List(16) { 0 } + listOf(64, 96, 32, 0)).joinToString("") { Char(it).toString() }

    fun register(server: StubServer) {
        server.route("GET", "/offers/(\\d+)/posting-view/?") { _, match ->
            val fields = StubServerPostedOffers.postedAds.firstOrNull { it.id.toString() == match.groupValues[1] }?.fields
                ?: return@route StubResponse(404, "{}")
            val price = fields["price"]?.split(";")
            val data = buildJsonObject {
                put("title", fields["title"])
                put("description", fields["description"])
                put("email", fields["email"])
                put("phone", fields["phone"])
                // The ad's place: its ids, its point and its label (city, district).
                fields["city_id"]?.toIntOrNull()?.let { put("cityID", it) }
                fields["region_id"]?.toIntOrNull()?.let { put("regionID", it) }
                fields["district_id"]?.toIntOrNull()?.let { put("districtID", it) }
                fields["map_lat"]?.toDoubleOrNull()?.let { put("latitude", it) }
                fields["map_lon"]?.toDoubleOrNull()?.let { put("longitude", it) }
                listOfNotNull(placeName(fields["city_id"]), placeName(fields["district_id"])).takeIf { it.isNotEmpty() }
                    ?.let { put("address", it.joinToString(", ")) }
                if (price != null) putJsonObject("advanced") {
                    putJsonObject("price") {
                        price[0].takeIf { it != "price" }?.let { put(it, 1) }
                        put("price", price.getOrNull(1))
                        put("currency", price.getOrNull(3))
                        put("arranged", if (price.getOrNull(2) == "arranged") 1 else 0)
                    }
                }
                putJsonArray("imageSortOrder") {
                    fields["photos"].orEmpty().split(" ").filter { it.isNotEmpty() }.forEach { photo ->
                        val (name, _, width, height) = photo.split(",")
                        val id = name.removePrefix("photo-")
                        addJsonObject {
                            put("id", id)
                            put("url", "${server.baseUrl}v1/files/photo-$id/image")
                            put("width", width.toInt())
                            put("height", height.toInt())
                        }
                    }
                }
            }
            val body = buildJsonObject {
                put("id", match.groupValues[1])
                putJsonObject("category") { putJsonObject("categoryParams") { fields.filterKeys { it !in dataKeys }.forEach { (k, v) -> put(k, v) } } }
                put("data", data)
            }
            StubResponse(200, body.toString())
        }
        server.route("GET", "/v1/files/[^/]+/image.*") { _, _ -> StubResponse(200, image, "image/bmp") }
    }
}
