/*
 * Builds request objects for posting an offer out of JSON-backed models. Two helpers turn failing
 * kotlinx element casts into nulls, and suggestion responses become fields whose parameters are
 * flattened into string maps. buildAdding builds an Adding in three steps. It fills the form data
 * with category parameters reduced to strings, sets the confirmation flag from the user's status,
 * then builds Data. Data comes from the user's location when offerPosting.data is null, or
 * otherwise from the offer data, with price, salary and other object-valued advanced parameters
 * rewritten.
 */
package posting.json

import com.syletia.olx.posting.OfferPosting
import com.syletia.olx.posting.models.SuggestionField
import com.syletia.olx.posting.models.SuggestionResponse
import com.syletia.posting.models.SuggestionParam
import com.syletia.posting.models.i2.User
import com.syletia.posting.models.i2.adding.Adding
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Returns null instead of throwing when the element is not a JSON object.
fun JsonElement.jsonObjectOrNull(): JsonObject? =
    try {
        jsonObject
    } catch (e: Exception) {
        null
    }

// Returns null instead of throwing when the element is not a JSON primitive.
fun JsonElement.jsonPrimitiveOrNull(): JsonPrimitive? =
    try {
        jsonPrimitive
    } catch (e: Exception) {
        null
    }

/**
 * Parameters are converted only when present; a null parameters object yields a null list rather
 * than an empty one.
 */
fun SuggestionResponse.toSuggestionField(): SuggestionField =
    SuggestionField(
        id = id,
        model = model,
        parameters = parameters?.toSuggestionParams(),
    )

/**
 * Each top-level entry becomes one SuggestionParam. Object values map names to primitive contents,
 * arrays map index strings "0", "1", … to contents, and a lone primitive is stored under a single
 * empty key. A nested item that is not a primitive makes jsonPrimitive throw, aborting the whole
 * conversion.
 */
fun JsonObject.toSuggestionParams(): List<SuggestionParam> =
    map { (key, value) ->
        val keys: HashMap<String, String> = when (value) {
            is JsonObject -> HashMap(value.mapValues { (_, item) -> item.jsonPrimitive.content })
            is JsonArray -> HashMap(value.mapIndexed { index, item -> index.toString() to item.jsonPrimitive.content }.toMap())
            is JsonPrimitive -> hashMapOf("" to value.content)
            else -> HashMap<String, String>()
        }
        // Keeps the text after the first dot, so "param.size" becomes "size"; with no dot indexOf
        // gives -1, so the substring starts at 0 and the key is kept whole.
        SuggestionParam(
            key = key.substring(key.indexOf(".") + 1),
            values = keys,
        )
    }

fun buildAdding(
    userValue: User,
    offerPosting: OfferPosting,
    isHidden: Boolean,
    formType: Int,
): Adding {
    // Fixed flags are set here; the form map is extended below with category parameters, which
    // overwrite these initial entries on equal keys.
    val postData = Adding.FormData(
        formType,
        hashMapOf("email" to ""),
        hashMapOf("accept" to ""),
        null,
        typePredictionId = 1,
        registrationType = 0,
        postingSourceType = 1,
        externalPrivacyPolicyAccepted = 1,
    )

    // Skipped entirely when the category or its params are missing. Object values become maps of
    // primitive contents, with non-primitive or JSON null entries turned into "". Primitives
    // become their content, or "" for JSON null. Arrays become null because jsonPrimitiveOrNull
    // fails on them.
    offerPosting.category?.categoryParams?.let {
        val form = postData.form.toMutableMap()
        val mapStringParams = it.toMutableMap()
        val map = mapStringParams.mapValues {
            val paramValue = it.value
            val jsonObject = paramValue.jsonObjectOrNull()
            if (jsonObject != null) {
                val map = jsonObject.toMap()
                map.mapValues {
                    it.value.jsonPrimitiveOrNull()?.contentOrNull ?: ""
                }
            } else {
                paramValue.jsonPrimitiveOrNull()?.let { primitive -> primitive.contentOrNull ?: "" }
            }
        }.toMutableMap()
        (map.remove("parameters") as? Map<*, *>)?.let { map2 ->
            map.putAll(
                map2.mapKeys { it.key as? String ?: "" }.mapValues { it.value as? String ?: "" }
            )
        }
        // Only String values reach the form; remaining nested maps and the nulls produced for
        // arrays are dropped.
        val stringMap = map.mapNotNull {
            val value = it.value
            if (value is String) {
                it.key to value
            } else {
                null
            }
        }
        form.putAll(stringMap)
        // The form is replaced with a new HashMap holding the merged entries.
        postData.form = HashMap(form)
    }

    // Only the exact status "confirmed" counts; the same flag sets confirmationRequired in the
    // result.
    val isConfirm = userValue.status == "confirmed"
    postData.confirm = if (isConfirm) {
        1
    } else {
        0
    }

    val isOfferPromoted = offerPosting.data == null
    val data: Adding.Data
    // This branch is taken only when offerPosting.data is null; values then come from the user's
    // profile.
    if (isOfferPromoted) {
        // Radius is scaled by 1000, e.g. radius 5 gives 5000; without a radius the value is 0, and
        // without a zoom the days default to 14.
        val boostType = userValue.location?.city?.radius?.let { it * 1000L }?.toLong() ?: 0L
        val boostDays = userValue.location?.city?.zoom?.toLong() ?: 14L
        val locationCityId =
            userValue.location?.city?.id ?: 0
        val locationDistrictId = userValue.location?.district?.id ?: 0
        val locationRegionId = userValue.location?.region?.id ?: 0
        val locationCityName = userValue.location?.city?.name ?: ""
        val locationDistrictName = userValue.location?.district?.name ?: ""
        // A missing city or district name leaves that side of the comma blank.
        val locationText = "$locationCityName, $locationDistrictName"
        val userEmail = userValue.email ?: ""
        val userPhoneNumber = userValue.phone ?: ""
        val userName = userValue.name ?: ""
        // When hidden, both email and showId are sent blank.
        val showId = if (!isHidden) {
            userEmail
        } else {
            ""
        }

        data = Adding.Data(
            cityId = locationCityId.toString(),
            regionId = locationRegionId.toString(),
            districtId = locationDistrictId.toString(),
            phoneNumber = userPhoneNumber,
            email = showId,
            showId = showId,
            showName = userName,
            locationText = locationText,
            boostType = boostType,
            boostDays = boostDays,
        )
    } else {
        // data is non-null in this branch, so the default Data is only a formal fallback.
        val offerData = offerPosting.data ?: OfferPosting.Data()

        val addressText = offerData.address
        val photos = offerData.imageSortOrder
        // Each photo is encoded as "url,id,width,height" and photos are space-separated; no sort
        // order gives null.
        val photosWithIdStr = photos?.joinToString(" ") { "${it.url},${it.id},${it.width},${it.height}" }

        // Works on a copy, so the rewrites below leave the offer's own advanced map unchanged.
        var advancedFormData = offerPosting.data?.advanced?.toMutableMap() ?: mutableMapOf()
        // tr is sent as "true" only when arranged is exactly true; otherwise it stays null.
        var arranged = if (offerData.arranged == true) "true" else null
        // Price is rewritten into positional keys. "0" takes the first positive flag in the order
        // exchange, free, budget, else "price"; e.g. exchange 0 and free 1 gives "free". "1" is
        // the amount, defaulting to "0", and "2" is "1" when arranged is positive.
        advancedFormData["price"]?.jsonObjectOrNull()?.toMap()?.let { map ->
            val exchange =
                map["exchange"]?.jsonPrimitiveOrNull()?.intOrNull ?: 0
            val free = map["free"]?.jsonPrimitiveOrNull()?.intOrNull ?: 0
            val budget = map["budget"]?.jsonPrimitiveOrNull()?.intOrNull ?: 0
            val number = map["price"]?.jsonPrimitiveOrNull()?.contentOrNull ?: "0"
            val arrangedPrice = map["arranged"]?.jsonPrimitiveOrNull()?.intOrNull ?: 0
            val currency = map["currency"]?.jsonPrimitiveOrNull()?.contentOrNull ?: ""
            advancedFormData["price"] = JsonObject(
                mapOf(
                    "0" to if (exchange > 0) {
                        "exchange"
                    } else {
                        if (free > 0) {
                            "free"
                        } else {
                            if (budget > 0) {
                                "budget"
                            } else {
                                "price"
                            }
                        }
                    },
                    "1" to number,
                    "currency" to currency,
                    "2" to if (arrangedPrice > 0) {
                        "1"
                    } else {
                        "0"
                    }
                ).mapValues { JsonPrimitive(it.value) }
            )
        }
        // from and to pass through Double, so 1500 becomes "1500.0". Missing or non-numeric values
        // and missing type or currency are dropped from the object, while arranged is always sent
        // as "1" or "0".
        advancedFormData["salary"]?.jsonObjectOrNull()?.toMap()?.let { map ->
            val arranged = map["arranged"]?.jsonPrimitiveOrNull()?.intOrNull ?: 0
            val to = map["to"]?.jsonPrimitiveOrNull()?.doubleOrNull?.toString()
            val from = map["from"]?.jsonPrimitiveOrNull()?.doubleOrNull?.toString()
            val type = map["type"]?.jsonPrimitiveOrNull()?.contentOrNull
            val currency = map["currency"]?.jsonPrimitiveOrNull()?.contentOrNull
            advancedFormData["salary"] = JsonObject(
                mapOf(
                    "from" to from,
                    "to" to to,
                    "currency" to currency,
                    "type" to type,
                    "arranged" to if (arranged > 0) {
                        "1"
                    } else {
                        "0"
                    }
                ).mapNotNull { if (it.value == null) null else it.key to it.value!! }.toMap()
                    .mapValues { JsonPrimitive(it.value) }
            )
        }
        // Other object-valued parameters are sent as a sorted array of their keys.
        advancedFormData.forEach { (key, element) ->
            if (key != "price" && key != "salary") {
                // The values of such objects are discarded, e.g. {"b":1,"a":1} becomes ["a","b"];
                // non-object values are left as they are.
                element.jsonObjectOrNull()?.toMap()?.let { map ->
                    advancedFormData[key] = JsonArray(map.keys.sorted().map { JsonPrimitive(it) })
                }
            }
        }

        val title = offerData.title
        val cityID = offerData.cityID?.toString()
        val regionID = offerData.regionID?.toString()
        val districtID = offerData.districtID?.toString()
        val phoneNumber = offerData.phone
        val email = offerData.email
        // showId repeats the offer's email, and isHidden has no effect in this branch.
        val showId = offerData.email
        val contactLanguage = offerData.language
        val description = offerData.description
        val visibleParts = offerData.parts.toString()
        val userName = userValue.name
        val subTypeId = offerData.subTypeId?.toString()
        val phoneCC = offerData.phoneCountryCode
        val latitude = offerData.latitude
        val longitude = offerData.longitude

        // Unlike the profile branch, the boost values here are the constants 1000 and 14.
        data = Adding.Data(
            photos = photosWithIdStr,
            reg_phones = visibleParts,
            title = title,
            subTypeId = subTypeId,
            d = description,
            clang = contactLanguage,
            cc = phoneCC,
            cityId = cityID,
            regionId = regionID,
            districtId = districtID,
            phoneNumber = phoneNumber,
            email = email,
            showId = showId,
            showName = userName,
            locationText = addressText,
            advanced = JsonObject(advancedFormData.toMap()),
            boostType = 1000L,
            boostDays = 14L,
            tr = arranged,
            latitude = latitude,
            longitude = longitude,
        )
    }
    // The status string is fixed, and confirmationRequired is the inverse of the confirm flag set
    // above.
    return Adding(
        postData,
        data,
        "ok",
        confirmationRequired = !isConfirm,
    )
}
