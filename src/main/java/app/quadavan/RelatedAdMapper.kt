/*
 * Converts a JSON array of related-ad objects into a TaxonomyChildren holding one RelatedAd per
 * element. mapRelatedAds walks the elements in order and fills text fields through getString,
 * which flattens missing or null values to empty strings. The category, location and photo parts
 * are built by separate helpers, and each falls back to a default object or an empty list when its
 * key is absent. Every element must be a JSON object, since getElement calls jsonObject on it.
 */
package app.quadavan

import com.norravia.motors_parts_module.domain.entities.Category
import com.norravia.motors_parts_module.domain.entities.City
import com.norravia.motors_parts_module.domain.entities.Location
import com.norravia.motors_parts_module.domain.entities.RelatedAd
import com.norravia.motors_parts_module.domain.entities.RelatedServicePhoto
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyChildren
import com.norravia.motors_parts_module.utils.TextUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RelatedAdMapper {

    private fun getString(json: JsonElement, key: String): String {
        // A missing key and JSON null both become "". Primitives give their content without quotes;
        // other values keep their JSON text.
        return when (val element = getElement(json, key)) {
            null, is JsonNull -> ""
            is JsonPrimitive -> element.content
            else -> element.toString()
        }
    }

    private fun getElement(json: JsonElement, key: String): JsonElement? {
        return json.jsonObject[key]
    }

    fun mapRelatedAds(json: JsonArray): TaxonomyChildren {
        val ads = TaxonomyChildren()

        json.forEach { adElement ->
            ads.items.add(
                RelatedAd(
                    id = getString(adElement, "id"),
                    title = TextUtils.clean(getString(adElement, "title")),
                    price = getString(adElement, "price"),
                    createdTime = getString(adElement, "created_time"),
                    url = getString(adElement, "url"),
                    description = TextUtils.clean(getString(adElement, "description")),
                    category = mapCategory(adElement),
                    location = mapLocation(adElement),
                    photos = mapPhotos(adElement, "photos"),
                )
            )
        }
        return ads
    }

    private fun mapCategory(adElement: JsonElement): Category {
        var category = Category()

        getElement(adElement, "category")?.let { categoryElement ->
            val id = getElement(categoryElement, "id")
            val type = getElement(categoryElement, "type")
            // Both values come from toString on the raw element, so a JSON string keeps its quotes
            // (a type of car becomes "\"car\"") and a missing field becomes the text "null".
            category = Category(
                id = id.toString(),
                type = TextUtils.clean(type.toString())
            )
        }

        return category
    }

    private fun mapLocation(adElement: JsonElement): Location {
        var location = Location()

        // The city name is null when the location has no city key; otherwise it is the cleaned
        // name value from that city object.
        getElement(adElement, "location")?.let { locationElement ->
            val city = City(
                name = getElement(locationElement, "city")?.let { cityElement ->
                    TextUtils.clean(getString(cityElement, "name"))
                }
            )

            location = Location(city = city)
        }
        return location
    }

    private fun mapPhotos(adElement: JsonElement, key: String): List<RelatedServicePhoto> {
        val photos = mutableListOf<RelatedServicePhoto>()
        // A missing photos key leaves the list empty, and photos without a link are skipped.
        adElement.jsonObject[key]?.jsonArray?.forEach { photoElement ->
            val width = photoElement.jsonObject["width"].toString()
            val height = photoElement.jsonObject["height"].toString()
            photoElement.jsonObject["link"]?.let { link ->
                val valueWithSize = link.jsonPrimitive.content
                    .replace("{width}", width)
                    .replace("{height}", height)
                photos.add(
                    RelatedServicePhoto(
                        thumbnailWidth = width,
                        thumbnailHeight = height,
                        link = valueWithSize
                    )
                )
            }
        }

        return photos
    }
}
