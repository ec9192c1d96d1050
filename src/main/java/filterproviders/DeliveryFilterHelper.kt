package filterproviders

import config.ConfigurationPreference
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET

/**
 * Where the filter screen's courier row gets what it needs (written from DeliveryFilterProvider):
 * the row is there when delivery is on for the market (the startup configuration's "delivery"
 * feature); the server names the categories whose ads can go by courier and whether that delivery
 * is free (the row then reads "free delivery"). The path is chosen: the code gives none.
 */
class DeliveryFilterHelper(
    private val configurationPreference: ConfigurationPreference,
    private val api: Api,
) {
    interface Api {
        @GET("delivery/courier-categories/")
        suspend fun courierCategories(): CourierCategories
    }

    @Serializable
    class CourierCategories(val data: Data) {
        @Serializable
        class Data(val categories: List<String>, @SerialName("free_delivery") val isFree: Boolean = false)
    }

    private var isFree = false

    fun isCourierAvailable(): Boolean = configurationPreference.isEnabled()

    /** Whether the courier offer is the free one; known once loadCourierCategoryIds has answered. */
    fun isCourierSelectedByDefault(): Boolean = isFree

    suspend fun loadCourierCategoryIds(): List<String> =
        api.courierCategories().data.also { isFree = it.isFree }.categories
}
